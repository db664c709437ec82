/*
 * Sends batched ad and device reports to the server through ApiClient and relays each outcome to
 * the EventReporter.ResultCallback it is given. Each on*Result method fills in a device code,
 * wraps its list in a DataPacket (or sends the PacketInfo as is), and subscribes to the matching
 * ApiClient call, with success and error lambdas forwarding to small notify helpers. Error
 * handling follows one pattern: an ApiException with code "802" is reported as success with a null
 * value, other ApiExceptions pass their display message, and any other failure passes its own
 * message or a fixed fallback. No per-call state is kept, so one instance serves all reports.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import android.support.v7.recyclerview.extensions.ListAdapter.api.ApiClient;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdClickRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdDownloadRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdFillRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdInstallRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestSummary;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdShowRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.DataPacket;
import android.support.v7.recyclerview.extensions.ListAdapter.report.PacketInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.report.TimedValue;
import android.support.v7.recyclerview.extensions.ListAdapter.scheduler.SchedulerProvider;
import android.support.v7.recyclerview.extensions.ListAdapter.transform.StringTransformer;
import android.support.v7.recyclerview.extensions.ListAdapter.transform.TimedValueTransformer;
import android.support.v7.recyclerview.extensions.ListAdapter.util.DeviceIdUtils;

import android.text.TextUtils;

import com.zentetec.common.AppContext;
import com.zentetec.common.service.EventReporter;
import com.torrafen.elf.http.Exception.ApiException;

import java.util.List;

/**
 * Every public method overrides EventReporter.ReportCallback and finishes by calling onSuccess or
 * onError on the callback passed to it, except when its input is null.
 */
public class ApiCallService implements EventReporter.ReportCallback {

    /**
     * Lazy holder: the JVM creates INSTANCE the first time InstanceHolder is touched, which only
     * happens inside getInstance, so creation is thread-safe without locking.
     */
    private static class InstanceHolder {
        static ApiCallService INSTANCE = new ApiCallService();
    }

    public static ApiCallService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ApiCallService() {
    }

    /**
     * Only the exact string "802" matches; a null code or any other value falls through to onError
     * in the error handlers.
     */
    private boolean isTokenExpired(String code) {
        return TextUtils.equals(code, "802");
    }

    /**
     * Uploads a single PacketInfo; on success the callback gets the TimedValue produced by
     * TimedValueTransformer, not a String as in the list reports.
     */
    @Override
    public void onBlockResult(PacketInfo packetInfo, EventReporter.ResultCallback callback) {
        // A null packet returns without touching the callback, so the caller receives neither
        // success nor error.
        if (packetInfo == null) {
            return;
        }

        // Mutates the caller's object: a missing or empty deviceCode is filled before sending, and
        // a non-empty one is kept as given.
        if (TextUtils.isEmpty(packetInfo.deviceCode)) {
            packetInfo.deviceCode = DeviceIdUtils.getDeviceId(AppContext.getContext());
        }

        // The request is subscribed on and observed on the SchedulerProvider.background()
        // scheduler, so both callback paths run there rather than on the thread that called
        // onBlockResult.
        ApiClient.getApiService().reportPacketInfo(packetInfo)
                .compose(TimedValueTransformer.create())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(result -> notifyResult(callback, result),
                        throwable -> notifyError(callback, throwable));
    }

    /**
     * Passes the TimedValue through unchanged; declared to throw Exception so it fits the RxJava
     * Consumer lambda, whose accept method may throw.
     */
    private static void notifyResult(EventReporter.ResultCallback callback, TimedValue timedValue) throws Exception {
        callback.onSuccess(timedValue);
    }

