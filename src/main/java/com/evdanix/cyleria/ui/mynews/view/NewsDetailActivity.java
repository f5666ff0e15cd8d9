/*
 * Shows one message handed over by MyNewsActivity as the "MyNewsBean" extra. Its notice goes in
 * the title and its content, after HtmlUtils.trimHtml, in the body. On start the screen also sends
 * the read request for that message's id through NewsDetailPresenter. That response is not used,
 * so the text shown always comes from the passed bean. If the extra is missing, the activity
 * finishes.
 */
package com.evdanix.cyleria.ui.mynews.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.cyleria.ui.mynews.presenter.NewsDetailPresenter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.utils.HtmlUtils;
import com.evdanix.tool_core.view.TitleView;

public class NewsDetailActivity extends DActivity implements NewsDetailView
{
    private TitleView titleView;
    private TextView titleText;
    private TextView contentText;
    private NewsDetailPresenter presenter;
    private MyNewsBean newsBean;

    @Override
    public int getCreateViewLayoutId()
    {
        return R.layout.ai_activity_banji_newsdetail;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState)
    {
        titleView = (TitleView) FBIA(R.id.title_view);
        titleText = (TextView) FBIA(R.id.tv_title);
        contentText= (TextView) FBIA(R.id.tv_content);
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState)
    {
        titleView.setBgRes(R.color.white)
                .setMiddleTextStyled("查看消息", 18, R.color.cl_333333)
                .setLeftImageWithSize(R.drawable.ai_v3_0_banji_work_cancel, 20, 20, new TitleView.OnTitleClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void initDataBeforeView()
    {
        presenter = new NewsDetailPresenter(this);
        // The key must match the one used in MyNewsActivity.openNewsDetail.
        newsBean = (MyNewsBean) getIntent().getSerializableExtra("MyNewsBean");
        if (newsBean == null)
        {
            // finish() does not end this method's caller. For that reason initDataAfterView checks
            // newsBean for null again.
            finish();
        }

    }

    @Override
    public void initDataAfterView()
    {
        if (newsBean != null)
        {
            // The read request is sent and the passed bean is shown straight away, without waiting
            // for the response.
            presenter.readMessage(newsBean.getId());
            showNews(newsBean);
        }

    }

    public void showNews(MyNewsBean newsBean)
    {
        if (newsBean != null)
        {
            titleText.setText(newsBean.getNotice());
            contentText.setText( HtmlUtils.trimHtml(newsBean.getContent()));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the presenter's view reference when the screen goes away.
        presenter.detachView();
    }
}
