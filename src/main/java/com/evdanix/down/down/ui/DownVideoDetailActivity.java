/*
 * Shows the finished downloads of one course, grouped under sticky chapter headers, and lets the
 * user mark and delete them. onCreate reads courseId and coursename from the intent, builds the
 * views and adapter, and loads the user's resInfo ids. onResume fetches the download manager and
 * reloads chapters and lectures from the database each time the screen returns. courseChapterList
 * and detailInfoList are parallel lists sharing indexes, and every change must keep them in step.
 * Edit mode runs on isEdit, the mark count and isSelectAll, which operatorList and the row clicks
 * keep in line with the select-all button's text.
 */
package com.evdanix.down.down.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.evdanix.lorlevia.entity.business.video.Lecture;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.down.DownResources;
import com.evdanix.down.base.DownGlobalManager;
import com.evdanix.down.down.DownLoadService;
import com.evdanix.down.down.DownVideoManager;
import com.evdanix.down.down.DownloadInfo;
import com.evdanix.down.util.AppInfoUtils;
import com.evdanix.down.utils.DownVodRegistry;
import com.evdanix.down.utils.ToastHelper;
import com.evdanix.down.utils.ViewHolderHelper;
import com.evdanix.down.view.ScrollViewChildListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 缓存的课程的详情页面
 */
@EActivity
public class DownVideoDetailActivity extends FragmentActivity {
    /**
     * Codes for operatorList: CHOOSEACTION marks every download, CANCLEACTION unmarks them all,
     * DELETEACTION removes the marked ones, and EDIT counts the marks when edit mode opens.
     */
    private final int DELETEACTION = 2, CHOOSEACTION = 0, CANCLEACTION = 1,EDIT=3;
    /**
     * 章节的列表
     */
    private List<CourseChapter> courseChapterList=new ArrayList<>();
    /**
     * 缓存完的讲座列表信息
     */
    private List<List<DownloadInfo>> detailInfoList=new ArrayList<>();
    /**
     * Lectures of the shown downloads keyed by lecture id, read by the row adapter for order
     * numbers; initData adds or replaces entries but never clears the map.
     */
    private Map<Integer,Lecture> lectureMap=new HashMap<>();
    @ViewById public StickyListHeadersListView	downchoose_lv;

    /**
     * Created in initView; initData writes addOne into it, so initView must run before the first
     * initData.
     */
    private CachaDetailAdapter mDetailAdapter;

    @ViewById public TextView view_back_title;
    @ViewById public TextView view_right;
    @ViewById public TextView subject_title;// 左上角标题
    /**
     * 在编辑或者完成的界面
     */
    @ViewById public ViewGroup cacha_complite_edit_rl;
    /**
     * 全选
     */
    @ViewById public TextView cacha_action_all_choose;
    /**
     * 删除
     */
    @ViewById public TextView cacha_action_delete;

    /**
     * 点击返回的父控件
     */
    @ViewById public ViewGroup view_back_ll;
    @ViewById public ViewGroup rl_conversation;
    /**
     * （不可见）
     */
    @ViewById public ViewGroup rl_sort;
    /**
     * Null until onResume sets it; initData and the delete path both use it.
     */
    private DownVideoManager mManager;
    private SharedPreferences sp;
    /**
     * 当前课程的课程id
     */
    private int courseId;

    private String coursename;


