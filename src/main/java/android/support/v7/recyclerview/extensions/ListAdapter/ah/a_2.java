package android.support.v7.recyclerview.extensions.ListAdapter.ah;

import android.content.Context;

//资讯流条目的显示样式，随条目数据一起交给 NativeCPUView
public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
