/*
 * Shows the textbooks of one class type, tracks which ones have a local PDF download and how far
 * each has been read, and starts a download or opens the reader when a row is tapped. Arguments
 * read in initDataBeforeView feed initDataAfterView, which binds the adapter to a shared list and
 * fetches the online list, falling back to the local greenDAO cache on failure. A later pass
 * matches download rows against files on disk. Two shared maps, download rows by textbook id and
 * reading records by textbook id, decide how each row renders. EventBus events refresh state after
 * download changes and apply a read-status filter, and a two-count latch holds back the pass that
 * sets each textbook's read status.
 */
package com.evdanix.cyleria.ui.textdown.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dao.TextBookEntityDao;
import com.evdanix.cyleria.dialog.ShareLockDialog;
import com.evdanix.cyleria.entity.ShareLockEntity;
import com.evdanix.cyleria.entity.TBookRecordEntity;
import com.evdanix.cyleria.entity.TextBookEntity;
import com.evdanix.cyleria.hepler.DBHelper;
import com.evdanix.cyleria.hepler.TBookRecordHelper;
import com.evdanix.cyleria.ui.textdown.utils.TextBookCacheHelper;
import com.evdanix.cyleria.ui.textdown.utils.TextDownCrypto;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.cyleria.ui.textdown.utils.TextDownNetUtils;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.downtool.duia.DownloadConfig;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mars.xlog.Log;

import app.textbook.api.TextBookApi;
import event.TextBookFilterEvent;
import app.facade.UserInfoHelper;

