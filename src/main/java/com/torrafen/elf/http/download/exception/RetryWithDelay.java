/*
 * Retry policy for RxJava's retryWhen: each upstream error is zipped with an attempt number from 1
 * to maxRetries + 1. Connect or timeout errors below the last number are answered with a timer
 * whose emission resubscribes upstream. Any other error, or a network error on the last number, is
 * re-emitted and ends the stream.
 */
package com.torrafen.elf.http.download.exception;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 重试机制
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    /**
     * Three retries at most; the range has one extra slot so the fourth failure reaches the error
     * branch rather than completing the zip, which would end the stream without an error.
     */
    private int maxRetries = 3;
    private long retryDelay = 3000;
    private long retryIncrementDelay = 3000;

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attachRetry(attempts);
    }


    public Observable<?> attachRetry(Observable<? extends Throwable> f) {
        return f.zipWith(Observable.range(1, maxRetries + 1), new BiFunction() {
                    @Override
                    public Object apply(Object o, Object o2) throws Exception {
                        return toRetryInfo((Throwable) o, (Integer) o2);
                    }

                    public RetryInfo toRetryInfo(Throwable e, Integer integer) {
                        return new RetryInfo(e, integer);
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleRetry((RetryInfo) o);
                    }

                    public ObservableSource<?> handleRetry(RetryInfo retryInfo) {
                        if (retryInfo.throwable instanceof ConnectException
                                || retryInfo.throwable instanceof SocketTimeoutException
                                || retryInfo.throwable instanceof TimeoutException) {
                            if (retryInfo.retryCount < maxRetries + 1) {
                                Log.e("tag", "retry---->" + retryInfo.retryCount);
                                // Delay grows linearly: attempt 1 waits 3000 ms, attempt 2 waits
                                // 6000 ms and attempt 3 waits 9000 ms.
                                return Observable.timer(retryDelay +
                                        (retryInfo.retryCount - 1) * retryIncrementDelay, TimeUnit.MILLISECONDS);
                            }
                        }
                        // Errors of other types are passed on at their first occurrence and are
                        // never retried.
                        return Observable.error(retryInfo.throwable);
                    }
                });
    }

    /**
     * Pairs one upstream error with its 1-based attempt number.
     */
    private class RetryInfo {

        private Throwable throwable;
        private int retryCount;

        RetryInfo(Throwable throwable, int retryCount) {
            this.throwable = throwable;
            this.retryCount = retryCount;
        }
    }


}
