/*
 * Shows a class's textbooks in a grid, loading the list from the network and falling back to a
 * local database copy when the request fails or reports an error. A successful response replaces
 * the cached books for the current classTypeId, so later failures can still show the last list.
 * The fragment also reads download records into downBeanMap on each resume, and each cell uses
 * them to show read progress. A download listener posts NOTIFY_VIEW to the handler to refresh the
 * grid. Tapping a book opens a finished download, or starts or retries a download, depending on
 * its stored state and vipStatus.
 */
package com.evdanix.banji.classbook.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.classbook.api.TextbookApi;
import com.evdanix.banji.classbook.db.BookDbManager;
import com.evdanix.cyleria.ui.textdown.utils.TextDownCrypto;
import com.evdanix.banji.classbook.utils.ImageLoader;
import com.evdanix.banji.classbook.utils.NetworkUtil;
import com.evdanix.banji.classbook.download.DownloadListener;
import com.evdanix.banji.classbook.download.DownloadManager;
import com.evdanix.banji.classbook.download.DownloadService;
import com.evdanix.banji.classbook.entity.BookDownBean;
import com.evdanix.banji.classbook.entity.TextbookBean;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.evdanix.banji_sdk.api.BaseFragment;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.video.utils.ToastUtils;
import duia.image.loader.core.ImageOptions;
import duia.image.loader.core.display.DefaultDisplayer;
import duia.lorlevia.core.utils.ImageUrlUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级书籍 图书展示
 */
@NBSInstrumented
public class TextbookFragment extends BaseFragment {
    private View mView;
    private Context mContext;
    private GridView gv_textbooks_content;
    private LinearLayout ll_textbooks_empty;
    private View cl_net_tip_root;
    private List<TextbookBean> mList;
    private TextbookAdapter mAdapter;
    /**
     * Used as the filter in every database query here and as the request id, and stamped onto each
     * saved book, so it must be set before data loads.
     */
    String classTypeId;
    private int classId;//班级ID
    private String skuId;//sku产品ID
    /**
     * Only the value 3 matters here: it blocks both first downloads and retries in the item click
     * handler.
     */
    private int vipStatus;
    /**
     * Assigned only inside getTextbookMSG; onResume and onPause call methods on it, so they expect
     * a load to have run first.
     */
    private DownloadManager downloadManager;


    /**
     * One shared fragment held statically, so setter values and loaded lists carry over between
     * callers until destoryInstance clears it.
     */
    private static TextbookFragment sInstance;

    /**
     * Lazily creates the shared fragment; repeated calls return the same object, not a fresh one.
     */
    public static TextbookFragment newInstance() {
        if (sInstance == null) {
            sInstance = new TextbookFragment();
        }
        return sInstance;
    }

    /**
     * Drops the static reference so the next newInstance call builds a new fragment.
     */
    public static void destoryInstance() {
        if (sInstance != null) {
            sInstance = null;
        }
    }

