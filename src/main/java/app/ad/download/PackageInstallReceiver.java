/*
 * Handles package added and replaced broadcasts registered by AdDownloader.handleInstall. For the
 * ad's own package it reports the install once, adds to installFinishTimes, notifies the download
 * listener, and marks the owner as installed.
 */
package app.ad.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tmsdk.module.ad.StyleAdEntity;

// 广播接收者，安装包监听
public class PackageInstallReceiver extends BroadcastReceiver {
    public final StyleAdEntity adEntity;
    public final AdDownloader owner;

    public PackageInstallReceiver(final AdDownloader owner, StyleAdEntity adEntity) {
        this.owner = owner;
        this.adEntity = adEntity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // Logged before the package check, so this line appears for every package broadcast, not
        // just the ad's package.
        Logger.log("ToSdk", new Object[]{"应用广告安装成功上报"});
        // The data URI has the form package:<name>, so the scheme-specific part is the bare
        // package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        if(packageName.equals(adEntity.q)) {
            // Guards against double reporting when both the ADDED and REPLACED broadcasts arrive,
            // or when the package is installed again.
            if(!owner.isInstalled) {
                owner.adListener.d(adEntity);
                android.support.v7.recyclerview.extensions.ListAdapter.stats.StatCollector statsManager = owner.statsManager;
                int adPosition = owner.adPosition;
                android.support.v7.recyclerview.extensions.ListAdapter.stats.AdStats adStats = statsManager.statsFor(adPosition);

                if (adStats != null) {
                    adStats.installFinishTimes++;
                }
                statsManager.flushStats(adPosition);
                if(owner.listener != null) {
                    owner.listener.onInstallSuccess(adEntity);
                }
                // Set last; after this, startDownload reports already installed when the helper
                // also finds the package, and handleInstall goes to the listener.
                owner.isInstalled = true;
            }
        }
    }
}
