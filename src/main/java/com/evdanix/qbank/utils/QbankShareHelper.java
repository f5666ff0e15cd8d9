/*
 * Fetches share text and links from the server and hands them to the host app in a local
 * broadcast, which performs the actual share. The request runs on an IO thread, delivers on the
 * main thread and is bound to the caller's lifecycle, so results are dropped once that lifecycle
 * ends. Incomplete responses and request errors show a toast instead.
 */
package com.evdanix.qbank.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.bean.QbankShareContentVo;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QbankShareHelper {
    private static QbankShareHelper instance;

    private QbankShareHelper() {
    }

    /**
     * Lazily created. No per-call state is kept, so one instance serves every caller.
     */
    public static QbankShareHelper getInstance() {
        if (instance == null) {
            instance = new QbankShareHelper();
        }
        return instance;
    }

    public void share(LifecycleProvider lifecycleProvider, final String source) {
        // Shares without a mini-program path.
        shareWithPath(lifecycleProvider, source, null);
    }

    /**
     * source must not be null, because it is compared with equals(). path is used only for
     * SHARE_SOURCE_QBANK_ANSWER.
     */
    public void shareWithPath(LifecycleProvider lifecycleProvider, final String source, final String path) {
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
                        // Shares only when state is 0 and both the title and the content are
                        // non-empty; anything else shows the same toast as a request error.
                        if (contentVo.getState() == 0
                                && contentVo.getResInfo() != null
                                && !TextUtils.isEmpty(contentVo.getResInfo().getTxContent())
                                && !TextUtils.isEmpty(contentVo.getResInfo().getTxTitle())) {
                            QbankShareContentVo.ShareBean bean = contentVo.getResInfo();
                            Intent intent = new Intent();
                            intent.setAction(AppContextHolder.getApplication().getPackageName() + ".QBANK_ACTION");
                            intent.putExtra("qbank_share_source", source);
                            // Action type 1 is the default share. The answer source switches to
                            // type 6 and adds the app id and path.
                            int shareType = 1;
                            if (source.equals("SHARE_SOURCE_QBANK_ANSWER")) {
                                intent.putExtra("qbank_action_share_appid", "YOUR_MINI_PROGRAM_ID");
                                intent.putExtra("qbank_action_share_path", path);
                                shareType = 6;
                            }
                            intent.putExtra("QBANK_ACTION_TYPE", shareType);
                            // Every occurrence of TK in the title is replaced by the current sku
                            // name.
                            intent.putExtra("qbank_action_share_title", bean.getTxTitle().replace("TK", QbankConfig.instance.getSkuName()));
                            intent.putExtra("qbank_action_share_content", bean.getTxContent());
                            intent.putExtra("qbank_action_share_weibo_content", bean.getWeiboContent());
                            intent.putExtra("qbank_action_share_link", bean.getTxLink());
                            intent.putExtra("qbank_action_share_weibo_link", bean.getWeiboLink());
                            intent.putExtra("qbank_action_share_url", bean.getTxUrl());
                            LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
                        } else {
                            Toast.makeText(AppContextHolder.getApplication(), "该功能暂未开通", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AppContextHolder.getApplication(), "该功能暂未开通", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
