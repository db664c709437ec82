/*
 * Exposes the app lists and the uninstall selection held by a SoftwareScanner, and broadcasts
 * selection changes over EventBus. The three list getters return the scanner's lists ordered by
 * date, last use and size. markForUninstall, unmarkForUninstall and removeSoft each post an
 * UnInstallButtonStateEvent that is false only when nothing is selected. registerChangeListener
 * starts a scan and, when it finishes, hands the view's onPageReady call to ThreadPool.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.UnInstallButtonStateEvent;
import com.torrafen.elf.bean.event.UpdateSoftListEvent;
import com.torrafen.elf.bean.softwaremanagement.SoftInfo;
import com.torrafen.elf.mvp.contract.AdContract;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SoftManagePresenter extends BasePresenter<AdContract.View2>{

    private final android.support.v7.recyclerview.extensions.ListAdapter.clean.SoftwareScanner softManager;

    public SoftManagePresenter(Context context) {
        super(context);
        // This class keeps no list or selection state of its own; all of it lives in softManager.
        softManager = android.support.v7.recyclerview.extensions.ListAdapter.clean.SoftwareScanner.getInstance(context);
    }

    public List<SoftInfo> getInstalledApps() {
        return softManager.getSortedByDate();
    }

    public List<SoftInfo> getUpdatableApps() {
        return softManager.getSortedByLastUsed();
    }

    public List<SoftInfo> getUninstallableApps() {
        return softManager.getSortedBySize();
    }

    public void registerChangeListener() {
        softManager.scan(new android.support.v7.recyclerview.extensions.ListAdapter.clean.SoftwareScanner.ScanCallback() {
            @Override
            public void onScanFinished() {
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked for null because the view may have detached while the scan ran.
                        AdContract.View2 view = getView();
                        if (view != null) {
                            view.onPageReady();
                        }
                    }
                });
            }
        });
    }


    public void markForUninstall(SoftInfo pkg) {
        softManager.selectApp(pkg);
        updateUninstallButtonState();
    }

    public void unmarkForUninstall(SoftInfo pkg) {
        softManager.deselectApp(pkg);
        updateUninstallButtonState();
    }

    public void updateUninstallButtonState() {
        // Example: deselecting the last selected app leaves size 0, so the posted event carries
        // false.
        if (softManager.getSelectedApps().size() == 0) {
            EventBus.getDefault().post(new UnInstallButtonStateEvent(false));
        } else {
            EventBus.getDefault().post(new UnInstallButtonStateEvent(true));
        }
    }

    public List<SoftInfo> getPendingUninstall() {
        return softManager.getSelectedApps();
    }

    /**
     * Both scanner lists are updated before the two events are posted, so listeners that reload on
     * UpdateSoftListEvent already see the package removed.
     */
    public void removeSoft(String packageName) {
        softManager.removeSelectedByPackage(packageName);
        softManager.removeScannedByPackage(packageName);
        updateUninstallButtonState();
        EventBus.getDefault().post(new UpdateSoftListEvent());
    }

    /**
     * Only clears the selection; it does not rescan or post an UnInstallButtonStateEvent.
     */
    public void reloadSoftList() {
        softManager.clearSelected();
    }
}
