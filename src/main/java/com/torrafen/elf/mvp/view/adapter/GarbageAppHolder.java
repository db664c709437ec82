/*
 * Binds an app row of the garbage tree from an AppTreeBean, filling in its title, a readable total
 * size and its icon. Each selection change goes to the superclass first and is then broadcast on
 * the default EventBus as a GarbageSelectEvent with the new state and node.b(). The holder keeps
 * no state beyond its three views; subscribers elsewhere act on the event.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.kf.c;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.util.ByteFormatUtil;
import com.torrafen.elf.R;
import com.torrafen.elf.bean.AppTreeBean;
import com.torrafen.elf.bean.event.GarbageSelectEvent;
import me.texy.treeview.a_2;

import org.greenrobot.eventbus.EventBus;

public class GarbageAppHolder extends c {
    private final TextView nameView;
    private final TextView sizeView;
    private final ImageView iconView;

    public GarbageAppHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_app_name);
        sizeView = itemView.findViewById(R.id.tv_size_count);
        iconView = itemView.findViewById(R.id.iv_app_icon);
    }

    @Override
    public void a(a_2 nodeData) {
        AppTreeBean node = (AppTreeBean) nodeData;
        nameView.setText(node.title);
        AppLog.d("getPrintSize:", String.valueOf(node.totalSize));
        sizeView.setText(ByteFormatUtil.getPrintSize(node.totalSize));
        // With no icon, the view is cleared so a recycled row does not keep an earlier image.
        if (node.icon != null) {
            iconView.setImageDrawable(node.icon);
        } else {
            iconView.setImageDrawable(null);
        }
    }

    @Override
    public void a(a_2 nodeData, boolean selected) {
        // The superclass runs first, so its handling of the selection is done before the event is
        // posted.
        super.a(nodeData, selected);
        AppTreeBean node = (AppTreeBean) nodeData;
        AppLog.d("onNodeSelectedChanged", node.title + "selected:" + selected);
        GarbageSelectEvent event = new GarbageSelectEvent();
        event.setSelected(selected);
        // Unlike GarbageContentHolder, this event carries no size, only the selected state and the
        // level.
        event.setLevel(node.b());
        EventBus.getDefault().post(event);
    }

    @Override
    public void b(a_2 nodeData, boolean expand) {
        super.b(nodeData, expand);
    }

    @Override
    public int a() {
        return R.id.checkBox;
    }
}