    /**
     * 当前课程
     */
    Course course;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * 是否是编辑操作
     */
    boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DownResources.LayoutRes.lorlevia_activity_down_detail);
        // ctx has to be set before initView, because addHeadView inflates the header through it.
        ctx=this;
        // A missing extra gives 0, which initData treats as no course and loads nothing.
        courseId = getIntent().getIntExtra("courseId", 0);
        coursename = getIntent().getStringExtra("coursename");
        initView();
        getVip();
    }

    /**
    * 初始化数据
    */
    private void initData() {
        //清空列表数据
        courseChapterList.clear();
        if (detailInfoList!=null)detailInfoList.clear();
        // Leaves both lists empty; onResume still notifies the adapter, so the screen shows no
        // chapters.
        if (0==courseId)return;
        Selector selector;
        List<DownloadInfo> downloadInfos;
        try {
            // course stays null if the lookup fails, which jumpAddDownData, the header click and
            // the play path check.
            course=DB.getDB().findById(Course.class,courseId);
            selector = Selector.from(CourseChapter.class).where("courseId","=",courseId).orderBy("courseId");
            List<CourseChapter> courseChapters = DB.getDB().findAll(selector);
            List<CourseChapter> removeChapterList=new ArrayList<>();
            // Reset on each load, then turned on again if any chapter has order 0.
            mDetailAdapter.addOne=false;
            for (int i = 0; i < courseChapters.size(); i++) {
                CourseChapter chapter = courseChapters.get(i);
                if (chapter.getChapterOrder()==0) mDetailAdapter.addOne=true;
                // Chapters without finished downloads are skipped, so both lists hold only
                // chapters with something to show, at matching indexes.
                downloadInfos = mManager.getFinishListByChapterId(chapter.getId(), chapter.getCourseId());
                if (downloadInfos==null||downloadInfos.size()==0){
                    removeChapterList.add(chapter);
                    continue;
                }
                //下载完成的某一章节的讲座列表数据
                detailInfoList.add(downloadInfos);
                courseChapterList.add(chapter);
                for (DownloadInfo downloadInfo:downloadInfos) {
                    // Looked up once per download so that row binding can read the order number
                    // from lectureMap instead of the database.
                    Lecture findById = DB.getDB().findById(Lecture.class, downloadInfo.getLectureId());
                    if (null!=findById)lectureMap.put(findById.getId(), findById);
                }
            }
            courseChapters.removeAll(removeChapterList);
            mDetailAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            // A failed query leaves whatever was added before it; onResume still redraws that.
            e.printStackTrace();
        }
    }
    /**
     * Runs after onCreate and on every return, so downloads finished or deleted elsewhere show up;
     * the manager must be fetched before initData uses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mManager = DownLoadService.getDownloadManager(this);
        initData();
        // Covers the paths where initData returns or fails before its own notify.
        mDetailAdapter.notifyDataSetChanged();
    }
    /**
     * Set to this in onCreate; used for inflating the header, toasts and intents.
     */
    Context ctx;
    /**
     * 视频完成列表界面的适配器
     */
    public class CachaDetailAdapter extends BaseAdapter implements  StickyListHeadersAdapter
    {
        private LayoutInflater mInflater;
        private Context mContext;
        public CachaDetailAdapter(Context context)
        {
            mContext=context;
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Set in initData when any chapter of the course has order 0; then every header adds 1.
         * For example, orders 0, 1, 2 are shown as 1, 2, 3.
         */
        private boolean addOne=false;

        /**
         * One header per chapter row, because getHeaderId gives each position its own id.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView=mInflater.inflate(DownResources.LayoutRes.lorlevia_item_chapter_down,parent,false);
            }
            TextView chapter_name_tv= ViewHolderHelper.get(convertView,DownResources.IdRes2.frag_chapter_title);
            TextView chapter_no_tv=ViewHolderHelper.get(convertView,DownResources.IdRes2.frag_chapter_order);
            CourseChapter chapter = courseChapterList.get(position);
            chapter_name_tv.setText(chapter.getChapterName());
            //如果章节是从0开始的，那么需要 +1
            if (chapter .getChapterOrder()==0) addOne=true;
           chapter_no_tv.setText(String.valueOf(chapter .getChapterOrder()+(addOne?1:0)));
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            return position;
        }

        @Override
        public int getCount()
        {
            // One row per chapter, not per lecture; each row nests its lectures.
            return courseChapterList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return courseChapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int positionGroup, View convertView, ViewGroup parent)
        {
            if (convertView==null){
                // A reused view still gets a new MyLectureAdapter below, because the chapter at
                // this position may differ from the one the view last showed.
                convertView=mInflater.inflate(DownResources.LayoutRes.view_swipemenulistview,parent,false);
            }
            ScrollViewChildListView childListView=ViewHolderHelper.get(convertView, DownResources.IdRes2.chapter_lv);
            // positionGroup indexes detailInfoList directly, which relies on it matching
            // courseChapterList.
            List<DownloadInfo> downloadInfos = detailInfoList.get(positionGroup);
            childListView.setAdapter(new MyLectureAdapter(mContext, downloadInfos));

            return convertView;
        }
    }
    /**
     * 当前位置全选的个数
     */
    int count=0;
    /**
     * 是否全选
     */
    boolean isSelectAll;

    /**
     * Sums the sizes of all chapters' lists, skipping null ones; for chapters with 2 and 3
     * downloads it returns 5. The row click uses it to cap count and to detect that every item is
     * marked.
     */
    private int totalLectureCount() {
        int total=0;
        for (List<DownloadInfo> downloadInfos : detailInfoList) {
            if (null!=downloadInfos) total+=downloadInfos.size();
        }
        return total;
    }
    /**
     * 实现对列表中item的删除，全选等操作
     * @param do_what
     */
    public void operatorList(int do_what)
    {
        switch(do_what)
        {
            case CHOOSEACTION:
                // Count is rebuilt from zero so it equals the total once all are marked.
                count=0;
                for (List<DownloadInfo> downloadInfos : detailInfoList) {
                    if (null!=downloadInfos){
                        for (DownloadInfo downloadInfo : downloadInfos) {
                            downloadInfo.setToBeDelete(true);
                        }
                    }
                    // count adds up the sizes of all chapters' lists.
                    count+=downloadInfos.size();
                    isSelectAll=true;
                }
                break;
            case CANCLEACTION:
                //取消全选
                for (List<DownloadInfo> downloadInfos : detailInfoList) {
                    if (null!=downloadInfos){
                        for (DownloadInfo downloadInfo : downloadInfos) {
                            downloadInfo.setToBeDelete(false);
                        }
                    }
                    count=0;
                    isSelectAll=false;
                }
                break;
            case DELETEACTION:
                // Zero means nothing is marked, since CHOOSEACTION and the row clicks keep count
                // in step, so only a toast is shown.
                if (0==count){
                    //还没选择要的删除的课程
                    ToastHelper.show(ctx,"你还没有选择要删除的内容",0);
                    break;
                }
               // 删除已完成的某条数据
                for (int i = 0; i < detailInfoList.size(); i++) {
                    List< DownloadInfo> downloadInfos = detailInfoList.get(i);
                    if (null!=downloadInfos){
                        for (int i1 = 0; i1 < downloadInfos.size(); i1++) {
                            DownloadInfo downloadInfo = downloadInfos.get(i1);
                               //判断是否选中
                            if (downloadInfo.isToBeDelete()){
                                // The manager deletes the stored download before the item leaves
                                // the in-memory list.
                                mManager.deleteFinishDownload(downloadInfo);
                                downloadInfos.remove(downloadInfo);
                                // The next item has moved into slot i1, so the index steps back to
                                // look at it.
                                i1--;
                            }
                        }
                        // An emptied chapter leaves both parallel lists at the same index. With
                        // chapters A, B, C and all of B deleted, i goes 1, back to 0, then 1
                        // again, which now holds C.
                        if (downloadInfos.size()==0){
                            courseChapterList.remove(i);
                            detailInfoList.remove(i);
                            i--;
                        }
                    }

                }
                // Nothing marked remains after deleting, so the counters reset and the button
                // returns to the select-all text.
                count=0;
                isSelectAll=false;
                cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.all_choose));
                break;
        case EDIT:
            // Adds each marked download to count, chapter by chapter.
            for (List<DownloadInfo> downloadInfos : detailInfoList) {
                if (null!=downloadInfos){
                    for (DownloadInfo downloadInfo : downloadInfos) {
                        if (downloadInfo.isToBeDelete()) {
                            count++;
                        }
                    }
                }
                if (count>=downloadInfos.size()){
                    //全选
                    isSelectAll=true;
                    cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.cancel));
                }
            }


            break;

        }
        // Every action ends with a redraw so checkmarks and removed rows show at once.
        mDetailAdapter.notifyDataSetChanged();
    }
    /**
     * 初始化标题界面
     */
    private void initTilteView() {
        view_back_ll.setVisibility(View.VISIBLE);
        rl_sort.setVisibility(View.GONE);
        view_back_title.setText(getString(DownResources.StringRes.app_back));
        subject_title.setText(""+coursename);
        rl_conversation.setVisibility(View.GONE);
        // view_right starts with the edit text; view_right() compares against this string to
        // choose the next mode.
        view_right.setText(getResources().getString(DownResources.StringRes.edit));
        view_right.setVisibility(View.VISIBLE);
    }

    private void initView()
    {
        // The edit bar stays hidden until edit mode opens.
        cacha_complite_edit_rl.setVisibility(View.GONE);
        initTilteView();
        mDetailAdapter =new CachaDetailAdapter(this);
        addHeadView();
        // The header view is added before the adapter is set on the list.
        downchoose_lv.setAdapter(mDetailAdapter);
    }
    /**
     * 向列表头部填充数据，目前可能是填充一个界面的提醒
     */
    private void addHeadView()
    {
        View view = LayoutInflater.from(ctx).inflate(DownResources.LayoutRes.lorlevia_view_headvier_detail_cacha, null);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only a signed-in user goes on; otherwise the login screen is opened by its
                // action string.
                if (DownGlobalManager.getInstance().getUserInfo()!=null) {
                    // The analytics event sends the course title, its sku name and both joined
                    // with " + ", and is sent only once initData has found the course.
                    if (course!=null) {
                    HashMap<String,String> mHashMap=new HashMap<String, String>();
                    String skuName = AppInfoUtils.getSkuName(course.getCategory());
                    mHashMap.put("caching_name", course.getTitle());
                    mHashMap.put("caching_sku",skuName);
                    mHashMap.put("caching_sku+name",skuName+" + "+course.getTitle());
                    MobclickAgent.onEvent(ctx, "user_caching", mHashMap);
                    }
                    jumpAddDownData();
                }else{
                    startActivity(new Intent("com.app.login"));
                }
            }
        });
        downchoose_lv.addHeaderView(view);
    }

    /**
     * 跳转到选择视频下载界面
     */
    final void jumpAddDownData()
    {
        // With no course loaded the tap does nothing.
        if ( course!=null ) {
            // Type 1 courses need access: the category must be in vipSkuIds, or be in vipArray
            // while userType is 1 or 3.
            if ( course.getType() == 1 ) {
                if (null==AppInfoUtils.vipSkuIds){
                    ToastHelper.show(ctx,"您尚未开通权限",0);
                }else{
                    // vipArray holds text, so the category is turned into a string first. For
                    // example category 12 with "12" in vipArray and userType 3 opens the chooser.
                    if (AppInfoUtils.vipSkuIds.containsKey(course.getCategory()) ||(vipArray.contains(""+course.getCategory())&& (1== DownVodRegistry.userType ||3== DownVodRegistry.userType))) {
                        startActivity(new Intent(ctx,DownVidChooseActivity_.class)
                                .putExtra("courseId", courseId)
                                .putExtra("skuId",  course.getCategory()));
                    } else {
                        ToastHelper.show(ctx,"您尚未开通权限",0);
                    }
                }

            } else {
                // Other course types open the chooser without a check and this screen closes; the
                // type 1 path keeps it open.
                startActivity(new Intent(ctx,DownVidChooseActivity_.class)
                        .putExtra("courseId", courseId)
                        .putExtra("skuId",  course.getCategory()));
                finishActivity();
            }
        }
    }

    /**
     * Ids parsed from resInfo as strings, filled by getVip in onCreate and read by
     * jumpAddDownData.
     */
    private ArrayList vipArray;
    /**
     * Parses the resInfo column of the first Users row into ids, stored in vipArray and in the
     * shared DownVodRegistry.vipMap, where each id maps to itself.
     */
    private final void getVip() {
        try {
            if (vipArray==null){
                vipArray=new ArrayList();
            }
            // vipArray is rebuilt on each call, but vipMap is only created when null, so it keeps
            // ids from earlier calls.
            vipArray.clear();
            if (DownVodRegistry.vipMap==null){
                DownVodRegistry.vipMap=new HashMap<>();
            }
            DbModel first = DB.getDB().findDbModelFirst(Selector.from(Users.class).select("resInfo"));
            if (first != null) {
                String resInfo = first.getString("resInfo");
                if (resInfo != null) {
                    // For a list such as [3,7,9], the first part loses its leading bracket and the
                    // last its trailing one, giving 3, 7 and 9.
                    if (resInfo.contains(",")){
                        String [] resInfoStr = resInfo.split(",");
                        for (int i = 0; i < resInfoStr.length; i++) {
                            if (resInfoStr[i].startsWith("[")){
                                resInfoStr[i] =resInfoStr[i].substring(1,resInfoStr[i].length());
                                System.out.println(resInfoStr[i]+"1");
                            }else if (resInfoStr[i].endsWith("]")){
                                resInfoStr[i] =resInfoStr[i].substring(0,resInfoStr[i].length()-1);
                                System.out.println(resInfoStr[i]+"2");
                            }
                            vipArray.add(resInfoStr[i]);
                            // Each part must be a plain integer; Integer.valueOf throws
                            // NumberFormatException otherwise, and only DbException is caught
                            // here.
                            DownVodRegistry.vipMap.put(Integer.valueOf(resInfoStr[i]),Integer.valueOf(resInfoStr[i]));
                        }
                    }else{
                        // A single value such as [5] loses both brackets, giving 5; here both
                        // checks run on the same string.
                        String newResInfo=resInfo;
                        if (newResInfo.startsWith("[")){
                            newResInfo =newResInfo.substring(1,newResInfo.length());
                            System.out.println(newResInfo+"1");
                        }
                        if (newResInfo.endsWith("]")){
                            newResInfo =newResInfo.substring(0,newResInfo.length()-1);
                            System.out.println(newResInfo+"2");
                        }
                        // An empty list such as [] ends up as an empty string and adds nothing.
                        if (newResInfo != null&&!newResInfo.equals("")){
                            vipArray.add(newResInfo);
                            DownVodRegistry.vipMap.put(Integer.valueOf(newResInfo),Integer.valueOf(newResInfo));
                        }
                    }
                }
            }
        } catch (DbException e) {
        }
    }

    /**
     * Lists one chapter's finished downloads inside a chapter row. It keeps the same list object
     * as detailInfoList, so marks and removals made through that list show on the next redraw.
     */
    class MyLectureAdapter extends  BaseAdapter{
        private Context mContext;
        public MyLectureAdapter(Context context,List<DownloadInfo> infos){
            this.mContext=context;
            this.infos=infos;

        }
        List<DownloadInfo> infos;
        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView= LayoutInflater.from(mContext).inflate(DownResources.LayoutRes.lorlevia_item_lecture_content,parent,false);
            }
            TextView title_tv=ViewHolderHelper.get(convertView,DownResources.IdRes2.frag_lecture_title);
            TextView word_tv=ViewHolderHelper.get(convertView,DownResources.IdRes2.frag_lecture_j);
            ImageView play_img=ViewHolderHelper.get(convertView,DownResources.IdRes2.frag_lecture_play_img);
            ImageView delete_img=ViewHolderHelper.get(convertView,DownResources.IdRes2.frag_lecture_delelte);
            // Rows are reused, so gray defaults are set first and played items are turned green
            // after.
            initView(play_img,word_tv,title_tv,delete_img);
            final ImageView editView=ViewHolderHelper.get(convertView,DownResources.IdRes2.edit_view);
            // The check view is hidden and off by default; in edit mode it shows, and its enabled
            // state tells whether the item is marked.
            editView.setEnabled(false);
            editView.setVisibility(View.GONE);
            final DownloadInfo item= (DownloadInfo) getItem(position);
            if (isEdit){
                //编辑状态
                editView.setVisibility(View.VISIBLE);
                if (item.isToBeDelete()){
                    editView.setEnabled(true);
                }else{
                    editView.setEnabled(false);
                }
            }else{
                //完成状态
                editView.setVisibility(View.GONE);
            }
            // Played downloads get green text and an enabled play icon.
            if (null!=item&&item.isPlayed())updateColorView(play_img,word_tv,title_tv);
            // The order number comes from lectureMap; with no lecture found the text is not set.
            Lecture lecture = lectureMap.get(item.getLectureId());
            if (lecture != null) {
                word_tv.setText(String.valueOf(lecture.getLectureOrder()));
            }
            title_tv.setText(""+item.getTitle());
            // In edit mode a tap toggles the mark and keeps count and isSelectAll in step with the
            // select-all button; otherwise it plays the download.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        //编辑状态
                        if (item.isToBeDelete()) {
                            //判断当前是否已经是选定状态，若已是取消，反之同理
                            item.setToBeDelete(false);
                            editView.setEnabled(false);
                            // count is clamped to the range 0..total lectures of all chapters.
                            count--;
                            if (count<0){
                                count=0;
                            }
                            // Unmarking any item ends select-all, so the button goes back to the
                            // select-all text.
                            if (isSelectAll){
                                isSelectAll=false;
                                cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.all_choose));
                            }
                        } else {
                            item.setToBeDelete(true);
                            editView.setEnabled(true);
                            count++;
                            // Caps count at the total number of downloads, for example at 5 when
                            // chapters hold 2 and 3.
                            if (count>totalLectureCount()){
                                count=totalLectureCount();
                            }
                            // When count reaches the total, for example on the fifth mark of 5,
                            // the button flips to cancel, so its next tap unmarks everything.
                            if (count>=totalLectureCount()&&!isSelectAll){
                                //全选
                                isSelectAll=true;
                                cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.cancel));
                            }
                        }
                    } else {
                        //播放的时候
                            startCoursePlayActivity(item);
                    }

                }
            });
            return convertView;
        }
        /**
         * Marks a played download in green.
         */
        public void updateColorView(ImageView  play_img,TextView word_tv,TextView title_tv){
            play_img.setEnabled(true);
            word_tv.setTextColor(0xff3fb47b);
            title_tv.setTextColor(0xff3fb47b);
        }
        /**
         * Gray defaults for a reused row; the delete icon is always hidden.
         */
        private void initView(ImageView  play_img,TextView word_tv,TextView title_tv,ImageView delete_img){
            play_img.setEnabled(false);
            word_tv.setTextColor(Color.GRAY);
            title_tv.setTextColor(Color.GRAY);
            delete_img.setVisibility(View.GONE);
        }
    }
    /**
     * 点击删除按钮
     */
    @Click
    public void cacha_action_delete(){
        operatorList(DELETEACTION);
    }
    /**
     *点击全选
     */
    @Click
    public void cacha_action_all_choose(){
        // The button's text holds the state: the select-all text means mark everything next, any
        // other text means unmark. The text is switched before operatorList runs.
        if (cacha_action_all_choose.getText().equals(getResources().getString(DownResources.StringRes.all_choose))){
            cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.cancel));
            operatorList(CHOOSEACTION);
        }else{
            cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.all_choose));
            operatorList(CANCLEACTION);
        }
    }
    /**
     * 修改界面为编辑界面
     */
    private void updateToEditView(){
        // Shows the edit bar and counts existing marks through EDIT.
        isEdit=true;
        view_right.setText(getResources().getString(DownResources.StringRes.cancel));
        cacha_complite_edit_rl.setVisibility(View.VISIBLE);
        operatorList(EDIT);
        mDetailAdapter.notifyDataSetChanged();
    }
    private void updateToNotEdit(){
        // Leaving edit mode unmarks everything, so no marks are left over for a later delete.
        isEdit=false;
        view_right.setText(getResources().getString(DownResources.StringRes.edit));
        cacha_complite_edit_rl.setVisibility(View.GONE);
        operatorList(CANCLEACTION);
        mDetailAdapter.notifyDataSetChanged();
    }
    /**
     *
     * 标题事件，标题监听，编辑或取消按钮
     *
     */
    @Click
    public void view_right(){
        // The button's own text holds the mode: the edit text switches into edit mode, any other
        // text leaves it.
        if (view_right.getText().equals(getResources().getString(DownResources.StringRes.edit))){
           updateToEditView();
        }else{
            updateToNotEdit();
        }
    }

    /**
     * 开始播放课程
     */
    public void startCoursePlayActivity(DownloadInfo info){
        // The player is started by its action string; the title and the sku name come from
        // course, and are left out when its lookup found no course.
        Intent intent = new Intent("com.evdanix.player");
        intent.putExtra("courseId", info.getCourseId());
        intent.putExtra("lectureId", info.getLectureId());
        intent.putExtra("info_title", info.getTitle());
        if (course!=null) {
            intent.putExtra("freeCourseName", course.getTitle());
            intent.putExtra("skuName", AppInfoUtils.getSkuName(course.getCategory()));//sku名称
        }
        // Both flags tell the player that it is playing a downloaded file.
        intent.putExtra("isDowned", true);
        intent.putExtra("isFromDowned",true);
        startActivity(intent);
        LogUtils.e("info1"+info.toString());
    }
    /**
     * 结束掉当前的界面
     */
    private void finishActivity() {
        // Used after opening the chooser for courses that are not type 1.
        finish();
    }

    /**
     * 点击返回
     */
    @Click
    public void view_back_ll(){
        onBackPressed();
    }
}
