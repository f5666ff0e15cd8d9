package com.bokecc.ccsskt.example.mnclass.joinmn.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLVDataTransfer;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;

/**
 * The mock-interview classroom that MNLivingVodHelper opens with the lesson it stored in
 * MNLVDataTransfer. The interactive classroom engine (CC small class) is not in this build, so the
 * screen shows the lesson it was opened for and the room it would join.
 */
public class JoinMnLivingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        MNLivingVodBean bean = MNLVDataTransfer.getInstance().getLvData();
        if (bean == null) {
            finish();
            return;
        }
        text.setText(bean.courseName + "\n" + bean.liveId);
        setContentView(text);
    }
}
