package android.support.v7.recyclerview.extensions.ListAdapter.transform;

import com.torrafen.elf.base.BaseResponse;
import com.torrafen.elf.http.Exception.ApiException;
import com.torrafen.elf.http.Exception.ThrowableConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Server reply to its data string: code "200" gives the data ("" when there is none), any other
 * code an ApiException with the server's code and message; failures on the way become
 * ApiExceptions too.
 */
public class StringTransformer implements ObservableTransformer<BaseResponse<String>, String> {

    public static StringTransformer create() {
        return new StringTransformer();
    }

    @Override
    public ObservableSource<String> apply(Observable<BaseResponse<String>> upstream) {
        return upstream
                .onErrorResumeNext((Throwable e) -> Observable.error(e instanceof ApiException ? e : ThrowableConverter.toApiException(e)))
                .flatMap(response -> {
                    if ("200".equals(response.getCode())) {
                        return Observable.just(response.getData() == null ? "" : response.getData());
                    }
                    return Observable.error(new ApiException(response.getCode(), response.getMsg()));
                });
    }
}
