/*
 * Shows the textbook list for one class type and lets the user download each book as a PDF and
 * open it once it is downloaded. The textbook list comes from a network request; on success it
 * replaces the cached database rows for that class type, and on failure the cached rows are shown
 * instead. `downBeanMap` holds download records keyed by textbook id, and `traverseDownloadFile`
 * fills it. The adapter reads this map to draw each row, and a latch-gated background thread reads
 * it to set each book's read status. EventBus events change the read-status filter and mark
 * finished downloads. A tap runs either the open path or the permission, notice, network and queue
 * path that ends in `DownloadUtils.addTask`.
 */
package com.evdanix.banji.textdown.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.textdown.api.TextbookApi;
import com.evdanix.banji.textdown.event.TextDownStateEvent;
import com.evdanix.banji.textdown.util.CoverUrls;
import com.evdanix.banji.textdown.util.TextDownChecker;
import com.evdanix.banji.textdown.util.TextDownCrypto;
import com.evdanix.banji.textdown.util.TextDownFileUtils;
import com.evdanix.banji.textdown.util.TextDownNetwork;
import com.evdanix.banji.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.duiadown.PreferenceHelper;
import com.evdanix.textdown.download.bean.DownloadEvent;
import com.evdanix.textdown.download.bean.DownloadTask;
import com.evdanix.textdown.util.DownloadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.dao.TextBookEntityDao;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.model.TextBookEntity;
import com.evdanix.textdown.TextDownBean;
import duia.lorlevia.core.net.ApiSubscriber;
import duia.lorlevia.core.net.BaseModel;
import duia.lorlevia.core.net.NetworkHelper;
import duia.lorlevia.core.net.RetrofitClient;
import duia.lorlevia.core.net.RxTransformers;
import duia.lorlevia.core.utils.FileUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.utils.TextDownPrefs;
import duia.lorlevia.core.view.ProgressFrameLayout;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class TextbookDownFragment extends DFragment {
    /**
     * Notice panel shown before the first download; its two buttons hide it and record that it was
     * shown.
     */
    private RelativeLayout addDownNotify;
    private RelativeLayout showChacheSize;
    private List<TextBookEntity> mList;
    private ListView lv_textbooks_content;
    private ProgressFrameLayout state_layout;
    TextbookAdapter mAdapter;
    /**
     * Needs two `countDown` calls before `traverseDownloadFile`'s worker thread may read `mList`
     * and `downBeanMap`. One call comes from the textbook request terminating. Once the count is
     * zero, later waits from `onResume` return at once.
     */
    CountDownLatch countDownLatch;
    /**
     * The textbook whose download was held back while the first-download notice is shown; the
     * positive button resumes it through `pre2Down`.
     */
    private TextBookEntity bookEntity;
    private DownloadUtils downloadUtils;
    TextDownBeanDao dao;
    private String skuId;
    String classTypeId;
    private String title;
    private String classNo;
    private String coverUrl;
    private int classId;
    private int vipStatus;
    private TextView view_posivite;
    private TextView view_nagetive;
    private TextView textdownCachesize;
    private ProgressBar textdownpro;
    private Context mContext;
    /**
     * Current read-status filter from `TextDownStateEvent`; 0 means no filtering, so every book is
     * listed.
     */
    private int stateNow = 0;
    /**
     * Download records keyed by `String.valueOf(textbook id)`. A concurrent map is used because
     * worker threads read it while the main thread adds entries in `start2Down`.
     */
    Map<String, TextDownBean> downBeanMap = new ConcurrentHashMap<String, TextDownBean>();

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.classdown_fragment_textbook;
    }

    @Override
    public void initDataBeforeView() {
        // Kept as a field because `dowloadPath` later needs `getApplicationContext()` for its
        // cache-dir fallback.
        mContext = getActivity();
        Bundle bundle = getArguments();
        // Without arguments every field stays null or 0. A null `classTypeId` would later make
        // `Integer.parseInt` throw in `getTextbookMSG`.
        if (bundle != null) {
            skuId = bundle.getString("");
            classTypeId = bundle.getString("classTypeId");
            title = bundle.getString("title");
            classNo = bundle.getString("classNo");
            coverUrl = bundle.getString("coverUrl");
            classId = bundle.getInt("classId");
            vipStatus = bundle.getInt("vipStatus");
        }
    }

    @Override
    public void findView(View v, Bundle bundle) {
        lv_textbooks_content = (ListView) v.findViewById(R.id.lv_textbooks_content);
        textdownCachesize = (TextView) v.findViewById(R.id.textdownCachesize);
        view_posivite = (TextView) v.findViewById(R.id.view_posivite);
        view_nagetive = (TextView) v.findViewById(R.id.view_nagetive);
        addDownNotify = (RelativeLayout) v.findViewById(R.id.addDownNotify);
        showChacheSize = (RelativeLayout) v.findViewById(R.id.showChacheSize);
        state_layout = (ProgressFrameLayout) v.findViewById(R.id.state_layout);
        textdownpro = (ProgressBar) v.findViewById(R.id.textdownpro);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initDataAfterView() {
        // Guards against registering twice if this runs again for the same instance; EventBus
        // rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
        downloadUtils = DownloadUtils.getInstance();
        // A copy-on-write list lets the latch thread iterate `mList` while the request callbacks
        // clear and refill it, without a ConcurrentModificationException.
        mList = new CopyOnWriteArrayList<TextBookEntity>();
        mAdapter = new TextbookAdapter(mContext, mList);
        lv_textbooks_content.setAdapter(mAdapter);
        // The request is asynchronous and the latch is assigned on the next line. `doOnTerminate`
        // uses it only when the request ends.
        getTextbookMSG();
        countDownLatch = new CountDownLatch(2);
        String usedSize = "";
        String totalSize = "";
        // Any storage type other than `PHONE_STORAGE` is shown with the sdcard figures.
        if (ResumeHelper.getStorageType().equals("PHONE_STORAGE")) {
            usedSize = FileUtils.getUsedSize(FileUtils.phoneStoragePath);
            totalSize = FileUtils.getTotalSize(FileUtils.phoneStoragePath);
            // The bar shows the free share: if `getUsedPercent` returns 30, the progress is set to
            // 70.
            textdownpro.setProgress(100 - FileUtils.getUsedPercent(FileUtils.phoneStoragePath));

        } else {
            usedSize = FileUtils.getUsedSize(FileUtils.sdcardPath);
            totalSize = FileUtils.getTotalSize(FileUtils.sdcardPath);
            textdownpro.setProgress(100 - FileUtils.getUsedPercent(FileUtils.sdcardPath));
        }
        textdownCachesize.setText("" + usedSize + "" + totalSize + "");

    }

    @Override
    public void initListener() {
        // The negative button only dismisses the notice and marks it shown; the held `bookEntity`
        // is not downloaded.
        view_nagetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDownNotify.setVisibility(View.GONE);
                ResumeHelper.setDownNotifyShown();
            }
        });
        // Marking the notice as shown before calling `pre2Down` matters. Otherwise `start2Down`
        // would find the notice unshown and show it again instead of downloading.
        view_posivite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDownNotify.setVisibility(View.GONE);
                ResumeHelper.setDownNotifyShown();
                if (bookEntity != null) {
                    pre2Down(bookEntity);
                }
            }
        });
        lv_textbooks_content.setOnItemClickListener(itemClickListener);
        // Opens the offline cache screen with the application context.
        showChacheSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity().getApplicationContext(), OfflineCacheActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    private void getTextbookMSG() {

        // `classTypeId` must be a numeric string, or `parseInt` throws before the request is
        // built.
        RetrofitClient.create(TextbookApi.class).getTextbooks(Integer.parseInt(classTypeId)).compose(RxTransformers.<List<TextBookEntity>>applySchedulers())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        countDownLatch.countDown();
                    }
                }).subscribe(new ApiSubscriber<List<TextBookEntity>>() {
            @Override
            protected void onSuccess(List<TextBookEntity> data) {
                handleTextbooks(data);
            }

            // Order matters here. The list is replaced first, then the UI state is set, then the
            // database cache is rewritten, then the books are recorded, and finally the download
            // scan reruns against the new list.
            protected void handleTextbooks(List<TextBookEntity> books) {
                // A null response leaves the list empty, which leads to the empty-state branch
                // below.
                mList.clear();

                if (books != null) {
                    mList.addAll(books);
                    for (TextBookEntity book : mList) {
                        // Stamps the class type and SKU onto each book. The cache query below
                        // filters on `ClassesTypeId`, and `start2Down` builds save paths from it.
                        book.setClassesTypeId(classTypeId);
                        book.setSkuId(skuId);

                    }
                }
                if (StringUtils2.isNotEmpty(mList)) {
                    state_layout.showContent();
                    mAdapter.notifyDataSetChanged();
                } else {
                    state_layout.showEmpty("暂无相关教材");
                }
                TextBookEntityDao textBookEntityDao = DatabaseHelper.getInstance().getDaoSession().getTextBookEntityDao();
                // The delete and the insert are separate transactions that together replace every
                // cached row for this class type. Books the server dropped therefore disappear
                // from the offline fallback.
                textBookEntityDao.deleteInTx(textBookEntityDao.queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list());
                textBookEntityDao.insertOrReplaceInTx(mList);
                // `parseInt` is repeated here and has the same numeric requirement as the request.
                TextDownChecker.recordTextbooks(mList, Integer.parseInt(classTypeId), classId, title, coverUrl);
                // Reruns the scan so `downBeanMap` and read statuses match the freshly loaded
                // list.
                traverseDownloadFile();
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                mList.clear();
                TextBookEntityDao textBookEntityDao = DatabaseHelper.getInstance().getDaoSession().getTextBookEntityDao();
                List<TextBookEntity> data = textBookEntityDao.queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();
                if (StringUtils2.isNotEmpty(data)) {
                    state_layout.showContent();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    state_layout.showEmpty("暂无相关教材");
                }
            }

            @Override
            public void onError(Throwable e) {
                mList.clear();
                TextBookEntityDao textBookEntityDao = DatabaseHelper.getInstance().getDaoSession().getTextBookEntityDao();
                List<TextBookEntity> data = textBookEntityDao.queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();
                if (StringUtils2.isNotEmpty(data)) {
                    state_layout.showContent();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    state_layout.showEmpty("暂无相关教材");
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        traverseDownloadFile();
    }

    /**
     * Starts the scan task, then a thread that waits on the latch before classifying books. The
     * classification only sees map entries present once both countdowns are done.
     */
    private void traverseDownloadFile() {
        new TraverseDownloadTask(this).execute();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks only this worker thread and never the UI thread. An interrupt skips
                    // the classification.
                    countDownLatch.await();
                    if (mList == null || mList.isEmpty()) {
                        return;
                    }
                    for (TextBookEntity entity : mList) {
                        TextDownBean textBook = downBeanMap.get(String.valueOf(entity.getId()));
                        // A `maxReadPageNum` of -1 marks a downloaded book that was never opened,
                        // as `start2Down` sets it. So status 2 means reading has begun and 1 means
                        // it has not, or no record exists.
                        if (textBook != null && textBook.getMaxReadPageNum() > -1) {
                            entity.setReadStatus(2);
                        } else {
                            entity.setReadStatus(1);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Adapter that shows a filtered view of the fragment's `mList`, joined at draw time with
     * `downBeanMap` to display download and reading state.
     */
    class TextbookAdapter extends BaseAdapter {
        private Context context;
        private List<TextBookEntity> allEntities;
        /**
         * A separate list holds the filter result, so filtering never changes `mList` itself.
         */
        private List<TextBookEntity> visibleEntities;
        /**
         * Zero or less shows every book; a positive value shows only books whose `readStatus`
         * equals it.
         */
        private int filterStatus;

        class ViewHolder {
            SimpleDraweeView coverImage;
            TextView nameView;
            ProgressBar progressBar;
            TextView stateView;
            //iv_textbook_readstate
            SimpleDraweeView stateIcon;
            TextView pageView;

            public ViewHolder(View convertView) {
                coverImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_textbook_img);
                nameView = (TextView) convertView.findViewById(R.id.tv_textbook_name);
                progressBar = (ProgressBar) convertView.findViewById(R.id.pb_text_readprogress);
                stateView = (TextView) convertView.findViewById(R.id.tv_textbook_readstate);
                stateIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_textbook_readstate);
                pageView = (TextView) convertView.findViewById(R.id.tv_textbook_readpage);
            }
        }

        public TextbookAdapter(Context context, List<TextBookEntity> textbooks) {
            this.context = context;
            this.allEntities = textbooks;
            this.visibleEntities = new ArrayList<TextBookEntity>();
            // Fills the visible list at construction; while `mList` is still empty this also
            // switches `state_layout` to empty.
            this.refreshVisibleEntities();
        }

        /**
         * Does not refresh by itself; callers must follow it with `notifyDataSetChanged`, as
         * `receiveEvent` does.
         */
        public void setFilterStatus(int filterStatus) {
            this.filterStatus = filterStatus;
        }

        @Override
        public int getCount() {
            return this.visibleEntities == null ? 0 : this.visibleEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return this.visibleEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions in the filtered list, not textbook ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard view-holder reuse: a new row is inflated only when no recycled view is
            // supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.classdown_view_textbook_listview_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TextBookEntity entity = this.visibleEntities.get(position);
            if (entity != null) {
                holder.nameView.setText(entity.getTitle());
                String newUrl = CoverUrls.resolve(entity.getCoverUrl());
                String oldUrl = (String) holder.coverImage.getTag();
                // The last URL is stored in the view tag, so a recycled row showing the same cover
                // skips a reload.
                if (TextUtils.isEmpty(oldUrl) || !oldUrl.equals(newUrl)) {
                    ImageHelper.loadImage(holder.coverImage, newUrl, R.drawable.classdown_text_empty);
                    holder.coverImage.setTag(newUrl);
                }
                // No entry means the book was never queued for download in this session's scan.
                TextDownBean textBook = downBeanMap.get(String.valueOf(entity.getId()));
                holder.progressBar.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.GONE);
                if (textBook != null) {
                    holder.stateView.setTextColor(ContextCompat.getColor(context, R.color.cl_999999));
                    // State 1 means downloaded; any other value is treated as still downloading.
                    if (textBook.getDownState() == 1) {
                        if (textBook.getMaxReadPageNum() > -1) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            int maxReadPage = textBook.getMaxReadPageNum();
                            int totalPage = textBook.getTotalPageNum();
                            int lastReadPage = textBook.getLastReadPageNum();
                            int progress = 0;
                            // Guards against division by zero and against a stored maximum beyond
                            // the page count; both show 0%.
                            if (totalPage > 0 && maxReadPage <= totalPage) {
                                // Page numbers are zero-based. With `maxReadPage` 9 and
                                // `totalPage` 40: (9+1)/40*100 = 25, so the row shows 25%.
                                progress = (int) ((float) (maxReadPage + 1) / (float) totalPage * 100);
                            }
                            holder.progressBar.setProgress(progress);
                            holder.stateView.setText(progress + "%");
                            // Also zero-based, so a stored last page of 0 is shown as page 1.
                            holder.pageView.setText("" + (lastReadPage + 1) + "");
                        } else {
                            holder.stateView.setText("");
                            holder.pageView.setText(null);
                        }
                    } else {
                        // The downloading icon replaces the progress bar, which was hidden above.
                        holder.stateIcon.setVisibility(View.VISIBLE);
                        ImageHelper.loadDrawable(holder.stateIcon, R.drawable.v4_10_textdown_downloading);
                        holder.stateView.setText("");
                        holder.pageView.setText(null);
                    }
                } else {
                    // Not-downloaded rows use a different text colour from rows that have a
                    // download record.
                    holder.stateView.setTextColor(ContextCompat.getColor(context, R.color.cl_19ae66));
                    holder.stateView.setText("");
                    holder.pageView.setText(null);
                }
            }
            return convertView;
        }


        @Override
        public void notifyDataSetChanged() {
            // Recomputes the filter before the base class notifies the ListView. Every refresh
            // path, including `start2Down` and event handlers, therefore re-applies
            // `filterStatus`.
            this.refreshVisibleEntities();
            super.notifyDataSetChanged();
        }

        private void refreshVisibleEntities() {
            if (allEntities != null) {
                visibleEntities.clear();
                // Example: with `filterStatus` 2, only books the latch thread marked as begun
                // (`readStatus` 2) remain.
                if (filterStatus > 0) {
                    for (TextBookEntity entity : allEntities) {
                        if (filterStatus == entity.getReadStatus()) {
                            visibleEntities.add(entity);
                        }
                    }
                } else {
                    visibleEntities.addAll(allEntities);
                }
            }
            // Runs on every refresh, so the empty message also appears when the filter, not the
            // data, leaves no rows.
            if (visibleEntities.size() == 0) {
                state_layout.showEmpty("暂无相关教材");
            } else {
                state_layout.showContent();
            }
        }
    }

    /**
     * Marks as downloaded every record whose path has no live task in `DownloadUtils`, and writes
     * it back. Unlike `onEvent`, it does not call `finishFile`.
     */
    public void resetDownloadState() {
        for (TextDownBean textDown : downBeanMap.values()) {
            DownloadTask task = downloadUtils.getTask(textDown.getFilepath());
            if (task == null) {
                textDown.setDownState(1);
                dao.update(textDown);
            }
        }
    }

    /**
     * Writing to external storage needs the permission. A denied request only shows a toast, and
     * nothing is queued.
     */
    private void pre2Down(final TextBookEntity entity) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // When the permission is already held, the download starts synchronously with no request
        // dialog.
        if (rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            start2Down(entity);
        } else {
            rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        start2Down(entity);
                    } else {
                        ToastHelper2.showToast("缺少必要权限，请在手机设置中开启");
                    }
                }
            });
        }
    }

    /**
     * Queues a download and persists its record. Before the notice has ever been shown it only
     * shows the notice and remembers the book.
     */
    private void start2Down(TextBookEntity entity) {

        if (!ResumeHelper.isDownNotifyShown()) {
            addDownNotify.setVisibility(View.VISIBLE);
            bookEntity = entity;
            return;
        }
        String fileUrl = entity.getFileUrl();
        String downUrl = "";
        // The stored file URL is Base64 text that is decoded and then decrypted into the real
        // download URL. Only `UnsupportedEncodingException` is caught here.
        if (!TextUtils.isEmpty(fileUrl)) {
            try {
                byte[] pdf = TextDownCrypto.decrypt(Base64.decode(fileUrl.getBytes("UTF-8"), Base64.DEFAULT), "");
                downUrl = new String(pdf);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // An empty or undecodable URL stops the download before any task or record exists.
        if (TextUtils.isEmpty(downUrl)) {
            ToastHelper2.showToast("文件下载地址错误！");
            return;
        }

        DownloadTask task = new DownloadTask();
        TextDownBean textBook = new TextDownBean();
        task.setTaskType(1);
        // Wi-Fi policy is the default; the branches below may switch it to 2 for mobile data.
        task.setNetworkPolicy(0);
        task.setFileName(entity.getTitle());
        task.setDownloadUrl(CoverUrls.resolve(downUrl));
        // The save path is built from the book's class type and id, so the same book always maps
        // to the same PDF file.
        String savePath = dowloadPath(entity.getClassesTypeId(), 1, entity.getId());
        task.setSavePath(savePath);
        // With no network, nothing is stored or queued.
        if (NetworkHelper.getInstance().networkType == NetworkHelper.NetworkType.NONE) {
            ToastHelper2.showToast("暂无网络连接！");
        } else {
            // On mobile data the task is queued with policy 2 whatever the dialog answer is; the
            // dialog only records `NET_ALLOW` for later downloads.
            if (NetworkHelper.getInstance().networkType == NetworkHelper.NetworkType.MOBILE) {
                boolean isAllow = PreferenceHelper.getInstance().getBoolean(getActivity(), "NET_ALLOW", false);
                if (!isAllow) {
                    TextDownPrefs preferences = new TextDownPrefs(getActivity(), "TEXT_DOWN");
                    // `DOWN_WARN_J` is set to 1 right after the dialog is shown, so the dialog
                    // appears at most once. Later mobile downloads get a toast instead.
                    int isJ = preferences.getInt("DOWN_WARN_J", 0);
                    if (isJ == 0) {
                        new AlertDialog.Builder(getActivity()).setMessage("").setNegativeButton("",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceHelper.getInstance().putBoolean(getActivity(), "NET_ALLOW", true);
                            }
                        }).create().show();
                        preferences.putInt("DOWN_WARN_J", 1);
                    } else {
                        ToastHelper2.showToast("");
                    }
                } else {
                    ToastHelper2.showToast("");
                }
                task.setNetworkPolicy(2);
            } else if (NetworkHelper.getInstance().networkType == NetworkHelper.NetworkType.WIFI) {
                task.setNetworkPolicy(0);
            } else {
                ToastHelper2.showToast("");
            }
            // State 0 marks the record as downloading until `onEvent` or `resetDownloadState` sets
            // it to 1.
            textBook.setDownState(0);
            textBook.setCourseId(entity.getId());
            textBook.setCoverUrl(entity.getCoverUrl());
            textBook.setChiefEditor(entity.getChiefEditor());
            textBook.setTitle(entity.getTitle());
            textBook.setFilepath(savePath);
            textBook.setClassname(title + classNo);
            textBook.setCourseName(entity.getTitle());
            textBook.setDownType(1);
            textBook.setDownUrl(CoverUrls.resolve(downUrl));
            textBook.setClassImg(coverUrl);
            // -1 means not yet opened; the latch thread and `getView` both test for a value above
            // -1.
            textBook.setMaxReadPageNum(-1);
            textBook.setClassId(classId);
            textBook.setPackId(entity.getPackId());
            textBook.setClasstype(Integer.parseInt(classTypeId));
            TextDownBeanDao dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
            // The in-memory map is updated before the insert and enqueue, so the row switches to
            // the downloading icon on the refresh below.
            downBeanMap.put(String.valueOf(entity.getId()), textBook);
            dao.insert(textBook);
            // The task's save path equals the record's `filepath`, which is how `getTask` later
            // matches a record to its task.
            downloadUtils.addTask(task);
            mAdapter.notifyDataSetChanged();
            if (NetworkHelper.getInstance().networkType == NetworkHelper.NetworkType.WIFI) {
                ToastHelper2.showToast("已加入缓存列表！");
            }
        }
    }

    /**
     * Runs on the main thread with high priority, applying the new read-status filter and
     * refreshing at once.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(TextDownStateEvent event) {
        stateNow = event.getState();
        mAdapter.setFilterStatus(stateNow);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * With no thread mode given, EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onEvent(DownloadEvent event) {
        boolean refreshAdapter = false;
        int stateType = event.getState();
        // Only state 0 is handled. Each record whose path no longer has a task in `DownloadUtils`
        // is treated as finished.
        if (stateType == 0) {
            for (TextDownBean textDown : downBeanMap.values()) {
                DownloadTask downTask = downloadUtils.getTask(textDown.getFilepath());
                // Records that are already finished also have no task, so they are updated again
                // and `finishFile` runs again on every state-0 event.
                if (downTask == null) {
                    refreshAdapter = true;
                    textDown.setDownState(1);
                    dao.update(textDown);
                    TextDownFileUtils.finishFile(textDown.getFilepath());
                }
            }

        }
        if (refreshAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On tap, the book's download record is read from the database rather than `downBeanMap`, so
     * records saved in earlier sessions count.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                TextBookEntity entity = (TextBookEntity) mAdapter.getItem(position);
                // Matches on class type, textbook id and download type 1, the same type
                // `start2Down` writes. Only the first match is used.
                List<TextDownBean> downBeans = dao.queryBuilder().where(TextDownBeanDao.Properties.Classtype.eq(classTypeId),
                        TextDownBeanDao.Properties.CourseId.eq(entity.getId()),
                        TextDownBeanDao.Properties.DownType.eq(1)).build().list();
                TextDownBean textBook = null;
                if (downBeans != null && !downBeans.isEmpty()) {
                    textBook = downBeans.get(0);
                }

                if (textBook != null) {
                    // Opens downloaded books in `OpenTextActivity` with their title, class, saved
                    // path and pack id.
                    if (textBook.getDownState() == 1) {
                        Intent intent = new Intent(getActivity(), OpenTextActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("fileName", entity.getTitle());
                        intent.putExtra("classId", classId);
                        intent.putExtra("filePath", textBook.getFilepath());
                        intent.putExtra("packId", entity.getPackId());
                        startActivity(intent);
                    } else {
                        // While a download is pending, the toast depends on connectivity and then
                        // on `vipStatus`.
                        if (!TextDownNetwork.isConnected()) {
                            ToastHelper2.showToast("网络睡着了(ㄒoㄒ)");
                        } else {
                            if(vipStatus == 3){
                                ToastHelper2.showToast("");
                            }else{
                                ToastHelper2.showToast("");
                            }
                        }
                    }
                } else {
                    // With no record, `vipStatus` 3 only gets a toast; any other value starts the
                    // permission and download path.
                    if(vipStatus == 3){
                        ToastHelper2.showToast("");
                    }else{
                        pre2Down(entity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds `<root><classname>/<downType>/<courseId>.pdf`. Example: classname "12", downType 1,
     * courseId 345 gives `<root>12/1/345.pdf`. The sdcard choice falls back to phone storage, and
     * either falls back to the app cache dir.
     */
    public String dowloadPath(String classname, int downType, long courseId) {
        String filePath = "";
        // `FileUtils` roots are joined without adding a separator, while the cache-dir branch adds
        // one itself.
        if (ResumeHelper.getStorageType().equals("SDCARD_STORAGE")) {
            if (FileUtils.sdcardAvailable && !TextUtils.isEmpty(FileUtils.sdcardPath)) {
                filePath = FileUtils.sdcardPath + classname + File.separator + downType + File.separator;
            } else {
                if (!TextUtils.isEmpty(FileUtils.phoneStoragePath)) {
                    filePath = FileUtils.phoneStoragePath + classname + File.separator + downType + File.separator;
                }
            }
        } else {
            if (ResumeHelper.getStorageType().equals("PHONE_STORAGE")) {
                if (!TextUtils.isEmpty(FileUtils.phoneStoragePath)) {
                    filePath = FileUtils.phoneStoragePath + classname + File.separator + downType + File.separator;
                }
            }
        }
        // Also reached when the storage type is neither known value, so a path is always returned.
        if (TextUtils.isEmpty(filePath)) {
            filePath = mContext.getApplicationContext().getCacheDir() + File.separator + classname
                    + File.separator + downType + File.separator;
        }
        final File dir = new File(filePath);
        // The directory is created on a separate thread, so it may not exist yet when this method
        // returns the path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!dir.exists()) {
                    boolean isTrue = dir.mkdirs();
                    Log.e("DUIA_", isTrue + "");
                }
            }
        }).start();

        // The file name is the course id, so each textbook has a single fixed PDF per class type
        // and download type.
        filePath = filePath + courseId + ".pdf";
        return filePath;
    }

    /**
     * Unregisters only if registered, matching the guarded `register` in `initDataAfterView`.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(TextbookDownFragment.this)) {
            EventBus.getDefault().unregister(TextbookDownFragment.this);
        }
    }
}
