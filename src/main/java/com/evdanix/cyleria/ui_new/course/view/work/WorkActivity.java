/*
 * Hosts the homework fragment under a title bar. findView reuses a restored WorkFragment or adds a
 * new one. When the base class's chapter loading calls showChapters, it hides the loading view and
 * forwards the chapters and count to the fragment. The back icon closes the screen.
 */
package com.evdanix.cyleria.ui_new.course.view.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;

import java.util.List;

/**
 * 作业: the homework screen of a class, opened from its course home with the class ("classBean").
 * It loads the class's chapters (ClassBaseActivity) and hands them to its WorkFragment.
 */
public class WorkActivity extends ClassBaseActivity {

    private ImageView backIcon;
    private WorkFragment workFragment;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_work;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        initLoadingView(R.id.progress_layout);
        backIcon = (ImageView) FBIA(R.id.iv_back);
        ((TextView) FBIA(R.id.tv_title)).setText("作业");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up a fragment restored after recreation first keeps the field pointing at the
        // one actually shown and avoids adding a duplicate.
        workFragment = (WorkFragment) fragmentManager.findFragmentById(R.id.fl_container);
        if (workFragment == null) {
            workFragment = new WorkFragment();
            fragmentManager.beginTransaction().add(R.id.fl_container, workFragment).commit();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        BindingClickHelper.subscribeClicks(backIcon, this);
    }

    @Override
    public void showChapters(List<ChapterBean> chapters, int count) {
        // The base class handles the chapters first; the loading view set up in findView is hidden
        // only once they arrive here.
        super.showChapters(chapters, count);
        hideProgress();
        if (workFragment != null) {
            workFragment.showChapters(chapters, count);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
