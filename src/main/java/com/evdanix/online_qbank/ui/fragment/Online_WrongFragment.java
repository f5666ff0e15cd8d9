/*
 * Hosts a QbankPager that lists wrong questions, and delegates view creation and data loading to
 * it. The exception is type 3 with VIP "0", which shows the no-VIP web panel instead. The pager
 * and type come only from the constructor. onCreateView returns either the pager's view or the
 * panel, and initData loads the pager, or goes through shwo_webview for type 3. onResume calls
 * onShow for every type except 0, which reloads instead.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.find.QbankPager;
import com.example.duia.olqbank.ui.find.WrongPaperAdapter;

import java.util.ArrayList;
import java.util.List;

public class Online_WrongFragment extends OlqbankBaseFragment {
    public LinearLayout user_noVip;
    public ListView error_jl_list;
    public LinearLayout ll_layout_show_no;
    public TextView tv_show;
    public List<String> titles;
    public List<String> wrongs;
    public List<Integer> topicPaperId;
    public ArrayList<ArrayList<Integer>> titleIDs;
    public WrongPaperAdapter adapter;
    public TextView online_count;
    WebView userno_vip_webview;
    Button jump_xiaoneng;//联系客服
    View view;

    public Online_WrongFragment(int paper_type, QbankPager qlqbankBasePager) {
        this.qlqbankBasePager = qlqbankBasePager;
        this.paper_type = paper_type;

    }

    int paper_type;
    QbankPager qlqbankBasePager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every type except 3 always uses the pager's view.
        if (paper_type != 3) {
            return qlqbankBasePager.createView();
        } else if (CourseConfig.getInstance().getVip().equals("0")) {
            // The container provides layout parameters, and attachToRoot is false so that the
            // fragment manager adds the view itself.
            view = inflater.inflate(R.layout.online_user_novip_layout, container, false);
            user_noVip = (LinearLayout) view.findViewById(R.id.user_noVip);
            userno_vip_webview = (WebView) view.findViewById(R.id.userno_vip_webview);
            jump_xiaoneng = (Button) view.findViewById(R.id.jump_xiaoneng);
            jump_xiaoneng.setOnClickListener(new WrongNoVipClickListener(this));
            NoVipWebLoader.load(context, userno_vip_webview);
            user_noVip.setVisibility(View.VISIBLE);
            return view;
        } else {
            return qlqbankBasePager.createView();
        }

    }

    /**
     * onCreateView builds views directly, so this returns null.
     */
    @Override
    public View initView() {

        return null;
    }

    @Override
    public void initData() {
        if (paper_type != 3) {
            qlqbankBasePager.loadData();
        } else {
            shwo_webview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 0 reloads its data on each resume; the other types only get onShow.
        if (paper_type != 0) {
            qlqbankBasePager.onShow();
        } else {
            qlqbankBasePager.loadData();
        }
    }

    public void shwo_webview() {
        if (CourseConfig.getInstance().getVip().equals("0") && view != null) {
            // The view and user_noVip fields are set only by the non-VIP branch of onCreateView.
            // If VIP status changes to "0" after the pager view was created, the pager loads instead.
            userno_vip_webview = (WebView) view.findViewById(R.id.userno_vip_webview);
            jump_xiaoneng = (Button) view.findViewById(R.id.jump_xiaoneng);
            // This replaces the WrongNoVipClickListener set in onCreateView with a
            // WrongJumpClickListener.
            jump_xiaoneng.setOnClickListener(new WrongJumpClickListener(this));
            NoVipWebLoader.load(context, userno_vip_webview);
            user_noVip.setVisibility(View.VISIBLE);

        } else {
            qlqbankBasePager.loadData();
        }
    }


}
