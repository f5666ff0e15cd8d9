/*
 * Runs the answering screen for online question banks by plugging online data access objects and
 * answer fragments into the shared answer activity. Start-up goes initData, then isUpdate on a
 * background thread, then getPaper on the UI thread. isUpdate compares the stored paper's update
 * time with the server's and flags the paper for refetch when they differ. getPaper either shows
 * the local paper or calls http_getpaper, which writes the download into the local tables.
 * homeWork_updateView then rebuilds the screen from the database, so what is shown always comes
 * from the database. The class also records wrong answers, analytics events and time spent between
 * resume and pause.
 */
package com.evdanix.online_qbank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evdanix.online_qbank.api.OnlineApiClient;
import com.evdanix.online_qbank.bean.OnlineGetPaperBean;
import com.evdanix.online_qbank.bean.OnlineGetTitlesBean;
import com.evdanix.online_qbank.bean.OnlineUpTime;
import com.evdanix.online_qbank.bean.OnlineUserWrongAnswerItem;
import com.evdanix.online_qbank.bean.ResultEvent;
import com.evdanix.online_qbank.db.OnlineExampointDao;
import com.evdanix.online_qbank.db.OnlineItemConfigDao;
import com.evdanix.online_qbank.db.OnlinePaper_Dao;
import com.evdanix.online_qbank.db.OnlineParent_TitleDao;
import com.evdanix.online_qbank.db.OnlineTitleExampointDao;
import com.evdanix.online_qbank.db.OnlineTitle_Dao;
import com.evdanix.online_qbank.db.OnlineTitleitem_Dao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswerItem_Dao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswer_Dao;
import com.evdanix.online_qbank.db.OnlineUserTitleCollect_Dao;
import com.evdanix.online_qbank.db.OnlineUserTitleWrong_Dao;
import com.evdanix.online_qbank.db.OnlineUserWrongAnswerItem_Dao;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.evdanix.online_qbank.ui.fragment.Online_qbank_Fenlu_AnswerFragment;
import com.evdanix.online_qbank.ui.fragment.Online_qbank_jiandan_AnswerFragment;
import com.evdanix.online_qbank.ui.fragment.Online_qbank_noPanfen_AnswerFragment;
import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.duia.olqbank.db.ItemConfigDao;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.db.Parent_TitleDao;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.Titleitem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswerItem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.ui.fragment.OlqbankBaseAnsFragment;
import com.example.duia.olqbank.util.AppPackageUtil;
import com.example.duia.olqbank.util.ToastHelper;
import com.example.duia.olqbank.view.SharePopwindow;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class Online_qbankAnswerActivity extends OlqbankAnswerActivity{
    /**
     * Set in onResume and onPause; onPause reports their difference as time spent on the question
     * bank.
     */
    private long beginTime = 0;
    private long endTime = 0;

  /**
   * Hides the ask-a-question layout in every case on this screen.
   */
  @Override
    public void show_tiwen_layout() {
        olqbank_answer_tiwen_layout.setVisibility(View.GONE);
    }
    /**
     * Each DAO getter builds a new object on every call, so no DAO instance is shared between
     * callers.
     */
    @Override
    public Paper_Dao getPaper_Dao() {
        return new OnlinePaper_Dao(ctx);
    }

    @Override
    public Title_Dao getTitle_Dao() {
        return new OnlineTitle_Dao(ctx);
    }

    @Override
    public Titleitem_Dao getTitleitem_Dao() {
        return new OnlineTitleitem_Dao(ctx);
    }

    @Override
    public Userpaper_Dao getUserpaper_Dao() {
        return new OnlineUserpaper_Dao(ctx);
    }

    @Override
    public UserPaperAnswer_Dao getUserPaperAnswer_Dao() {
        return new OnlineUserPaperAnswer_Dao(ctx);
    }

    @Override
    public UserPaperAnswerItem_Dao getUserPaperAnswerItem_Dao() {
        return new OnlineUserPaperAnswerItem_Dao(ctx);
    }
    public ItemConfigDao getItemConfigDao() {
        return new OnlineItemConfigDao(ctx);
    }

    @Override
    public UserTitleWrong_Dao getUserTitleWrong_Dao() {
        return new OnlineUserTitleWrong_Dao(ctx);
    }

    @Override
    public Parent_TitleDao getParent_TitleDao() {
        return new OnlineParent_TitleDao(ctx);
    }

    /**
     * Returns the shared ExampointDao type, not an online one; new_tUserTitleWrong uses it to look
     * up the parent of second_exampoint_id.
     */
    @Override
    public ExampointDao getExampointDao() {
        return new ExampointDao(ctx);
    }

    @Override
    public UserTitleCollect_Dao getUserTitleCollect_Dao() {
        return new OnlineUserTitleCollect_Dao(ctx);
    }

    /**
     * Chooses the page fragment for the title at position x by its type code. The two FENLU codes
     * get Online_qbank_Fenlu_AnswerFragment, and the four JIANDAN codes go through
     * jump_jiandan_fragment. Every other code gets Online_qbank_noPanfen_AnswerFragment. All three
     * receive the same argument keys and values.
     */
    @Override
    public OlqbankBaseAnsFragment getfragment(int x) {
        OlqbankBaseAnsFragment an;
        if (titlesList.get(x).getType_code()==PaperTypeHelper.FENLU_TYPE_ONE|| titlesList.get(x).getType_code()==PaperTypeHelper.FENLU_TYPE_TWO) {//分录题
            an = new Online_qbank_Fenlu_AnswerFragment();
            Bundle b=new Bundle();
            b.putInt("index",x);
            b.putSerializable("title",titlesList.get(x));
            b.putSerializable("paper_id",paper_info);
            b.putInt("userpaper_id",userPaperId);
            b.putString("paperType",paperType);
            b.putInt("second_exampoint_id",second_exampoint_id);
            b.putInt("fright_exampoint_id",firghtexm_id);
            an.setArguments(b);
        } else if (titlesList.get(x).getType_code()==PaperTypeHelper.JIANDAN_TYPE_ONE || titlesList.get(x).getType_code()==PaperTypeHelper.JIANDAN_TYPE_TWO||titlesList.get(x).getType_code()==PaperTypeHelper.JIANDAN_TYPE_THREE
                    ||titlesList.get(x).getType_code()==PaperTypeHelper.JIANDAN_TYPE_FOUR) { //简单题
            an =jump_jiandan_fragment(null,x);
        } else {
            an = new Online_qbank_noPanfen_AnswerFragment();
            Bundle b=new Bundle();
            b.putInt("index", x);
            b.putSerializable("title", titlesList.get(x));
            b.putSerializable("paper_id", paper_info);
            b.putInt("userpaper_id", userPaperId);
            b.putString("paperType", paperType);
            b.putInt("second_exampoint_id", second_exampoint_id);
            b.putInt("fright_exampoint_id", firghtexm_id);
            an.setArguments(b);
        }
        return an;
    }

    /**
     * below_fragment is not read; the fragment depends only on index k and the activity's paper
     * fields, which must already be loaded.
     */
    @Override
    public OlqbankBaseAnsFragment jump_jiandan_fragment(OlqbankBaseAnsFragment below_fragment,int k) {
        OlqbankBaseAnsFragment an0 = null;
        an0 = new Online_qbank_jiandan_AnswerFragment();
        Bundle b=new Bundle();
        b.putInt("index",k);
        b.putSerializable("title",titlesList.get(k));
        b.putSerializable("paper_id",paper_info);
        b.putInt("userpaper_id",userPaperId);
        b.putString("paperType",paperType);
        b.putInt("second_exampoint_id",second_exampoint_id);
        b.putInt("fright_exampoint_id",firghtexm_id);

        an0.setArguments(b);
        return an0;
    }

    /**
     * The passed string is not used; the guide runnable is posted with a 2000 ms delay only when
     * NoVipWebLoader.canLoad allows it.
     */
    @Override
    public void show_yindao(String ansyeyindao) {
        if(NoVipWebLoader.canLoad(this)) {
            serverHandler.postDelayed(new GuideRunnable(this), 2000);
        }
    }




    @Override
    public void init_collet_pop() {
        olqbank_pop_fenxiang=new SharePopwindow(this,new ShareListener(this));
    }


    /**
     * Looks up the collect record of the title on the current page, scoped by the launching
     * intent's collect_source extra.
     */
    @Override
    public UserTitleCollect get_collectTitle() {
        return getUserTitleCollect_Dao().find_byTitle_ID(titlesList.get(viewpager_index),
                getIntent().getStringExtra("collect_source"));
    }


    /**
     * Logs a score bucket before opening the report. Because the test is >=, a score rate of 60
     * falls into the 60%以上 bucket, while 59 falls into 60%以下.
     */
    @Override
    public void jump_OlqbankChapterReportActivity() {
        if(userpaper.getScore_rate()>=60){
            HashMap<String,String> map=new HashMap<String,String>();
            map.put("type","60%以上");
            map.put("sku",""+CourseConfig.getCurrentSku().getSkuName());
            map.put("total",CourseConfig.getCurrentSku().getSkuName()+" + 60%以上");
            MobclickAgent.onEvent(this, "tiku_report_score", map);
        }else{
            HashMap<String,String> map=new HashMap<String,String>();
            map.put("type","60%以下");
            map.put("sku",""+CourseConfig.getCurrentSku().getSkuName());
            map.put("total",CourseConfig.getCurrentSku().getSkuName()+" + 60%以下");
            MobclickAgent.onEvent(this, "tiku_report_score", map);
        };
        // The report screen receives the paper id under the key paperid and the paper type under
        // the key title_type.
        startActivity(new Intent(ctx, Online_qbankHomeworkReportActivity_.class).putExtra("paperid", paperId)
                .putExtra("title_type",paperType));
    }

    /**
     * The progress dialog shown here is dismissed only later, by getPaper's local branch, by
     * homeWork_updateView or by show_Toast.
     */
    @Override
    public void initData() {
        getTransferData();
        showProgressDialog();
        isUpdate();
    }

    /**
     * Runs off the UI thread because it makes a blocking network call. Any exception, such as
     * having no connection, is swallowed, so a cached paper is still used as it is. The paper is
     * flagged with need_getpaper 1 only when the server answers with state 0 and an update time
     * that differs from the stored one. A missing local paper is passed on as null.
     */
    @Background
    public void isUpdate(){
        Paper paper = getpapger_info(paperId);
        try {
            BaseModle<OnlineUpTime> getuptime = (BaseModle<OnlineUpTime>)
                    OnlineApiClient.getService().getUpTime(paperId).execute().body();
            if(getuptime != null && getuptime.getState() == 0) {
                String updateTime = getuptime.getResInfo().getUpdatetime();
                if(paper!=null && !paper.getUpdate_time().equals(updateTime)) {
                    paper.setNeed_getpaper(1);
                }

            }
        }catch (Exception e){
            //networkError
                }
        getPaper(paper);
    }

    /**
     * Uses the local copy when it exists and is not flagged, or whenever the paper type is
     * collect, whatever the flag. Otherwise it downloads the paper. Example: with a stored flag of
     * 0 and a stored update time equal to the server's, the download is skipped.
     */
    @UiThread
    public void getPaper(Paper paper){
        if((paper!=null&&paper.getNeed_getpaper()==0)||(paperType.equals("collect"))){
            paper_info = paper;
            getTitle_list();
            initview();
            dismissProgressDialog();
        }else {
            http_getpaper();
        }
    }

        /**
         * Downloads the full paper and saves it with its exampoints, item configs, parent titles,
         * title exampoints, title items and titles. A failed call or a non-zero state shows the
         * network toast. homeWork_updateView runs afterwards in every case, so the screen reflects
         * whatever the database now holds.
         */
        @Background
        public void http_getpaper() {
        OnlineGetPaperBean gg=null;
            try{
                    gg = (OnlineGetPaperBean)
                            OnlineApiClient.getService().getPaper(CourseConfig.getCurrentSkuId()
                                    , CourseConfig.getCurrentSku().getSkuCode(),
                                    paperId).execute().body();
            }catch (Exception e){show_Toast();}
            if(gg!=null&&gg.getState()!=0){
                show_Toast();
            }
        if(gg != null && gg.getState() == 0) {
            (new OnlinePaper_Dao(ctx)).saveHomeWorkPaper(gg.getResInfo().getPaper());
            (new OnlineExampointDao(ctx)).saveHomeWorkExampoint(gg.getResInfo().getExampoints());
            (new OnlineItemConfigDao(ctx)).saveHomeWorkItemConfig(gg.getResInfo().getItemConfigs());
            (new OnlineParent_TitleDao(ctx)).saveHomeWorkParentTitle(gg.getResInfo().getParentTitles());
            (new OnlineTitleExampointDao(ctx)).saveHomeWorkTitleExampoint(gg.getResInfo().getTitleExampoints());
            (new OnlineTitleitem_Dao(ctx)).saveHomeWorkTitleItem(gg.getResInfo().getTitleItems());
            (new OnlineTitle_Dao(ctx)).saveHomeWorkTitle(gg.getResInfo().getTitles());
        }
            homeWork_updateView();
        }

    /**
     * Fetches titles for the first id of collect_titleID_list only, so the list must not be empty.
     * Only IOException is caught. On a null or non-zero response the toast is shown and the view
     * is not rebuilt. The paper row is not saved here, so the rebuilt view still needs the paper
     * to be stored already.
     */
    @Background
    public void http_gettitle() {
        OnlineGetTitlesBean gg=null;
        try {
            gg = (OnlineGetTitlesBean)
                    OnlineApiClient.getService().getTitles(CourseConfig.getCurrentSkuId(),
                            CourseConfig.getCurrentSku().getSkuCode(), ""+String.valueOf(collect_titleID_list.get(0))).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (gg == null || gg.getState() != 0) {
            show_Toast();
        }else {
            if(gg != null) {
                (new OnlineExampointDao(ctx)).saveHomeWorkExampoint(gg.getResInfo().getExampoints());
                (new OnlineItemConfigDao(ctx)).saveHomeWorkItemConfig(gg.getResInfo().getItemConfigs());
                (new OnlineParent_TitleDao(ctx)).saveHomeWorkParentTitle(gg.getResInfo().getParentTitles());
                (new OnlineTitleExampointDao(ctx)).saveHomeWorkTitleExampoint(gg.getResInfo().getTitleExampoints());
                (new OnlineTitleitem_Dao(ctx)).saveHomeWorkTitleItem(gg.getResInfo().getTitleItems());
                (new OnlineTitle_Dao(ctx)).saveHomeWorkTitle(gg.getResInfo().getTitles());
            }
            homeWork_updateView();
        }
    }

    /**
     * Reloads the paper from the database by paperId. If it is still absent, for example after a
     * failed download with nothing cached, the no-network bar is shown instead of the questions.
     */
    @UiThread
        public void homeWork_updateView(){
          paper_info = getPaper_Dao().findBy_id(paperId);
          if(paper_info == null) {
              no_net_bar.setVisibility(View.VISIBLE);
              dismissProgressDialog();
          }else {
              getTitle_list();
              initview();
              dismissProgressDialog();
          }
      }

    /**
     * Retry from the no-network bar; it goes straight to the download and skips the update-time
     * check.
     */
    @Click
    public void again_loading(){
        showProgressDialog();
        http_getpaper();
    }

    /**
     * A stored wrong record that was synced (sync 1) with is_right 0 is deleted, and its id is set
     * to 0 so the record no longer refers to the deleted row. In every case the record is then
     * marked sync -1 and stamped with the current time and the latest answer.
     */
    public void update_userTitleWrong(UserTitleWrong w,UserPaperAnswer my_answer) {
        if (w.getId()>0
                && w.getSync()==1 && w.getIs_right()==0){
            getUserTitleWrong_Dao().delete_By_Id(w.getId());
            w.setId(0);
        }
        w.setSync(-1);
        w.setJoin_time(AppPackageUtil.currentTime());
        w.setAnswer(my_answer.getAnswer()+"");
    }

    /**
     * Copies each answer item into a wrong-answer item linked to titleWrong_id, passing -1 in one
     * constructor slot and setting sync to -1. A null list saves nothing, while an empty list
     * still calls save_updateall with no items.
     */
    public void save_wrongAnswerItem(int titleWrong_id,ArrayList<UserPaperAnswerItem> items) {
        ArrayList<OnlineUserWrongAnswerItem> wrongItem=new ArrayList<OnlineUserWrongAnswerItem>();
        if(items!=null) {
            for (UserPaperAnswerItem item:items) {
                OnlineUserWrongAnswerItem wrong_answerItem = new OnlineUserWrongAnswerItem(
                        item.getAnswer_type(),
                        titleWrong_id,
                        item.getTitle_order(),
                        item.getDirection(),
                        item.getSubject_name(),
                        item.getSubject_info(),
                        item.getMoney(),
                        item.getAnswer(),
                        item.getGet_score(),
                        -1,
                        item.getUser_paper_id()
                );
                wrong_answerItem.setUser_paper_id(item.getUser_paper_id());
                wrong_answerItem.setSync(-1);
                wrongItem.add(wrong_answerItem);
            }
            (new OnlineUserWrongAnswerItem_Dao()).save_updateall(wrongItem);
        }
    }

    /**
     * Wrong titles are kept only when the paper type string contains 4. The id that save_update
     * returns links the copied answer items to the saved record.
     */
    @Override
    public void saveWrongTitle(UserTitleWrong userTitle,UserPaperAnswer my_answer,ArrayList<UserPaperAnswerItem> items) {
        if(paperType.contains("4"))
        {
            update_userTitleWrong(userTitle,my_answer);
            int t_id = getUserTitleWrong_Dao().save_update(userTitle);
            save_wrongAnswerItem(t_id,items);
        }
    }

    /**
     * If the collected titles are not stored locally, fetches them by title id;
     * getCollectTitleArray below downloads the whole paper instead.
     */
    @Override
    public void getCollectTitle() {
        titlesList = getTitle_Dao().getTitleListByTitleId(collect_titleID_list);
        if(titlesList == null || titlesList.size() == 0){
            showProgressDialog();
            http_gettitle();
        }
    }

    @Override
    public void getCollectTitleArray() {
        titlesList = getTitle_Dao().getTitleListByTitleId(collect_titleID_list);
        if(titlesList == null || titlesList.size() == 0){
            showProgressDialog();
            http_getpaper();
        }
    }

    @Override
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ResultEvent event){
    }
    /**
     * Runs on the UI thread because the background downloads call it. Besides showing the toast,
     * it hides the answer navigation and closes the progress dialog.
     */
    @UiThread
    public void show_Toast(){
        ToastHelper.show(this, "网络连接失败");
        olqbank_answer_nav_layout.setVisibility(View.GONE);
        dismissProgressDialog();
    }

    /**
     * Removes the user paper, its answers and its answer items for userPaperId; type is not used.
     */
    @Override
    public void delet_oldUseranswer(int userPaperId,int type) {
        getUserpaper_Dao().deleteBy_UserpaperID(userPaperId);
        getUserPaperAnswer_Dao().delete_By_UserpaperId(userPaperId);
        getUserPaperAnswerItem_Dao().delete_By_userpaperid(userPaperId);
    }

    @Override
    public void jump_tiwen() {
        startActivity(new Intent(this, Online_qbankSendQuesActivity.class)
                    .putExtra("title_send", titlesList.get(viewpager_index)));
    }

    /**
     * A sku id of -1 starts the activity for the com.app.login action, passing the current sku
     * code. Any other id opens the question form for the title on the current page.
     */
    @Override
    public void tiwen_layout() {
            CourseConfig.getCurrentSkuId();
            if (CourseConfig.getCurrentSkuId()==-1) {
                Intent intent = new Intent();
                intent.setAction("com.app.login");
                intent.putExtra("fromCoursePlayActivityOfSKU", CourseConfig.getCurrentSku().getSkuCode());
                startActivity(intent);
            }else {
                jump_tiwen();
            }
    }

    /**
     * Reports the time since onResume in whole seconds. The long difference is cast to int before
     * dividing, so 90500 ms gives 90.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        endTime = System.currentTimeMillis();
        Map<String,String> map=new HashMap<String,String>();

        map.put("type","vip");
        map.put("sku",""+CourseConfig.getCurrentSku().getSkuName());
        map.put("total",CourseConfig.getCurrentSku().getSkuName()+" + vip");
        MobclickAgent.onEventValue( this, "tiku_use_time", map, (int)(endTime-beginTime)/1000);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        beginTime = System.currentTimeMillis();
    }

    /**
     * Builds a wrong-title record from the current sku, paper_info, the title, second_exampoint_id
     * and that exampoint's parent. paper_info must already be set by getPaper or
     * homeWork_updateView.
     */
    @Override
    public UserTitleWrong new_tUserTitleWrong(Title title) {
        return new UserTitleWrong(CourseConfig.getCurrentSku().getSkuCode(), "",
                paper_info.getSubject_code(), paper_info.getId(), CourseConfig.getCurrentSkuId()
                , title.getId(), title.getType_code(), 1, second_exampoint_id
                , getExampointDao().getParentIdBySonId(second_exampoint_id), paperType, "");
    }

}
