/*
 * Binds a title row of the video tree from a FileGroupTreeBean. It shows the name, the formatted
 * total size and a tips icon chosen by node.e(). It also switches between progress and checkbox on
 * node.expanded, as GarbageContentHolder does. Selection changes go to the superclass and then out
 * as a GarbageSelectEvent with the new state and node.b(), with no size. Expand changes only swap
 * the tips icon, using the same pairing as binding: true shows checkbox_on and false shows
 * pulldown_off.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.kf.c;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.util.ByteFormatUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.bean.FileGroupTreeBean;
import com.torrafen.elf.bean.event.GarbageSelectEvent;
import me.texy.treeview.a_2;

import org.greenrobot.eventbus.EventBus;

public class VideoTitleHolder extends c {
    private final TextView titleView;
    private final TextView sizeView;
    private final AppCompatCheckBox checkBox;
    private final ImageView progressView;
    private final ImageView tipsIconView;

    public VideoTitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_first_title);
        sizeView = itemView.findViewById(R.id.tv_size_count);
        checkBox = itemView.findViewById(R.id.checkBox);
        progressView = itemView.findViewById(R.id.iv_progress);
        tipsIconView = itemView.findViewById(R.id.iv_tips_icon);
    }

    @Override
    public void a(a_2 nodeData) {
        FileGroupTreeBean node = (FileGroupTreeBean) nodeData;

        // Both branches set the icon, so a recycled row never keeps the icon of the node it showed
        // before.
        if(node.e()){
            tipsIconView.setImageResource(R.drawable.checkbox_on);
        }else {
            tipsIconView.setImageResource(R.drawable.pulldown_off);
        }

        // When expanded, the checkbox becomes INVISIBLE and keeps its space so the row does not
        // shift, and the node's progress drawable is started and shown; otherwise the drawable is
        // stopped and the checkbox is restored.
        if(node.expanded){
            progressView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(checkBox, View.INVISIBLE);
            node.progressDrawable.start();
            progressView.setImageDrawable(node.progressDrawable);
        }else{
            progressView.setVisibility(View.INVISIBLE);
            node.progressDrawable.stop();
            checkBox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(checkBox, View.VISIBLE);
        }
        String printSize = ByteFormatUtil.getPrintSize(node.totalSize);
        AppLog.d("dfsdfs:","levelName: "+node.name + "size"+ printSize);
        sizeView.setText(printSize);
        titleView.setText(node.name);

    }

    @Override
    public void a(a_2 nodeData, boolean selected) {
        super.a(nodeData, selected);
        FileGroupTreeBean node = (FileGroupTreeBean) nodeData;
        AppLog.d("onNodeSelectedChanged", node.count + "selected:" + selected);
        GarbageSelectEvent event = new GarbageSelectEvent();
        event.setSelected(selected);
        event.setLevel(node.b());
        EventBus.getDefault().post(event);
    }

    @Override
    public void b(a_2 nodeData, boolean expand) {

        if(expand){
            tipsIconView.setImageResource(R.drawable.checkbox_on);
        }else {
            tipsIconView.setImageResource(R.drawable.pulldown_off);
        }


    }

    @Override
    public int a() {
        return R.id.checkBox;
    }
}
