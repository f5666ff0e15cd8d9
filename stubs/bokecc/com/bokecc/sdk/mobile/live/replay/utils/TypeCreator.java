// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): captures a generic type, made as an
// anonymous subclass ({@code new TypeCreator<List<X>>() {}.mType}).
package com.bokecc.sdk.mobile.live.replay.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeCreator<T> {

    public final Type mType;

    protected TypeCreator() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
