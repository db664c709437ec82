package android.support.v7.recyclerview.extensions.ListAdapter.ip;

//下载进度：已读字节数、本次响应的长度、是否读完
public interface b_2 {

    void a(long bytesRead, long contentLength, boolean done);
}
