package com.bokecc.ccsskt.example.mnclass.joinmn.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLVDataTransfer;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.joinmn.presenter.JoinPresenter;
import com.bokecc.sskt.CCInteractSDK;
import com.bokecc.sskt.CCInteractSession;

/**
 * The mock-interview classroom that MNLivingVodHelper opens with the lesson it stored in
 * MNLVDataTransfer: it starts the CC small-class SDK and logs in to the lesson's room through
 * JoinPresenter, which joins the room once logged in. The screen shows the lesson and the room,
 * then how the login or the join went.
 */
public class JoinMnLivingActivity extends Activity implements JoinMnView {

    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        MNLivingVodBean bean = MNLVDataTransfer.getInstance().getLvData();
        if (bean == null) {
            finish();
            return;
        }
        text.setText(bean.courseName + "\n" + bean.liveId);
        setContentView(text);
        CCInteractSDK.init(getApplicationContext());
        new JoinPresenter(this, this).loginMn(CCInteractSession.getInstance());
    }

    private void show(String state) {
        text.append("\n" + state);
    }

    @Override
    public void joinSuccess() {
        show("已进入互动课堂");
    }

    @Override
    public void getShareError() {
    }

    @Override
    public void getShareSuccess() {
    }

    @Override
    public void joinFaile(String msg) {
        show(msg);
    }

    @Override
    public void loginSuccess() {
    }

    @Override
    public void loginFaile(String msg) {
        show(msg);
    }
}
