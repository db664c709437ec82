/*
 * Creates a checked, expanded junk-cache group whose count is fixed at 10003 rather than taken
 * from any scan.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import com.torrafen.elf.bean.FileGroupTreeBean;

public class JunkCacheFactory {
    public FileGroupTreeBean createJunkCacheItem() {
        FileGroupTreeBean group = new FileGroupTreeBean("垃圾缓存", 0);
        group.name = "垃圾缓存";
        group.expanded = true;
        group.setChecked(true);
        group.count = 10003;
        return group;
    }
}
