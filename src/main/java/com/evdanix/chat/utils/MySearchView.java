/*
 * SearchView subclass with one protected constructor passing a null Context.
 */
package com.evdanix.chat.utils;

import android.widget.SearchView;

public class MySearchView extends SearchView {

    protected MySearchView() {
        super(null);
    }
}
