/*
 * Fetches share content for this app type, with 2 as the second argument, from the question bank
 * service. The request runs off the main thread and the result is handled on it, bound to the
 * caller's lifecycle. Content is used only when the response state is 0 and both title and text
 * are non-empty; otherwise, or on a request error, a toast shows and the caller's callback is
 * never called. Shared content has each "TK" in its title replaced by the SKU name.
 */
package com.evdanix.qbankbase.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evdanix.library.share.ShareUtils;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.bean.QbankShareContentVo;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.evdanix.qbankbase.R;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The older question bank's share: fetches the app's share text from the question bank server (the
 * same content the current generation's QbankShareHelper asks for) and shares it through the
 * library's ShareUtils, telling the caller whether it went out.
 */
public class ShareManager {
    /**
     * Created on first getInstance call and reused after; it holds no state of its own.
     */
    private static ShareManager instance;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * lifecycleProvider must be non-null, since bindToLifecycle is called on it. Once its
     * lifecycle ends, the result no longer reaches onNext, so no toast and no callback follow.
     */
    public void share(LifecycleProvider lifecycleProvider, final String source, final Context context,
                      final ShareUtils.ShareCallback callback) {
        QbankServiceProvider.INSTANCE.getKtService()
                .getShareContent(QbankConfig.instance.getAppType(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Observer<QbankShareContentVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QbankShareContentVo contentVo) {
                        QbankShareContentVo.ShareBean bean = contentVo.getResInfo();
                        // The same toast as onError covers a non-zero state, a missing resInfo,
                        // and an empty title or text. The link is not checked and is passed on as
                        // is.
                        if (contentVo.getState() != 0 || bean == null
                                || TextUtils.isEmpty(bean.getTxTitle()) || TextUtils.isEmpty(bean.getTxContent())) {
                            Toast.makeText(context, "该功能暂未开通", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // String.replace swaps every "TK", so a title "TK tips for TK" with SKU
                        // name "Nursing" becomes "Nursing tips for Nursing".
                        ShareUtils.shareWithListener(context,
                                bean.getTxTitle().replace("TK", QbankConfig.instance.getSkuName()),
                                bean.getTxContent(), bean.getTxLink(), R.drawable.ic_launcher,
                                new ShareUtils.ShareActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        callback.onShareSuccess(platform, i, hashMap);
                                    }

                                    @Override
                                    public void onFailed() {
                                        // A failed share is reported to the caller as
                                        // onShareCancel; the caller cannot tell a failure from a
                                        // cancel.
                                        callback.onShareCancel();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure gives the same toast as unusable content, and
                        // the callback is not called.
                        Toast.makeText(context, "该功能暂未开通", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
