package android.support.v7.recyclerview.extensions.ListAdapter.er;

import android.content.Context;

import com.zentetec.common.AppContext;

//不做时间同步时：清除记下的服务器时间差，按本机时间走
public class c {

    public static void a() {
        AppContext.getContext().getSharedPreferences("elf_time_sync", Context.MODE_PRIVATE)
                .edit().remove("offset").apply();
    }
}
