/*
 * Loads past papers from the local database and shows them in a grid, with an empty-state panel
 * when none exist. Item taps go to a TopicItemClickListener that holds this fragment. The two
 * public jump methods launch the answering screen or the report screen for a paper id, and both
 * tag the launch with title_type "topic".
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.duia.olqbank.adapter.TopicGridAdapter;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.OlqbankChapterReportActivity;
import com.example.resources.AppResources.IdRes2;
import com.example.resources.AppResources.LayoutIds;

import java.util.ArrayList;

public class OlqbankTopicFragment extends OlqbankBaseFragment {
	private GridView olqbank_gridview_topic;
	private LinearLayout ll_layout_show_no;
	public ArrayList<Paper> topicList;
	TextView tv_show;

	@Override
	public View initView() {
		view = View.inflate(context, LayoutIds.fragment_olqbank_topic, null);
		olqbank_gridview_topic = (GridView) view.findViewById(IdRes2.olqbank_gridview_topic);
		ll_layout_show_no = (LinearLayout) view.findViewById(IdRes2.ll_layout_show_no);
		tv_show = (TextView) view.findViewById(IdRes2.tv_show);
		return view;
	}

	@Override
	public void initData() {
		Paper_Dao chapter_dao = new Paper_Dao(context);
		topicList = (ArrayList<Paper>) chapter_dao.getPaperListByTopic();
		// Unlike the exam point list, topicList is not replaced when empty, so the adapter
		// receives the list exactly as the DAO returned it.
		if (topicList == null || topicList.size() <= 0) {
			ll_layout_show_no.setVisibility(View.VISIBLE);
			show_nodateview();
		} else {
			ll_layout_show_no.setVisibility(View.GONE);
		}
		TopicGridAdapter adapter = new TopicGridAdapter(context, topicList);
		olqbank_gridview_topic.setAdapter(adapter);
		olqbank_gridview_topic.setOnItemClickListener(getItemClickListener());
	}

	/**
	 * The listener is built through this public method, so a subclass can supply a different one.
	 */
	public AdapterView.OnItemClickListener getItemClickListener() {
		return new TopicItemClickListener(this);
	}

	public void show_nodateview() {
		tv_show.setText("本科目暂无真题");
	}

	public void jump_OlqbankAnswerActivity(int paperid) {// 做题
		context.startActivity(new Intent(context, OlqbankAnswerActivity.class).putExtra("paperid", paperid).putExtra("title_type", "topic"));
	}

	public void jump_OlqbankChapterReportActivity(int paperid) {// 答题卡
		context.startActivity(new Intent(context, OlqbankChapterReportActivity.class).putExtra("paperid", paperid).putExtra("title_type", "topic"));
	}
}
