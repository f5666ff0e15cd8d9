/*
 * Shows the user's video watch history in a RecyclerView and opens the player for a tapped row.
 * initView sets the title bar and layout manager, then calls initData. initData reads the history
 * from VideoTransferHelper and either builds a new adapter over it or shows an empty state.
 * onResume runs initData again, so the list is rebuilt each time the screen returns to the front.
 * A tap starts playback of that row's course and lecture and logs an analytics event.
 */
package com.evdanix.lorlevia.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.evdanix.videotransfer.entity.VideoWatchHistory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CourseHistoryActivity extends DActivity{
    private TitleView titleView;
    private ProgressFrameLayout stateLayout;
    private RecyclerView recyclerView;


    /**
     * Rebuilt by every non-empty initData call, and null until history is first found.
     */
    private CommonAdapter<VideoWatchHistory> adapter;
    private List<VideoWatchHistory> watchHistories;
    /**
     * Any message handled here reloads the list through initData on the thread that created the
     * activity.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initData();
        }
    };

    private void initData() {
        // Each call replaces the list and, when it is non-empty, the adapter too, so the click
        // listener below reads from the latest list.
        watchHistories = VideoTransferHelper.getInstance().getVideoWatchInfo(null);
        if (watchHistories != null && watchHistories.size() > 0) {
            adapter = new CommonAdapter<VideoWatchHistory>(this, R.layout.lorlevia_item_his_lv, watchHistories) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, VideoWatchHistory data, int position) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.item_course_list_img);
                    TextView tvTitle = (TextView) holder.getView(R.id.item_course_list_title);
                    TextView tv_progress_title = (TextView) holder.getView(R.id.item_progress_title);

                    TextView tvSubTitle = (TextView) holder.getView(R.id.item_course_list_dicshort);
                    TextView tvProgress = (TextView) holder.getView(R.id.item_course_list_progress);
                    // The encoded cover URL is stored as the view's tag as well as loaded, and a
                    // default drawable shows until the image arrives.
                    simpleDraweeView.setTag(ImageUrlUtils.encodeUrl(data.coverUrl));
                    FrescoHelper.setImageWithPlaceholder(simpleDraweeView, ImageUrlUtils.encodeUrl(data.coverUrl), R.drawable.v3_0_ic_sku_ad_def);

                    tvTitle.setText(data.getTitle());
                    tvSubTitle.setText(data.getChartTitle());
                    // A watch-time text equal to this finished marker blanks the progress label,
                    // so only the marker itself shows. Any other text keeps the label before it.
                    boolean isFinish = "已学习完成".equals(data.getWatchTime());
                    tvProgress.setText(data.getWatchTime());
                    if (isFinish) {
                        tv_progress_title.setText("");
                    } else {
                        tv_progress_title.setText(R.string.shl_history_progress);
                    }
                    // Only the last row shows the bottom line. Other rows hide it, so reused
                    // holders do not keep it visible.
                    if (position == watchHistories.size() - 1) {
                        holder.getView(R.id.item_linebootom).setVisibility(View.VISIBLE);

                    } else {
                        holder.getView(R.id.item_linebootom).setVisibility(View.GONE);
                    }
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    // The clicked position indexes the current list to get the course and lecture
                    // ids for the player.
                    VideoTransferHelper.getInstance().gotoVideoPlay(new VideoCustomController(watchHistories.get(i).getCourseId(), watchHistories.get(i).getLectureId(), 0, 1));
                    UmengTJHelper.tjVideoEnterUmg("视频历史", null);

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    // Long clicks are not consumed.
                    return false;
                }
            });

        } else {
            // A null or empty history shows the empty-state view, with its title text set to 18sp.
            stateLayout.showEmpty("暂无观看历史");
            TextView tv = (TextView) stateLayout.findViewById(R.id.text_title);
            tv.setTextSize(18);
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.history_titleview);
        stateLayout = (ProgressFrameLayout) FBIA(R.id.state_layout);
        recyclerView = (RecyclerView) FBIA( R.id.course_his_lv);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_course_history;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.cl_ffffff).setMiddleTextRes("课程历史", R.color.cl_333333).setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // initData builds a fresh adapter when there is history, so this notify acts on the
        // adapter just set.
        initData();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }
}
