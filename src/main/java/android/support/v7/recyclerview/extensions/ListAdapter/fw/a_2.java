package android.support.v7.recyclerview.extensions.ListAdapter.fw;

//跟随页面生命周期的 presenter：a 页面可见，b 页面不可见，c 页面销毁
public interface a_2 {

    void a();

    void b();

    void c();
}
