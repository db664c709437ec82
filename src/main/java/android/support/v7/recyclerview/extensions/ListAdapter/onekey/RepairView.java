/*
 * Describes the repair screen, which is set up by calling setRootView, then setListener, then
 * start; check progress arrives through the inherited PermissionChecker.CheckCallback methods.
 * RepairListener carries user actions outward, and RepairCallback lists the progress calls made
 * during a check.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.onekey;

import android.view.View;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker;

import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;
import android.support.v7.recyclerview.extensions.ListAdapter.repair.RepairStatus;

/**
 * 修复界面，展示各项权限修复项目
 */
public interface RepairView extends PermissionChecker.CheckCallback{

    //初始化
    void setRootView(View rootView);

    //关闭、修复或点击项目时的回调处理类
    void setListener(RepairListener listener);

    //修复设置权限开始（初始化结束后调用）
    void start(int mode);

    void onFinish();

    /**
     * RepairPresenter calls onRepair from the repair button, onFinish(true) from the close image,
     * and onItemClick with the tapped row and its position.
     */
    interface RepairListener {

        void onRepair();

        void onFinish(boolean success);

        void onItemClick(RepairStatus view, int position);
    }

    interface RepairCallback {
        /**
         * 开始判断各个权限项目
         * @param mode 修复类型
         */
        void start(int mode);

        /**
         * 判断检查状态变化
         *
         */
        void onStep(int step);

        /**
         * 检查并标记对应步骤的项目
         *
         * @param  step 某个检查步骤
         */
        void markChecked(StepBean step);

        /**
         * 更新对应步骤的权限项目的状态
         */
        void updateItemState(StepBean step, boolean isStepChecked, int percentage);

        /**
         * 显示设置修复结果
         * @param isAllSuccess 是否全部项目都通过了判断
         */
        void onResult(boolean isAllSuccess);

    }

}