    @Override
    protected View setContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching; the base fragment attaches the returned view. The inflater's
        // context is kept for the adapter, toasts and intents.
        mView = inflater.inflate(R.layout.classdown_fragment_textbook, container, false);
        mContext = inflater.getContext();
        return mView;
    }

    @Override
    public void initView() {
        gv_textbooks_content = (GridView) mView.findViewById(R.id.gv_textbooks_content);
        ll_textbooks_empty = (LinearLayout) mView.findViewById(R.id.ll_textbooks_empty);
        cl_net_tip_root = mView.findViewById(R.id.cl_net_tip_root);
    }

    @Override
    public void initData() {

        // The adapter holds this same list object, so the loaders below clear and refill mList in
        // place and only need notifyDataSetChanged.
        mList = new ArrayList<>();
        mAdapter = new TextbookAdapter(mContext, mList);
        gv_textbooks_content.setAdapter(mAdapter);
        getTextbookMSG();

    }

    @Override
    public void initListener() {
        gv_textbooks_content.setOnItemClickListener(itemClickListener);
        // The empty view doubles as a retry button that reruns the whole load.
        ll_textbooks_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTextbookMSG();
            }
        });
        // The network tip only hides itself and reloads if a connection is present; otherwise it
        // stays visible and a toast is shown.
        cl_net_tip_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新进行网络检测
                if (NetworkUtil.isConnected()) {
                    //点击后重新请求数据
                    if (cl_net_tip_root != null) {
                        cl_net_tip_root.setVisibility(View.GONE);
                    }
                    getTextbookMSG();
                } else {
                    ToastUtils.showToast(getActivity(), "网络连接失败，请检查网络设置", 0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // Called when a download changes, possibly off the main thread, so it only posts
        // NOTIFY_VIEW and leaves the adapter refresh to the handler.
        downloadManager.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadChanged(String uid) {
                try {
                    handler.sendEmptyMessage(NOTIFY_VIEW);
                } catch (Exception e) {
                }
            }
        });

        // Rereads download records on every resume, so read progress saved while another screen
        // was open shows up here.
        traverseDownloadFile();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener stops download events from refreshing a paused grid.
        downloadManager.setDownloadListener(null);
    }

    //读取已下载的文件记录后刷新列表
    private void traverseDownloadFile() {
        // Queries the download records for classTypeId in the background and keys them by uid
        // parsed as an integer. If a query or parse throws, the entries added before the failure
        // are still returned.
        new AsyncTask<Void, Void, Map<Integer, BookDownBean>>() {
            @Override
            protected Map<Integer, BookDownBean> doInBackground(Void... voids) {
                Map<Integer, BookDownBean> result = new HashMap<Integer, BookDownBean>();
                try {
                    List<BookDownBean> downList = BookDbManager.getDbUtils().findAll(Selector.from(BookDownBean.class).where("classesId", "=", classTypeId));
                    if (downList != null) {
                        for (BookDownBean downBean : downList) {
                            // A later record with the same uid overwrites an earlier one.
                            result.put(Integer.valueOf(downBean.getUid()), downBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(Map<Integer, BookDownBean> result) {
                // Replaces the map contents on the main thread instead of swapping the field, so
                // the adapter keeps reading the same map object.
                downBeanMap.clear();
                downBeanMap.putAll(result);
                handler.sendEmptyMessage(NOTIFY_VIEW);
            }
        }.execute();
    }

    private void getTextbookMSG() {
        // Fetched from the download service with the application context, so the manager is not
        // bound to this activity.
        downloadManager = DownloadService.getDownloader(getActivity().getApplicationContext());
        // An empty classTypeId requests id 0; a non-numeric value makes parseLong throw before any
        // request is made.
        long id = 0;
        if (!TextUtils.isEmpty(classTypeId)) {
            id = Long.parseLong(classTypeId);
        }
        ServiceGenerator.getService(TextbookApi.class)
                .getTextbooks(id)
                .compose(RxSchedulers.<BaseModel<List<TextbookBean>>>compose())
                .subscribe(new BaseObserver<List<TextbookBean>>() {
                    @Override
                    protected void onSuccess(List<TextbookBean> textbookBeen) {
                        handleTextbooks(textbookBeen);
                    }

                    // A null response is treated as an empty list. An empty result shows the empty
                    // view; otherwise the grid is shown. In both cases the network tip is hidden.
                    protected void handleTextbooks(List<TextbookBean> textbookBeen) {
                        mList.clear();
                        if (textbookBeen != null) {
                            mList.addAll(textbookBeen);
                        }

                        if (!CommonUtils2.isNotEmpty(mList)) {
                            gv_textbooks_content.setVisibility(View.GONE);
                            ll_textbooks_empty.setVisibility(View.VISIBLE);
                            cl_net_tip_root.setVisibility(View.GONE);
                        } else {
                            gv_textbooks_content.setVisibility(View.VISIBLE);
                            ll_textbooks_empty.setVisibility(View.GONE);
                            cl_net_tip_root.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();

                        // Each book is stamped with the current class, sku and an empty download
                        // state, so the rows saved below can be found again by classesId.
                        for (TextbookBean tb : mList) {
                            tb.setClassesId(classTypeId);
                            tb.setSkuId(skuId);
                            tb.setDownloadState("");
                        }

                        // The old rows for this class are deleted before the new list is saved, so
                        // books dropped by the server do not reappear in the offline fallback.
                        try {
                            //删除当前课程Book详情
                            BookDbManager.getDbUtils().delete(TextbookBean.class, WhereBuilder.b("classesId", "=", classTypeId));
                            BookDbManager.getDbUtils().saveOrUpdateAll(mList);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    // Server-side error path: shows the cached books for this class, or the empty
                    // view if none are cached.
                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        try {
                            mList.clear();
                            List<TextbookBean> booksList = BookDbManager.getDbUtils().findAll(Selector.from(TextbookBean.class).where("classesId", "=", classTypeId));
                            if (!CommonUtils2.isNotEmpty(booksList)) {
                                gv_textbooks_content.setVisibility(View.GONE);
                                ll_textbooks_empty.setVisibility(View.VISIBLE);
                                cl_net_tip_root.setVisibility(View.GONE);
                            } else {
                                gv_textbooks_content.setVisibility(View.VISIBLE);
                                ll_textbooks_empty.setVisibility(View.GONE);
                                cl_net_tip_root.setVisibility(View.GONE);
                                mList.addAll(booksList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    // Transport failure path: same cache fallback as onException, except an empty
                    // cache shows the network tip instead of the empty view, so the user can retry
                    // from it.
                    @Override
                    public void onError(Throwable e) {
                        try {
                            mList.clear();
                            List<TextbookBean> booksList = BookDbManager.getDbUtils().findAll(Selector.from(TextbookBean.class).where("classesId", "=", classTypeId));
                            if (!CommonUtils2.isNotEmpty(booksList)) {
                                gv_textbooks_content.setVisibility(View.GONE);
                                ll_textbooks_empty.setVisibility(View.GONE);
                                cl_net_tip_root.setVisibility(View.VISIBLE);
                            } else {
                                gv_textbooks_content.setVisibility(View.VISIBLE);
                                ll_textbooks_empty.setVisibility(View.GONE);
                                cl_net_tip_root.setVisibility(View.GONE);
                                mList.addAll(booksList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (DbException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adapts the fragment's shared list to grid cells and reads downBeanMap from the enclosing
     * fragment for each cell's progress text.
     */
    class TextbookAdapter extends BaseAdapter {
        private Context context;
        private List<TextbookBean> textbooks;
        /**
         * Covers are cached in memory only, and RGB_565 uses two bytes per pixel, half of
         * ARGB_8888.
         */
        private ImageOptions imageOptions = new ImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new DefaultDisplayer())
                .build();

        public TextbookAdapter(Context context, List<TextbookBean> textbooks) {
            this.context = context;
            this.textbooks = textbooks;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, though getItem and getView still expect a list.
            return textbooks == null ? 0 : textbooks.size();
        }

        @Override
        public Object getItem(int position) {
            return textbooks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            // Standard view recycling: a new cell is inflated only when none is offered, and its
            // holder travels in the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.classdown_view_textbook_gridview_item, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            TextbookBean book = textbooks.get(position);
            if (book != null) {
                holder.titleView.setText(book.getTitle());
                String url = ImageUrlUtils.getImageUrl(book.getCoverUrl());
                ImageLoader.display(imageOptions, url, holder.coverView);
                // The book id is the lookup key, matching the uid keys built in
                // traverseDownloadFile.
                BookDownBean downBean = downBeanMap.get(book.getId());
                // readNum is zero-based, with -1 meaning unread: readNum 4 shows page 5, while a
                // missing record or -1 shows the unread text.
                if (downBean != null && downBean.getReadNum() > -1) {
                    String pageStr = "已读到第" + (downBean.getReadNum() + 1) + "页";
                    holder.pageView.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
                    holder.pageView.setText(pageStr);
                } else {
                    // A recycled cell may still carry the green progress color, so the layout's
                    // original colors are restored here.
                    holder.pageView.setTextColor(holder.pageColors);
                    holder.pageView.setText("未读");
                }
            }
            return convertView;
        }

        class ItemViewHolder {
            public ItemViewHolder(View view) {
                coverView = (ImageView) view.findViewById(R.id.iv_textbook_img);
                titleView = (TextView) view.findViewById(R.id.tv_textbook_name);
                pageView = (TextView) view.findViewById(R.id.tv_textbook_page);
                // Captures the layout's default page text colors once per cell, for use when the
                // cell switches back to unread.
                pageColors = pageView.getTextColors();
            }

            ImageView coverView;
            TextView titleView;
            TextView pageView;
            ColorStateList pageColors;
        }
    }

    private final int CHECK_DATA = 100;
    /**
     * The only message code the handler acts on; CHECK_DATA reaches no case.
     */
    private final int NOTIFY_VIEW = 200;

    /**
     * Created without an explicit looper, so it runs on the looper of the thread that builds the
     * fragment; download callbacks funnel through it to refresh the grid.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOTIFY_VIEW:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    };

    /**
     * Builds the launch intent for the download screen. The stored file url is Base64-decoded and
     * then decrypted into the real address. bReadable travels as the "downloading" extra: true
     * when retrying a failed download, false for a first download.
     */
    private Intent setDownloadParams(TextbookBean book, boolean bReadable) {
        String fileUrl = book.getFileUrl();
        String realUrl = "";
        if (TextUtils.isEmpty(fileUrl)) {
        } else {
            try {
                // An encoding failure leaves realUrl empty, which the check below reports.
                byte[] encode = Base64.decode(fileUrl.getBytes("UTF-8"), Base64.DEFAULT);
                byte[] bytes = TextDownCrypto.decrypt(encode, "YOUR_URL_DECRYPT_KEY");
                realUrl = new String(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // An empty address only shows a toast; the intent is still built and returned with an
        // empty url.
        if (TextUtils.isEmpty(realUrl)) {
            ToastUtils.showToast(mContext, "文件下载地址错误！", 0);
        }
        Intent intent = new Intent(mContext, DownloadBookActivity.class);
        intent.putExtra("uid", String.valueOf(book.getId()));
        intent.putExtra("url", realUrl);
        intent.putExtra("fileName", book.getTitle());
        intent.putExtra("fileImg", book.getCoverUrl());
        intent.putExtra("classTypeId", classTypeId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("downloading", bReadable);
        intent.putExtra("ftype", 1);
        return intent;

    }

    //GridView条目的点击事件
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The download record is read fresh from the database rather than from
                // downBeanMap, so the tap sees the latest state even before the map is reloaded.
                TextbookBean book = mList.get(position);
                BookDownBean downBean = BookDbManager.getDbUtils().findFirst(Selector.from(BookDownBean.class)
                        .where("classesId", "=", classTypeId).and("uid", "=", String.valueOf(book.getId())));

                if (downBean != null) {
                    // Only "true" opens the file. "false" leads to a retry, and any other state
                    // does nothing on tap.
                    if ("true".equals(downBean.getDownloadState())) {
                        Intent intent = new Intent(mContext, OpenTextbookActivity.class);
                        intent.putExtra("fileName", book.getTitle());
                        intent.putExtra("filePath", downBean.getFilePath());
                        intent.putExtra("fileType", OpenTextbookActivity.TYPE_TEXTBOOK);
                        intent.putExtra("classId", classId);
                        intent.putExtra("packId", book.getPackId());
                        startActivity(intent);
                    } else if ("false".equals(downBean.getDownloadState())) {//下载异常时，进行提示
                        // A retry is refused while offline, but a first download below starts
                        // without a network check.
                        if (!NetworkUtil.isConnected()) {
                            ToastUtils.showToast(mContext, "网络睡着了(ㄒoㄒ)", 0);
                        } else {
                            // vipStatus 3 blocks the retry with a toast; any other value starts
                            // the download screen in retry mode.
                            if (vipStatus == 3) {
                                ToastUtils.showToast(mContext, "您现在是分期vip，暂时没有下载权限", 0);
                            } else {
                                startActivity(setDownloadParams(book, true));
                            }
                        }

                    }
                } else {
                    // No record means the book was never downloaded, so the download screen opens
                    // in first-download mode unless vipStatus is 3.
                    if (vipStatus == 3) {
                        ToastUtils.showToast(mContext, "您现在是分期vip，暂时没有下载权限", 0);
                    } else {
                        startActivity(setDownloadParams(book, false));
                    }

                }
            } catch (Exception e) {
                // Any failure from the lookup, the list index or the activity launch is logged,
                // and the tap is ignored.
                e.printStackTrace();
            }
        }
    };

    /**
     * Should be called before the first load, because the request, every query and the saved rows
     * are keyed by this value.
     */
    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Passed on only to the reader screen when a downloaded book is opened.
     */
    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * Read at tap time, so a change takes effect on the next click without reloading.
     */
    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }



    //已经下载的文件
    Map<Integer, BookDownBean> downBeanMap = new HashMap<Integer, BookDownBean>();
}
