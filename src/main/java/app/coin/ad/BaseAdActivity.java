/*
 * Base screen for ad activities. onCreate sets the subclass layout and then calls initView. It
 * blocks the back key, and errors from receiver registration and unregistration go no further. It
 * reports ad stats built from a StyleAdEntity. After permission request 7527, subclasses get
 * onPermissionsGranted only when every permission was granted.
 */
package app.coin.ad;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.tmsdk.module.ad.StyleAdEntity;

public abstract class BaseAdActivity extends AppCompatActivity {
    public abstract int getLayoutId();
    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView runs, so initView works on views already in the
        // content view.
        setContentView(getLayoutId());
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never closes the activity. All other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            // Any failure to register comes back as null instead of an exception, so callers must
            // accept a null result.
            return super.registerReceiver(receiver, filter);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            // Errors here are ignored, such as unregistering a receiver that was never registered.
            super.unregisterReceiver(receiver);
        } catch (Throwable e) {
        }
    }

    public void reportEvent(StyleAdEntity data, String event, int sdkType) {
        // With null data, the id and pid are empty strings and hasClick is false. hasClick is true
        // only when data.j is non-empty.
        String adId = data == null ? "" : data.q;
        String adPid = data == null ? "" : data.g;
        boolean hasClick = data != null && !TextUtils.isEmpty(data.j);
        android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatUploader.reportAdStat(adId, String.valueOf(sdkType), event, adPid,
                hasClick, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 7527 is handled. An empty result array counts as denied, so
        // onPermissionsGranted does not run.
        if (requestCode == 7527) {
            boolean denied = grantResults.length == 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
            // only continue when every requested permission was granted
            if (!denied) {
                onPermissionsGranted();
            }
        }
    }

    public abstract void onPermissionsGranted();
}
