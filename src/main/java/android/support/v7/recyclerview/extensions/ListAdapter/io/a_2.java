package android.support.v7.recyclerview.extensions.ListAdapter.io;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

//断点下载接口：Range 头指定起始字节
public interface a_2 {

    @Streaming
    @GET
    Observable<ResponseBody> a(@Header("Range") String range, @Url String url);
}
