package android.support.v7.recyclerview.extensions.ListAdapter.transform;

import android.support.v7.recyclerview.extensions.ListAdapter.report.TimedValue;

import com.torrafen.elf.base.BaseResponse;
import com.torrafen.elf.http.Exception.ApiException;
import com.torrafen.elf.http.Exception.ThrowableConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Server reply to its TimedValue data, with the same code handling as StringTransformer.
 */
public class TimedValueTransformer implements ObservableTransformer<BaseResponse<TimedValue>, TimedValue> {

    public static TimedValueTransformer create() {
        return new TimedValueTransformer();
    }

    @Override
    public ObservableSource<TimedValue> apply(Observable<BaseResponse<TimedValue>> upstream) {
        return upstream
                .onErrorResumeNext((Throwable e) -> Observable.error(e instanceof ApiException ? e : ThrowableConverter.toApiException(e)))
                .flatMap(response -> {
                    if ("200".equals(response.getCode())) {
                        return Observable.just(response.getData() == null ? new TimedValue() : response.getData());
                    }
                    return Observable.error(new ApiException(response.getCode(), response.getMsg()));
                });
    }
}
