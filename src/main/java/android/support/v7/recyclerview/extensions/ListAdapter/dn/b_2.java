package android.support.v7.recyclerview.extensions.ListAdapter.dn;

//一键修复对话框
public class b_2 {

    //修复结果回调
    public interface a_2 {
    }
}
