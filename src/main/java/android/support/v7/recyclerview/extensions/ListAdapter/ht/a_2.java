package android.support.v7.recyclerview.extensions.ListAdapter.ht;

import android.os.Parcel;
import android.os.Parcelable;

//权限项：权限类型、标题、说明、状态（1 已开启，2 未开启）、图标、统计用的名字
public class a_2 implements Parcelable {

    private int type;
    private String title;
    private String description;
    private int state;
    private int iconRes;
    private String key;

    public a_2(int type) {
        this.type = type;
    }

    protected a_2(Parcel in) {
        type = in.readInt();
        title = in.readString();
        description = in.readString();
        state = in.readInt();
        iconRes = in.readInt();
        key = in.readString();
    }

    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel in) {
            return new a_2(in);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    /** Title. */
    public void a(String title) {
        this.title = title;
    }

    /** State: 1 on, 2 off. */
    public void a(int state) {
        this.state = state;
    }

    /** Description. */
    public void b(String description) {
        this.description = description;
    }

    /** Icon resource. */
    public void b(int iconRes) {
        this.iconRes = iconRes;
    }

    /** Name used in statistics. */
    public void c(String key) {
        this.key = key;
    }

    /** Permission type. */
    public int d() {
        return type;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(state);
        dest.writeInt(iconRes);
        dest.writeString(key);
    }
}
