package com.bokecc.ccsskt.example.mnclass.core.net;

import io.reactivex.a.b.a_2;
import io.reactivex.b.c_2;
import io.reactivex.d.f;
import io.reactivex.n;
import io.reactivex.r;
import io.reactivex.s;

/**
 * RxJava 统一线程控制
 */
public class RxSchedulers {
    /**
     * Subscribes upstream on the io scheduler and delivers results on the Android main thread. The
     * doOnSubscribe hook does nothing.
     */
    public static <T> s<T, T> compose(){
        return new s<T, T>() {
            @Override
            public r<T> apply(n<T> upstream) {
                return upstream
                        .subscribeOn(io.reactivex.i.a_2.b())
                        .doOnSubscribe(new f<c_2>() {
                            @Override
                            public void accept(c_2 disposable) throws Exception {
                            }
                        })
                        .observeOn(a_2.a());
            }
        };
    }
}
