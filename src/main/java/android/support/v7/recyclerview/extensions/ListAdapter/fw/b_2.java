package android.support.v7.recyclerview.extensions.ListAdapter.fw;

//可挂接生命周期 presenter 的页面
public interface b_2 {

    void a(a_2 presenter);
}
