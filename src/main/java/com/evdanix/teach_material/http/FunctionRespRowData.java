/*
 * Unwraps an HttpResult for an RxJava flatMap step: a success response code emits the payload, and
 * any other code fails the stream with a CustomHttpException carrying the result's code and
 * message.
 */
package com.evdanix.teach_material.http;

import com.evdanix.tool_core.net.ketanghttp.CustomHttpException;
import com.evdanix.tool_core.net.ketanghttp.HttpResult;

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
            public void subscribe(ObservableEmitter<Data> e) throws Exception {

                // Matched case-insensitively; RxJava 2 rejects a null onNext value, so a null
                // payload reaches subscribers as a NullPointerException error.
                if ("code_success".equalsIgnoreCase(dataHttpResult.responseCode())) {
                    e.onNext(dataHttpResult.getData());
                } else if ("code_error" == dataHttpResult.responseCode())

                {
                    e.onError(new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg()));
                } else {
                    e.onError(new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg()));
                }
                // Completes the stream after the payload; after onError the emitter is already
                // terminated, so this call has no effect.
                e.onComplete();
            }
        });
    }

}
