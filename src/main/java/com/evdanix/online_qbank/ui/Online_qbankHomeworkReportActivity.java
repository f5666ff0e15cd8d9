/*
 * Shows a homework paper's report and sends its redo action to the matching answer screen. The
 * page index picks between the summary and list fragments, get_typeNew maps a collected-question
 * type back to its base type, and leaving the screen starts two CollectSyncService syncs.
 */
package com.evdanix.online_qbank.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evdanix.online_qbank.service.CollectSyncService;
import com.evdanix.online_qbank.ui.fragment.Online_qbankReportFragment;
import com.evdanix.online_qbank.ui.fragment.Online_qbankReportListFragment_;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.OlqbankChapterReportActivity;

import org.androidannotations.annotations.EActivity;

@EActivity
public class Online_qbankHomeworkReportActivity extends OlqbankChapterReportActivity {

	@Override
	public Fragment getfragment(int index) {
		OlqbankBaseFragment fragment = new Online_qbankReportFragment();
		// Index 1 gives the list; 0 and any other index give the summary fragment.
		switch (index) {
		case 0:
			fragment = new Online_qbankReportFragment();
			break;
		case 1:
			fragment = new Online_qbankReportListFragment_();
			break;
		}
		return fragment;
	}

	/**
	 * Strips the "_xiaomiewrong" suffix from the three known types, e.g. "topic_xiaomiewrong"
	 * becomes "topic". Any other value is ignored and the intent's title_type is returned.
	 */
	@Override
	public String get_typeNew(String typeold) {
		// 修改收藏纠错过来的实际类型
		if (typeold.equals("chapter_xiaomiewrong"))
			return "chapter";
		if (typeold.equals("topic_xiaomiewrong"))
			return "topic";
		if (typeold.equals("4_xiaomiewrong"))
			return "4";
		return getIntent().getStringExtra("title_type");
	}

	// 判断跳转
	@Override
	public void jump_OlqbankAnswerActivity(String type) {
		// "chapter" and "topic" go to Online_qbank_AnswerActivity_ and "4" goes to
		// Online_qbankAnswerActivity_; any other type starts nothing. The paper id is passed on, 0
		// if the intent lacks it.
		if (type.equals("chapter")) {
			startActivity(new Intent(this, Online_qbank_AnswerActivity_.class).putExtra("paperid", getIntent().getIntExtra("paperid", 0)).putExtra("collect_source", type).putExtra("title_type", type));
		} else if (type.equals("topic")) {
			startActivity(new Intent(this, Online_qbank_AnswerActivity_.class).putExtra("paperid", getIntent().getIntExtra("paperid", 0)).putExtra("collect_source", type).putExtra("title_type", type));
		} else if (type.equals("4")) {
			startActivity(new Intent(this, Online_qbankAnswerActivity_.class).putExtra("paperid", getIntent().getIntExtra("paperid", 0)).putExtra("collect_source", type).putExtra("title_type", type));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CollectSyncService.sync(this, 1);
		CollectSyncService.sync(this, 3);
	}
}
