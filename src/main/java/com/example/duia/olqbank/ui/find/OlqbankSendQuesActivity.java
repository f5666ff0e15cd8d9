/*
 * onCreate reads the Serializable Title from the intent, fills the header and description, and
 * wires the send button to send(). send() checks the trimmed text length, then posts through
 * QBankApiClient with a Handler on the main looper. That handler reacts only to SEND_HELP messages
 * while the screen is still open: it shows the server's message on failure, or closes the screen
 * on success.
 */
package com.example.duia.olqbank.ui.find;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.ui.BaseActivity;
import com.example.olqbank.R;

/**
 * A question about a title ("title_send") sent to the help desk, as the old bank's help request: at
 * least five characters, the title's text as its description; sent, the screen closes.
 */
public class OlqbankSendQuesActivity extends BaseActivity {
    public TextView titleNameTV;
    public Title title;
    public EditText send_ques_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olqbank_send_ques);
        titleNameTV = (TextView) findViewById(R.id.send_ques_title);
        send_ques_content = (EditText) findViewById(R.id.send_ques_content);
        // The title must be present, since getDes and later getType_code are called on it.
        title = (Title) getIntent().getSerializableExtra("title_send");
        // Public so a subclass can set a different header.
        update_titile();
        ((TextView) findViewById(R.id.send_ques_des)).setText(Html.fromHtml(title.getDes() == null ? "" : title.getDes()));
        findViewById(R.id.send_ques_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void update_titile() {
        titleNameTV.setText("提问");
    }

    public void send() {
        // Trimmed so surrounding spaces don't count; length counts characters, so any five
        // characters pass.
        String content = send_ques_content.getText().toString().trim();
        if (content.length() < 5) {
            showToast("试着将问题尽可能、清晰、详细的描述出来,至少5个汉字");
            return;
        }
        new QBankApiClient().sendHelpQuestion(AppEnv.getAppCode(), title.getType_code(), content,
                "试题\n" + Html.fromHtml(title.getDes() == null ? "" : title.getDes()), 131, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Other message kinds, and replies that arrive after the screen has begun
                        // finishing, are dropped, so nothing touches a closing screen.
                        if (msg.what != QBankApiClient.SEND_HELP || isFinishing()) {
                            return;
                        }
                        // A nonzero arg1 means failure; obj is shown through String.valueOf, so a
                        // null obj shows as "null".
                        if (msg.arg1 != 0) {
                            showToast(String.valueOf(msg.obj));
                        } else {
                            showToast("发送成功");
                            finish();
                        }
                    }
                });
    }
}
