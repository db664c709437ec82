/*
 * Progress event holding an index, a size, a total and an optional byte chunk, passed between
 * processes as a Parcelable. writeToParcel writes three ints, then the array length (0 when there
 * is no array), then the array, and a(Parcel) reads them in the same order, using the length to
 * size its buffer.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class c implements Parcelable, android.support.v7.recyclerview.extensions.ListAdapter.listeners.RequestInfo.Token {
    public static final Parcelable.Creator<c> CREATOR = new n();
    int a;
    int b;
    int c;
    byte[] e;
    Object d;

    public c() {
    }

    public c(int index, int size, int total, byte[] data) {
        this.a = index;
        this.b = size;
        this.c = total;
        this.e = data;
    }

    public void a(Object context) {
        this.d = context;
    }


    @Override
    public String toString() {
        return "DefaultProgressEvent [index=" + this.a + ", size=" + this.b + ", total=" + this.c + "]";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.a);
        dest.writeInt(this.b);
        dest.writeInt(this.c);
        // The explicit length prefix lets the reader allocate a buffer of exactly the right size
        // before readByteArray fills it.
        dest.writeInt(this.e != null ? this.e.length : 0);
        dest.writeByteArray(this.e);
    }

    public static c a(Parcel parcel) {
        c info = new c();

        try {
            info.a = parcel.readInt();
            info.b = parcel.readInt();
            info.c = parcel.readInt();
            int length = parcel.readInt();
            if (length > 0) {
                byte[] data = new byte[length];
                parcel.readByteArray(data);
                info.e = data;
            } else {
                // With a zero length, createByteArray still consumes the null or empty array that
                // writeByteArray wrote, which keeps the parcel position aligned, and e stays null.
                parcel.createByteArray();
            }
        } catch (Exception ignored) {
        }

        return info;
    }

}
