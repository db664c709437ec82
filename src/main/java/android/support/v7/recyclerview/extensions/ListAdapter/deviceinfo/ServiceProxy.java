package android.support.v7.recyclerview.extensions.ListAdapter.deviceinfo;

import android.support.v7.recyclerview.extensions.ListAdapter.report.AdClickRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdDownloadRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdFillRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdInstallRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestSummary;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdShowRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.PacketInfo;

import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.service.EventReporter;

import java.util.List;

public class ServiceProxy {

    public static ServiceProxy getInstance() {
        return ServiceProxy.InstanceHolder.INSTANCE;
    }

    static class InstanceHolder {
        static ServiceProxy INSTANCE = new ServiceProxy();
    }

    private EventReporter.ReportCallback service =
            android.support.v7.recyclerview.extensions.ListAdapter.clean.ApiCallService.getInstance();

    private ServiceProxy() {
    }

    public void setService(EventReporter.ReportCallback service) {
        this.service = service;
    }

    public void requestConfig(PacketInfo info, EventReporter.ResultCallback callback) {
        if (service != null) {
            service.onBlockResult(info, callback);
        } else {
            callback.onError(StringLookup.lookup(""));
        }
    }

    public void reportEvents(List<AdRequestSummary> list, EventReporter.ResultCallback callback) {
        if (service != null) {
            service.onKeyResult(list, callback);
        } else {
            callback.onError(StringLookup.lookup(""));
        }
    }

    public void reportCrashes(List<AdRequestRecord> list, EventReporter.ResultCallback callback) {
        if (service != null) {
            service.onLogResult(list, callback);
        } else {
            callback.onError(StringLookup.lookup(""));
        }
    }

    public void reportPayments(List<AdFillRecord> list, EventReporter.ResultCallback callback) {
        if (service != null) {
            service.onRecordIResult(list, callback);
        } else {
            callback.onError(StringLookup.lookup(""));
        }
    }

    public void reportLogs(List<AdShowRecord> list, EventReporter.ResultCallback callback) {
        if (service != null) {
            service.onRecordMResult(list, callback);
        } else {
            callback.onError(StringLookup.lookup(""));
        }
    }

    public void reportAds(List<AdClickRecord> list, EventReporter.ResultCallback callback) {
        if (service != null) {
            service.onRecordFResult(list, callback);
        } else {
            callback.onError(StringLookup.lookup(""));
        }
    }

    public void reportNetwork(List<AdDownloadRecord> list, EventReporter.ResultCallback callback) {
        if (service != null) {
            service.onRecordHResult(list, callback);
        } else {
            callback.onError(StringLookup.lookup(""));
        }
    }

    public void reportPerformance(List<AdInstallRecord> list, EventReporter.ResultCallback callback) {
        if (service != null) {
            service.onRecordJResult(list, callback);
        } else {
            callback.onError(StringLookup.lookup(""));
        }
    }

}
