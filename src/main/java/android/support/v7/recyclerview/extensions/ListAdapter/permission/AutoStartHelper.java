/*
 * Walks the user through granting a list of permission entries, one at a time. startFirstPending
 * or startSetting opens the settings screen for an entry that is not yet granted, remembers it in
 * selectedItem and shows a guide over that screen 300 ms later. When the host resumes, onResume
 * asks the user to confirm the type 3 entry, since the user's answer is taken as its result.
 * updateAll re-checks every entry with PermissionFixChecker, refreshes the shared adapter and runs
 * the callback once nothing is missing.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.recyclerview.extensions.ListAdapter.ht.a_2;
import com.zentetec.common.utils.thread.ThreadPool;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixChecker;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.zentetec.statistics.StatisticsAgent;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionManager;
import com.test.rommatch.util.PageTracker;
import com.test.rommatch.util.PermissionUtil;

import java.util.ArrayList;

public class AutoStartHelper {
    /**
     * Taken from the fragment once, in the constructor. It keeps whatever getActivity() returned
     * then and is used for the dialog and the checks.
     */
    private Activity activity;
    private Runnable callback;
    /**
     * Entry whose settings page was opened most recently. onResume reads it and clears it for type
     * 3.
     */
    private a_2 selectedItem;
    private RecyclerView.Adapter adapter;
    private Fragment fragment;

    /**
     * The fragment must be non-null and should already be attached, otherwise activity is null and
     * the dialog and the checks have no context.
     */
    public AutoStartHelper(RecyclerView.Adapter adapter, Fragment fragment, Runnable callback) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.callback = callback;
        this.activity = fragment.getActivity();
    }

    // entry state 1 means granted
    public boolean startFirstPending(ArrayList<a_2> list) {
        // Example: states [1, 3, 1] open the second entry and return true. An empty list, or one
        // where every state is 1, opens nothing and returns false.
        for (final a_2 entry : list) {
            if (entry.getState() != 1) {
                startSetting(entry);
                return true;
            }
        }
        return false;
    }

    public a_2 getSelectedItem() {
        return selectedItem;
    }

    public void startSetting(final a_2 entry) {
        PermissionManager.setEnabled(true);
        Log.i("PermissionListFragment", "startPermissionSetting");

        // Entries already at state 1 are ignored, so selectedItem keeps its earlier value.
        if (entry.getState() != 1) {
            selectedItem = entry;
            // The intent is looked up by the entry's type d(). If there is no intent, Huawei
            // devices get the vendor permission screen and other devices get the app details page.
            Intent intent = PermissionManager.getInstance().getIntentForItem(entry.d());
            if (intent != null) {
                try {
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    // Any failure to launch the item's own screen falls back to the app details
                    // page. That second start is not wrapped in its own try.
                    fragment.startActivity(PermissionManager.getInstance().getAppDetailsIntent());
                }
            } else if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
                openVendorManager();
            } else {
                fragment.startActivity(PermissionManager.getInstance().getAppDetailsIntent());
            }

            // Delayed 300 ms so the guide appears after the settings screen opens.
            // fragment.getActivity() is read when the task runs, not when it is posted.
            ThreadPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PermissionGuideActivity.showGuide(entry.d(), fragment.getActivity());
                }
            }, 300);
        }
    }

    /**
     * Opens the vendor permission manager with this app's package name. Any exception, such as the
     * component not existing on the device, falls back to the app details page.
     */
    private void openVendorManager() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
            intent.putExtra("packageName", Utils.getApp().getPackageName());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.startActivity(PermissionManager.getInstance().getAppDetailsIntent());
        }
    }

    // type 3 is the auto-start permission, confirmed by asking the user
    public void onResume(ArrayList<a_2> list) {
        // Only type 3 triggers the dialog. Clearing selectedItem afterwards shows the dialog once
        // per visit to settings, while other types leave selectedItem set.
        if (selectedItem != null && selectedItem.d() == 3) {
            showConfirmDialog(list);
            selectedItem = null;
        }
    }

    private void showConfirmDialog(final ArrayList<a_2> entries) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("是否开启了自启动权限？")
                .setPositiveButton("已开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AccessibilityHelper.getInstance(activity).init(activity);
                        AccessibilityHelper.getInstance(activity).putBoolean("cm_permission_auto_start", true);
                        // Every type 3 entry in the list becomes state 1. The adapter is refreshed
                        // once for each match.
                        for (a_2 entry : entries) {
                            if (entry.d() == 3) {
                                entry.a(1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        StatisticsAgent.onEvent("permissionCheckPopupClickYes", new String[]{"permissionguideEntrance",
                        PermissionUtil.getTitle(), "phoneBrand", Build.MANUFACTURER, "permissionName", PermissionUtil.getPermissionNames()});
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PageTracker.onPageEnd();
            }
        })
                .setNegativeButton("未开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        StatisticsAgent.onEvent("permissionCheckPopupClickNo", new String[]{"permissionguideEntrance",
                        PermissionUtil.getTitle(), "phoneBrand", Build.MANUFACTURER, "permissionName", PermissionUtil.getPermissionNames()});
                    }
                })
                .show();
        // The page tracking started here ends in the dismiss listener.
        PageTracker.onPageStart("permissionCheckPage");
        StatisticsAgent.onEvent("permissionCheckPopupShow", new String[]{"permissionguideEntrance", PermissionUtil.getTitle(), "phoneBrand", Build.MANUFACTURER, "permissionName", PermissionUtil.getPermissionNames()});
    }

    // checker result 3 means granted; entries get state 1 when granted, 3 when still missing
    public void updateAll(ArrayList<a_2> mEntries) {
        // c counts entries that are still missing. Example: checker results [3, 3, 0] give states
        // [1, 1, 3] and c = 1, so the callback does not run. An empty list leaves c at 0 and the
        // callback runs.
        int c = 0;
        for (a_2 item : mEntries) {
            if (PermissionFixChecker.check(activity, item.d(), 1) == 3) {
                item.a(1);
            } else {
                c++;
                item.a(3);
            }
        }
        if (c == 0) {
            callback.run();
        }
        // The adapter is refreshed whether or not the callback ran.
        adapter.notifyDataSetChanged();
    }
}
