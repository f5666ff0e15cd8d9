/*
 * Confirm-or-cancel screen for a QR login started by ScanQRCodeActivity, using the "tk" token and
 * "type" extras from the intent. The login button sends a confirm request and the back and cancel
 * buttons send a cancel request. Type 1 uses getQRService and checks ScanQREntity status against
 * STATE_SUCCESS; type 2 uses getQRManagerService and checks ScanQRManagerEntity state against
 * QR_SUCCESS. Each click builds one Observable and Observer pair, subscribes once at the end of
 * onClick, and finishes the screen only on a success response.
 */
package com.evdanix.lorlevia.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.me.bean.ScanQREntity;
import com.evdanix.lorlevia.me.bean.ScanQRManagerEntity;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;

import api.HomeApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScanResultActivity extends FragmentActivity implements View.OnClickListener {


    /**
     * One progress dialog is shared by all requests; every onNext and onError dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * 按钮
     */
    private TextView backButton;
    private TextView loginButton;
    private TextView cancelButton;
    /**
     * 用户的凭证
     */
    String tk;
    /**
     * Chooses the service and response type: 1 for getQRService, 2 for getQRManagerService. Any
     * other value builds no request.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_scan_result);
        tk = getIntent().getStringExtra("tk");
        // A missing "type" extra defaults to 1.
        type = getIntent().getIntExtra("type",1);
        progressDialog = new ProgressDialog();
        bindView();
    }


    /**
     * 绑定视图
     */
    private void bindView() {
        backButton = (TextView) findViewById(R.id.tv_back);
        loginButton = (TextView) findViewById(R.id.tv_login);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The login button gets a stroked drawable built from these radius, width, color and alpha
        // arguments.
        loginButton.setBackgroundDrawable(CommonUtils2.createStrokedDrawable(4,0,"35d48f","35d48f",255));
    }


    @Override
    public void onClick(View v) {
        // Raw types let one pair of variables hold either entity's request and observer, so both
        // branches share the single subscribe below.
        Observable requestType = null;
        Observer observer = null;
        switch (v.getId()){
            //PC登录按钮
            case R.id.tv_login:
                // The progress dialog is shown before the request is built.
                progressDialog.show(getSupportFragmentManager(),null);
                if (type==1){
                    requestType = ServiceGenerator.getQRService(HomeApi.class)
                            .confirmLogin(tk)
                            .compose(RxSchedulers.compose());
                    observer = new Observer<ScanQREntity>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull ScanQREntity scanQREntity) {
                            progressDialog.dismiss();
                            // A non-success confirm hides the login button so it cannot be pressed
                            // again; success finishes the screen.
                            if (scanQREntity.getStatus()!=ScanQREntity.STATE_SUCCESS){
                                loginButton.setVisibility(View.GONE);
                            }else {
                                loginButton.setVisibility(View.VISIBLE);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed confirm also hides the login button.
                            loginButton.setVisibility(View.GONE);
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                }else  if (type == 2){
                    // Manager login confirms through a separate service and reads getState instead
                    // of getStatus.
                    requestType = ServiceGenerator.getQRManagerService(HomeApi.class)
                            .confirmManagerLogin(tk)
                            .compose(RxSchedulers.compose());
                    observer = new Observer<ScanQRManagerEntity>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull ScanQRManagerEntity scanQRManagerEntity) {
                            progressDialog.dismiss();
                            if (scanQRManagerEntity.getState() != ScanQRManagerEntity.QR_SUCCESS){
                                loginButton.setVisibility(View.GONE);
                            } else {
                                loginButton.setVisibility(View.VISIBLE);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loginButton.setVisibility(View.GONE);
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                }

                break;
            //返回、取消按钮
            case R.id.tv_back:
            case R.id.tv_cancel:
                // Back and cancel share this path and send the same cancel request for the token.
                progressDialog.show(getSupportFragmentManager(),null);
                if (type == 1){
                    requestType = ServiceGenerator.getQRService(HomeApi.class)
                            .cancelLogin(tk)
                            .compose(RxSchedulers.compose());
                    observer = new Observer<ScanQREntity>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull ScanQREntity scanQREntity) {
                            progressDialog.dismiss();
                            // A non-success cancel only dismisses the dialog and keeps the screen
                            // open; success finishes it.
                            if (scanQREntity.getStatus()!=ScanQREntity.STATE_SUCCESS){

                            }else {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                } else if (type == 2){
                    // Manager cancel uses the manager service, matching how the login was
                    // confirmed.
                    requestType = ServiceGenerator.getQRManagerService(HomeApi.class)
                            .cancelManagerLogin(tk)
                            .compose(RxSchedulers.compose());
                    observer = new Observer<ScanQRManagerEntity>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull ScanQRManagerEntity scanQRManagerEntity) {
                            progressDialog.dismiss();
                            // As with the type 1 cancel, only a success response closes the
                            // screen.
                            if (scanQRManagerEntity.getState() != ScanQRManagerEntity.QR_SUCCESS){

                            }else {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                }
                break;
            default:
        }
        // Subscribes only when a branch built both parts; each request already has
        // RxSchedulers.compose applied.
        if (requestType!=null && observer!=null){
            requestType.subscribe(observer);
        }
    }


}
