package android.support.v7.recyclerview.extensions.ListAdapter.iy;

import com.lorvono.util.AppJunkCategorySets;
import com.lorvono.util.AppJunkItem;

import java.util.ArrayList;
import java.util.List;

//微信垃圾扫描结果：安全清理的垃圾类目、无用缓存类目，以及两者是否被选中
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final List<AppJunkCategorySets> safeJunk = new ArrayList<>();
    private final List<AppJunkCategorySets> uselessCache = new ArrayList<>();
    private boolean safeJunkChosen;
    private boolean uselessCacheChosen;

    public static a_2 c() {
        return INSTANCE;
    }

    /** Forgets the last scan. */
    public synchronized void d() {
        safeJunk.clear();
        uselessCache.clear();
    }

    /** Adds a safe-to-clean junk category. */
    public synchronized void a(AppJunkCategorySets item) {
        safeJunk.add(item);
    }

    /** Adds a useless-cache category. */
    public synchronized void b(AppJunkCategorySets item) {
        uselessCache.add(item);
    }

    /** Paths of the categories that are left chosen, which the WeChat clean deletes. */
    public synchronized List<String> chosenPaths() {
        List<String> paths = new ArrayList<>();
        for (AppJunkCategorySets category : safeJunkChosen ? safeJunk : new ArrayList<AppJunkCategorySets>()) {
            for (AppJunkItem item : category.getItems()) paths.add(item.getPath());
        }
        for (AppJunkCategorySets category : uselessCacheChosen ? uselessCache : new ArrayList<AppJunkCategorySets>()) {
            for (AppJunkItem item : category.getItems()) paths.add(item.getPath());
        }
        return paths;
    }

    public void a(boolean chosen) {
        safeJunkChosen = chosen;
    }

    public void b(boolean chosen) {
        uselessCacheChosen = chosen;
    }
}
