/*
 * Lists the homework papers for the list id and title passed as intent extras. onCreate starts the
 * request through QBankApiClient with loadHandler and then builds the views. showPapers binds a
 * paper list to the XListView, and onStart refreshes that list when the user comes back.
 */
package com.evdanix.qbank.question_bank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.adapter.HomeworkPaperAdapter;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HomeworkListActivity extends Activity {
    private ImageView backButton;
    private ImageView menuButton;
    Animation loadAnimation;
    private TextView titleView;
    private XListView listView;

    private boolean resumed;

    HomeworkPaperAdapter paperAdapter;

    private String listId;
    String title;

    private Handler loadHandler = new PaperLoadHandler(this);

    ArrayList<Paper> papers;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        listId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        resumed = false;
        // The request receives only loadHandler and listId; listId is null if the "id" extra is
        // missing.
        new QBankApiClient().requestHomeworkPapers(loadHandler, listId);
        setContentView(LayoutRes.activity_jtzy_);
        initViews();
        //注入视图
    }
    private void initViews(){

        titleView = (TextView) findViewById(IdRes.bar_title);
        listView = (XListView) findViewById(IdRes.papers_list);
        backButton = (ImageView) findViewById(IdRes.bar_back);
        menuButton = (ImageView) findViewById(IdRes.my_menu);
        // The menu icon of the title bar is hidden on this screen.
        menuButton.setVisibility(View.GONE);
        titleView.setText(title);

        backButton.setOnClickListener(backListener);
    }
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //返回键设置事件
            HomeworkListActivity.this.finish();
        }
    };


    public  View contentView;

    /**
     * Each call builds a new HomeworkPaperAdapter, replacing any earlier one, and installs
     * PaperItemClickListener for item taps. paperAdapter being non-null afterwards is what lets
     * onStart refresh the list.
     */
    public void showPapers(ArrayList<Paper> papers){
        paperAdapter = new HomeworkPaperAdapter(HomeworkListActivity.this, papers);
        listView.setAdapter(paperAdapter);
        listView.setOnItemClickListener(new PaperItemClickListener(HomeworkListActivity.this));

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeworkListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeworkListActivity");
        MobclickAgent.onResume(this); //统计时长
    }

    /**
     * The first onStart is skipped so it is not counted as a return. When the user returns,
     * paperAdapter is refreshed only if showPapers has already run.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (resumed && paperAdapter != null) {
            paperAdapter.notifyDataSetInvalidated();
        }
         resumed = true;
    }


}
