/*
 * Holds a folder node's path, title and icon in public fields; its level field is separate from
 * the level given to the superclass.
 */
package com.torrafen.elf.bean;

import android.graphics.drawable.Drawable;

public class FolderTreeBean extends me.texy.treeview.a_2 {
    public String path;
    public String title;
    public Drawable icon;
    public int level;

    public FolderTreeBean(Object content, int level) {
        super(content, level);
    }
}
