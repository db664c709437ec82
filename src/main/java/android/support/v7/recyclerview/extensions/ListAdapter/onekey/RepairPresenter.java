/*
 * Drives the permission repair screen. start binds the RecyclerView, the one-tap repair button and
 * the close image under the root view, then builds RepairStatus rows from PermissionFixChecker's
 * steps and hands them to a RepairAdapter. Row clicks, the repair button and the close image are
 * forwarded to the RepairListener given to setListener. During a check, markChecked and
 * updateItemState find the row whose current type equals a step's retry count, change its sticky
 * flag or state, and push the same list to the adapter again.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.onekey;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixChecker;
import com.imusic.ringshow.main.RepairAdapter;
import com.test.rommatch.R;

import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;
import android.support.v7.recyclerview.extensions.ListAdapter.overlay.OverlayChecker;
import android.support.v7.recyclerview.extensions.ListAdapter.permission.DefaultDialerChecker;
import android.support.v7.recyclerview.extensions.ListAdapter.repair.RepairStatus;

import java.util.ArrayList;
import java.util.List;

public class RepairPresenter implements RepairView {

    private Context context = null;
    private View rootView = null;
    private ImageView closeImage = null;
    private RecyclerView recyclerView = null;
    private RepairAdapter adapter = null;
    /**
     * Shared by loadItems, markChecked and updateItemState; the adapter is always given this same
     * list instance.
     */
    private List<RepairStatus> items = new ArrayList<>();
    private RepairListener listener = null;

    private TextView repairButton = null;

    /**
     * Set by bindViews from start's argument; loadItems reads it to decide whether to add the
     * overlay row.
     */
    private int repairType = -1;

    /**
     * The type argument is not kept here; start records the mode through bindViews.
     */
    public RepairPresenter(Context context, int type) {
        this.context = context;
    }

    @Override
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void setListener(RepairListener listener) {
        this.listener = listener;
    }

    private void bindViews(int type) {

        // Returns before touching any view when setRootView was not called, which leaves adapter
        // null.
        if (null == rootView) return;
        this.repairType = type;

        recyclerView = rootView.findViewById(R.id.permission_need_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RepairAdapter();

        //init views
        adapter.setRepairType(type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RepairAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RepairStatus item, int position) {
                if (null != listener) {
                    listener.onItemClick(item, position);
                }
            }
        });

        repairButton = rootView.findViewById(R.id.one_repair);
        if (repairButton != null) {
            repairButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onRepairClicked();
                }
            });
        }
        closeImage = rootView.findViewById(R.id.close_imageview);
        if (closeImage != null) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onCloseClicked();
                }
            });
        }
    }

    private void loadItems() {
        //获取需要修复的项目并显示
        items.clear();
        // Pushing the cleared list first leaves the screen empty rather than stale when the early
        // return below is taken.
        adapter.setItems(items);

        List<StepBean> accessibilitys = PermissionFixChecker.getStepList(context, 40);
        if (accessibilitys == null || accessibilitys.size() <= 0) {
            return;
        }
        RepairStatus deviceItem = null;
        RepairStatus appItem = null;
        RepairStatus item;
        for (StepBean step : accessibilitys) {
            // Each row's status comes from checkStatus with 2 as the last argument, while
            // RepairController.hasUnfixedItem passes 3.
            int status = PermissionFixChecker.checkStatus(context, step.getRetryCount(), 2);
            // Steps with retry count 2 or 10 are merged into one shared row through update(43,
            // ...), and steps with 32 or 100 into another through update(47, ...). Every other
            // step gets a row of its own. For example, steps 2, 5 and 10 give two rows: the row
            // for 5, then the merged row after the loop.
            if (step.getRetryCount() == 2||step.getRetryCount()==10) {
                if (deviceItem == null)
                    deviceItem = new RepairStatus();
                deviceItem.update(43, status, step);
            } else if (step.getRetryCount() == 32||step.getRetryCount()==100) {
                if (appItem == null)
                    appItem = new RepairStatus();
                appItem.update(47, status, step);
            } else {  //其他待修复项目
                item = new RepairStatus();
                if (status == 3) {
                    item.setState(status);
                    item.addItem(step);
                    items.add(item);
                } else {
                    item.setState(status);
                    item.addItem(step);
                    items.add(item);


                }
            }
        }



        // Merged rows go after all single-step rows, with the 32/100 row before the 2/10 row,
        // whatever order their steps arrived in.
        if (null != appItem) {
            if(appItem.isDone()){
                items.add(appItem);
            }else{
                items.add(appItem);
            }
        }

        if (null != deviceItem) {
            if(deviceItem.isDone()){
                items.add(deviceItem);
            }else{
                items.add(deviceItem);
            }
        }

        // Only for repair type 1, an extra row marked exchanging is added when overlays are not
        // allowed. Before Android M, canDrawOverlays stays true, so the row never appears there.
        // Its state is 3 when the app is the default dialer and 2 otherwise.
        if (this.repairType == 1) {
            boolean canDrawOverlays = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canDrawOverlays = OverlayChecker.canDrawOverlay();
            }
            if (!canDrawOverlays) {
                item = new RepairStatus();
                item.setState(DefaultDialerChecker.isDefaultDialer(context) ? 3 : 2);
                item.exchanging = true;
                items.add(item);
            }
        }

        adapter.setItems(items);
    }

    /**
     * bindViews must run first because loadItems writes to the adapter it creates, so setRootView
     * has to be called before start.
     */
    @Override
    public void start(int type) {
        bindViews(type);
        loadItems();

        // Type 2 shows the repair as already running and disables the button so it cannot be
        // started again.
        if (type == 2 && null != repairButton) {
            repairButton.setText("正在修复中");
            repairButton.setEnabled(false);
        }
    }

    public void onRepairClicked() {
        // Reached from the button's own click listener, so repairButton is set. It changes the
        // label but leaves the button enabled, unlike start with type 2.
        repairButton.setText("正在修复中");
        if (listener != null) {
            listener.onRepair();
        }

    }

    public void onCloseClicked() {
        if (listener != null) {
            listener.onFinish(true);
        }
    }

    @Override
    public void onFinish() {
    }




    @Override
    public void onStep(int count) {

    }

    @Override
    public void onResult(boolean success) {
    }

    @Override
    public void markChecked(StepBean step) {
        RepairStatus item = null;
        int count = items.size();
        int i;
        // Marks only the first row whose current type matches the step's retry count. With no
        // match nothing changes, but the adapter still receives the list again.
        for (i = 0; i < count; i++) {
            if (items.get(i).getCurrentType() == step.getRetryCount()) {
                item = items.get(i);
                item.sticky = true;
                break;
            }
        }
        if (null != adapter) {
            adapter.setItems(items);
        }
    }

    @Override
    public void updateItemState(StepBean step, boolean isStepChecked, int percentage) {
        RepairStatus item = null;
        int count = items.size();
        int i;
        for (i = 0; i < count; i++) {
            if (items.get(i).getCurrentType() == step.getRetryCount()) {
                item = items.get(i);
                break;
            }
        }
        // Clears sticky on the matched row and moves it to state 3 only when checkStatus now
        // reports 3; nothing here moves a row away from 3.
        if (item != null) {
            item.sticky = false;
            if (PermissionFixChecker.checkStatus(context,step.getRetryCount(),2) == 3) {
                item.setState(3);
            }
        }

        if (null != adapter) {
            adapter.setItems(items);
        }
    }
}
