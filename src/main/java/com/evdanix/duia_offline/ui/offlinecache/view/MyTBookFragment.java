/*
 * Shows the downloaded textbooks of one class type, or of one class, in a grid. The user can open
 * a book, or select and delete books in edit mode. The inner adapter draws straight from the
 * fragment's items list, so anything that changes items must then call refreshState to update the
 * grid and the empty or content state. Presenter results reach showDownloadingList and replace the
 * contents of items. Edit commands arrive as MyClassRecordEventBean states. Deletion removes each
 * checked row from the database and deletes its file and related file. Completed type 1 downloads
 * are written back to the database and merged into items when the class type matches.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.offlinecache.presenter.TextDownBeanPresenter;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 已下载教材列表
 */
public class MyTBookFragment extends DFragment implements OfflineCacheView {

    /**
     * Filled from arguments; classId is used when exchangePdf is set, and onEvent matches rows
     * against classType.
     */
    private int classId = 0;
    private int classType = 0;

    private boolean exchangePdf = false;
    private GridView gridView;
    private TextDownBeanPresenter presenter;
    private ProgressFrameLayout stateLayout;
    private String classImg;
    /**
     * Single source of truth for the grid; the adapter reads this field directly, not a copy.
     */
    private List<TextDownBean> items = new ArrayList<>();

    /**
     * Inner class so it can read the outer items; the list passed to the constructor and to
     * setItems is ignored.
     */
    class TextbookAdapter extends BaseAdapter {

        private Context context;
        private boolean editMode;           // 是否是编辑模式

        public TextbookAdapter(Context context, List<TextDownBean> list) {
            this.context = context;
        }

        public void setItems(List<TextDownBean> list) {
        }

