// Stand-in for Alibaba's ANet network library: Parcelable creator of the finish event b_2.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

class m implements Parcelable.Creator<b_2> {

    @Override
    public b_2 createFromParcel(Parcel source) {
        return b_2.a(source);
    }

    @Override
    public b_2[] newArray(int size) {
        return new b_2[size];
    }
}
