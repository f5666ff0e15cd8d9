package com.example.duia.olqbank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.duia.olqbank.ui.fragment.OlqbankReportFragment;
import com.example.duia.olqbank.ui.fragment.OlqbankReportListFragment;
import com.example.olqbank.R;

/**
 * A handed-in paper's report ("paperid", "title_type"): its score page and its titles' list, side by
 * side in a pager; "再做一次" takes the paper again. The online report overrides the pages and where the
 * paper is taken again.
 */
public class OlqbankChapterReportActivity extends BaseActivity {
    public ViewPager report_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olqbank_chapter_report);
        report_viewpager = (ViewPager) findViewById(R.id.report_viewpager);
        report_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getfragment(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.report_back) {
                    finish();
                } else {
                    String type = getIntent().getStringExtra("title_type");
                    jump_OlqbankAnswerActivity(get_typeNew(type != null ? type : ""));
                    finish();
                }
            }
        };
        findViewById(R.id.report_back).setOnClickListener(clicks);
        findViewById(R.id.report_again).setOnClickListener(clicks);
    }

    public Fragment getfragment(int index) {
        return index == 1 ? new OlqbankReportListFragment() : new OlqbankReportFragment();
    }

    /** The kind of paper a paper of wrong titles was taken from; else the report's own. */
    public String get_typeNew(String typeold) {
        if (typeold.equals("chapter_xiaomiewrong")) {
            return "chapter";
        }
        if (typeold.equals("topic_xiaomiewrong")) {
            return "topic";
        }
        return getIntent().getStringExtra("title_type");
    }

    public void jump_OlqbankAnswerActivity(String type) {
        startActivity(new Intent(this, OlqbankAnswerActivity.class)
                .putExtra("paperid", getIntent().getIntExtra("paperid", 0))
                .putExtra("collect_source", type)
                .putExtra("title_type", type));
    }
}
