/*
 * Shows a short list of board posts for one bbsId, user and user type. The filter values come from
 * the fragment arguments. initDataBeforeView reads these values and creates the presenter.
 * initView wires the RecyclerView and its adapter. initDataAfterView then requests the first page,
 * so the presenter must exist before that call. The presenter answers through showTopics, which
 * shows or hides the list together with its bottom bar. Tapping an item opens that post's detail
 * screen by id.
 */
package com.evdanix.community.ui.banji.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.banji.presenter.BanjiPostsPresenter;
import com.evdanix.community.ui.base.adapter.HomePageTopicsAdapter;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class PostsListFragment extends DFragment implements BanjiPostsView {

    private BanjiPostsPresenter presenter;
    private int pageStart = 0;
    /**
     * Sent as pageMax, so at most 3 topics are requested from start index 0.
     */
    private int pageSize = 3;
    private int pageOffset = 0;
    private int bbsId;
    private int userId;
    private int userType;

    private HomePageTopicsAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout bottomBar;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) FBIF(R.id.rc_post_list);
        bottomBar = (LinearLayout) FBIF(R.id.view_bottom_driving);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_banji_post;
    }

    @Override
    public void initDataAfterView() {
        presenter.loadTopics(pageStart, pageSize, bbsId, userId, userType);
    }

    @Override
    public void initDataBeforeView() {
        //从Args获取请求参数
        Bundle arg = getArguments();
        bbsId = arg.getInt("bbsId");
        userId = arg.getInt("uId");
        userType = arg.getInt("ut");

        //创建Presenter，绑定View和Model
        presenter = new BanjiPostsPresenter(getActivity(), this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new HomePageTopicsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // The list does not take part in nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View rootView, int position) {
                // The item is looked up by position at click time, so it reflects the adapter's
                // current data.
                CommunityRouter.getInstance().startPasteDetail(getActivity(), adapter.getItem(position).getId());
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showTopics(List<HomePageTopicsBean> topics) {
        // Both null, which the presenter sends on failure, and an empty list hide the list and the
        // bottom bar.
        if (CommonUtils2.isNotEmpty(topics)) {
            bottomBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // replaceData swaps the whole list rather than appending to it.
            adapter.replaceData(topics);
        } else {
            recyclerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }
    }
}
