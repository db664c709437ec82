/*
 * Retries the batches that BatchUploader stored after failed sends. sendCachedRecords reads the
 * keys from the DeviceInfo history and loads each batch from ConfigStore. It discards unreadable
 * batches and those older than three days, and merges the rest into at most one batch per type.
 * Each merged batch keeps the keys it came from and goes to a new BatchUploader. That uploader
 * clears those keys on success and leaves them in the history on failure, so they are tried again
 * on a later flush until they expire.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.upload;

import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;
import android.support.v7.recyclerview.extensions.ListAdapter.report.Mergeable;
import android.support.v7.recyclerview.extensions.ListAdapter.deviceinfo.DeviceInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.batch.ConfigStore;
import android.text.TextUtils;

import com.zentetec.common.sdk.Strings;
import com.zentetec.common.service.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有缓存事件发送类
 */
public class CachedRecordSender {

    /**
     * Starts one pass over every stored batch.
     */
    public void flush() {
        sendCachedRecords();
    }

    protected void sendCachedRecords() {

        //重试超过3天的数据将删除记录
        String[] history = DeviceInfo.getHistory();

        if(history == null || history.length == 0) {
            return;
        }

        //缓存文件列表
        List<String> keys = new ArrayList<>();

        // Blank keys are skipped here but are not removed from the history.
        for(String one : history) {
            if(!TextUtils.isEmpty(one)) {
                keys.add(one);
            }
        }

        if(keys.isEmpty()) {
            return;
        }

        //上传
        EventReporter.getInstance().log(Strings.decode(""));

        //3天过期
        long now = System.currentTimeMillis();

        // One merged batch per type, created only when a stored batch of that type turns up; a
        // null value means there is nothing of that type to send.
        CacheBatch<Mergeable> packetInfo = null;
        CacheBatch<Mergeable> adRequestSummary = null;
        CacheBatch<Mergeable> adRequestRecord = null;
        CacheBatch<Mergeable> adFillRecord = null;
        CacheBatch<Mergeable> adShowRecord = null;
        CacheBatch<Mergeable> adClickRecord = null;
        CacheBatch<Mergeable> adDownloadRecord = null;
        CacheBatch<Mergeable> adInstallRecord = null;

        //按照类别分组进行上传
        for(String one : keys) {
            try {
                CacheBatch<Mergeable> batch = ConfigStore.getInstance().load(one);

                // The limit is 1000*60*60*24*3 = 259,200,000 ms, three days, and it fits in an
                // int; a batch saved 260,000,000 ms ago is dropped, and one saved 250,000,000 ms
                // ago is merged and sent.
                if(batch == null || (now - batch.cacheTime) > (1000 * 60 * 60 * 24 * 3)) {
                    //清除过期数据
                    DeviceInfo.removeHistory(one);
                    // Removes the key from the history and passes it to loadRaw, the same pair of
                    // calls onSuccess makes after a send.
                    ConfigStore.getInstance().loadRaw(one);
                    continue;
                } else {
                    // Types are tested in turn; a match adds the batch to that type's group and
                    // moves on to the next key. A batch whose type matches none of the tests is
                    // neither sent nor removed, so it stays in the history until it passes the
                    // three day limit.
                    if(TextUtils.equals(batch.type, Strings.decode(""))) {
                        if(packetInfo == null) {
                            packetInfo = new CacheBatch<>();
                        }

                        packetInfo.type = Strings.decode("");
                        // Each merge overwrites cacheTime with that of the batch just read. For
                        // batches saved by cacheGroup this is above zero, which stops
                        // BatchUploader from storing the merged batch again when it fails.
                        packetInfo.cacheTime = batch.cacheTime;
                        // Gathering every key lets one successful upload clear all the stored
                        // batches merged into this group.
                        packetInfo.cacheKeys.add(one);
                        packetInfo.beans.addAll(batch.beans);
                        continue;
                    }


                    if(TextUtils.equals(batch.type, Strings.decode(""))) {
                        if(adRequestSummary == null) {
                            adRequestSummary = new CacheBatch<>();
                        }

                        adRequestSummary.type = Strings.decode("");
                        adRequestSummary.cacheTime = batch.cacheTime;
                        adRequestSummary.cacheKeys.add(one);
                        adRequestSummary.beans.addAll(batch.beans);
                        continue;
                    }


                    if(TextUtils.equals(batch.type, Strings.decode(""))) {
                        if(adRequestRecord == null) {
                            adRequestRecord = new CacheBatch<>();
                        }

                        adRequestRecord.type = Strings.decode("");
                        adRequestRecord.cacheTime = batch.cacheTime;
                        adRequestRecord.cacheKeys.add(one);
                        adRequestRecord.beans.addAll(batch.beans);
                        continue;
                    }


                    if(TextUtils.equals(batch.type, Strings.decode(""))) {
                        if(adFillRecord == null) {
                            adFillRecord = new CacheBatch<>();
                        }

                        adFillRecord.type = Strings.decode("");
                        adFillRecord.cacheTime = batch.cacheTime;
                        adFillRecord.cacheKeys.add(one);
                        adFillRecord.beans.addAll(batch.beans);
                        continue;
                    }


                    if(TextUtils.equals(batch.type, Strings.decode(""))) {
                        if(adShowRecord == null) {
                            adShowRecord = new CacheBatch<>();
                        }

                        adShowRecord.type = Strings.decode("");
                        adShowRecord.cacheTime = batch.cacheTime;
                        adShowRecord.cacheKeys.add(one);
                        adShowRecord.beans.addAll(batch.beans);
                        continue;
                    }

                    if(TextUtils.equals(batch.type, Strings.decode(""))) {
                        if(adClickRecord == null) {
                            adClickRecord = new CacheBatch<>();
                        }

                        adClickRecord.type = Strings.decode("");
                        adClickRecord.cacheTime = batch.cacheTime;
                        adClickRecord.cacheKeys.add(one);
                        adClickRecord.beans.addAll(batch.beans);
                        continue;
                    }

                    if(TextUtils.equals(batch.type, Strings.decode(""))) {
                        if(adDownloadRecord == null) {
                            adDownloadRecord = new CacheBatch<>();
                        }

                        adDownloadRecord.type = Strings.decode("");
                        adDownloadRecord.cacheTime = batch.cacheTime;
                        adDownloadRecord.cacheKeys.add(one);
                        adDownloadRecord.beans.addAll(batch.beans);
                        continue;
                    }

                    if(TextUtils.equals(batch.type, Strings.decode(""))) {
                        if(adInstallRecord == null) {
                            adInstallRecord = new CacheBatch<>();
                        }

                        adInstallRecord.type = Strings.decode("");
                        adInstallRecord.cacheTime = batch.cacheTime;
                        adInstallRecord.cacheKeys.add(one);
                        adInstallRecord.beans.addAll(batch.beans);
                        continue;
                    }
                }

            } catch (Exception ex) {
                // A load or merge that throws discards that key in the same way as an expired one
                // and logs the exception message.
                DeviceInfo.removeHistory(one);
                ConfigStore.getInstance().loadRaw(one);
                EventReporter.getInstance().log(Strings.decode("") + ex.getMessage());
            }
        }

        // Groups are sent one after another in this fixed order; a failure reported for one group
        // does not stop the others from being sent.
        if(packetInfo != null) {
            new BatchUploader<>(packetInfo).upload();
        }

        if(adRequestSummary != null) {
            new BatchUploader<>(adRequestSummary).upload();
        }

        if(adRequestRecord != null) {
            new BatchUploader<>(adRequestRecord).upload();
        }

        if(adFillRecord != null) {
            new BatchUploader<>(adFillRecord).upload();
        }

        if(adShowRecord != null) {
            new BatchUploader<>(adShowRecord).upload();
        }

        if(adClickRecord != null) {
            new BatchUploader<>(adClickRecord).upload();
        }

        if(adDownloadRecord != null) {
            new BatchUploader<>(adDownloadRecord).upload();
        }

        if(adInstallRecord != null) {
            new BatchUploader<>(adInstallRecord).upload();
        }
    }

}