import io.reactivex.functions.Action;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class TextbookDownFragment extends DFragment {

    private TextDownBeanDao textDownBeanDao;
    private ListView listView;
    private RelativeLayout addDownNotifyLayout;
    private RelativeLayout showCacheSizeLayout;
    private ProgressBar progressBar;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView cacheSizeText;
    private ProgressFrameLayout stateLayout;
    /**
     * Download rows keyed by textbook id as a string. It is a concurrent map because background
     * passes write and iterate it while the adapter reads it on the main thread.
     */
    private Map<String, TextDownBean> downBeanMap;
    /**
     * Reading records keyed by study textbook id as a string, rebuilt from scratch by loadRecords.
     */
    private Map<String, TBookRecordEntity> recordMap;
    /**
     * Textbook whose download was deferred while the download prompt is showing; the positive
     * button resumes it.
     */
    private TextBookEntity pendingEntity;
    private TextDownManager cacheManager;
    /**
     * Reaches zero after two counts: one when the online list request terminates and one when a
     * download-state pass finishes. The read-status thread waits on it.
     */
    private CountDownLatch loadLatch;
    private Context context;
    private List<TextBookEntity> textBookList;
    private TextbookListAdapter adapter;
    private String skuId;
    private String classTypeId;
    private String title;
    private String classNo;
    private String coverUrl;
    private int classId;
    private int vipStatus;
    private ShareLockEntity shareLockEntity;
    /**
     * Zero shows every textbook; a positive value keeps only textbooks whose read status equals
     * it.
     */
    private int readStatusFilter;

    public TextbookDownFragment() {
        readStatusFilter = 0;
        downBeanMap = new ConcurrentHashMap<>();
        recordMap = new HashMap<>();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_classdown_fragment_textbook;
    }

    @Override
    public void findView(View containView, Bundle savedInstanceState) {

        listView = containView.findViewById(R.id.lv_textbooks_content);
        cacheSizeText = containView.findViewById(R.id.textdownCachesize);
        positiveButton = containView.findViewById(R.id.view_posivite);
        negativeButton = containView.findViewById(R.id.view_nagetive);
        addDownNotifyLayout = containView.findViewById(R.id.addDownNotify);
        showCacheSizeLayout = containView.findViewById(R.id.showChacheSize);
        stateLayout = containView.findViewById(R.id.state_layout);
        progressBar = containView.findViewById(R.id.textdownpro);
    }

    @Override
    public void initView(View containView, Bundle savedInstanceState) {

    }

    @Override
    public void initDataBeforeView() {
        context = getActivity();
        Bundle extras = getArguments();
        // Without arguments every field keeps its default, so string keys stay null and the ids
        // stay zero.
        if (extras != null) {
            skuId = extras.getString("skuId");
            classTypeId = extras.getString("classTypeId");
            title = extras.getString("title");
            classNo = extras.getString("classNo");
            coverUrl = extras.getString("coverUrl");
            classId = extras.getInt("classId");
            vipStatus = extras.getInt("vipStatus");
            shareLockEntity = (ShareLockEntity) extras.getSerializable("shareLock");
        }
    }

    @Override
    public void initListener() {
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing sets the same preference as accepting, so later downloads skip the
                // prompt, but the pending textbook is not downloaded.
                addDownNotifyLayout.setVisibility(View.GONE);
                SharedPrefsHelper.setDownBook();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addDownNotifyLayout.setVisibility(View.GONE);
                SharedPrefsHelper.setDownBook();
                // Retries the deferred download. The preference is now set, so startDownload gets
                // past its prompt check this time.
                if (pendingEntity != null) startDownload(pendingEntity);
            }
        });

        listView.setOnItemClickListener(itemClickListener);

        showCacheSizeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SchemeHelper.startScheme(61556, null);

            }
        });
    }

    @Override
    public void initDataAfterView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The DAO and the manager are set before the list request goes out, because its success
        // path runs loadDownloadStates, which uses both.
        textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        cacheManager = TextDownManager.getInstance();

        // A copy-on-write list lets the background read-status thread iterate while the main
        // thread clears and refills it.
        textBookList = new CopyOnWriteArrayList<>();
        adapter = new TextbookListAdapter(context, textBookList);
        listView.setAdapter(adapter);

        loadTextBooks();

        // One count comes from doOnTerminate in loadTextBooks and the other from onPostExecute in
        // loadDownloadStates.
        loadLatch = new CountDownLatch(2);

        String leixing = "";
        String dengyushu2 = "";
        // The bar shows free space as 100 minus the usage percent, so 70 percent used displays 30.
        // The stored storage location decides which path is measured.
        if (SharedPrefsHelper.getStorageLocation().equals("PHONE_STORAGE")) {
            leixing = FileUtils3.getSpaceSummary(FileUtils3.phoneStoragePath);
            progressBar.setProgress(100 - FileUtils3.getUsagePercent(FileUtils3.phoneStoragePath));
        } else {
            leixing = FileUtils3.getSpaceSummary(FileUtils3.sdCardStoragePath);
            progressBar.setProgress(100 - FileUtils3.getUsagePercent(FileUtils3.sdCardStoragePath));
        }
        cacheSizeText.setText(leixing + "" + dengyushu2 + "");
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                // Positions come from the adapter's filtered list, so the index matches the row
                // the user sees even while a filter is active.
                TextBookEntity entity = adapter.getItems().get(i);
                // A course unlock value of "1" opens the share lock dialog instead of downloading.
                // Nothing happens when no share lock argument was supplied.
                if (entity != null && entity.getCourseUnlock().equals("1")) {

                    if (shareLockEntity == null) return;

                    ShareLockDialog dialog = ShareLockDialog.newInstance();
                    // Integer.parseInt throws when skuId is not numeric; the catch below absorbs
                    // it.
                    dialog.setData(activity, Integer.parseInt(skuId), coverUrl, shareLockEntity.getPrice(),
                            shareLockEntity.getShareToken(), shareLockEntity.getComId() + "").show(getFragmentManager(), "");
                } else {
                    // Looks up this textbook's download row for the class type, restricted to
                    // download type 1, which is the type startDownload writes. Only the first
                    // match is used.
                    QueryBuilder<TextDownBean> qb = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.Classtype.eq(classTypeId),
                            TextDownBeanDao.Properties.CourseId.eq(entity.getId()), TextDownBeanDao.Properties.DownType.eq(1));

                    List<TextDownBean> textDownBeanList = qb.build().list();

                    TextDownBean downTask = null;
                    if (textDownBeanList != null && !textDownBeanList.isEmpty()) {
                        downTask = textDownBeanList.get(0);
                    }

                    // With no row yet, vipStatus 3 only shows a toast and any other status starts
                    // a download.
                    if (downTask == null) {
                        if (vipStatus == 3) {
                            ToastUtils2.showShortText("");
                        } else {
                            startDownload(entity);
                        }
                    } else if (!CommonUtils2.buildEncodedUrl(decodeFileUrl(entity.getFileUrl())).equals(CommonUtils2.buildEncodedUrl(downTask.getFileUrl()))) {
                        textDownBeanDao.delete(downTask);
                        startDownload(entity);
                    } else if (downTask.getDownState() == 1) {
                        Intent goReaderIntent = SchemeHelper.createSchemeIntent(61569, null);
                        goReaderIntent.putExtra("fileName", entity.getTitle());
                        goReaderIntent.putExtra("classId", classId);
                        goReaderIntent.putExtra("filePath", downTask.getFilePath());
                        goReaderIntent.putExtra("packId", entity.getId());
                        goReaderIntent.putExtra("downType",1);
                        startActivity(goReaderIntent);
                    } else {
                        // Any other state is an unfinished download, which here only produces a
                        // toast chosen by the wifi setting and vipStatus.
                        if (TextDownNetUtils.isWifiAllowed()) {
                            if (vipStatus == 3) {
                                ToastUtils2.showShortText("");
                            } else {
                                ToastUtils2.showShortText("");
                            }
                        } else {
                            ToastUtils2.showShortText("");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 解析fileUrl
     */
    public static String decodeFileUrl(String fileUrl) {
        // Reverses the stored form: the UTF-8 bytes are Base64 decoded, decrypted by
        // TextDownCrypto, and rebuilt into a string with the platform charset. Returns null for
        // null or empty input or when UTF-8 is unsupported. Exceptions thrown by Base64 or by
        // decryption propagate to the caller.
        if (!TextUtils.isEmpty(fileUrl)) {
            try {
                byte[] bytes = fileUrl.getBytes("UTF-8");
                bytes = Base64.decode(bytes, Base64.DEFAULT);
                bytes = TextDownCrypto.decrypt(bytes, "");
                return new String(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void loadRecords() {
        // The map is cleared first so that records removed elsewhere disappear. When two records
        // share an id, the later one wins.
        recordMap.clear();
        // The student id is narrowed to int, which keeps only the low 32 bits of a larger value.
        List<TBookRecordEntity> tBookEntities = TBookRecordHelper.getInstance().getRecordListByClassId(classId, (int) UserInfoHelper.getStudentId2());
        if (CommonUtils2.isNotEmpty(tBookEntities)) {
            for (TBookRecordEntity tBookRecordEntity : tBookEntities) {
                recordMap.put(tBookRecordEntity.getStudyTbookId().toString(), tBookRecordEntity);
            }
        }
    }

    private void loadTextBooks() {
        // With no matching class no request is made and the list is left unchanged.
        ClassListBean classBean = TormeVelFrameHelper.findClassById(classId);
        if (classBean != null) {
            ServiceGenerator.getService(TextBookApi.class).getOnlineBookList(classBean.getClassStudentId(), Integer.parseInt(classTypeId), 1)
                    .compose(RxSchedulers.compose()).doOnTerminate(new Action() {
                @Override
                public void run() throws Exception {
                    loadLatch.countDown();
                }
            }).subscribe(new BaseObserver<List<TextBookEntity>>() {
                @Override
                protected void onSuccess(List<TextBookEntity> textBookEntities) {
                    // Each fetched textbook is stamped with the current class type and sku, so the
                    // cache queries by class type find them later.
                    textBookList.clear();
                    if (textBookEntities != null) {
                        textBookList.addAll(textBookEntities);
                        for (TextBookEntity textBookEntity : textBookList) {
                            textBookEntity.setClassesTypeId(classTypeId);
                            textBookEntity.setSkuId(skuId);
                        }
                    }
                    if (!CommonUtils2.isNotEmpty(textBookList)) {
                        stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "", "", null);
                    } else {
                        stateLayout.showContent();
                        adapter.notifyDataSetChanged();
                    }
                    // The cached rows for this class type are deleted and then replaced in
                    // transactions, so the local copy mirrors the latest online list for the
                    // fallback paths below.
                    org.greenrobot.greendao.AbstractDao textBookEntityDao = DBHelper.getInstance().getDaoSession().getTextBookEntityDao();
                    textBookEntityDao.deleteInTx(textBookEntityDao.queryBuilder().where(TextBookEntityDao
                            .Properties.ClassesTypeId.eq(classTypeId)).build().list());
                    textBookEntityDao.insertOrReplaceInTx(textBookList);
                    // Integer.parseInt throws NumberFormatException if classTypeId is not numeric.
                    TextBookCacheHelper.saveTextBooks(textBookList, Integer.parseInt(classTypeId), classId, title, coverUrl);

                    //获取到课件列表后再刷新
                    loadDownloadStates();
                }

                @Override
                public void onError(Throwable e) {
                    // On a network error the list shows whatever the last successful fetch cached
                    // for this class type, or the empty state when nothing was cached.
                    textBookList.clear();
                    List<TextBookEntity> textBookEntities = DBHelper.getInstance().getDaoSession().getTextBookEntityDao()
                            .queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();
                    if (!CommonUtils2.isNotEmpty(textBookEntities)) {
                        stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "", "", null);
                    } else {
                        stateLayout.showContent();
                        textBookList.addAll(textBookEntities);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    // The same cache fallback applies when the server reports a failure through
                    // BaseModel.
                    super.onException(baseModel);
                    textBookList.clear();
                    List<TextBookEntity> textBookEntities = DBHelper.getInstance().getDaoSession().getTextBookEntityDao()
                            .queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();
                    if (!CommonUtils2.isNotEmpty(textBookEntities)) {
                        stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "", "", null);
                    } else {
                        stateLayout.showContent();
                        textBookList.addAll(textBookEntities);
                        adapter.notifyDataSetChanged();
                    }
                }

            });
        }

    }

    private void startDownload(TextBookEntity entity) {
        // Until the download preference is set, the prompt is shown and the entity is parked in
        // pendingEntity. Both prompt buttons set the preference.
        if (!SharedPrefsHelper.isDownBook()) {
            addDownNotifyLayout.setVisibility(View.VISIBLE);
            pendingEntity = entity;
            return;
        }

        String encodedFileUrl = entity.getFileUrl();
        String decodedFileUrl = "";
        // Same decoding as decodeFileUrl, except that a failure leaves an empty string instead of
        // null.
        if (!TextUtils.isEmpty(encodedFileUrl)) {
            try {
                byte[] bytes = encodedFileUrl.getBytes("UTF-8");
                bytes = Base64.decode(bytes, Base64.DEFAULT);
                bytes = TextDownCrypto.decrypt(bytes, "");
                decodedFileUrl = new String(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // An empty result shows an error toast and stops before any row or task is created.
        if (TextUtils.isEmpty(decodedFileUrl)) {
            ToastUtils2.showShortText("\u6587\u4ef6\u4e0b\u8f7d\u5730\u5740\u9519\u8bef\uff01");
            return;
        }

        TextDownTaskInfo coursewareDownTaskInfo = new TextDownTaskInfo();
        TextDownBean textDownBean = new TextDownBean();

        coursewareDownTaskInfo.setDownType(1);
        coursewareDownTaskInfo.setDownState(0);
        coursewareDownTaskInfo.setTitle(entity.getTitle());
        // The task and the row store the same encoded URL, which the item click later compares
        // against.
        coursewareDownTaskInfo.setFileUrl(CommonUtils2.buildEncodedUrl(decodedFileUrl));
        // createDownloadPath starts creating the directory even when the network check below then
        // fails.
        String filepath = createDownloadPath(entity.getClassesTypeId(), 1, entity.getId());
        coursewareDownTaskInfo.setFilePath(filepath);

        if (!NetworkUtils2.isConnected()) {
            ToastUtils2.showShortText("\u6682\u65e0\u7f51\u7edc\u8fde\u63a5\uff01");
            return;
        }

        coursewareDownTaskInfo.setDownState(0);
        ToastUtils2.showShortText("\u5df2\u52a0\u5165\u7f13\u5b58\u5217\u8868\uff01");
        textDownBean.setDownState(0);
        textDownBean.setCourseId(entity.getId());
        textDownBean.setCoverUrl(entity.getCoverUrl());
        textDownBean.setChiefEditor(entity.getChiefEditor());
        textDownBean.setTitle(entity.getTitle());
        textDownBean.setFilePath(filepath);
        textDownBean.setClassName(title + classNo);
        textDownBean.setFileName(entity.getTitle());
        textDownBean.setDownType(1);
        textDownBean.setFileUrl(CommonUtils2.buildEncodedUrl(decodedFileUrl));
        textDownBean.setClassCoverUrl(coverUrl);

        // With a reading record the row inherits its progress. maxProgress falls back to the
        // current progress when the record's value is blank, so a blank max with progress 7 gives
        // 7. Without a record maxProgress is -1, which the read-status pass maps to status 1.
        if (recordMap.get(String.valueOf(entity.getId())) != null) {
            TBookRecordEntity recordEntity = recordMap.get(String.valueOf(entity.getId()));
            String maxProgress = CommonUtils2.isNotBlank(recordEntity.getMaxProgress()) ? recordEntity.getMaxProgress() : recordEntity.getProgress() + "";
            textDownBean.setMaxProgress(Integer.parseInt(maxProgress));
            textDownBean.setTotalLength(recordEntity.getTotalLenght());
            textDownBean.setProgress(recordEntity.getProgress());
        } else {
            textDownBean.setMaxProgress(-1);
        }
        textDownBean.setClassId(classId);
        textDownBean.setPackId(entity.getPackId());
        textDownBean.setClassType(Integer.parseInt(classTypeId));

        org.greenrobot.greendao.AbstractDao textDownDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        // The map entry makes the row render as downloading at once, before the download manager
        // reports anything.
        downBeanMap.put(String.valueOf(entity.getId()), textDownBean);
        textDownDao.insert(textDownBean);
        // The row is inserted before the task is queued, so every task queued here has a matching
        // row.
        TextDownManager.addDownloadTask(coursewareDownTaskInfo);

        adapter.notifyDataSetChanged();
    }

    public void markMissingFiles() {

        // Every tracked row whose file path the download manager does not know is set to state 1
        // and saved. It is called from a background pass, where the concurrent map's iterator
        // tolerates puts made meanwhile.
        Collection<TextDownBean> values = downBeanMap.values();
        Iterator<TextDownBean> iterator = values.iterator();
        while (iterator.hasNext()) {
            TextDownBean next = iterator.next();
            if (cacheManager.getByFilepath(next.getFilePath()) == null) {
                next.setDownState(1);
                textDownBeanDao.update(next);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(CoursewareDownloadEvent event) {
        boolean isRefreshRecord = false;
        // Only type 0 is handled. As in markMissingFiles, rows unknown to the manager are set to
        // state 1, and the related cache file is also deleted. Other types change nothing.
        switch (event.getType()) {
            case 0:
                Collection<TextDownBean> values = downBeanMap.values();
                Iterator<TextDownBean> iterator = values.iterator();
                while (iterator.hasNext()) {
                    TextDownBean next = iterator.next();
                    if (cacheManager.getByFilepath(next.getFilePath()) == null) {
                        isRefreshRecord = true;
                        next.setDownState(1);
                        textDownBeanDao.update(next);
                        FileUtils2.deleteFile(FileUtils2.getRelatedPath(next.getFilePath()));

                    }
                }
                break;
        }

        // Records are reloaded and the list redrawn only when at least one row changed.
        if (isRefreshRecord) {
            loadRecords();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so progress saved by the reader appears when the user returns.
        loadRecords();
        loadDownloadStates();
    }

    private void loadDownloadStates() {
        // The matching of download rows to files runs off the main thread because it queries two
        // databases and checks the file system.
        new AsyncTask<Void, String, Integer>() {

            @Override
            protected Integer doInBackground(Void... voids) {

                // Textbooks are read from the local cache for the class type, so this pass sees
                // what loadTextBooks last stored.
                List<TextBookEntity> textBookEntityList = DBHelper.getInstance().getDaoSession().getTextBookEntityDao().queryBuilder()
                        .where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();


                QueryBuilder<TextDownBean> qb = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().queryBuilder().where(TextDownBeanDao.Properties.Classtype.eq(classTypeId)
                        , TextDownBeanDao.Properties.DownType.eq(1));
                //执行查询，并把结果返回到集合
                List<TextDownBean> downTasks = qb.build().list();
                // For each textbook, the first download row with the same course id is taken.
                if (textBookEntityList != null) {
                    for (TextBookEntity entity : textBookEntityList) {
                        TextDownBean downTask = null;
                        Iterator<TextDownBean> iterator = downTasks.iterator();
                        while (iterator.hasNext()) {
                            TextDownBean next = iterator.next();
                            if (entity.getId() == next.getCourseId()) {
                                downTask = next;
                                break;
                            }
                        }

                        if (downTask != null) {
                            String cachePath = FileUtils2.getRelatedPath(downTask.getFilePath());
                            // 下载文件与缓存文件都不存在且已下载完成时，删除该下载记录
                            File downFile = new File(downTask.getFilePath());
                            File cacheFile = new File(cachePath);
                            // A finished row whose download file and cache copy are both gone is
                            // deleted and its map entry removed. Any other row is tracked in the
                            // map.
                            if (!downFile.exists() && !cacheFile.exists() && downTask.getDownState() == 1) {
                                textDownBeanDao.delete(downTask);
                            } else {
                                downBeanMap.put(String.valueOf(entity.getId()), downTask);
                                continue;
                            }
                        } else {
                            // With no row, the textbook is skipped when the map holds nothing for
                            // it. Otherwise the stale entry is removed.
                            if (downBeanMap.get(String.valueOf(entity.getId())) == null) continue;
                        }

                        downBeanMap.remove(String.valueOf(entity.getId()));
                    }
                }

                // After matching, rows the download manager does not know are marked state 1.
                markMissingFiles();
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // onPostExecute runs on the main thread, so the latch count and the redraw happen
                // there.
                loadLatch.countDown();
                adapter.notifyDataSetChanged();
            }

        }.execute();

        // After the latch opens, a textbook gets read status 1 when it has no row or its
        // maxProgress is at most -1, and status 2 otherwise. For example, a row with maxProgress 3
        // gives 2. The adapter filter reads these values on its next refresh.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadLatch.await();
                    if (textBookList != null && !textBookList.isEmpty()) {
                        for (TextBookEntity textBookEntity : textBookList) {
                            TextDownBean downBean = downBeanMap.get(String.valueOf(textBookEntity.getId()));
                            if (downBean == null || downBean.getMaxProgress() <= -1) {
                                textBookEntity.setReadStatus(1);
                            } else {
                                textBookEntity.setReadStatus(2);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(TextBookFilterEvent event) {
        // Priority 100 makes this subscriber receive the event on the main thread before
        // lower-priority ones. The new filter applies through the refresh below.
        readStatusFilter = event.getReadStatus();
        adapter.setReadStatusFilter(readStatusFilter);
        loadRecords();
        adapter.notifyDataSetChanged();
    }

    /**
     * filteredList is a separate list rebuilt from the fragment's list on every
     * notifyDataSetChanged. Positions, getItems and the click handler therefore all refer to the
     * filtered order.
     */
    class TextbookListAdapter extends BaseAdapter {
        private Context context;
        private List<TextBookEntity> filteredList;
        private List<TextBookEntity> sourceList;
        /**
         * The adapter's own copy of the filter, changed only through setReadStatusFilter.
         */
        private int readStatusFilter;

        public TextbookListAdapter(Context context, List<TextBookEntity> textBookList) {
            this.context = context;
            sourceList = textBookList;
            filteredList = new ArrayList<>();
            applyFilter();
        }

        private void applyFilter() {
            if (sourceList != null) {
                filteredList.clear();
                if (readStatusFilter > 0) {
                    for (TextBookEntity textBookEntity : sourceList) {
                        if (readStatusFilter == textBookEntity.getReadStatus()) {
                            filteredList.add(textBookEntity);
                        }
                    }
                } else {
                    filteredList.addAll(sourceList);
                }
            }
            // The empty state follows the filtered list, so a filter that matches nothing shows it
            // even when textbooks exist.
            if (filteredList.size() == 0) {
                stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "","",null);
            } else {
                stateLayout.showContent();
            }
        }

        public List<TextBookEntity> getItems() {
            return filteredList;
        }

        public void setReadStatusFilter(int readStatusFilter) {
            // Takes effect at the next notifyDataSetChanged.
            this.readStatusFilter = readStatusFilter;
        }

        @Override
        public int getCount() {
            return filteredList == null ? 0 : filteredList.size();
        }

        @Override
        public Object getItem(int i) {
            return filteredList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across filtering.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextbookViewHolder holder;
            // Recycled rows reuse the holder stored in the view tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.ai_classdown_view_textbook_listview_item, null);
                holder = new TextbookViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (TextbookViewHolder) view.getTag();
            }

            TextBookEntity entity = filteredList.get(i);
            if (entity != null) {
                holder.titleText.setText(entity.getTitle());
                String fixedUrl = CommonUtils2.buildEncodedUrl(entity.getCoverUrl());
                // The cover view's tag holds the URL last loaded, so a recycled row reloads the
                // image only when the URL differs.
                String coverUrl = (String) holder.coverImage.getTag();
                if (TextUtils.isEmpty(coverUrl) || !coverUrl.equals(fixedUrl)) {
                    FrescoHelper.setImageWithPlaceholder(holder.coverImage, fixedUrl, R.drawable.ai_classdown_text_empty);
                    holder.coverImage.setTag(fixedUrl);
                }

                TextDownBean downBean = downBeanMap.get(String.valueOf(entity.getId()));
                TBookRecordEntity recordEntity = recordMap.get(String.valueOf(entity.getId()));

                // Both optional views are hidden first, so a recycled row does not keep the
                // previous row's state.
                holder.progressBar.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.GONE);

                if (downBean != null) {
                    holder.stateText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cl_999999));

                    // State 1 with a usable record shows reading progress. Any other state shows
                    // the downloading icon.
                    if (downBean.getDownState() == 1) {
                        if (recordEntity != null && recordEntity.getProgress() > -1) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            String blank = recordEntity.getMaxProgress();
                            String b = CommonUtils2.isNotBlank(blank) ? blank : recordEntity.getProgress() + "";

                            int maxProgress = Integer.parseInt(b);
                            int totalLength = recordEntity.getTotalLenght();
                            int progress = recordEntity.getProgress();
                            int progressRatio = 0;
                            // For example, maxProgress 9 of totalLength 20 gives (9 + 1) / 20 *
                            // 100 = 50. maxProgress 20 gives 105, which is clamped to 100. A
                            // maxProgress above totalLength, or a totalLength of 0, leaves 0.
                            if (totalLength > 0 && maxProgress <= totalLength) {
                                progressRatio = (int) ((maxProgress + 1.0f) / totalLength * 100);
                            }
                            progressRatio = (progressRatio > 100) ? 100 : progressRatio;
                            holder.progressBar.setProgress(progressRatio);
                            holder.stateText.setText("" + progressRatio + "%");
                            // The page shown is progress + 1, so a stored progress of 4 shows page
                            // 5.
                            holder.pageText.setText("" + (progress + 1) + "");
                        } else {
                            holder.stateText.setText("");
                            holder.pageText.setText(null);
                        }
                    } else {
                        holder.stateIcon.setVisibility(View.VISIBLE);
                        FrescoHelper.setResourceImage(holder.stateIcon, R.drawable.ai_v4_10_textdown_downloading);
                        holder.stateText.setText("");
                        holder.pageText.setText(null);
                    }
                } else {
                    holder.stateText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cl_d3a651));
                    holder.stateText.setText("");
                    holder.pageText.setText(null);
                }

                // The same unlock value "1" that the click handler checks shows the overlay
                // container.
                if ("1".equals(entity.getCourseUnlock())) {
                    holder.imageContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.imageContainer.setVisibility(View.GONE);
                }
            }
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            // Filtering runs on every refresh, so list or filter changes appear without any
            // further call.
            applyFilter();
            super.notifyDataSetChanged();
        }

        class TextbookViewHolder {
            ProgressBar progressBar;
            TextView pageText;
            TextView stateText;
            TextView titleText;
            SimpleDraweeView stateIcon;
            SimpleDraweeView coverImage;
            View imageContainer;

            public TextbookViewHolder(View view) {
                imageContainer = view.findViewById(R.id.view_image);
                coverImage = view.findViewById(R.id.sdv_textbook_img);
                titleText = view.findViewById(R.id.tv_textbook_name);
                progressBar = view.findViewById(R.id.pb_text_readprogress);
                stateText = view.findViewById(R.id.tv_textbook_readstate);
                stateIcon = view.findViewById(R.id.iv_textbook_readstate);
                pageText = view.findViewById(R.id.tv_textbook_readpage);
            }
        }
    }

    /**
     * 获取要下载的文件路径，并在后台创建其所在目录
     */
    public String createDownloadPath(String classType, int downType, long courseid) {
        // Builds the root path, then the class type, the download type and the course id with a
        // .pdf extension. For example, class type "12", type 1 and course 345 give root +
        // "12/1/345.pdf" with the platform separator.
        String folderPath = DownloadConfig.downloadRootPath + classType + File.separator + downType + File.separator;
        final File fileFlodePath = new File(folderPath);
        // The directory is created on a separate thread that is not awaited, so the path can be
        // returned before the directory exists. The mkdirs result is logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!fileFlodePath.exists()) {
                    boolean mkdirs = fileFlodePath.mkdirs();
                    Log.e("DUIA_", mkdirs + "");
                }
            }
        }).start();

        folderPath = folderPath + courseid + ".pdf";
        return folderPath;
    }
}
