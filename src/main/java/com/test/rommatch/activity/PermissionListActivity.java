/*
 * Hosts PermissionListFragment with a list of a_2 entries and a boolean flag taken from the
 * intent, and returns a boolean to the caller as its result. startPermissionList starts it for a
 * result with request code 100 and posts a show event that carries the entrance value. onCreate
 * copies the extras into fields and adds the fragment only when no fragment with its tag exists
 * yet. Any finish() call dismisses the guide toast and re-enables PermissionManager. onDestroy
 * posts a further event.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.ht.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.ht.b_2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.g;
import com.imusic.ringshow.accessibilitysuper.util.ExternalStorageUtil;
import com.zentetec.statistics.StatisticsAgent;
import com.test.rommatch.R;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.util.PermissionUtil;

import java.util.ArrayList;

public class PermissionListActivity extends AppCompatActivity {
    /**
     * This list holds the contents of the passed list. It stays empty when the extra is missing,
     * and the fragment then receives the empty list.
     */
    private ArrayList<a_2> dataList = new ArrayList<>();
    private boolean dataFlag;
    public int getEntrance() {
        return entrance;
    }

    private int entrance;

    /**
     * putParcelableArrayListExtra requires a_2 to be Parcelable, so the list reaches the activity
     * through the intent. The event is built after the start call and carries the entrance as a
     * string; for example, entrance 0 becomes "0".
     */
    public static void startPermissionList(Activity activity, ArrayList<a_2> data, boolean data1, int entrance) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra("dataListKey", data);
        intent.putExtra("data1", data1);
        intent.putExtra("entrance", entrance);
        activity.startActivityForResult(intent, 100);
        b_2 event = new b_2().a("show_alarm_access_page").c(String.valueOf(entrance));
        android.support.v7.recyclerview.extensions.ListAdapter.am.a_2.a(
                new android.support.v7.recyclerview.extensions.ListAdapter.am.b_2<>(-2, event));
    }

    public static void startPermissionList(Activity activity, ArrayList<a_2> data, boolean data1) {
        startPermissionList(activity, data, data1, 0);
    }

    private boolean flagEnabled = false;

    /**
     * Every call to finish, including the ones from finishWithResult and the back press, comes
     * through here. It dismisses the toast and sets PermissionManager's flag back to true before
     * closing.
     */
    @Override
    public void finish() {
        android.support.v7.recyclerview.extensions.ListAdapter.permission.PermissionGuideToast.dismiss();
        PermissionManager.setEnabled(true);
        super.finish();
    }

    /**
     * The flag is returned under the "data1" key, the same key used for the input extra. RESULT_OK
     * is set even when flags is false, so callers must read the extra rather than the result code.
     */
    public void finishWithResult(boolean flags) {
        Intent intent = new Intent();
        intent.putExtra("data1", flags);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A back press reports false instead of closing without a result.
        finishWithResult(false);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call is placed before setContentView.
        g.a(this).c(true).a();
        setContentView(R.layout.activity_permission_list);

        ArrayList<a_2> listData = getIntent().getParcelableArrayListExtra("dataListKey");
        if(listData != null){
            dataList.clear();
            dataList.addAll(listData);
        }

        // Both extras default when absent: false for the flag and 0 for the entrance.
        dataFlag = getIntent().getBooleanExtra("data1", false);
        entrance = getIntent().getIntExtra("entrance", 0);
        // After the activity is recreated, the fragment manager restores the fragment under its
        // tag. This check keeps a second copy from being placed over content_layout.
        boolean exist = getSupportFragmentManager().findFragmentByTag(PermissionListFragment.class.getSimpleName()) != null;
        if (!exist) {
            int layoutId = R.id.content_layout;
            PermissionListFragment frag = PermissionListFragment.newInstance(dataList, dataFlag);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction replaced = transaction.replace(layoutId, frag, PermissionListFragment.class.getSimpleName());
            // VdsAgent is given the same arguments as replace, plus both transaction references,
            // before the commit.
            VdsAgent.onFragmentTransactionReplace(transaction, layoutId, frag, PermissionListFragment.class.getSimpleName(), replaced);
            replaced.commit();
        }
    }

    private static boolean resumed = false;
    /**
     * This field belongs to the instance, so a recreated activity can send getAccessibility again.
     * Within one instance, the event goes out at most once, on the first resume where
     * accessibility is enabled.
     */
    private boolean accessibilityReported = false;
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if(!accessibilityReported && ExternalStorageUtil.isAccessibilityEnabled(getApplicationContext())) {
            StatisticsAgent.onEvent("getAccessibility", new String[]{"permissionguideEntrance", PermissionUtil.getTitle(), "phoneBrand", android.os.Build.MANUFACTURER});
            accessibilityReported = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        // This is posted before super.onDestroy on every destroy, including destroys caused by
        // recreation.
        android.support.v7.recyclerview.extensions.ListAdapter.am.a_2.a(
                new android.support.v7.recyclerview.extensions.ListAdapter.am.b_2<>(1));
        super.onDestroy();
    }
}
