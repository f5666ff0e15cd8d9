package duia.lorlevia.login.ui.facecheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;

import duia.lorlevia.login.R;

/**
 * 刷脸结果: the end of a face check (login on a new device, first login, account deletion). The
 * liveness check reports errorCode 1000 when it passed; any other code is a failure, and while checks
 * are left (count) the user may start the face check again with the same login data.
 */
public class FaceCheckResultActivity extends DActivity {

    public static final int CODE_PASSED = 1000;

    private TextView resultTv;
    private TextView actionTv;
    private Bundle data;

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FaceCheckResultActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The same as launch, under the name the account deletion calls. */
    public static void C5(Context context, Bundle bundle) {
        launch(context, bundle);
    }

    private boolean passed() {
        return data.getInt("errorCode", 0) == CODE_PASSED;
    }

    private boolean canRetry() {
        return !passed() && data.getInt("count", 0) > 1;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_face_check_result;
    }

    @Override
    public void initDataBeforeView() {
        data = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    }

    @Override
    public void findView(View mContentView, @Nullable Bundle savedInstanceState) {
        resultTv = (TextView) FBIA(R.id.tv_face_result);
        actionTv = (TextView) FBIA(R.id.tv_face_result_action);
    }

    @Override
    public void initView(View mContentView, @Nullable Bundle savedInstanceState) {
        resultTv.setText(passed() ? R.string.login_face_result_passed : R.string.login_face_result_failed);
        actionTv.setText(canRetry() ? R.string.login_face_result_retry : R.string.login_face_result_close);
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(actionTv, this);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_face_result_action) {
            if (canRetry()) {
                Intent intent = new Intent(this, StartFaceCheckActivity.class);
                intent.putExtra("type", data.getInt("type", 0));
                intent.putExtra("userId", (int) data.getLong("userId", 0));
                intent.putExtra("loginToken", data.getString("loginToken"));
                startActivity(intent);
            }
            finish();
        }
    }
}
