/*
 * Shows the downloaded courseware of one class in a ListView and lets the user open, select and
 * delete entries. The presenter's result comes back through setDataToList, which refills mlist and
 * hands it to CwareAdapter. CacheEvent2 events on the EventBus switch the adapter between normal
 * and edit mode, select or clear every entry, and delete. In edit mode, item clicks post events
 * back when the selection becomes full or loses an item. A successful DownloadEvent marks the
 * finished row in the database and places it in the visible list when it belongs to this class.
 */
package com.evdanix.banji.ui.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.event.CacheEvent2;
import com.evdanix.banji.textdown.ui.OpenTextActivity;
import com.evdanix.banji.ui.addofflinecache.view.AddOfflineCacheActivity;
import com.evdanix.banji.ui.offlinecache.adapter.CwareAdapter;
import com.evdanix.banji.ui.offlinecache.presenter.OfflineCachePresenter2;
import com.evdanix.textdown.download.event.DownloadEvent;
import com.evdanix.video.utils.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import com.evdanix.textdown.TextDownBean;
import duia.lorlevia.core.utils.LogUtils2;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class MyCwareFragment extends DFragment implements OfflineCacheView {

    /**
     * Shared by the click handler, the event methods and setDataToList. The event methods replace
     * it with the list the adapter returns, so later clicks index into that list.
     */
    List<TextDownBean> mlist = new ArrayList<>();
    private String classImg;
    /**
     * Stays 0 without arguments. It is passed to the presenter, compared with the classId of
     * finished downloads and forwarded to AddOfflineCacheActivity.
     */
    private int classId = 0;
    private OfflineCachePresenter2 presenter;
    private ListView lv_download;
    private ProgressFrameLayout state_layout;
    private CwareAdapter mAdapter;
    private RelativeLayout rl_download_control_layout;
    private TextView tv_download_control;
    private ImageView iv_download_control;
    View head_view;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_text_downloaded;
    }

    @Override
    public void initDataBeforeView() {
        // Both keys are optional: Bundle.getInt gives 0 and getString gives null when a key is
        // absent.
        if (getArguments() != null) {
            Bundle argument = getArguments();
            classId = argument.getInt("classId");
            classImg = argument.getString("classImg");
        }
    }


    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        lv_download = FBIF(R.id.lv_download);
        state_layout = FBIF(R.id.state_layout);
    }

    @Override
    public void initDataAfterView() {
        // Needs lv_download and state_layout from findView. The first updateState runs on a
        // still-empty list, before any data arrives.
        presenter = new OfflineCachePresenter2(this);
        mAdapter = new CwareAdapter(mlist);
        lv_download.setAdapter(mAdapter);
        mAdapter.updateState(state_layout,true);

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Passing lv_download as parent with attachToRoot false gives the header ListView layout
        // params without adding it to any view.
        head_view = LayoutInflater.from(activity).inflate(R.layout.item_downloading_top_layout, lv_download, false);
        initHeadView(head_view);
        mAdapter = new CwareAdapter(mlist);
        lv_download.setAdapter(mAdapter);

    }

    private void initHeadView(View headView) {
        headView.setVisibility(View.GONE);
        rl_download_control_layout = (RelativeLayout) headView.findViewById(R.id.rl_download_control_layout);
        iv_download_control = (ImageView) headView.findViewById(R.id.iv_download_control);
        tv_download_control = (TextView) headView.findViewById(R.id.tv_download_control);
        rl_download_control_layout.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // rl_download_control_layout is assigned in initHeadView and presenter in
        // initDataAfterView, so both must have run before this method.
        ClickHelper.setClickListener(rl_download_control_layout,this);
        presenter.loadData(String.valueOf(classId));


        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // When one header view is present, ListView position 0 is the header and mlist
                // item n sits at position n+1. For example, tapping the third row gives position 3
                // and reads mlist.get(2).
                if (lv_download.getHeaderViewsCount() == 1) {
                    if (mAdapter.isEditMode()) {
                        // Checking an item recounts every checked item, and CacheEvent2(7) is
                        // posted only when all are checked. For example, with 4 items and 3
                        // already checked, the fourth tap gives 4 == 4. Unchecking always posts
                        // CacheEvent2(6).
                        if (mlist.get(position - 1).getOnCheck() == 0) {
                            mlist.get(position - 1).setOnCheck(1);
                            List<TextDownBean> mlistDel = new ArrayList<>();
                            for (int i = 0; i < mlist.size(); i++) {
                                if (mlist.get(i).getOnCheck() == 1) {
                                    mlistDel.add(mlist.get(i));
                                }
                            }
                            if (mlistDel.size() == mlist.size()) {
                                EventBusHelper.post(new CacheEvent2(7));
                            }
                        } else {
                            mlist.get(position - 1).setOnCheck(0);
                            EventBusHelper.post(new CacheEvent2(6));
                        }
                        mAdapter.updateState(state_layout,false);
                    } else {
                        Intent intent = new Intent(getActivity(), OpenTextActivity.class);
                        intent.putExtra("fileName", mlist.get(position - 1).getCourseName());
                        intent.putExtra("source", 2);
                        intent.putExtra("filePath", mlist.get(position - 1).getFilepath());
                        getActivity().startActivity(intent);
                    }
                } else {
                    // Same handling as the header branch, with no position offset.
                    if (mAdapter.isEditMode()) {
                        if (mlist.get(position).getOnCheck() == 0) {
                            mlist.get(position).setOnCheck(1);
                            List<TextDownBean> mlistDel = new ArrayList<>();//用于存储已经选中的Item
                            for (int i = 0; i < mlist.size(); i++) {
                                if (mlist.get(i).getOnCheck() == 1) {
                                    mlistDel.add(mlist.get(i));
                                }
                            }
                            if (mlistDel.size() == mlist.size()) {//全部选中时发送事件
                                EventBusHelper.post(new CacheEvent2(7));
                            }
                        } else {
                            mlist.get(position).setOnCheck(0);
                            EventBusHelper.post(new CacheEvent2(6));
                        }
                        mAdapter.updateState(state_layout,false);
                    } else {
                        Intent intent = new Intent(getActivity(), OpenTextActivity.class);
                        intent.putExtra("fileName", mlist.get(position).getCourseName());
                        intent.putExtra("source", 2);
                        intent.putExtra("filePath", mlist.get(position).getFilepath());
                        getActivity().startActivity(intent);
                    }

                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_download_control_layout:
                // In edit mode a tap on the control row is ignored.
                if(!mAdapter.isEditMode()){
                    toAddOfflineActivity(classId);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }



    /**
     * Handles types 1, 2, 3, 5 and 9; any other type, including the 6 and 7 this fragment posts
     * itself, falls through to default.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(CacheEvent2 event) {
        LogUtils2.log("MyClassRecordEventBean" + event.getType());
        switch (event.getType()) {
            case 1:
                toNormalState();
                break;
            case 2:
                toModifyState();
                break;
            case 3:
                selectAll();
                break;
            case 5:
                unselectAll();
                break;
            case 9:
                delCache();
                break;
            default:
                break;
        }

    }


    /**
     * Each of these five methods swaps mlist for the adapter's returned list instead of changing
     * it in place.
     */
    public void unselectAll() {
        mlist = mAdapter.unselectAllItems();
    }


    public void delCache() {
        mlist = mAdapter.delCacheItems();
    }


    public void selectAll() {
        mlist = mAdapter.selectAllItems();
    }


    public void toModifyState() {
        mlist = mAdapter.modifyStateItems();
    }


    public void toNormalState() {
        mlist = mAdapter.normalStateItems();
    }

    @Override
    public void setDataToList(List<TextDownBean> list) {
        // A null or empty result removes the header, which sends later clicks to the no-header
        // branch. Null is treated like empty: mlist ends up cleared.
        if (list == null || list.isEmpty()) {
            lv_download.removeHeaderView(head_view);
        } else {
            if (lv_download.getHeaderViewsCount() == 0) {
            }
        }
        // Cleared and refilled in place rather than replaced, so the list object given to setItems
        // is the fragment's own mlist.
        mlist.clear();
        if (list != null) {
            mlist.addAll(list);
        }
        mAdapter.setItems(mlist);
        mAdapter.updateState(state_layout, false);
    }

    @Override
    public void setTbookDataToList(List<TextDownBean> list) {
    }

    public void toAddOfflineActivity(int classId) {

        Intent intent = new Intent(activity, AddOfflineCacheActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classImg", classImg);
        startActivity(intent);
    }

    /**
     * Handles only successful downloads (resultCode 0) of task type 0. The stored row with the
     * same file path is set to downState 1 and saved, and it is shown only if its classId equals
     * this fragment's.
     */
    @Subscribe
    public void onEvent(DownloadEvent event) {
        if (null != event && event.getResultCode() == 0) {
            if (event.getTask().getType() == 0) {//课件
                if (dao == null) {
                    dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
                }
                QueryBuilder<TextDownBean> builder = dao.queryBuilder();
                builder.where(TextDownBeanDao.Properties.Filepath.eq(event.getTask().getFilepath()));
                if (builder.list() != null) {
                    if (builder.list().size() > 0) {
                        builder.list().get(0).setDownState(1);
                        dao.update(builder.list().get(0));
                        if (builder.list().get(0).getClassId() == classId) {
                            handleFinishData(builder.list().get(0));
                        }
                    }
                }
            }
        }
    }


    /**
     * Created lazily from the shared DaoSession by the first download event.
     */
    TextDownBeanDao dao = null;

    /**
     * Inserts a finished item right after the first chapter entry (non-empty chapterNameSource)
     * whose chapterId equals the item's chapterOrder. For example, an entry at index 2 with
     * chapterId 3 puts an item with chapterOrder 3 at index 3. With no match, the item is appended
     * as its own chapter entry, with chapterName and chapterOrder copied in.
     */
    private void handleFinishData(TextDownBean textDownBean) {
        boolean isDataBeBean = false;
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                if (StringUtils2.isNotEmpty(mlist.get(i).getChapterNameSource()) && textDownBean.getChapterOrder() == mlist.get(i).getChapterId()) {//插到所属章节之后
                    mlist.add(i + 1, textDownBean);
                    isDataBeBean = true;
                    break;
                }
            }
        } else {
            // mlist gets a new list object here. The adapter is handed this list before
            // updateState is called.
            mlist = new ArrayList<>();
            textDownBean.setChapterNameSource(textDownBean.getChapterName());
            textDownBean.setChapterId(textDownBean.getChapterOrder());
            mlist.add(textDownBean);
            mAdapter.setItems(mlist);
            isDataBeBean = true;
        }
        if (!isDataBeBean) {
            textDownBean.setChapterNameSource(textDownBean.getChapterName());
            textDownBean.setChapterId(textDownBean.getChapterOrder());
            mlist.add(textDownBean);
            isDataBeBean = true;
        }
        // Every path above sets isDataBeBean, so the refresh runs for each call.
        if (isDataBeBean) {
            mAdapter.updateState(state_layout,false);
        }
    }

    /**
     * Set on the first onPause and never cleared, so every later resume reloads the class; the
     * first load comes from initListener.
     */
    boolean isPause = false;

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && isPause) {
            presenter.loadData(String.valueOf(classId));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }
}
