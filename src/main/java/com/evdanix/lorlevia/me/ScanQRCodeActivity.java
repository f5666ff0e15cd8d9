/*
 * Handles text decoded by the CaptureActivity scanner and sends it down one of four routes. A JSON
 * result containing userPaperId sets up SKU and subject data, then opens a paper through
 * QbankTransferHelper. A result with tk= from a logged-in user has its token, and optionally ru,
 * extracted and submitted through ScanQRPresenter, which answers through showWait, hideWait,
 * onScanSuccess or onScanFail. The same result from a logged-out user starts a login scheme
 * instead. Any other text opens in a web view. The token field carries the extracted value from
 * onScanResult to onScanSuccess, which passes it on to ScanResultActivity.
 */
package com.evdanix.lorlevia.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.me.presenter.ScanQRPresenter;
import com.evdanix.lorlevia.utils.NormalWebViewActivity;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.qbank_transfer.Callback2;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.zxing.CaptureActivity;

import app.facade.UserInfoHelper;
import contract.ScanQRContract;

public class ScanQRCodeActivity extends CaptureActivity implements ScanQRContract.ScanView {

    private ProgressDialog progressDialog;
    private ScanQRPresenter presenter;
    /**
     * Set only on the logged-in tk= route; onScanSuccess forwards it as the "tk" extra.
     */
    private String token;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog();
        presenter = new ScanQRPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onScanResult(String result, Bitmap barcode) {
        showScanTip("已扫描，正在处理！");
        // userPaperId is tested before tk=, so a result containing both takes the paper route.
        // With no network, only a toast is shown.
        if (result.contains("tk=") || result.contains("userPaperId")) {
            if (!NetworkUtils2.isNetworkAvailable(ScanQRCodeActivity.this)) {
                ToastUtils2.showMessage(getString(R.string.str_duia_d_net_error_tip));
            } else if (result.contains("userPaperId")){
                // The whole scan result must be JSON here. skuId is read as an int and widened to
                // long.
                JSONObject jsonObject = JSON.parseObject(result);
                int subId = jsonObject.getIntValue("subId");
                String subName = jsonObject.getString("subName");
                long skuId = jsonObject.getIntValue("skuId");
                // A locally known SKU loads its full data; otherwise frameNoData is used with an
                // empty second argument.
                SingleSkuEntity skuEntity = SkuHelper.findSku(skuId);
                if (skuEntity != null) {
                    SkuHelper.frameData(skuEntity);
                } else {
                    SkuHelper.frameNoData(skuId, "");
                }
                SkuHelper.resetSubData(this, skuId, subId, subName);
                // The scanner closes only on success; onError is empty, so the scan screen stays
                // open.
                QbankTransferHelper.getQrCodePager(this, result, new Callback2<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        finish();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else if (UserInfoHelper.isLogin2()) {
                //获取tk
                token = result.substring(result.indexOf("tk=") + 3);
                // For the result "a?tk=abc&ru=xy", indexOf("tk=")+3 leaves "abc&ru=xy", and
                // cutting at the first '&' gives "abc"; ru is extracted the same way as "xy".
                if (token.contains("&")) {
                    token = token.substring(0, token.indexOf('&'));
                }
                //获取 ru
                if (result.contains("ru=")) {
                    String ru = result.substring(result.indexOf("ru=") + 3);
                    if (ru.contains("&")) {
                        ru = ru.substring(0, ru.indexOf('&'));
                    }
                    // With ru present the manager submission is used; without it, submitScanCode
                    // sends the token alone.
                    presenter.submitManagerCode(token,ru);
                } else {
                    presenter.submitScanCode(token);
                }
            } else {
                //用户没有登录
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("scene", "other");
                bundle.putString("position", "r_other");
                bundle.putString("task", "finish");
                // Starts scheme 61591 with these extras instead of submitting anything.
                SchemeHelper.startScheme(61591, bundle);
            }
        } else {
            //打开网页
            openWebPage(result);
        }
    }

    @Override
    public void onScanSuccess(int state) {
        // Records the success event before opening the result screen.
        UmengTJHelper.tjMeScanSuccessUmg();
        Intent intent = new Intent(this,ScanResultActivity.class);
        intent.putExtra("tk",token);
        // The presenter's state becomes the "type" extra; ScanResultActivity builds requests only
        // for 1 and 2.
        intent.putExtra("type",state);
        startActivity(intent);
        finish();
    }

    @Override
    public void onScanFail(String message) {
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        UmengTJHelper.tjMeScanFailUmg();
        // An empty message falls back to the network error string.
        ToastUtils2.showMessage(TextUtils.isEmpty(message)?getString(R.string.str_duia_d_net_error_tip):message);
    }

    @Override
    public void showWait() {
        if (progressDialog!=null){
            progressDialog.show(getSupportFragmentManager(),null);
        }
    }

    @Override
    public void hideWait() {
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * 打开网页
     *
     * @param url 扫描得到的地址
     */
    private void openWebPage(String url) {
        // Any result without tk= or userPaperId is treated as a URL, and the scanner closes once
        // it is handed over.
        Intent intent = new Intent(ScanQRCodeActivity.this, NormalWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }
}
