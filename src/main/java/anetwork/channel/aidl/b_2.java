/*
 * Carries a request's finish result (a code, a message, an attached context and statistics) across
 * process boundaries as a Parcelable. The public constructors lead into the private one, which
 * supplies a default message from the error-code table and takes the statistic record from the
 * request. writeToParcel and the static reader a(Parcel) must keep the same order: the int code,
 * then the message string, then the serialized statistics.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ErrorConstant;

import anetwork.channel.statist.StatisticData;

public class b_2 implements Parcelable, android.support.v7.recyclerview.extensions.ListAdapter.listeners.RequestInfo.ResponseInfo {
    public static final Parcelable.Creator<b_2> CREATOR = new m();
    StatisticData d = new StatisticData();
    int b;
    String c;
    Object a;
    public final Request f;
    public final RequestStatistic e;

    private b_2(int code, String desc, Request request, RequestStatistic rs) {
        this.b = code;
        // A null description is replaced by the table message for the code, so getMessage returns
        // the looked-up text for callers that give only a code.
        this.c = desc != null ? desc : ErrorConstant.getErrMsg(code);
        this.f = request;
        this.e = rs;
    }

    public void a(Object context) {
        this.a = context;
    }

    public b_2(int code) {
        this(code, (String) null, (Request) null);
    }

    public b_2(int code, String desc, Request request) {
        this(code, desc, request, request != null ? request.a : null);
    }

    @Override
    public int getCode() {
        return this.b;
    }

    @Override
    public String getMessage() {
        return this.c;
    }

    @Override
    public StatisticData getStatisticData() {
        return this.d;
    }

    @Override
    public String toString() {
        return "DefaultFinishEvent [code=" + this.b + ", desc=" + this.c + ", context=" + this.a + ", statisticData=" + this.d + "]";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.b);
        dest.writeString(this.c);
        // The reader always reads a serializable after the message, and its catch absorbs any
        // failure from that read.
        if (this.d != null) {
            dest.writeSerializable(this.d);
        }

    }

    /**
     * Starts from a code-0 placeholder and overwrites the fields in write order; a failure partway
     * returns the fields read so far, while the context, request and request statistic are never
     * transferred.
     */
    static b_2 a(Parcel parcel) {
        b_2 info = new b_2(0);

        try {
            info.b = parcel.readInt();
            info.c = parcel.readString();
            info.d = (StatisticData) parcel.readSerializable();
        } catch (Throwable ignored) {
        }

        return info;
    }
}
