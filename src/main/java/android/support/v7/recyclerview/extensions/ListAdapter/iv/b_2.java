package android.support.v7.recyclerview.extensions.ListAdapter.iv;

//主页分页：a 页面序号，e 对应的标签序号
public interface b_2 {

    int a();

    int e();
}
