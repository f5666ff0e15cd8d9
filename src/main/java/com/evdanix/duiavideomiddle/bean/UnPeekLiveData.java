package com.evdanix.duiavideomiddle.bean;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A LiveData that does not hand an observer a value set before it started observing: each observer sees
 * only the values set after it was added.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {
    private final AtomicInteger version = new AtomicInteger(0);

    @Override
    public void setValue(T value) {
        version.incrementAndGet();
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int seen = version.get();
        super.observe(owner, new Observer<T>() {
            private int last = seen;

            @Override
            public void onChanged(T t) {
                int now = version.get();
                if (now > last) {
                    last = now;
                    observer.onChanged(t);
                }
            }
        });
    }
}
