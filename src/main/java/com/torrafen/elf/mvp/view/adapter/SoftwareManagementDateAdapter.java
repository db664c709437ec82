/*
 * Lists installed apps as SoftInfo rows with an icon, name, first install time, formatted size and
 * a checkbox. Each bind copies the bean's isSelect flag into the checkbox. When a listener has
 * been set, the bind also attaches a change listener that forwards only changes the user pressed,
 * with the row view and the bound position. The adapter never writes back to SoftInfo; the
 * listener's owner decides what a check means.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torrafen.elf.R;
import com.torrafen.elf.bean.softwaremanagement.SoftInfo;
import com.torrafen.elf.utils.AppListUtils;

import java.util.List;

public class SoftwareManagementDateAdapter extends RecyclerView.Adapter<SoftwareManagementDateAdapter.SoftwareManaDateViewHolder> {

    //item中checkBox点击监听接口
    public interface OnItemCheckedListener {
        /**
         * Receives the row's root view, the position the row was bound at, and the new checked
         * state.
         */
        void onItemChecked(View view, int position, boolean isChecked);
    }

    private boolean selectable = false;
    private List<SoftInfo> apps;
    private Context context;
    private OnItemCheckedListener listener;

    public SoftwareManagementDateAdapter(Context context, List<SoftInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public SoftwareManaDateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_software_manage_date_layout, viewGroup, false);
        return new SoftwareManaDateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SoftwareManaDateViewHolder softwareManagementDateViewHolder, final int i) {
        softwareManagementDateViewHolder.icon.setImageDrawable(apps.get(i).getIcon());
        softwareManagementDateViewHolder.name.setText(apps.get(i).getName());
        // Concatenating with an empty string shows getFirstInstallTime in its plain string form,
        // with no date formatting.
        softwareManagementDateViewHolder.firstInstallTime.setText(apps.get(i).getFirstInstallTime() + "");
        softwareManagementDateViewHolder.size.setText(AppListUtils.formatSize(apps.get(i).getSize()));
        // setChecked runs before this bind attaches its listener. A listener left from an earlier
        // bind of the recycled holder may still be attached and will see the change, and the
        // isPressed check below drops it.
        softwareManagementDateViewHolder.checkBox.setChecked(apps.get(i).isSelect());

        if (listener != null) {
            softwareManagementDateViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // VdsAgent is told of every change, pressed or not, before the filter runs.
                    VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
                    // isPressed is true only while the user is touching the box, so setChecked
                    // calls made during binding never reach the listener.
                    if (!compoundButton.isPressed()) {
                        return;
                    }
                    // Reports the position captured when this row was bound.
                    listener.onItemChecked(softwareManagementDateViewHolder.itemView, i, isChecked);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return apps == null ? 0 : apps.size();
    }

    class SoftwareManaDateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        RelativeLayout relativeLayout;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.firstInstallTime)
        TextView firstInstallTime;
        @BindView(R.id.size)
        TextView size;
        @BindView(R.id.select_checkbox)
        AppCompatCheckBox checkBox;



        public SoftwareManaDateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item的选择框选中点击事精监听
     */
    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        // Only rows bound after this call get a checkbox listener; rows bound earlier get one the
        // next time they are bound.
        this.listener = listener;
    }
}
