package android.support.v7.recyclerview.extensions.ListAdapter.fx;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zentetec.common.AppContext;

//调试开关：可调试的安装包，或系统属性 elf.debug=true
public class d {

    public static final String PROPERTY = "elf.debug";

    public static boolean a() {
        if (Boolean.getBoolean(PROPERTY)) {
            return true;
        }
        Context context = AppContext.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
