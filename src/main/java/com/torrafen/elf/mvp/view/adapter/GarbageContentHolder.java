/*
 * Binds a content row from a FileGroupTreeBean, showing its name, path, icon and formatted total
 * size; VideoAdapter also uses this holder for its second level. While node.expanded is true, the
 * row shows the node's progress drawable in place of the checkbox. Otherwise the drawable is
 * stopped and the checkbox comes back. Selection changes go to the superclass and then out as a
 * GarbageSelectEvent which, unlike the events from the other holders, also carries the node's
 * total size.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.util.ByteFormatUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.bean.FileGroupTreeBean;
import com.torrafen.elf.bean.event.GarbageSelectEvent;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.kf.c;
import me.texy.treeview.a_2;

import org.greenrobot.eventbus.EventBus;

public class GarbageContentHolder extends c {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private final TextView sizeView;
    private final AppCompatCheckBox checkBox;
    private final ImageView progressView;

    public GarbageContentHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        descView = itemView.findViewById(R.id.tv_desc);
        checkBox = itemView.findViewById(R.id.checkBox);
        sizeView = itemView.findViewById(R.id.tv_size_count);
        progressView = itemView.findViewById(R.id.iv_progress);
    }

    @Override
    public void a(a_2 nodeData) {
        FileGroupTreeBean node = (FileGroupTreeBean) nodeData;
        titleView.setText(node.name);
        descView.setText(node.path);
        iconView.setImageDrawable(node.icon);
        // The checkbox is made INVISIBLE rather than GONE, so it keeps its space and the row
        // layout does not shift while the progress shows; VdsAgent is told of each visibility
        // change.
        if(node.expanded){
            progressView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(checkBox, View.INVISIBLE);
            node.progressDrawable.start();
            progressView.setImageDrawable(node.progressDrawable);
        }else{
            progressView.setVisibility(View.INVISIBLE);
            // stop() is called on every bind that is not expanded, so the drawable does not keep
            // running after the node leaves that state or the row is reused.
            node.progressDrawable.stop();
            checkBox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(checkBox, View.VISIBLE);
        }
        String printSize = ByteFormatUtil.getPrintSize(node.totalSize);
        AppLog.d("dfsdfs:","levelName: "+node.name + "size"+ printSize);
        sizeView.setText(printSize);

    }

    @Override
    public void a(a_2 nodeData, boolean selected) {
        super.a(nodeData, selected);
        FileGroupTreeBean node = (FileGroupTreeBean) nodeData;
        AppLog.d("onNodeSelectedChanged", node.count + "selected:" + selected);
        GarbageSelectEvent event = new GarbageSelectEvent();
        event.setSelected(selected);
        event.setSize((long) node.totalSize);
        event.setLevel(node.b());
        EventBus.getDefault().post(event);
    }

    @Override
    public int a() {
        return R.id.checkBox;
    }
}
