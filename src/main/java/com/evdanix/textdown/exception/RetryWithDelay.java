/*
 * Supplies the retryWhen logic for download requests: each upstream error is paired with an
 * attempt number from 1 to maxRetries + 1, and the pair decides the outcome. Connection and
 * timeout errors get a timer whose delay grows with the attempt number, and its emission makes
 * retryWhen resubscribe. The last numbered attempt, or any other error type, is logged and passed
 * on as the final error. With the defaults, delays are 3000, 6000 and 9000 ms, and a fourth error
 * ends the chain.
 */
package com.evdanix.textdown.exception;

import com.tencent.mars.xlog.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryWithDelay implements Function<Observable<? extends Throwable>
        , Observable<?>> {
    private int maxRetries;//最大重试次数
    private long delayMillis;//延时时间
    /**
     * Only the three-argument constructor overrides this, so the two-argument constructor keeps a
     * 3000 ms step.
     */
    private long delayStep = 3000;//叠加时间

    public RetryWithDelay() {
        this.maxRetries = 3;
        this.delayMillis = 3000;
        this.delayStep = 3000;
    }

    public RetryWithDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    public RetryWithDelay(int maxRetries, long delayMillis, long delayStep) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.delayStep = delayStep;
    }

    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> observable) throws Exception {
        // zipWith pairs the n-th error with the n-th number, so the counter advances once per
        // failure without extra state.
        return observable
                .zipWith(Observable.range(1, this.maxRetries + 1), new BiFunction<Throwable, Integer, RetryAttempt>() {
                    @Override
                    public RetryAttempt apply(@NonNull Throwable throwable, @NonNull Integer integer) throws Exception {
                        return new RetryAttempt(throwable, integer);
                    }
                })
                .flatMap(new Function<RetryAttempt, Observable<?>>() {
                    @Override
                    public Observable<?> apply(@NonNull RetryAttempt retryAttempt) throws Exception {
                        if (retryAttempt.error instanceof ConnectException
                                || retryAttempt.error instanceof SocketTimeoutException
                                || retryAttempt.error instanceof TimeoutException) {
                            // Number maxRetries + 1 is the final pairing from the range, so at
                            // most maxRetries retries happen; with maxRetries 0 the first error is
                            // passed on at once.
                            if ((retryAttempt.retryCount >= RetryWithDelay.this.maxRetries + 1)) {
                                Log.e("TextDown", "下载课件失败不做重试--" + retryAttempt.error.getMessage());
                                return Observable.error(retryAttempt.error);
                            }
                            Log.e("TextDown", "下载课件失败--" + retryAttempt.error.getMessage());
                            // Delay is delayMillis + (n - 1) * delayStep; for attempt 2 with
                            // 3000/3000 that is 3000 + 3000 = 6000 ms.
                            return Observable.timer(RetryWithDelay.this.delayMillis +
                                    (retryAttempt.retryCount - 1) * RetryWithDelay.this.delayStep, TimeUnit.MILLISECONDS);
                        }
                        // Errors other than connect, socket-timeout or timeout failures are never
                        // retried.
                        Log.e("TextDown", "下载课件失败不做重试--" + retryAttempt.error.getMessage());
                        return Observable.error(retryAttempt.error);
                    }
                });
    }

    /**
     * Holds one error together with its 1-based attempt number for the flatMap step.
     */
    private class RetryAttempt {
        private int retryCount;
        private Throwable error;

        public RetryAttempt(Throwable error, int retryCount) {
            this.retryCount = retryCount;
            this.error = error;
        }
    }
}
