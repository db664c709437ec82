package android.support.v7.recyclerview.extensions.ListAdapter.fe;

//运行环境开关：系统属性 elf.runtime=true 时为真
public class q {

    public static final String PROPERTY = "elf.runtime";

    public static boolean d() {
        return Boolean.getBoolean(PROPERTY);
    }
}
