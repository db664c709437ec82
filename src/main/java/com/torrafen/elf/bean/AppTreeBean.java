/*
 * Holds one application node for a tree view, with its path, title, icon, sizes, category and
 * selection flag in public fields that callers read and write directly. Each instance builds its
 * own circular progress drawable when it is created.
 */
package com.torrafen.elf.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.torrafen.elf.widget.circularprogress.CircularProgressDrawable;

public class AppTreeBean extends me.texy.treeview.a_2 {
    public String path;
    public String title;
    public long size;
    public boolean selected;
    /**
     * This field is separate from the level given to the superclass constructor and stays 0 until
     * assigned.
     */
    public int level;
    public Drawable icon;
    public long totalSize;
    public int category;
    public CircularProgressDrawable progressDrawable = new CircularProgressDrawable(Color.parseColor("#FF0D86FF"),
            android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(2.0F));


    public AppTreeBean(Object content, int level) {
        super(content, level);
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
