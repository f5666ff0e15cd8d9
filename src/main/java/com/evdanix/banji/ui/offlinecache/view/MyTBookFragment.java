/*
 * Shows the downloaded textbooks of one class type in a GridView and supports opening,
 * multi-select and deletion. The presenter loads rows by classType and returns them through
 * setTbookDataToList, which refills mlist in place. The inner TextBookAdapter reads that same
 * field directly, so the grid shows whatever mlist holds at the next updateState. CacheEvent2
 * events toggle edit mode, check or clear every item, and delete checked items from the database
 * and from disk. A successful textbook DownloadEvent marks the stored row finished and updates or
 * appends the matching grid item.
 */
package com.evdanix.banji.ui.offlinecache.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.event.CacheEvent2;
import com.evdanix.banji.textdown.utils.CoverUrls;
import com.evdanix.banji.textdown.utils.TextDownFileUtils;
import com.evdanix.banji.textdown.ui.OpenTextActivity;
import com.evdanix.banji.ui.offlinecache.presenter.OfflineCachePresenter2;
import com.evdanix.textdown.download.event.DownloadEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.image.loader.config.ImageOptions;
import duia.image.loader.config.process.ImagePostprocessor;
import duia.lorlevia.core.base.DFragment;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import com.evdanix.textdown.TextDownBean;
import duia.lorlevia.core.utils.FileUtils;
import duia.lorlevia.core.utils.LogUtils2;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class MyTBookFragment extends DFragment implements OfflineCacheView {

    private int classId = 0;
    /**
     * Stays 0 without arguments. It selects what the presenter loads and which finished downloads
     * are shown.
     */
    private int classType = 0;
    private GridView gv_textbooks_content;
    private String classImg;
    private List<TextDownBean> mlist = new ArrayList<>();
    /**
     * Scratch list of checked items, used by the click handler and by delCache; each clears it
     * before refilling.
     */
    List<TextDownBean> mlistDel = new ArrayList<>();
    private TextBookAdapter adapter;
    private OfflineCachePresenter2 presenter;
    private ProgressFrameLayout state_layout;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.classdown_fragment_downed_textbook;
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {
            Bundle argument = getArguments();
            classId = argument.getInt("classId");
            classType = argument.getInt("classType");
            classImg = argument.getString("classImg");
        }
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        gv_textbooks_content = FBIF(R.id.gv_textbooks_content);
        state_layout = FBIF(R.id.state_layout);

    }

    @Override
    public void initDataAfterView() {
        // Recreates the adapter over the same mlist. Until setTbookDataToList fills the list,
        // updateState shows the empty-state message.
        presenter = new OfflineCachePresenter2(this);
        presenter.loadData(classType);
        adapter = new TextBookAdapter(getActivity(), mlist);
        gv_textbooks_content.setAdapter(adapter);
        adapter.updateState(state_layout, true);


    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        adapter = new TextBookAdapter(getActivity(), mlist);
        gv_textbooks_content.setAdapter(adapter);
        gv_textbooks_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // editMode lives on the inner adapter and is set only by toModifyState and
                // toNormalState. Grid positions map straight to mlist indexes because there is no
                // header.
                if (adapter.editMode) {
                    // Checking rebuilds mlistDel from every checked item and posts CacheEvent2(7)
                    // only when it holds them all. For example, with 2 items and 1 already
                    // checked, the second tap gives 2 == 2. Unchecking always posts
                    // CacheEvent2(6).
                    if (mlist.get(position).getOnCheck() == 0) {
                        mlist.get(position).setOnCheck(1);
                        mlistDel.clear();
                        for (int i = 0; i < mlist.size(); i++) {
                            if (mlist.get(i).getOnCheck() == 1) {
                                mlistDel.add(mlist.get(i));
                            }
                        }
                        if (mlistDel.size() == mlist.size()) {
                            EventBusHelper.post(new CacheEvent2(7));
                        }
                    } else {
                        mlist.get(position).setOnCheck(0);
                        EventBusHelper.post(new CacheEvent2(6));
                    }
                    adapter.updateState(state_layout, true);
                } else {
                    // Outside edit mode, opens the file in a new task with its title, classId,
                    // path and packId.
                    Intent intent1 = new Intent(getActivity(), OpenTextActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("fileName", mlist.get(position).getTitle());
                    intent1.putExtra("classId", classId);
                    intent1.putExtra("filePath", mlist.get(position).getFilepath());
                    intent1.putExtra("packId", mlist.get(position).getPackId());
                    getActivity().startActivity(intent1);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(CacheEvent2 event) {
        LogUtils2.log("MyClassRecordEventBean" + event.getType());
        // Handles types 1, 2, 3, 5 and 10; delete here is type 10, not 9.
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
            case 10:
                delCache();
                break;
            default:
                break;
        }

    }

    /**
     * Keeps only a context and the edit flag. Item data comes from the enclosing fragment's mlist
     * field, so getCount and getView always follow that list.
     */
    class TextBookAdapter extends BaseAdapter {
        private Context context;
        private boolean editMode;
        private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCache(true).setFade(false)
                .setBitmapConfig(Bitmap.Config.RGB_565).setPostprocessor(new ImagePostprocessor()).build();

        public TextBookAdapter(Context context, List<TextDownBean> mlist) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mlist == null ? 0 : mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Standard view-holder reuse: a new row stores its ViewHolder in the tag, so recycled
            // rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.classdown_view_textbook_gridview_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final TextDownBean bean = mlist.get(position);
            if (bean != null) {
                // In edit mode the check icon shows checked for onCheck 1 and unchecked for any
                // other value; in normal mode it is hidden.
                if (editMode) {//判断是否为编辑状态
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                    if (bean.getOnCheck() == 1) {
                        viewHolder.checkView.setImageResource(R.drawable.v3_0_cache_check);
                    } else {
                        viewHolder.checkView.setImageResource(R.drawable.v3_0_cache_uncheck);
                    }
                } else {//初始模式
                    viewHolder.checkView.setVisibility(View.GONE);
                }
                viewHolder.nameView.setText(bean.getTitle());
                String imgUrl = CoverUrls.getCoverUrl(bean.getCoverUrl());
                ImageHelper.load(viewHolder.coverView, imgUrl);
                if (bean != null) {
                    // Status priority: a read record (maxReadPageNum above -1) shows
                    // lastReadPageNum+1 as a page number, so lastReadPageNum 4 shows page 5.
                    // Otherwise, a downState other than 1 shows the downloading label in grey.
                    // Otherwise, downState 1 with maxReadPageNum -1 shows the cached label.
                    if (bean.getMaxReadPageNum() > -1) {
                        String page = "已读到第" + (bean.getLastReadPageNum() + 1) + "页";
                        viewHolder.pageView.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
                        viewHolder.pageView.setText(page);
                    } else if (bean.getDownState() != 1) {//下载中
                        viewHolder.pageView.setText("下载中");
                        viewHolder.pageView.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    } else if (bean.getDownState() == 1 && bean.getMaxReadPageNum() == -1) {
                        viewHolder.pageView.setText("已缓存");
                        viewHolder.pageView.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));

                    }
                } else {
                    viewHolder.pageView.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    viewHolder.pageView.setText("未读");
                }

            }
            return convertView;
        }

        /**
         * Calls a() with no argument when mlist has items; otherwise it passes a message chosen by
         * isTextbook. It always ends with notifyDataSetChanged, so the grid redraws from mlist.
         * Every call in this fragment passes true.
         */
        public void updateState(ProgressFrameLayout stateLayout, boolean isTextbook) {
            if (mlist != null && mlist.size() > 0) {
                stateLayout.a();
            } else {
                if (isTextbook) {
                    stateLayout.a("暂无相关教材");
                } else {
                    stateLayout.a("暂无相关课件");
                }
            }
            notifyDataSetChanged();
        }


        public void setItems(List<TextDownBean> mlist) {

        }

        class ViewHolder {
            SimpleDraweeView coverView;
            ImageView checkView;
            TextView nameView;
            TextView pageView;

            public ViewHolder(View view) {
                coverView = view.findViewById(R.id.sdv_textbook_img);
                checkView = view.findViewById(R.id.iv_check);
                nameView = view.findViewById(R.id.tv_textbook_name);
                pageView = view.findViewById(R.id.tv_textbook_page);
            }
        }
    }


    /**
     * Deletes each checked item's database row, its file and its cache file, then removes those
     * items from mlist. For example, with 3 items and 2 checked, this makes 2 row deletions, 4
     * file deletions and leaves 1 item.
     */
    public void delCache() {
        mlistDel.clear();
        if (mlist == null)
            return;
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).getOnCheck() == 1) {//收集选中的 Item
                mlistDel.add(mlist.get(i));
            }
        }
        for (int i = 0; i < mlistDel.size(); i++) {
            // The DAO is fetched only when at least one item is checked.
            if (dao == null) {
                dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
            }
            dao.delete(mlistDel.get(i));
            FileUtils.deleteFile(mlistDel.get(i).getFilepath());
            FileUtils.deleteFile(TextDownFileUtils.getCachePath(mlistDel.get(i).getFilepath()));
        }
        // With nothing checked the user gets a toast, and removeAll with the empty mlistDel leaves
        // mlist unchanged.
        if (mlistDel.size() == 0) {
            ToastHelper2.showToast("请选择需要删除的内容！");
        }
        mlist.removeAll(mlistDel);
        adapter.updateState(state_layout, true);

    }


    /**
     * Checks every item without touching edit mode; a null mlist still gets a refresh.
     */
    public void selectAll() {
        if (mlist != null) {
            for (int i = 0; i < mlist.size(); i++) {
                mlist.get(i).setOnCheck(1);
            }
        }
        adapter.updateState(state_layout, true);
    }


    public void unselectAll() {
        if (mlist != null) {
            for (int i = 0; i < mlist.size(); i++) {
                mlist.get(i).setOnCheck(0);
            }
        }
        adapter.updateState(state_layout, true);
    }


    /**
     * Entering or leaving edit mode clears every check first, so a selection never carries across
     * modes.
     */
    public void toModifyState() {
        adapter.editMode = true;
        if (mlist != null) {
            for (int i = 0; i < mlist.size(); i++) {
                mlist.get(i).setOnCheck(0);
            }
        }
        adapter.updateState(state_layout, true);
    }


    public void toNormalState() {
        adapter.editMode = false;
        if (mlist != null) {
            for (int i = 0; i < mlist.size(); i++) {
                mlist.get(i).setOnCheck(0);
            }
        }
        adapter.updateState(state_layout, true);
    }

    @Override
    public void setDataToList(List<TextDownBean> list) {


    }

    /**
     * list must be non-null, because the for-each throws NullPointerException on null. mlist is
     * refilled in place, so the adapter keeps reading the same object.
     */
    @Override
    public void setTbookDataToList(List<TextDownBean> list) {
        mlist.clear();
        for (TextDownBean downBean : list) {
            mlist.add(downBean);
        }
        adapter.setItems(mlist);
        adapter.updateState(state_layout, true);
    }

    public void toAddOfflineActivity(int classId) {
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        if (null != event && event.getResultCode() == 0) {
            // Handles only successful downloads (resultCode 0) of task type 1. The stored row with
            // the same file path is set to downState 1 and saved.
            if (event.getTask().getType() == 1) {//教材
                if (dao == null) {
                    dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
                }
                QueryBuilder<TextDownBean> builder = dao.queryBuilder();
                builder.where(TextDownBeanDao.Properties.Filepath.eq(event.getTask().getFilepath()));
                List<TextDownBean> list = builder.list();
                if (list != null) {
                    if (list.size() > 0) {
                        list.get(0).setDownState(1);
                        dao.update(list.get(0));
                        // Filters by classType, not classId. Every mlist entry with the same file
                        // path is marked downState 1; if none matches, the database row is
                        // appended at the end.
                        if (list.get(0).getClasstype() == classType) {
                            boolean found = false;
                            for (int i = 0; i < mlist.size(); i++) {
                                if (list.get(0).getFilepath().equals(mlist.get(i).getFilepath())) {
                                    mlist.get(i).setDownState(1);
                                    found = true;
                                }
                            }
                            if (!found) {
                                mlist.add(list.get(0));
                            }
                            adapter.updateState(state_layout, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Set on the first onPause and never cleared, so every later resume reloads by classType; the
     * first load is requested in initDataAfterView.
     */
    boolean isPause = false;
    /**
     * Created lazily by delCache or by the first textbook download event.
     */
    TextDownBeanDao dao = null;

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && isPause) {
            presenter.loadData(classType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