        /**
         * An empty or null items list shows the empty placeholder, otherwise the content.
         * notifyDataSetChanged is always called, so this is the one refresh path after any change
         * to items.
         */
        public void refreshState(ProgressFrameLayout stateLayout, boolean needProduct) {
            if (items == null || items.size() <= 0) {
                stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
            } else {
                stateLayout.showContent();
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder = null;
            // Standard holder reuse: new rows inflate the layout and store a ViewHolder2 in the
            // tag, recycled rows fetch it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.offline_classdown_view_textbook_gridview_item, null);
                viewHolder = new ViewHolder2(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            final TextDownBean textDownBean = items.get(position);
            if (textDownBean != null) {
                //是否是编辑模式
                if (editMode) {
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                    if (textDownBean.getCheckState() == 1) {
                        viewHolder.checkView.setImageResource(R.drawable.offline_cache_check);
                    } else {
                        viewHolder.checkView.setImageResource(R.drawable.offline_cache_uncheck);
                    }
                } else {
                    viewHolder.checkView.setVisibility(View.GONE);
                }
                //书名
                viewHolder.nameView.setText(textDownBean.getName());
                //封面
                String uriStr = CommonUtils2.buildEncodedUrl(textDownBean.getImageUrl());
                FrescoHelper.setImageWithPlaceholder(viewHolder.coverView, uriStr, R.drawable.offline_tbook_def);

                // A lastPage above -1 means reading has started; the label shows the zero-based
                // lastPageIndex plus one, e.g. index 4 reads as page 5.
                if (textDownBean.getLastPage() > -1) {
                    String cPage = "已读到第" + (textDownBean.getLastPageIndex() + 1) + "页";
                    viewHolder.pageView.setTextColor(ContextCompat.getColor(getContext(),R.color.offline_topic_cl));
                    viewHolder.pageView.setText(cPage);
                } else if (textDownBean.getDownloadState() != 1) {
                    viewHolder.pageView.setText("下载中");
                    viewHolder.pageView.setTextColor(ContextCompat.getColor(getContext(),R.color.cl_999999));
                } else if (textDownBean.getDownloadState() == 1 && textDownBean.getLastPage() == -1) {
                    viewHolder.pageView.setText("已缓存");
                    viewHolder.pageView.setTextColor(ContextCompat.getColor(getContext(),R.color.cl_999999));
                }
            }
            return convertView;
        }

        class ViewHolder2 {
            SimpleDraweeView coverView;
            ImageView checkView;
            TextView nameView;
            TextView pageView;

            public ViewHolder2(View view) {
                coverView = (SimpleDraweeView) view.findViewById(R.id.sdv_textbook_img);
                checkView = (ImageView) view.findViewById(R.id.iv_check);
                nameView = (TextView) view.findViewById(R.id.tv_textbook_name);
                pageView = (TextView) view.findViewById(R.id.tv_textbook_page);
            }
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }

    private TextbookAdapter adapter;

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        gridView = (GridView) FBIF(R.id.gv_textbooks_content);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The click listener reads the adapter field at click time, so it also works with the
        // adapter that initDataAfterView installs later.
        adapter = new TextbookAdapter(getActivity(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles the check instead of opening the book.
                if (adapter.editMode) {
                    //编辑状态
                    if (items.get(position).getCheckState() == 0) {
                        items.get(position).setCheckState(1);
                        // selectedItems is rebuilt from every checked item; state 7 is posted only
                        // when all items are checked, e.g. 4 of 4.
                        selectedItems.clear();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getCheckState() == 1) {
                                selectedItems.add(items.get(i));
                            }
                        }
                        if (selectedItems.size() == items.size()) {
                            MyClassRecordEventBean eventBean = new MyClassRecordEventBean(7);
                            EventBusHelper.postSticky(eventBean);
                        }
                    } else {
                        // Unchecking posts state 6 so an "all selected" control can be reset.
                        items.get(position).setCheckState(0);
                        MyClassRecordEventBean eventBean = new MyClassRecordEventBean(6);
                        EventBusHelper.postSticky(eventBean);
                    }
                    adapter.refreshState(stateLayout, true);
                } else {
                    // Outside edit mode the book opens through a scheme intent carrying its name,
                    // the class id, its file path and its pack id.
                    Intent intent = SchemeHelper.createSchemeIntent(61569, null);
                    intent.putExtra("fileName", items.get(position).getName());
                    intent.putExtra("classId",classId);
                    intent.putExtra("filePath", items.get(position).getFilePath());
                    intent.putExtra("packId", items.get(position).getPackId());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initDataBeforeView() {
        // Missing arguments leave classId and classType 0 and exchangePdf false, so books are
        // loaded by type 0.
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
            classType = getArguments().getInt("classType");
            classImg = getArguments().getString("classImg");
            exchangePdf = getArguments().getBoolean("isExchangePdf");
        }
    }

    @Override
    public void initDataAfterView() {
        presenter = new TextDownBeanPresenter(this);
        // exchangePdf switches the query from class type to class id, sent as a decimal string.
        if(exchangePdf){
            presenter.loadBeansByClassId(""+classId);
        }else{
            presenter.loadBeansByType(classType);
        }
        // A new adapter replaces the one from initView and is set on the grid again; because it
        // reads the shared items, no data is lost.
        adapter = new TextbookAdapter(getActivity(), items);
        gridView.setAdapter(adapter);
        adapter.refreshState(stateLayout, true);
    }

    @Override
    public void initListener() {
        //不做监听 放到initview里面
    }

    @Override
    public void showFinishedList(List<TextDownBean> beans) {}

    @Override
    public void showDownloadingList(List<TextDownBean> beans) {
        // The same items instance is cleared and refilled, so a null or empty result leaves an
        // empty grid showing the placeholder.
        items.clear();
        if(CommonUtils2.isNotEmpty(beans)){
            items.addAll(beans);
        }
        // setItems has no effect; the refreshState call that follows is what redraws the grid.
        adapter.setItems(items);
        adapter.refreshState(stateLayout, true);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_downed_textbook;
    }

    @Override
    public void setCurrentTab(int currentTabId) {

    }

    /**
     * Entering edit mode clears every check so a new selection starts from nothing.
     */
    @Override
    public void enterEditMode() {
        adapter.setEditMode(true);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setCheckState(0);
            }
        }
        adapter.refreshState(stateLayout, true);
    }

