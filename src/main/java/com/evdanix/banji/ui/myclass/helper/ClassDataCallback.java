package com.evdanix.banji.ui.myclass.helper;

/** Hands a class page the data its host already holds (the free-class page: today's open classes). */
public interface ClassDataCallback<T> {
    T getData();
}
