package android.support.v7.recyclerview.extensions.ListAdapter.api;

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

import com.torrafen.elf.base.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Statistics server: device packet and the seven kinds of ad records, posted as JSON.
 */
public interface ApiService {

    @POST("stat/packet")
    Observable<BaseResponse<TimedValue>> reportPacketInfo(@Body PacketInfo packetInfo);

    @POST("stat/request_summary")
    Observable<BaseResponse<String>> reportRequestSummaries(@Body DataPacket<AdRequestSummary> packet);

    @POST("stat/request")
    Observable<BaseResponse<String>> reportRequestRecords(@Body DataPacket<AdRequestRecord> packet);

    @POST("stat/fill")
    Observable<BaseResponse<String>> reportFillRecords(@Body DataPacket<AdFillRecord> packet);

    @POST("stat/show")
    Observable<BaseResponse<String>> reportShowRecords(@Body DataPacket<AdShowRecord> packet);

    @POST("stat/click")
    Observable<BaseResponse<String>> reportClickRecords(@Body DataPacket<AdClickRecord> packet);

    @POST("stat/download")
    Observable<BaseResponse<String>> reportDownloadRecords(@Body DataPacket<AdDownloadRecord> packet);

    @POST("stat/install")
    Observable<BaseResponse<String>> reportInstallRecords(@Body DataPacket<AdInstallRecord> packet);
}
