/*
 * Describes a group of app files shown as one tree node: its name, path, icon, file count, list of
 * AppFileItem entries, total size and its own progress drawable. Nothing here derives count or
 * totalSize from the files list; callers set each one themselves.
 */
package com.torrafen.elf.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.lorvono.util.AppFileItem;
import com.torrafen.elf.widget.circularprogress.CircularProgressDrawable;

import java.util.List;

public class FileGroupTreeBean extends me.texy.treeview.a_2 {
    public int count;
    public Drawable icon;
    public String path;
    public String name;
    public List<AppFileItem> files;
    public double totalSize;
    public CircularProgressDrawable progressDrawable = new CircularProgressDrawable(Color.parseColor("#FF0D86FF"),
            android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(2.0F));

    public boolean expanded;

    public FileGroupTreeBean(Object content, int level) {
        super(content, level);
    }

    /** Checked = selected in the tree. */
    public void setChecked(boolean checked) {
        // Only forwards to the inherited setSelected and keeps no flag of its own.
        setSelected(checked);
    }
}
