/*
 * Sends one batch of report records to the service and stores it for a later retry when it cannot
 * be sent. A caller builds a BatchUploader from a ready CacheBatch, or from a type plus beans, and
 * then calls upload. upload checks that there are beans, and dispatchByType checks the network and
 * then picks one ServiceProxy call from the batch type, passing this object as the callback. The
 * reply comes to onSuccess, which clears the stored keys of a batch that came from the cache, or
 * to onError, which goes through handleFailure to cacheGroup to save a new batch in ConfigStore
 * and the DeviceInfo history. The batch field is the state that every one of these steps reads and
 * changes.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdClickRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdDownloadRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdFillRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdInstallRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestSummary;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdShowRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;
import android.support.v7.recyclerview.extensions.ListAdapter.report.Mergeable;
import android.support.v7.recyclerview.extensions.ListAdapter.report.PacketInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.report.TimedValue;
import android.support.v7.recyclerview.extensions.ListAdapter.deviceinfo.DeviceInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.deviceinfo.ServiceProxy;
import android.support.v7.recyclerview.extensions.ListAdapter.batch.ConfigStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentetec.common.sdk.Strings;
import com.zentetec.common.service.EventParams;
import com.zentetec.common.service.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据上传器
 */
public class BatchUploader<T extends Mergeable> implements EventReporter.ResultCallback {

    //发送过程中操作
    private CacheBatch<T> batch = new CacheBatch<>();

    private CacheBatch<T> backup = new CacheBatch<>();

    /**
     * Used only to turn the beans into JSON for the log line written after dispatch.
     */
    private Gson gson = new Gson();

    /**
     * Wraps an existing batch, as CachedRecordSender does with merged cached entries; its
     * cacheTime and cacheKeys are kept, so a success clears those keys and a failure does not
     * store the batch again.
     */
    public BatchUploader(CacheBatch<T> batch) {
        this.batch = batch;
    }

    /**
     * The type must equal one of the values that dispatchByType compares against; otherwise no
     * request is ever sent.
     */
    public BatchUploader(String type, T bean) {
        batch.beans.add(bean);
        batch.type = type;
    }

    public BatchUploader(String type, List<T> beans) {
        batch.beans.addAll(beans);
        batch.type = type;
    }

    /**
     * 上传
     */
    public void upload() {
        // An empty batch goes to handleFailure, which returns at once when there are no beans, so
        // nothing is logged, cached or requested.
        if(batch.beans.isEmpty()) {
            //无数据
            handleFailure(Strings.decode(""));
            return;
        }

        dispatchByType();
    }

    protected void dispatchByType() {
        // Locks on the class, so dispatch from all uploader instances runs one at a time;
        // onSuccess and onError take no lock.
        synchronized (BatchUploader.class) {
            boolean reachable = isNetworkAvailable();

            // Without a connected network the batch goes to handleFailure, and so to the cache,
            // before any request is built.
            if(!reachable) {
                handleFailure(Strings.decode(""));
                EventReporter.getInstance().log(Strings.decode(""));
                return;
            }

            // Only the first bean is sent, and only if it is a PacketInfo; any further beans in
            // the batch are not part of this request.
            if(TextUtils.equals(batch.type, Strings.decode(""))) {
                if(batch.beans.size() > 0) {
                    T one = (T)batch.beans.get(0);
                    if(one instanceof PacketInfo) {
                        ServiceProxy.getInstance().requestConfig((PacketInfo)one,this);
                    }
                }
            } else if(TextUtils.equals(batch.type, Strings.decode(""))) {
                // Each branch keeps only the beans of the class tied to its type; if none match,
                // no request is made, so neither callback runs and the batch is not cached.
                List<AdRequestSummary> adRequestSummaryBeans = new ArrayList<>();

                for(T one : batch.beans) {
                    if(one instanceof AdRequestSummary) {
                        adRequestSummaryBeans.add((AdRequestSummary)one);
                    }
                }

                if(!adRequestSummaryBeans.isEmpty()) {
                    ServiceProxy.getInstance().reportEvents(adRequestSummaryBeans,this);
                }

            } else if(TextUtils.equals(batch.type, Strings.decode(""))) {
                List<AdRequestRecord> adRequestRecordBeans = new ArrayList<>();

                for(T one : batch.beans) {
                    if(one instanceof AdRequestRecord) {
                        adRequestRecordBeans.add((AdRequestRecord)one);
                    }
                }

                if(!adRequestRecordBeans.isEmpty()) {
                    ServiceProxy.getInstance().reportCrashes(adRequestRecordBeans,this);
                }

            } else if(TextUtils.equals(batch.type, Strings.decode(""))) {
                List<AdFillRecord> adFillRecordBeans = new ArrayList<>();

                for(T one : batch.beans) {
                    if(one instanceof AdFillRecord) {
                        adFillRecordBeans.add((AdFillRecord)one);
                    }
                }

                if(!adFillRecordBeans.isEmpty()) {
                    ServiceProxy.getInstance().reportPayments(adFillRecordBeans,this);
                }

            } else if(TextUtils.equals(batch.type, Strings.decode(""))) {
                List<AdShowRecord> adShowRecordBeans = new ArrayList<>();

                for(T one : batch.beans) {
                    if(one instanceof AdShowRecord) {
                        adShowRecordBeans.add((AdShowRecord)one);
                    }
                }

                if(!adShowRecordBeans.isEmpty()) {
                    ServiceProxy.getInstance().reportLogs(adShowRecordBeans,this);
                }

            } else if(TextUtils.equals(batch.type, Strings.decode(""))) {
                List<AdClickRecord> adClickRecordBeans = new ArrayList<>();

                for(T one : batch.beans) {
                    if(one instanceof AdClickRecord) {
                        adClickRecordBeans.add((AdClickRecord)one);
                    }
                }

                if(!adClickRecordBeans.isEmpty()) {
                    ServiceProxy.getInstance().reportAds(adClickRecordBeans,this);
                }

            } else if(TextUtils.equals(batch.type, Strings.decode(""))) {
                List<AdDownloadRecord> adDownloadRecordBeans = new ArrayList<>();

                for(T one : batch.beans) {
                    if(one instanceof AdDownloadRecord) {
                        adDownloadRecordBeans.add((AdDownloadRecord) one);
                    }
                }

                if(!adDownloadRecordBeans.isEmpty()) {
                    ServiceProxy.getInstance().reportNetwork(adDownloadRecordBeans,this);
                }

            } else if(TextUtils.equals(batch.type, Strings.decode(""))) {
                List<AdInstallRecord> adInstallRecordBeans = new ArrayList<>();

                for(T one : batch.beans) {
                    if(one instanceof AdInstallRecord) {
                        adInstallRecordBeans.add((AdInstallRecord)one);
                    }
                }

                if(!adInstallRecordBeans.isEmpty()) {
                    ServiceProxy.getInstance().reportPerformance(adInstallRecordBeans,this);
                }

            }


            // Runs after whichever branch was taken, even when no request went out, and logs every
            // bean in the batch, not just the filtered ones.
            String json = gson.toJson(batch.beans);

            EventReporter.getInstance().log(Strings.decode("") + json);

        }
    }