    /**
     * Shared error path for every report except onKeyResult. Example: an ApiException with code
     * "802" gives onSuccess(null); one with code "500" gives onError with its display message; an
     * exception with a null message gives onError with the fixed fallback text.
     */
    private void notifyError(EventReporter.ResultCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (isTokenExpired(apiException.getCode())) {
                callback.onSuccess(null);
            } else {
                callback.onError(apiException.getDisplayMessage());
            }
        } else {
            // Non-API failures fall back to fixed text only when the throwable's message is null
            // or empty.
            String message = TextUtils.isEmpty(throwable.getMessage()) ? "day alive failed" : throwable.getMessage();
            callback.onError(message);
        }
    }

    /**
     * Reports request summaries; the list object itself becomes packet.data, with no copy made.
     */
    @Override
    public void onKeyResult(List<AdRequestSummary> itemList, EventReporter.ResultCallback callback) {
        if (itemList == null) {
            return;
        }

        // A fresh packet per call; deviceCode starts unset, so the loop below fills it at most
        // once.
        DataPacket<AdRequestSummary> packet = new DataPacket<>();
        String deviceId = DeviceIdUtils.getDeviceId(AppContext.getContext());

        // The device ID is set only when the list has at least one item; an empty list is still
        // sent, with deviceCode left at its default and empty data.
        for (AdRequestSummary item : itemList) {
            if (TextUtils.isEmpty(packet.deviceCode)) {
                packet.deviceCode = deviceId;
            }
        }

        packet.data = itemList;

        // Same scheduling as onBlockResult, but the response is shaped to a String by
        // StringTransformer and errors go to notifyKeyError.
        ApiClient.getApiService().reportRequestSummaries(packet)
                .compose(StringTransformer.create())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(result -> notifyKeySuccess(callback, result),
                        throwable -> notifyKeyError(callback, throwable));
    }

    private static void notifyKeySuccess(EventReporter.ResultCallback callback, String s) throws Exception {
        callback.onSuccess(s);
    }

    /**
     * Same branching as notifyError; it differs only in the fallback text used when a non-API
     * failure has an empty message.
     */
    private void notifyKeyError(EventReporter.ResultCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (isTokenExpired(apiException.getCode())) {
                callback.onSuccess(null);
            } else {
                callback.onError(apiException.getDisplayMessage());
            }
        } else {
            // Here the fallback is " failed" with a leading space, distinct from the text used by
            // notifyError.
            String message = TextUtils.isEmpty(throwable.getMessage()) ? " failed" : throwable.getMessage();
            callback.onError(message);
        }
    }

    /**
     * Reports individual request records in the same packet form as onKeyResult; failures use
     * notifyError, so its fallback text applies.
     */
    @Override
    public void onLogResult(List<AdRequestRecord> itemList, EventReporter.ResultCallback callback) {
        if (itemList == null) {
            return;
        }

        DataPacket<AdRequestRecord> packet = new DataPacket<>();
        String deviceId = DeviceIdUtils.getDeviceId(AppContext.getContext());

        for (AdRequestRecord item : itemList) {
            if (TextUtils.isEmpty(packet.deviceCode)) {
                packet.deviceCode = deviceId;
            }
        }

        packet.data = itemList;

        // Request records go to reportRequestRecords and succeed through notifyLogSuccess.
        ApiClient.getApiService().reportRequestRecords(packet)
                .compose(StringTransformer.create())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(result -> notifyLogSuccess(callback, result),
                        throwable -> notifyError(callback, throwable));
    }

    private static void notifyLogSuccess(EventReporter.ResultCallback callback, String s) throws Exception {
        callback.onSuccess(s);
    }

    /**
     * Fill records follow the same path: fill the device code, wrap the list, send through
     * reportFillRecords, then finish in notifyRecordISuccess or notifyError.
     */
    @Override
    public void onRecordIResult(List<AdFillRecord> itemList, EventReporter.ResultCallback callback) {
        if (itemList == null) {
            return;
        }

        DataPacket<AdFillRecord> packet = new DataPacket<>();
        String deviceId = DeviceIdUtils.getDeviceId(AppContext.getContext());

        for (AdFillRecord item : itemList) {
            if (TextUtils.isEmpty(packet.deviceCode)) {
                packet.deviceCode = deviceId;
            }
        }

        packet.data = itemList;

        ApiClient.getApiService().reportFillRecords(packet)
                .compose(StringTransformer.create())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(result -> notifyRecordISuccess(callback, result),
                        throwable -> notifyError(callback, throwable));
    }

    private static void notifyRecordISuccess(EventReporter.ResultCallback callback, String s) throws Exception {
        callback.onSuccess(s);
    }

    /**
     * Same flow as onKeyResult, for show records. Its errors go to notifyError.
     */
    @Override
    public void onRecordMResult(List<AdShowRecord> itemList, EventReporter.ResultCallback callback) {
        // As in the other list reports, a null list ends the call without any callback.
        if (itemList == null) {
            return;
        }

        DataPacket<AdShowRecord> packet = new DataPacket<>();
        String deviceId = DeviceIdUtils.getDeviceId(AppContext.getContext());

        for (AdShowRecord item : itemList) {
            if (TextUtils.isEmpty(packet.deviceCode)) {
                packet.deviceCode = deviceId;
            }
        }

        packet.data = itemList;

        // Show records go to reportShowRecords and succeed through notifyRecordMSuccess.
        ApiClient.getApiService().reportShowRecords(packet)
                .compose(StringTransformer.create())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(result -> notifyRecordMSuccess(callback, result),
                        throwable -> notifyError(callback, throwable));
    }

    private static void notifyRecordMSuccess(EventReporter.ResultCallback callback, String s) throws Exception {
        callback.onSuccess(s);
    }

    /**
     * Same flow as onKeyResult, for click records. Its errors go to notifyError.
     */
    @Override
    public void onRecordFResult(List<AdClickRecord> itemList, EventReporter.ResultCallback callback) {
        if (itemList == null) {
            return;
        }

        DataPacket<AdClickRecord> packet = new DataPacket<>();
        String deviceId = DeviceIdUtils.getDeviceId(AppContext.getContext());

        for (AdClickRecord item : itemList) {
            if (TextUtils.isEmpty(packet.deviceCode)) {
                packet.deviceCode = deviceId;
            }
        }

        packet.data = itemList;

        // Click records use reportClickRecords; the packet's device code comes from the same
        // DeviceIdUtils lookup as the other reports.
        ApiClient.getApiService().reportClickRecords(packet)
                .compose(StringTransformer.create())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(result -> notifyRecordFSuccess(callback, result),
                        throwable -> notifyError(callback, throwable));
    }

    private static void notifyRecordFSuccess(EventReporter.ResultCallback callback, String s) throws Exception {
        callback.onSuccess(s);
    }

    /**
     * Same flow as onKeyResult, for download records. Its errors go to notifyError.
     */
    @Override
    public void onRecordHResult(List<AdDownloadRecord> itemList, EventReporter.ResultCallback callback) {
        if (itemList == null) {
            return;
        }

        DataPacket<AdDownloadRecord> packet = new DataPacket<>();
        String deviceId = DeviceIdUtils.getDeviceId(AppContext.getContext());

        // Only the first item can set the code; later iterations find it already filled.
        for (AdDownloadRecord item : itemList) {
            if (TextUtils.isEmpty(packet.deviceCode)) {
                packet.deviceCode = deviceId;
            }
        }

        packet.data = itemList;

        ApiClient.getApiService().reportDownloadRecords(packet)
                .compose(StringTransformer.create())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(result -> notifyRecordHSuccess(callback, result),
                        throwable -> notifyError(callback, throwable));
    }

    private static void notifyRecordHSuccess(EventReporter.ResultCallback callback, String s) throws Exception {
        callback.onSuccess(s);
    }

    /**
     * Same flow as onKeyResult, for install records. Its errors go to notifyError.
     */
    @Override
    public void onRecordJResult(List<AdInstallRecord> itemList, EventReporter.ResultCallback callback) {
        if (itemList == null) {
            return;
        }

        DataPacket<AdInstallRecord> packet = new DataPacket<>();
        String deviceId = DeviceIdUtils.getDeviceId(AppContext.getContext());

        for (AdInstallRecord item : itemList) {
            if (TextUtils.isEmpty(packet.deviceCode)) {
                packet.deviceCode = deviceId;
            }
        }

        packet.data = itemList;

        // Install reports finish in notifySuccess, which like every other String success helper
        // hands the server's String to onSuccess unchanged.
        ApiClient.getApiService().reportInstallRecords(packet)
                .compose(StringTransformer.create())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(result -> notifySuccess(callback, result),
                        throwable -> notifyError(callback, throwable));
    }

    private static void notifySuccess(EventReporter.ResultCallback callback, String s) throws Exception {
        callback.onSuccess(s);
    }
}
