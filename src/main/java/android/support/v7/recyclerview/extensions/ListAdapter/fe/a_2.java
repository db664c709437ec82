package android.support.v7.recyclerview.extensions.ListAdapter.fe;

import android.content.Intent;
import android.support.v7.recyclerview.extensions.ListAdapter.rom3.IntentFixer;

//启动 Activity 前的处理：在需要的 OPPO 机型上修正权限页的组件名
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Intent intent) {
        if (intent != null && IntentFixer.needsFix()) {
            IntentFixer.fixIntent(intent);
        }
    }
}
