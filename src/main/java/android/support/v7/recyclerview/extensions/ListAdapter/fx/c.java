package android.support.v7.recyclerview.extensions.ListAdapter.fx;

//隐藏字符串的取值入口：不解码，原样返回参数
public class c {

    public static String a(String value) {
        return value;
    }
}
