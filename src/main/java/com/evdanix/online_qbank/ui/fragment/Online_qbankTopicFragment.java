/*
 * Online topic list that opens either the answer screen or the homework report for a topic, and
 * refreshes its data on every resume. For VIP users, whose getVip() returns "1", both jump methods
 * first log a "tiku_vip_use" event with the SKU name. The position argument is sent as the paperid
 * extra, together with title_type "topic".
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;
import android.widget.AdapterView;

import com.evdanix.online_qbank.ui.Online_qbankHomeworkReportActivity_;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.ui.fragment.OlqbankTopicFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Online_qbankTopicFragment extends OlqbankTopicFragment{

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
    
	@Override
	public void jump_OlqbankAnswerActivity(int position) {
		// Putting the constant first keeps a null VIP value from throwing; non-VIP users skip the
		// event but still navigate.
		if ("1".equals(CourseConfig.getUserInfo()
				.getVip())) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type",
					"其他");
			map.put("sku",
					String.valueOf(CourseConfig.getSkuInfo().getSkuName()));
			map.put("total",
					CourseConfig.getSkuInfo().getSkuName() + " + "
							+ "其他");
			MobclickAgent.onEvent(context, "tiku_vip_use", map);
		}
		// collect_source is set to "topic" here, which the report jump below does not send.
		context.startActivity(new Intent(context, Online_qbank_AnswerActivity_.class)
				.putExtra("paperid", position).putExtra("collect_source", "topic")
				.putExtra("title_type", "topic"));
	}
	
	@Override
	public void jump_OlqbankChapterReportActivity(int position) {
		if ("1".equals(CourseConfig.getUserInfo()
				.getVip())) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type",
					"其他");
			map.put("sku",
					String.valueOf(CourseConfig.getSkuInfo().getSkuName()));
			map.put("total",
					CourseConfig.getSkuInfo().getSkuName() + " + "
							+ "其他");
			MobclickAgent.onEvent(context, "tiku_vip_use", map);

		}
		context
				.startActivity(new Intent(
						context,
                        Online_qbankHomeworkReportActivity_.class)
						.putExtra("paperid", position)
						.putExtra("title_type",  "topic"));
	}

    @Override
    public AdapterView.OnItemClickListener getItemClickListener() {
        // A new listener is created on each call and is given this fragment.
        return new ItemClickListener(this);
    }
}
