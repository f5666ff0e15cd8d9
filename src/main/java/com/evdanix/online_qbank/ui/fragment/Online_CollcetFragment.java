/*
 * Shows the user's collected questions under a two-level knowledge-point tree, with a count of
 * collected question ids for each node. onCreateView inflates the layout through initView. Every
 * onResume reruns initData, which reloads both levels from OnlineExampointDao and builds count
 * strings parallel to them. It then either attaches a CollectExampointAdapter or shows the empty
 * message, and show_titleCount sums the first-level counts into the total label. The four lists
 * are handed to the adapter together, so they must stay index-aligned.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.adapter.CollectExampointAdapter;
import com.evdanix.online_qbank.db.OnlineExampointDao;
import com.evdanix.online_qbank.db.OnlineUserTitleCollect_Dao;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.find.ExampointExpandableAdapter;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

/**
 * Marks the class for AndroidAnnotations; the subclass Online_CollcetFragment_ in this package
 * extends it and adds the view lookup and builder.
 */
@EFragment
public class Online_CollcetFragment extends OlqbankBaseFragment {

    private ExpandableListView expandableListView;
    private LinearLayout ll_layout_show_no;
    private TextView tv_show;
    List<Exampoint> firstExampoint = new ArrayList<Exampoint>();
    /**
     * Entry i holds the children of firstExampoint.get(i); initData indexes both lists with the
     * same i.
     */
    List<ArrayList<Exampoint>> secondExampoint = new ArrayList<ArrayList<Exampoint>>();
    /**
     * Question counts as strings, one per first-level point, in the same order as firstExampoint;
     * show_titleCount parses them back to sum them.
     */
    private List<String> examPoint1Counts;
    private List<ArrayList<String>> examPoint2Counts;
    ExampointExpandableAdapter jiaExpandableAdapter;
    private TextView online_collect_count;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and every DAO below use context, so it is set here, before onCreateView runs.
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflater and container passed in are ignored; initView inflates with no parent.
        return initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume keeps the tree and counts current after collections change
        // while the fragment is in the background.
        initData();
    }

    private void initAdapter() {

        // All four lists are passed together, and the adapter is built in "collect" mode.
        jiaExpandableAdapter = new CollectExampointAdapter(context, firstExampoint, secondExampoint, examPoint1Counts, examPoint2Counts, "collect");
        expandableListView.setAdapter(jiaExpandableAdapter);
        expandableListView.setOnChildClickListener(new ExampointChildClickListener(this));
    }


    @Override
    public View initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.activity_olqban_collect, null);
        expandableListView = (ExpandableListView) view.findViewById(R.id.list);
        ll_layout_show_no = (LinearLayout) view.findViewById(R.id.ll_layout_show_no);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        online_collect_count = (TextView) view.findViewById(R.id.online_collect_count);

        // The shared layout's own action bar is hidden inside this fragment.
        view.findViewById(R.id.layout_action_bar).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initData() {


        firstExampoint = new OnlineExampointDao(context).getFirstExampoint();//获得第一级知识点
        // The loop below expects one child list in secondExampoint for each first-level entry, in
        // the same order.
        secondExampoint = new OnlineExampointDao(context).getSecondExampoint();


        if (firstExampoint != null && firstExampoint.size() > 0) {
            ll_layout_show_no.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            examPoint1Counts = new ArrayList<String>();// 第一级的题量
            examPoint2Counts = new ArrayList<ArrayList<String>>();// 第二级的题量

            for (int i = 0; i < firstExampoint.size(); i++) {
                int firstExampointId = firstExampoint.get(i).getId();

                // The node's count is the size of this id list; for example, three collected ids
                // give "3".
                List idList = new OnlineUserTitleCollect_Dao(context).getTitleIdByFirstExampointId(firstExampointId);

                examPoint1Counts.add("" + idList.size());

                ArrayList<String> examPoint2CountList = new ArrayList<String>();
                // Child counts are gathered per parent, so examPoint2Counts.get(i) lines up with
                // secondExampoint.get(i).
                for (int j = 0; j < secondExampoint.get(i).size(); j++) {
                    int secondExampointId = secondExampoint.get(i).get(j).getId();

                    List titleList = new OnlineUserTitleCollect_Dao(context).getTitleIdBySecondExampointId(secondExampointId);

                    examPoint2CountList.add("" + titleList.size());
                }
                examPoint2Counts.add(examPoint2CountList);
            }

            LogUtils.e("收藏firstExampoint:" + firstExampoint.toString());
            LogUtils.e("收藏secondExampoint:" + secondExampoint.toString());

            LogUtils.e("收藏examPointCounts1:" + examPoint1Counts.toString());
            LogUtils.e("收藏examPointCounts2:" + examPoint2Counts.toString());

            //适配器
            initAdapter();
        } else {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            tv_show.setText("暂无收藏的题目");
        }
        // Runs after either branch and does nothing while examPoint1Counts is still null.
        show_titleCount();
    }

    public void show_titleCount() {
        if (examPoint1Counts != null) {
            int size = 0;
            for (int i = 0; i < examPoint1Counts.size(); i++) {
                // Null or empty entries are skipped; for example, ["3","0","2"] sums to 5 and the
                // label reads "共收藏了5道".
                if (examPoint1Counts.get(i) != null && !examPoint1Counts.get(i).equals("")) {
                    size += Integer.parseInt(examPoint1Counts.get(i));
                }
            }
            online_collect_count.setVisibility(View.VISIBLE);
            online_collect_count.setText("共收藏了" + size + "道");
        }
    }
}
