/*
 * Builds the fixed list of six feature entries, each with a numeric id, a title from string
 * resources, an icon and a Chinese subtitle, and keeps it in one list instance reused across
 * calls.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import android.content.Context;

import com.zennora.elf.R;
import com.torrafen.elf.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

public class FunctionListProvider {
    private Context context;
    private final List<FunctionBean> functions = new ArrayList<>();

    public FunctionListProvider(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills the shared list, so any caller holding an earlier result sees the new
     * contents; titles are resolved through the stored Context on each rebuild.
     */
    public List<FunctionBean> buildFunctionList() {
        functions.clear();
        // Entries are added in this order, which is not sorted by id: 1002 comes before 1001.
        functions.add(new FunctionBean(1002, context.getString(R.string.dj), R.drawable.qq, "已优化内存", false));
        functions.add(new FunctionBean(1001, context.getString(R.string.dl), R.drawable.rb, "清理后微信更流畅", false));
        functions.add(new FunctionBean(1003, context.getString(R.string.dg), R.drawable.qs, "缓解手机发热", false));
        functions.add(new FunctionBean(1008, context.getString(R.string.di), R.drawable.nh, "清理视频缓存垃圾", false));
        functions.add(new FunctionBean(1005, context.getString(R.string.dk), R.drawable.n4, "清理不常用应用", false));
        functions.add(new FunctionBean(1007, context.getString(R.string.df), R.drawable.n6, "查看手机内存", false));
        return functions;
    }

    /**
     * Builds when empty or when a refresh is requested, then returns the same instance.
     */
    public List<FunctionBean> getFunctionList(boolean forceRefresh) {
        if (forceRefresh || functions.size() == 0) {
            buildFunctionList();
        }
        return functions;
    }
}
