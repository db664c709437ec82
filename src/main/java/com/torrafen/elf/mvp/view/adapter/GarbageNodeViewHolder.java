/*
 * Draws one tree node of a garbage list and reports its selection changes. a(node) casts the node
 * to AppTreeBean and uses the bean's state to set the tips icon, to show either its
 * progressDrawable or the checkbox, and to set the title, a formatted size and the divider. The
 * selection callback runs the parent's handling first, then posts a GarbageSelectEvent on the
 * default EventBus carrying the new flag and result.b(). The expand callback swaps the tips icon
 * between the same two drawables that a(node) uses.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.util.ByteFormatUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.bean.AppTreeBean;
import com.torrafen.elf.bean.event.GarbageSelectEvent;

import org.greenrobot.eventbus.EventBus;

public class GarbageNodeViewHolder extends android.support.v7.recyclerview.extensions.ListAdapter.kf.c{

    private final ImageView tipsIcon;
    private final TextView titleText;
    private final CheckBox checkBox;
    private final TextView sizeText;
    private final RelativeLayout divider;
    private final ImageView progressIcon;

    public GarbageNodeViewHolder(View itemView) {
        super(itemView);
        // Views are found once here, so each rebind reuses the cached references instead of
        // searching the layout again.
        tipsIcon = (ImageView) itemView.findViewById(R.id.iv_tips_icon);
        progressIcon = (ImageView) itemView.findViewById(R.id.iv_progress);
        titleText = (TextView) itemView.findViewById(R.id.tv_first_title);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        sizeText = (TextView) itemView.findViewById(R.id.tv_size_count);
        divider = (RelativeLayout) itemView.findViewById(R.id.rl_divide);
    }

    @Override
    public void a(me.texy.treeview.a_2 node) {
        final AppTreeBean result = (AppTreeBean) node;
        if (result.e()) {
            tipsIcon.setImageResource(R.drawable.checkbox_on);
        } else {
            tipsIcon.setImageResource(R.drawable.pulldown_off);
        }

        // While the bean is selected, its progressDrawable is started and shown in place of the
        // checkbox. Otherwise it is stopped and the checkbox returns. INVISIBLE rather than GONE
        // keeps the checkbox's space, so the row layout does not shift between the two states.
        if (result.selected) {
            progressIcon.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
            // Each visibility change is also passed to VdsAgent.onSetViewVisibility with the same
            // view and value, so the two calls are kept in pairs.
            VdsAgent.onSetViewVisibility(checkBox, View.INVISIBLE);
            result.progressDrawable.start();
            progressIcon.setImageDrawable(result.progressDrawable);
        } else {
            progressIcon.setVisibility(View.INVISIBLE);
            result.progressDrawable.stop();
            checkBox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(checkBox, View.VISIBLE);
        }

        titleText.setText(result.title);
        // A size of 0 leaves the size text empty instead of showing a formatted zero.
        if (result.size == 0) {
            sizeText.setText("");
        } else {
            sizeText.setText(ByteFormatUtil.formatSize(result.size));
        }
        // The divider is hidden only when result.h() is exactly 1; any other value shows it.
        if(result.h() == 1){
            divider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(divider, View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(divider, View.VISIBLE);
        }
    }


    @Override
    public void a(me.texy.treeview.a_2 node, boolean selected) {
        // The parent's handling runs before the event is built and posted.
        super.a(node, selected);
        final AppTreeBean result = (AppTreeBean) node;
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("onNodeSelectedChanged", result.title + "selected:" + selected);

        GarbageSelectEvent event = new GarbageSelectEvent();
        event.setSelected(selected);
        event.setLevel(result.b());
        EventBus.getDefault().post(event);
    }

    @Override
    public void b(me.texy.treeview.a_2 node, boolean expanded) {
        if (expanded) {
            tipsIcon.setImageResource(R.drawable.checkbox_on);
        } else {
            tipsIcon.setImageResource(R.drawable.pulldown_off);
        }
    }

    @Override
    public int a() {
        // Returns R.id.checkBox for the parent's a() query; RunningAppNodeViewHolder returns the
        // same id.
        return R.id.checkBox;
    }
}