    @Override
    public void selectAll() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setCheckState(1);
            }
        }
        adapter.refreshState(stateLayout, true);
    }

    /**
     * Triggered by state 5; it unchecks everything but stays in edit mode.
     */
    public void clearSelection() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setCheckState(0);
            }
        }
        adapter.refreshState(stateLayout, true);
    }

    // 存放点击时保存的集合的数据
    List<TextDownBean> selectedItems = new ArrayList<>();
    @Override
    public void deleteSelected() {
        // selectedItems is shared with the click handler, so it is cleared and rebuilt from the
        // check states before deleting.
        selectedItems.clear();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getCheckState() == 1) {
                    selectedItems.add(items.get(i));
                }
            }
            // Each checked book is removed from the database, then its file and the related path
            // derived from it are deleted.
            for (int i = 0; i < selectedItems.size(); i++) {
                if (dao == null)
                    dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
                dao.delete(selectedItems.get(i));
                FileUtils3.deleteFile(selectedItems.get(i).getFilePath());
                FileUtils3.deleteFile(FileUtils2.getRelatedPath(selectedItems.get(i).getFilePath()));
            }
            // With nothing checked only the toast is shown; the grid is still refreshed.
            if (selectedItems.size() == 0) {
                ToastUtils2.showShortText("请选择需要删除的内容！");
            }
            // The deleted beans are removed from items afterwards, so the loop above never changes
            // the list it reads.
            items.removeAll(selectedItems);
            adapter.refreshState(stateLayout, true);
        }
    }

    TextDownBeanDao dao = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(CoursewareDownloadEvent pdfDowningEvent) {
        if (pdfDowningEvent == null)
            return;
        // Only completed events (status 0) for type 1 tasks are handled here; the courseware list
        // handles type 0.
        if (pdfDowningEvent.getStatus() == 0 && pdfDowningEvent.getTask().getType() == 1) {
            if (dao == null)
                dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
            QueryBuilder<TextDownBean> dQuery = dao.queryBuilder();
            // The row is found by file path; only the first match is marked as downloaded and
            // written back.
            dQuery.where(TextDownBeanDao.Properties.Filepath.eq(pdfDowningEvent.getTask().getFilePath()));
            List<TextDownBean> list = dQuery.list();
            if(list != null && list.size() > 0){
                list.get(0).setDownloadStatus(1);
                dao.update(list.get(0));
                // Rows of another class type are updated in the database only. A matching row
                // updates every item with the same path, or is appended when no such item exists.
                if (list.get(0).getClassType() == classType) {
                    boolean found = false;
                    for (int i = 0; i < items.size(); i++) {
                        if (list.get(0).getFilePath().equals(items.get(i).getFilePath())) {
                            items.get(i).setDownloadStatus(1);
                            found = true;
                        }
                    }
                    if (!found) {
                        items.add(list.get(0));
                    }
                    adapter.refreshState(stateLayout, true);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Set on pause so onResume reloads only when the fragment is returning, not on its first
     * resume.
     */
    boolean paused = false;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload uses the same class-id or class-type choice as initDataAfterView.
        if (presenter != null && paused) {
            if(exchangePdf){
                presenter.loadBeansByClassId(""+classId);
            }else{
                presenter.loadBeansByType(classType);
            }
        }
    }

    /**
     * Runs on the main thread at priority 100. States 10 deletes, 5 clears the selection, 2 enters
     * edit mode, 1 leaves it and 3 selects all; any other state is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean myClassRecordEventBean) {
        Log.e("MyTBookFragment", "MyClassRecordEventBean" + myClassRecordEventBean.getState());
        switch (myClassRecordEventBean.getState()) {
            case 10:  //删除
                deleteSelected();
                break;
            case 5: //取消全选
                clearSelection();
                break;
            case 2:  // 编辑
                enterEditMode();
                break;
            case 1:  // 退出编辑
                exitEditMode();
                break;
            case 3:// 全选
                selectAll();
                break;
        }
    }
    /**
     * Leaving edit mode also clears every check, so no selection remains for a later delete.
     */
    @Override
    public void exitEditMode() {
        adapter.setEditMode(false);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setCheckState(0);
            }
        }
        adapter.refreshState(stateLayout, true);
    }
}
