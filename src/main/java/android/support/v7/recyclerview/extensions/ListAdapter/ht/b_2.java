package android.support.v7.recyclerview.extensions.ListAdapter.ht;

//权限页统计事件：事件名和取值
public class b_2 {

    private String name;
    private String value;

    public b_2 a(String name) {
        this.name = name;
        return this;
    }

    public b_2 c(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return name + ":" + value;
    }
}
