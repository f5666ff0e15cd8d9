package com.evdanix.down.request;

import android.content.Context;
import android.widget.Toast;

/**
 * The answer of a download-module request: onSuccess with the server's answer (its resInfo as text), onFailure with
 * what went wrong (by default shown as a toast).
 */
public abstract class MyAsyncResponseHandler {
    protected final Context context;

    public MyAsyncResponseHandler(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(String response);

    public void onFailure(Throwable error) {
        Toast.makeText(context, error.getMessage() != null ? error.getMessage() : error.toString(), Toast.LENGTH_SHORT).show();
    }
}
