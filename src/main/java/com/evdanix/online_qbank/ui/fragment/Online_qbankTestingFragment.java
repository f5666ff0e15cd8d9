/*
 * Shows the online exam-point list and opens a second-level screen for a tapped point, but only
 * when that point has child points. get_exampoints loads the points from OnlineExampointDao, and
 * update_listview shows them through an ExampointAdapter. onResume calls initData each time the
 * fragment returns to the front, and initAdvertisement is left empty.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;

import com.evdanix.online_qbank.adapter.ExampointAdapter;
import com.evdanix.online_qbank.db.OnlineExampointDao;
import com.evdanix.online_qbank.ui.Online_qbankSecondTestingActivity;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.ui.fragment.OlqbankTestingFragment;
import com.example.duia.olqbank.view.CustomToast;

import java.util.ArrayList;

public class Online_qbankTestingFragment extends OlqbankTestingFragment {

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void initAdvertisement() {
    }

    @Override
    public void getExampointList(int position) {
        OnlineExampointDao  onlineExampointDao = new OnlineExampointDao(context);
        // Children are looked up by using the tapped point's id as the parent id; a null or empty
        // result shows a toast instead of navigating.
        ArrayList<Exampoint> exampoints2 = (ArrayList<Exampoint>) onlineExampointDao.getExampointByParentid(exampoints.get(position).getId());
        if (exampoints2!=null && exampoints2.size()>0) {
            jump_OlqbankSecondTestingActivity(position);
        } else {
            CustomToast.show(context, "暂无考点", 0);
        }
    }

    @Override
    public void jump_OlqbankSecondTestingActivity(int position) {
        Intent intent = new Intent(context, Online_qbankSecondTestingActivity.class);
        // The next screen receives the tapped point's id and name as extras.
        intent.putExtra("exampoint_parent_id", exampoints.get(position).getId());
        intent.putExtra("first_exampoint_name", exampoints.get(position).getName());
        startActivity(intent);
    }

    @Override
    public void update_listview() {
        // A new adapter is created on each call rather than updating an existing one.
        ExampointAdapter exampointAdapter = new ExampointAdapter(context,exampoints);
        lv_olqbank_testing.setAdapter(exampointAdapter);
    }

    @Override
    public void get_exampoints() {
        OnlineExampointDao  onlineExampointDao = new OnlineExampointDao(context);
        exampoints = (ArrayList<Exampoint>) onlineExampointDao.getExampointBySubjectAndDifficulty();
    }

}
