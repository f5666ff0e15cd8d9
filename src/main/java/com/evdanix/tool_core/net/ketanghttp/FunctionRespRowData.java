/*
 * Wraps one decoded response envelope as a stream of its payload, for chaining with flatMap: when
 * responseCode matches the success code, ignoring case, the data is emitted and the stream
 * completes; otherwise the stream ends with a CustomHttpException built from the envelope's code
 * and message.
 */
package com.evdanix.tool_core.net.ketanghttp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

public class FunctionRespRowData<Data> implements Function<HttpResult<Data>, ObservableSource<Data>> {

    @Override
    public ObservableSource<Data> apply(final HttpResult<Data> dataHttpResult) throws Exception {
        return Observable.create(new ObservableOnSubscribe<Data>() {
            @Override
            public void subscribe(ObservableEmitter<Data> emitter) throws Exception {
                if ("code_success".equalsIgnoreCase(dataHttpResult.responseCode())) {
                    // RxJava 2 rejects null items, so a null payload reaches subscribers as a
                    // NullPointerException error.
                    emitter.onNext(dataHttpResult.getData());
                } else {
                    emitter.onError("code_error" == dataHttpResult.responseCode() ? new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg()) :
                            new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg()));
                }
                emitter.onComplete();
            }
        });
    }
}
