/*
 * Builds pre-selected, collapsed tree entries for the install-package and large-file categories.
 * Each call returns a new object with the same values as the matching getters in
 * CleanItemProvider.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import com.torrafen.elf.bean.AppTreeBean;

public class SpecialItemFactory {

    /**
     * Category and level are both 4, and the title matches the constructor label.
     */
    public AppTreeBean createInstallPackageItem(){
        AppTreeBean residualItem = new AppTreeBean("安装包",0);
        residualItem.selected = true;
        residualItem.title = "安装包";
            residualItem.setExpanded(false);
        residualItem.setCategory(4);
        residualItem.level = 4;
        return residualItem;
    }
    /**
     * Category and level are both 5.
     */
    public AppTreeBean createLargeFileItem(){
        AppTreeBean residualItem = new AppTreeBean("大文件",0);
        residualItem.selected = true;
        residualItem.title = "大文件";
            residualItem.setExpanded(false);
        residualItem.setCategory(5);
        residualItem.level = 5;
        return residualItem;
    }
}
