/*
 * Shows one message, whose title and content come from intent extras. When it opens, it reports
 * that message as read via CourseApi.readMessage, and the result goes to MsgDetailHandler. Closing
 * finishes this screen and starts a new UserMsgActivity, so the message list is built again.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的消息
 */
@ContentView(R.layout.lorlevia_activity_msg_detail)
public class UserMsgDetailActivity extends FragmentActivity {
    private Context ctx;
    @ViewInject(R.id.user_look_title)
    private TextView titleT;//标题
    @ViewInject(R.id.user_look_contetn)
    private TextView contentT;//内容

    @ViewInject(R.id.user_look_close)
    private RelativeLayout user_look_close;//返回
    private String title;
    private String content;
    /**
     * Both ids default to 0 when the extra is missing.
     */
    private int msgId;
    private int ftype;
    private Handler serverHandler = new MsgDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        ViewUtils.inject(this);
        this.init();
    }

    @OnClick(R.id.user_look_close)
    public void close(View v) {
        // A fresh UserMsgActivity is started, not resumed, so its pages request their messages
        // again.
        finish();
        startActivity(new Intent(ctx, UserMsgActivity.class));
    }

    public void init() {
        title = this.getIntent().getStringExtra("title");
        content = this.getIntent().getStringExtra("content");
        msgId = this.getIntent().getIntExtra("messageId", 0);
        ftype = this.getIntent().getIntExtra("type", 0);
        // Concatenating with "" turns a missing extra into the visible text "null" instead of
        // passing null to setText.
        this.titleT.setText("" + title);
        this.contentT.setText(content + "");

        // Requires a logged-in user. The read report is sent on every onCreate, including when the
        // activity is recreated.
        Users user = LorleVia.getInstance().queryCurrentUser();
        int userId = user.getId();

        CourseApi api = new CourseApi();
        api.readMessage(userId, msgId, ftype, serverHandler);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
