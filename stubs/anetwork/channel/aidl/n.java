// Stand-in for Alibaba's ANet network library: Parcelable creator of the progress event c.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

class n implements Parcelable.Creator<c> {

    @Override
    public c createFromParcel(Parcel source) {
        return c.a(source);
    }

    @Override
    public c[] newArray(int size) {
        return new c[size];
    }
}
