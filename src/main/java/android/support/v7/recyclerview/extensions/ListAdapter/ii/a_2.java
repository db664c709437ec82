/*
 * Event posted after a cache reload, carrying the cache key and the loaded item; both are set once
 * in the constructor and read back through a() and b().
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ii;

//广告配置加载完成后发送的事件
public class a_2 {
    private String a;
    private android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 b;

    public a_2 (String key, android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 item){
        a = key;
        b = item;
    }

    public String a(){
        return a;
    }

    public android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 b(){
        return b;
    }

}
