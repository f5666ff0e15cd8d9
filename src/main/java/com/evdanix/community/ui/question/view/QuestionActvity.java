/*
 * Reads the target board, class, asker, topic and sku ids from the launching intent before the
 * layout exists, and fills the text box with any passed-in content. On a submit tap it checks both
 * fields, then sends every id plus the trimmed title and text as text/plain multipart parts with
 * no images. A refusal leaves the screen open with the server's message shown.
 */
package com.evdanix.community.ui.question.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.community.R;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.NoServiceGenerator;
import com.evdanix.tool_core.net.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.community.CommunityApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The community's "ask a question" screen, opened by CommunityRouter with a questionType (0 from a class
 * community, 1 from a reply, 2 to edit a question, 3 with images) and the board (bbsId, or bid), class, asker
 * and sku it goes to. The question's title and text are sent with CommunityApi.publishQuestion; once the
 * server has taken it the screen closes, and the board's lists show it.
 */
public class QuestionActvity extends DActivity {
    private EditText titleEdit;
    private EditText contentEdit;
    private TextView submitText;

    private int questionType;
    private long bbsId;
    private long bbsCateId;
    private long classId;
    private long classType;
    private long creator;
    private int creatorType;
    private long topicId;
    private long skuId;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_activity_question;
    }

    @Override
    public void initDataBeforeView() {
        questionType = getIntent().getIntExtra("questionType", 0);
        // An explicit bbsId wins; without it the "bid" extra is used, and 0 when neither is set:
        // an intent with only bid=12 gives bbsId 12.
        bbsId = getIntent().getLongExtra("bbsId", getIntent().getLongExtra("bid", 0));
        bbsCateId = getIntent().getLongExtra("bbsCateId", 0);
        classId = getIntent().getLongExtra("classId", 0);
        classType = getIntent().getLongExtra("classType", 0);
        creator = getIntent().getLongExtra("creator", getIntent().getLongExtra("uid", 0));
        creatorType = getIntent().getIntExtra("creatorType", getIntent().getIntExtra("ut", 0));
        // Here the order is turned round: "tid" is read first and "topicId" only when tid is
        // absent.
        topicId = getIntent().getLongExtra("tid", getIntent().getLongExtra("topicId", 0));
        skuId = getIntent().getLongExtra("skuId", 0);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleEdit = FBIA(R.id.et_title);
        contentEdit = FBIA(R.id.et_content);
        submitText = FBIA(R.id.tv_question_submit);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The prefill is applied only when the extra exists; otherwise the field keeps whatever
        // the layout gives it.
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            contentEdit.setText(content);
        }
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
        submitText.setOnClickListener(v -> submit());
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * String.valueOf turns every id into its decimal text, so an id the intent never carried is
     * sent as "0" and not left out.
     */
    private static RequestBody text(Object value) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    void submit() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Both values were trimmed first, so text of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtils2.showShortText(getString(R.string.community_strnull));
            return;
        }
        // Every field is put, whether or not the intent carried it.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("questionType", text(questionType));
        params.put("bbsId", text(bbsId));
        params.put("bbsCateId", text(bbsCateId));
        params.put("classId", text(classId));
        params.put("classType", text(classType));
        params.put("creator", text(creator));
        params.put("creatorType", text(creatorType));
        params.put("topicId", text(topicId));
        params.put("skuId", text(skuId));
        params.put("title", text(title));
        params.put("content", text(content));
        // The part list is always empty, so the question goes out as text only.
        NoServiceGenerator.getBBSService(CommunityApi.class)
                .publishQuestion(params, new ArrayList<MultipartBody.Part>())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String model) {
                        // The screen closes only here; any other outcome leaves the user's text in
                        // place for another try.
                        finish();
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // super.onException runs BaseObserver's own handling first; the toast then
                        // shows the server's state message.
                        super.onException(model);
                        ToastUtils2.showShortText(model.getStateInfo());
                    }
                });
    }
}
