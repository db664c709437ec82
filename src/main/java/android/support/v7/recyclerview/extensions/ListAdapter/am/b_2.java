package android.support.v7.recyclerview.extensions.ListAdapter.am;

//权限页事件：事件码和可选的值
public class b_2<T> {

    public final int code;
    public final T value;

    public b_2(int code) {
        this(code, null);
    }

    public b_2(int code, T value) {
        this.code = code;
        this.value = value;
    }
}
