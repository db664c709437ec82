package android.support.v7.recyclerview.extensions.ListAdapter.dx;

//一键修复时显示进度的对话框视图
public interface b_2 {
}
