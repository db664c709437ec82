package android.support.v7.recyclerview.extensions.ListAdapter.fm;

import android.text.TextUtils;

//配置查询地址；系统属性 elf.config.url 优先（运行时可指向本机服务器）
public class c {

    public static final String PROPERTY = "elf.config.url";

    private static final c INSTANCE = new c();

    private String url;

    public static c a() {
        return INSTANCE;
    }

    public void a(String url) {
        this.url = url;
    }

    /** The config query URL, null when none was set. */
    public String b() {
        String setting = System.getProperty(PROPERTY);
        return TextUtils.isEmpty(setting) ? url : setting;
    }
}
