package com.evdanix.banji_sdk.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evdanix.banji_sdk.utils.ToastUtils;

import okhttp3.Call;

/**
 * The lecture module's screen base: on create it lays out, reads its extras, finds its views and binds its
 * listeners, in that order. A screen's server calls answer through {@link BaseCallback}.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initData();
        initView();
        initListener();
    }

    protected abstract void initLayout();

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    @Override
    public void onClick(View v) {
    }

    /** Answer of a {@link BanjiApi} call, on the main thread; the default error shows a toast. */
    public abstract static class BaseCallback {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Context context;

        public BaseCallback(Context context) {
            this.context = context;
        }

        public void onError(Call call, Exception e, int id) {
            ToastUtils.show(context, context.getString(com.evdanix.banji_sdk.R.string.net_error_tip), 0);
        }

        public abstract void onResponse(String response, int id);

        final void deliverError(final Call call, final Exception e) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onError(call, e, 0);
                }
            });
        }

        final void deliverResponse(final Call call, final String response) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onResponse(response, 0);
                }
            });
        }
    }
}
