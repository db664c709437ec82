/*
 * Keeps one process-wide controller for the current permission-repair session, an
 * AccessibilityBridge, plus a Context for checks and dispatch. Callers store the session with
 * setRepairInfo, then read the title, item texts, matched items and status from the bridge's
 * PermissionConfig; each of these queries falls back to "", null or 0 when no session or config is
 * stored. finish reports a status to the bridge's listener. reset releases the bridge and clears
 * the context, which the next getInstance call restores.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.onekey;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixChecker;
import com.test.rommatch.activity.PermissionManager;

import android.support.v7.recyclerview.extensions.ListAdapter.accessibility.AccessibilityBridge;
import android.support.v7.recyclerview.extensions.ListAdapter.accessibility.PermissionConfig;
import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;
import android.support.v7.recyclerview.extensions.ListAdapter.dispatch.SettingActionDispatcher;
import android.support.v7.recyclerview.extensions.ListAdapter.action.SettingAction;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限修复控制类
 */
public class RepairController {

    /**
     * volatile makes a write from one thread visible to readers on other threads without locking.
     */
    public static volatile boolean repairing = false;

    private static RepairController instance;
    private ArrayList items = null;
    private AccessibilityBridge repairInfo = null;
    private Context context = null;
    private int mode = 1;

    /**
     * Prefers the application context, so the singleton does not keep a shorter-lived context such
     * as an Activity alive; a null argument falls back to PermissionManager's context.
     */
    private RepairController(Context context) {
        items = new ArrayList();
        if(context!=null) {
            if (context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
        }
        else{
            this.context = PermissionManager.getInstance().getContext();

        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTitle(){
        if(repairInfo!=null&&repairInfo.getConfig()!=null) {
            return repairInfo.getConfig().getPlatform();
        }
        return "";
    }

    /**
     * Synchronized so that two threads cannot create two instances. Later calls replace the
     * context only when it is null, for example after reset(). In that case the given context is
     * stored as passed, not its application context, and a null argument again falls back to
     * PermissionManager.
     */
    public static synchronized RepairController getInstance(Context context) {
        if (instance == null) {
            instance = new RepairController(context);
        }
        if(instance!=null&&instance.getContext() ==null){
            if(context!=null) {
                instance.setContext(context);
            }else{
                instance.setContext(PermissionManager.getInstance().getContext());
            }
        }
        return instance;
    }

    /**
     * With no stored session the listener is not called; otherwise the status is handed to the
     * bridge's callback unchanged.
     */
    public void finish(int status) {
        if(repairInfo!=null) {
            AccessibilityBridge.Callback callback = repairInfo.getListener();

            if (null != callback) {
                callback.onResult(status);
                AppLog.i("OneKeyPermissionController", "------ onFinish ---------" + repairInfo.getListener());
            }
        }
     new Throwable().printStackTrace();
    }

    /**
     * 设置结果回调处理
     */
    public void setCallback(PermissionChecker.CheckCallback callback) {
        try {
            // The callback is stored before the dispatch, so it stays set even when the next line
            // throws, for example with no stored session; the exception is only printed.
            PermissionChecker.callback.set(callback);
            SettingActionDispatcher.getInstance(context.getApplicationContext()).dispatchSettingAction(repairInfo.getConfig().getResultHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存一份修复权限的信息对象
     */
    public void setRepairInfo(AccessibilityBridge bridge) {

        // Carries the previous session's listener over to a new bridge that has none, so a result
        // callback survives replacing the session; a bridge with its own listener keeps it.
        if(repairInfo!=null&&repairInfo.getListener()!=null&&bridge!=null&&bridge.getListener()==null) {
            bridge.setListener(repairInfo.getListener());
        }
        repairInfo = bridge;
    }

    /**
     * 重置本控制单例类里面持有的信息引用
     */
    public void reset() {
        // Releases the old bridge before dropping the reference; clearing context makes the next
        // getInstance call install a new one.
        if (repairInfo != null) {
            repairInfo.release();
        }
        repairInfo = null;
        context =null;
    }

    /**
     * 返回 APP 权限设置状态
     * @return 权限设置状态码
     */
    public int getStatus() {
        // Returns the result holder's action type, and 0 for every missing piece: no session, no
        // config or no result holder.
        if (repairInfo != null) {
            PermissionConfig config = repairInfo.getConfig();
            if(config==null){
                return 0;
            }
            SettingAction resultHolder = config.getResultHolder();
            if (null == resultHolder) {
                return 0;
            }
            return resultHolder.getActionType();
        }
        return 0;
    }

    public List getItems() {
        if(repairInfo!=null&&repairInfo.getConfig()!=null) {
            // Hands back the config's own list rather than a new one, and null rather than an
            // empty list when nothing is stored.
            return repairInfo.getConfig().matchedItems;
        }
        return null;
    }

    public boolean isIdle(){

        return  repairInfo == null;
    }

    public String getItemTitle(int type) {
        if(repairInfo!=null&&repairInfo.getConfig()!=null) {
            return repairInfo.getConfig().getText(type);
        }
        return "";
    }

    // true as soon as one matched item is not fixed yet
    public boolean hasUnfixedItem() {

        // Needs a stored session with a config. Calls checkStatus with 3 as the last argument and
        // treats any other result as unfixed; an empty list gives false.
        for (StepBean item : repairInfo.getConfig().matchedItems) {
            if (PermissionFixChecker.checkStatus(context, item.getRetryCount(), 3) != 3) {
                return true;
            }
        }
        return false;
    }
}
