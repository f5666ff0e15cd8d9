/*
 * A screen that starts a face liveness check. Intent extras (type, userId, loginToken) are read
 * before the views are built, and type picks the hint text. Tapping the start button first checks
 * the network, then asks the server how many checks remain. A positive count leads to a camera and
 * storage permission request, then a biz token fetch, then the liveness run. When detection
 * finishes with any code other than 1011, the details go to FaceCheckResultActivity; the activity
 * finishes in every case. Back navigation clears the user info held in memory.
 */
package duia.lorlevia.login.ui.facecheck;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.megvii.livenesslib.c_2;
import com.megvii.livenesslib.g_2;
import com.tencent.mars.xlog.Log;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.FaceCheckApi;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.BizToken;
import duia.lorlevia.login.core.model.FaceEntity;
import duia.lorlevia.login.core.view.FaceCountOverDialog;
import duia.lorlevia.login.core.view.OutOfPermissionDialog;
import duia.lorlevia.login.core.view.TitleView;

import event.FaceZixunEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开始刷脸活体
 */
public class StartFaceCheckActivity extends DActivity {


    public static final int REQUEST_CODE = 100;
    private TextView startFaceTv;
    private TitleView titleView;
    private TextView hintTv;

    /**
     * Taken from the "type" extra (0 if absent). -5 and -6 select the hint text, and the value is
     * passed on unchanged to the result screen.
     */
    private int type;
    private String loginToken;
    private int userId;
    /**
     * Remaining check count from the server, forwarded as "count". It stays 0 until checkFaceCount
     * succeeds with a positive number.
     */
    private int checkCount;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_start_face_check;
    }


    @Override
    public void initView(View mContentView, @Nullable Bundle savedInstanceState) {
        // initView dereferences titleView and hintTv, so findView must already have filled them.
        // The back icon resets the in-memory user info before finishing, the same as
        // onBackPressed.
        titleView.setBgColor(R.color.cl_00000000)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View nViewById) {
                        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
                        finish();
                    }
                });
        // Any other type keeps the hint text defined in the layout.
        if (type == -5) {
            hintTv.setText(getResources().getString(R.string.str_face_newphone));
        } else if (type == -6) {
            hintTv.setText(getResources().getString(R.string.str_first_face));
        }
        zixunFlag_DuiYing();
    }

    private void zixunFlag_DuiYing() {
    }

    /**
     * Runs on the main thread. The isFinishing guard skips finish() when the activity is already
     * closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceZixun(FaceZixunEvent mDZixun) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(startFaceTv, this);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        // A missing int extra gives 0 and a missing loginToken gives null; all three values are
        // only forwarded to the result screen.
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getIntExtra("userId", 0);
        loginToken = getIntent().getStringExtra("loginToken");
    }

    @Override
    public void findView(View mContentView, @Nullable Bundle savedInstanceState) {
        startFaceTv = (TextView) FBIA(R.id.tv_start_face);
        titleView = (TitleView) FBIA(R.id.start_face_title);
        hintTv = (TextView) FBIA(R.id.tv_face_hint);
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_start_face == v.getId()) {
            // When offline, only a toast is shown and no request is made.
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_net_error_tip));
            } else {
                checkFaceCount();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the user info is reset after the back action has been
        // handled.
        Log.e("StartFaceCheckActivity", "登录 - 返回");
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
    }

    private void checkFaceCount() {
        // The id comes from LoginUserInfoHelper's stored user info, not from the userId extra, and
        // is widened to long for the API.
        FaceCheckApi.checkFaceNum((long) LoginUserInfoHelper.getInstance().getUserInfo().getId(), new MVPModelCallbacks<FaceEntity.checkNumEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage(getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "登录-->人脸识别获取验证次数-->StartFaceCheckActivity-->getCheckCount-->onError-->:" + e.toString());
            }

            @Override
            public void onSuccess(FaceEntity.checkNumEntity mCheckNumEntity) {
                // A count of zero or less opens FaceCountOverDialog and never starts the liveness
                // flow. Example: checkNum = 2 asks for permissions and stores 2 as checkCount.
                if (mCheckNumEntity.checkNum > 0) {
                    requestPermission();
                    checkCount = mCheckNumEntity.checkNum;
                } else {
                    FaceCountOverDialog mFaceCountOverDialog = FaceCountOverDialog.getInstance();
                    mFaceCountOverDialog.show(getSupportFragmentManager(),null);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showMessage(baseModel.getStateInfo());
                Log.e("login模块", "登录-->人脸识别获取验证次数-->StartFaceCheckActivity-->getCheckCount-->onException-->:" + baseModel.toString());
            }
        });
    }

    /**
     * 申请相机与存储权限
     */
    private void requestPermission() {
        // Both CAMERA and READ_EXTERNAL_STORAGE are requested together. Approval continues into
        // startLiveness; denial shows OutOfPermissionDialog, with this activity set as its
        // context.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        startLiveness();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                OutOfPermissionDialog instance = OutOfPermissionDialog.getInstance();
                instance.setContext(StartFaceCheckActivity.this);
                instance.show(getSupportFragmentManager(),null);
            }
        }).start();
    }

    /**
     * 开始活体
     */
    private void startLiveness() {
        // Created before the token request and declared final so that the anonymous callback below
        // can use it.
        final c_2 liveness = new c_2(this);
        FaceCheckApi.fetchBizToken(new MVPModelCallbacks<BizToken>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage("请求失败，请重新尝试");
            }

            @Override
            public void onSuccess(BizToken mBizToken) {
                // A null token body gets the same retry toast as onError and onException, and
                // liveness is not started.
                if (mBizToken != null) {
                    final String token = mBizToken.getToken();
                    Log.e("login onPreDetectFinish", "token received");
                    liveness.i(token, new g_2() {
                        @Override
                        public void onLivenessFileCallback(@NonNull String s) {
                            Log.e("login onLivenessFileCallback", "livenessFilePath" + s);
                        }

                        @Override
                        public void onPreDetectFinish(int code, @NonNull String message) {
                            Log.e("login onPreDetectFinish", "errorCode" + code + "errorMessage=" + message);
                        }

                        @Override
                        public void onDetectFinish(int code, @NonNull String message, @NonNull String token) {
                            // The token put into the bundle is this callback's own parameter,
                            // which shadows the fetched token. Code 1011 skips the result screen
                            // and only finishes; every other code, such as 1000, launches
                            // FaceCheckResultActivity with type, count, userId (as long),
                            // loginToken, bizToken and errorCode.
                            if (code != 1011) {
                                Log.e("login onDetectFinish", "errorCode" + code + "errorMessage=" + message);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", type);
                                bundle.putInt("count", checkCount);
                                bundle.putLong("userId", userId);
                                bundle.putString("loginToken", loginToken);
                                bundle.putString("bizToken", token);
                                bundle.putInt("errorCode", code);
                                FaceCheckResultActivity.launch(StartFaceCheckActivity.this, bundle);
                            }
                            // Runs for every detect result, so this screen never stays open after
                            // a liveness run ends.
                            finish();
                        }
                    });
                } else {
                    ToastUtils2.showMessage("请求失败，请重新尝试");
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showMessage("请求失败，请重新尝试");
            }
        });
    }
}