    @Override
    public void onSuccess(Object o) {
        // A TimedValue reply carries a time that is stored as the install time in DeviceInfo.
        if(o instanceof TimedValue) {
            //更新安装时间
            DeviceInfo.setInstallTime(((TimedValue) o).getTime());
        }

        //上传缓存成功，移除缓存的元素
        if(batch.cacheTime > 0) {
            // cacheKeys is filled only by CachedRecordSender, so this clears the stored entries a
            // merged batch came from: each key is removed from the history and passed to
            // ConfigStore.loadRaw, the same pair of calls CachedRecordSender uses to discard an
            // entry.
            for(String key : batch.cacheKeys) {
                DeviceInfo.removeHistory(key);
                ConfigStore.getInstance().loadRaw(key);
            }
        }

        EventReporter.getInstance().log(Strings.decode(""));

    }

    @Override
    public void onError(String msg) {
        //发送出错，回滚缓存数据
        handleFailure(msg);
    }

    /**
     * Reached on empty input, on a missing network and on service errors; a batch with no beans is
     * ignored.
     */
    public void handleFailure(String msg) {
        if(batch.beans.isEmpty()) {
            return;
        }
        EventReporter.getInstance().log(Strings.decode("") + msg);
        cacheGroup();
    }

    /**
     * 缓存组
     */
    public void cacheGroup() {
        // A batch whose cacheTime is already set, because it was stored before or reloaded by
        // CachedRecordSender, is left alone, so a failed retry keeps its old keys in the history
        // instead of saving a second copy.
        if(batch.cacheTime <= 0) {
            // The time is set before the key is made and the batch is saved, so the stored copy
            // carries it; CachedRecordSender measures its three day limit from this value.
            batch.cacheTime = System.currentTimeMillis();

            String key = EventParams.toKey(batch);

            ConfigStore.getInstance().save(key,batch);
            DeviceInfo.addHistory(key);

            EventReporter.getInstance().log(Strings.decode(""));
        }
    }

    /**
     * 网络是否可用
     * @return
     */
    public static boolean isNetworkAvailable() {
        boolean available = false;

        // Any exception while reaching the context or the system service, such as a null context,
        // counts as no network.
        try {
            Context context = EventReporter.getInstance().getContext();
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Strings.decode(""));
            if(manager != null) {

                NetworkInfo networkInfo = manager.getActiveNetworkInfo();

                // Needs an active network that is also connected, not just one that is present.
                if( networkInfo != null && networkInfo.isConnected() ) {
                    available = true;
                }

            }

        } catch (Exception ex) {
            available = false;
        }

        return available;
    }
}
