/*
 * Syncs three kinds of per-user study data between the local database and the online API: finished
 * papers with their answers and answer items, collected titles, and wrong-answer titles with their
 * answer items. Each sync first uploads the rows its DAOs report as unsynced, puts the server's
 * new ids into them and rewrites them locally. It then downloads rows changed since a per-user,
 * per-SKU cursor kept in shared preferences and stores them, fetching any referenced titles
 * missing locally. Every outcome is posted on the default EventBus as a ResultEvent whose code is
 * negative on failure.
 */
package com.evdanix.online_qbank.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.evdanix.online_qbank.api.OnlineApiClient;
import com.evdanix.online_qbank.bean.OnlineGetCollectionsBean;
import com.evdanix.online_qbank.bean.OnlineGetErrorsBean;
import com.evdanix.online_qbank.bean.OnlineGetTitlesBean;
import com.evdanix.online_qbank.bean.OnlineGetUserpapersBean;
import com.evdanix.online_qbank.bean.OnlineHttpBean;
import com.evdanix.online_qbank.bean.OnlineUploadErrorsBean;
import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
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
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.utils.SharedPrefsUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EService;

@EService
public class SyncService extends Service {

    /**
     * Application context, set in onCreate and passed to every DAO created here, including the
     * ones built inside the sync methods.
     */
    public Context context;
    /**
     * The DAOs are built once in onCreate and reused; each sync method locks one of them (papers
     * this one, collects and wrongs their own), so two runs of the same sync on this service never
     * overlap.
     */
    private OnlineUserpaper_Dao userPaperDao;
    private OnlineUserPaperAnswer_Dao userPaperAnswerDao;
    private OnlineUserPaperAnswerItem_Dao userPaperAnswerItemDao;
    private OnlineUserTitleCollect_Dao userTitleCollectDao;
    private OnlineUserTitleWrong_Dao userTitleWrongDao;
    private OnlineUserWrongAnswerItem_Dao userWrongAnswerItemDao;

    /**
     * Binding returns no binder; syncs are requested only through start intents handled in
     * onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs before onStartCommand, so the DAO fields exist by the time a sync method locks on one
     * of them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        userPaperDao = new OnlineUserpaper_Dao(context);
        userPaperAnswerDao = new OnlineUserPaperAnswer_Dao(context);
        userPaperAnswerItemDao = new OnlineUserPaperAnswerItem_Dao(context);
        userTitleCollectDao = new OnlineUserTitleCollect_Dao(context);
        userTitleWrongDao = new OnlineUserTitleWrong_Dao(context);
        userWrongAnswerItemDao = new OnlineUserWrongAnswerItem_Dao();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 syncs papers, 2 collects, 3 wrongs; a missing extra reads as 0 and, like any other
        // value, starts nothing.
        int syncType = intent.getIntExtra("sync_type", 0);
        switch (syncType) {
            case 1:
                syncPapers();
                break;
            case 2:
                syncCollects();
                break;
            case 3:
                syncWrongs();
                break;
            default:
                break;
        }

        // With START_NOT_STICKY the system does not recreate the service to redeliver this request
        // if the process is killed.
        return Service.START_NOT_STICKY;

    }

    /**
     * 同步错题
     */
    @Background
	public void syncWrongs() {

		// Locking the wrong DAO serializes concurrent wrong syncs, so a second run waits until the
		// first has uploaded, renumbered and re-saved its rows.
		synchronized (userTitleWrongDao) {
			List<UserTitleWrong> unSyncWrongFromHomeWork = userTitleWrongDao
					.getUnSyncWrongFromHomeWork();
			// Phase one collects the local wrongs and wrong answer items that are not yet synced.
			List<OnlineUserWrongAnswerItem> unSyncWrongAnswerItemFromHomeWork = userWrongAnswerItemDao
					.getUnSyncWrongAnswerItemFromHomeWork();
			if (unSyncWrongFromHomeWork != null
					&& unSyncWrongFromHomeWork.size() > 0) {
				for (UserTitleWrong userTitleWrong : unSyncWrongFromHomeWork) {
					// isTimeAfter returns false for an empty, unparsable, earlier or equal time,
					// so "" and "2014-06-01 10:00:00" are both replaced by the floor, while
					// "2015-03-01 08:00:00" is kept.
					boolean time = isTimeAfter( userTitleWrong.getJoin_time(),
							"2015-01-01 00:00:00");
					if(!time)
					{	
					userTitleWrong.setJoin_time("2015-01-01 00:00:00");
					}
					// A wrong without a positive SKU or subject code borrows both from its paper
					// when that paper is in the local paper table; otherwise it is uploaded as it
					// is.
					if (userTitleWrong.getSku_id() <= 0
							|| userTitleWrong.getSubject_code() <= 0) {
						OnlinePaper_Dao paperDao = new OnlinePaper_Dao(context);
						Paper paper = paperDao.findBy_id(userTitleWrong.getPaper_id());
						if (paper != null) {
							userTitleWrong.setSku_id(paper.getSku_code());
							userTitleWrong.setSubject_code(paper.getSubject_code()); 
						}
					}

				}

			}

			try {

				// Answer items are uploaded only together with at least one wrong; items alone do
				// not start an upload.
				if (unSyncWrongFromHomeWork.size() > 0) {
					OnlineUploadErrorsBean uploadBean = uploadWrongs(
							CourseConfig.getUserId(), unSyncWrongFromHomeWork,
							unSyncWrongAnswerItemFromHomeWork);
					// State 0 means success; any other state, or the exception uploadWrongs throws
					// on a failed request, ends in the catch, posts -3 and skips the download
					// phase.
					if (uploadBean != null && uploadBean.getState() == 0) {
						OnlineUploadErrorsBean.UploadResInfo uploadResInfo = uploadBean
								.getResInfo();
						List<OnlineUploadErrorsBean.UploadResInfo.UploadResInfoEntity> wrongAnswerResults = uploadResInfo
								.getWrongAnswerResults();
						// Sorting the result entities with their own compareTo lets them be paired
						// with local rows by position below, so the i-th local wrong must be the
						// one the i-th sorted result refers to.
						Collections.sort(wrongAnswerResults);
						List<OnlineUploadErrorsBean.UploadResInfo.UploadResInfoEntity> wrongAnswerItemResults = uploadResInfo
								.getWrongAnswerItemResults();
						Collections.sort(wrongAnswerItemResults);
						for (int i = 0; i < unSyncWrongFromHomeWork.size(); i++) {

							unSyncWrongFromHomeWork.get(i).setId(
									wrongAnswerResults.get(i).getNewId());
							unSyncWrongFromHomeWork.get(i).setSync(1);
						}

						// Each item takes its new id by position, then its answer_id is remapped
						// by matching the old answer id against the wrong results; when nothing
						// matches it becomes 0.
						for (int j = 0; j < unSyncWrongAnswerItemFromHomeWork
								.size(); j++) {
							unSyncWrongAnswerItemFromHomeWork.get(j).setId(
									wrongAnswerItemResults.get(j).getNewId());
							int newanswerid = 0;

							// Example: wrong results {old 7 to new 101, old 9 to new 102}; an item
							// whose answer_id is 9 is saved with answer_id 102.
							for (OnlineUploadErrorsBean.UploadResInfo.UploadResInfoEntity id : wrongAnswerResults) {

								if (unSyncWrongAnswerItemFromHomeWork.get(j)
										.getAnswer_id() == id.getOldId()) {
									newanswerid = id.getNewId();
									break;
								}

							}

							unSyncWrongAnswerItemFromHomeWork.get(j)
									.setAnswer_id(newanswerid);
							unSyncWrongAnswerItemFromHomeWork.get(j).setSync(1);

						}

						// The rows are deleted and saved again instead of updated because their
						// primary id changes from the local value to the server's new id.
						userTitleWrongDao.deleteUserWrongFromHomeWork();
						userTitleWrongDao
								.saveWrongFromHomeWork(unSyncWrongFromHomeWork);

						userWrongAnswerItemDao
								.deleteWrongAnswerItemFromHomeWork();
						userWrongAnswerItemDao
								.saveWrongAnswerItemFromHomeWork(unSyncWrongAnswerItemFromHomeWork);

					} else {
						throw new Exception(uploadBean.getStateInfo());
					}

				}

			} catch (Exception e) {

				// -3 is the failure code for wrongs; 3 is posted after a full success at the end.
				e.printStackTrace();
				EventBus.getDefault().post(
						new ResultEvent(-3));
				return;
			}

			try {
				// The download cursor is stored under "WrongSyncTime" plus user id plus SKU code,
				// so each user and course keep their own; it reads 0 when never stored.
				long time = SharedPrefsUtil.getLong(this,
						"WrongSyncTime" + CourseConfig.getUserId()
								+ CourseConfig.getSkuInfo().getSkuCode(), 0L);
				OnlineGetErrorsBean wrongsBean = OnlineApiClient.getApi()
						.getErrors(CourseConfig.getUserId(),
								CourseConfig.getSkuInfo().getSkuCode(), time).execute().body();
				// An empty wrong list skips straight to the success event without moving the
				// stored cursor.
				if (wrongsBean != null && wrongsBean.getState() == 0) {

					if (wrongsBean.getResInfo().getTitleWrong() != null
							&& wrongsBean.getResInfo().getTitleWrong().size() > 0) {
						OnlineGetErrorsBean.ErrorResInfo resInfo = wrongsBean.getResInfo();
						List<UserTitleWrong> titleWrong = resInfo
								.getTitleWrong();
						List<OnlineUserWrongAnswerItem> wrongAnswerItems = resInfo
								.getWrongAnswerItems();
						StringBuffer titleIds = new StringBuffer();
						OnlineTitle_Dao titleDao = new OnlineTitle_Dao(context);
						for (UserTitleWrong userTitleWrong : titleWrong) {
							userTitleWrong.setSync(1);
							int title_id = userTitleWrong.getTitle_id();
							// 判断题目是否存在表中
							if (titleDao.getTitleById(title_id) == null) {
								// Builds a comma-terminated list of title ids that are not in the
								// local title table, e.g. "12,40,"; the trailing comma is cut
								// before the request.
								titleIds.append(title_id + ",");
							}
							//要插入错题时，要判断是否要覆盖其他错题
							List<UserTitleWrong> wrongByTitleId = userTitleWrongDao.getWrongByTitleId(title_id);
							// Local wrongs for the same title, with their answer items, are
							// removed first so the downloaded wrong replaces them instead of
							// sitting beside them.
							if (wrongByTitleId != null&& wrongByTitleId.size() > 0) {
								for (UserTitleWrong wrong : wrongByTitleId) {
									
									userTitleWrongDao.delWrongByTitleId(wrong.getTitle_id());
									userWrongAnswerItemDao.deleteWrongAnswerItemByAnswerId(wrong.getId());
								}
							}
						}
						
						
						String wrongtitleIds = titleIds.toString();
						if (!TextUtils.isEmpty(wrongtitleIds)) {
							//去掉最后一个逗号
							wrongtitleIds = wrongtitleIds.substring(0,
									wrongtitleIds.length() - 1);
							//根据id去获取题目信息
							OnlineGetTitlesBean titlesBean = OnlineApiClient
									.getApi()
									.getTitles(CourseConfig.getUserId(),
											CourseConfig.getSkuInfo().getSkuCode(),
											wrongtitleIds).execute().body();
							// The fetched papers, exam points, item configs, parent titles,
							// title-exampoint links, title items and titles are all stored so the
							// downloaded wrongs refer to titles present locally.
							if (titlesBean != null && titlesBean.getState() == 0
									&& titlesBean.getResInfo() != null) {
								OnlineGetTitlesBean.TitlesResInfo resInfo2 = titlesBean
										.getResInfo();
								List<Paper> paper = resInfo2.getPaper();
								
								for(Paper paper1:paper)
								{
									//需要获取试卷的信息（包括题目）
									paper1.setNeed_getpaper(1);
								}
								OnlinePaper_Dao paperDao = new OnlinePaper_Dao(
										context);
								paperDao.saveHomeWorkPapers(resInfo2.getPaper());

								OnlineExampointDao exampointDao = new OnlineExampointDao(
										context);
								exampointDao
										.saveHomeWorkExampoint(resInfo2
												.getExampoints());

								OnlineItemConfigDao itemConfigDao = new OnlineItemConfigDao(
										context);
								itemConfigDao.saveHomeWorkItemConfig(resInfo2
										.getItemConfigs());

								OnlineParent_TitleDao parentTitleDao = new OnlineParent_TitleDao(
										context);
								parentTitleDao
										.saveHomeWorkParentTitle(resInfo2
												.getParentTitles());

								OnlineTitleExampointDao titleExampointDao = new OnlineTitleExampointDao(
										context);
								titleExampointDao
										.saveHomeWorkTitleExampoint(resInfo2
												.getTitleExampoints());

								OnlineTitleitem_Dao titleitemDao = new OnlineTitleitem_Dao(
										context);
								titleitemDao.saveHomeWorkTitleItem(resInfo2
										.getTitleItems());
								
								OnlineTitle_Dao OnlineTitleDao = new OnlineTitle_Dao(
										context);
								OnlineTitleDao.saveHomeWorkTitle(resInfo2.getTitles());
								
								
							} else {

								// When the title fetch fails or returns no data, the method
								// returns here without posting an event, without saving the
								// downloaded wrongs and without moving the cursor.
								return;
							}

						}

						for (OnlineUserWrongAnswerItem OnlineUserWrongAnswerItem : wrongAnswerItems) {
							OnlineUserWrongAnswerItem.setSync(1);
						}

						// Downloaded rows are saved already marked sync = 1, so the next upload
						// phase does not send them back.
						userTitleWrongDao.saveWrongFromHomeWork(titleWrong);
						userWrongAnswerItemDao
								.saveWrongAnswerItemFromHomeWork(wrongAnswerItems);

						// The new cursor is the latest join_time among the downloaded wrongs, in
						// seconds.
						SharedPrefsUtil.putLong(this,
								"WrongSyncTime"
										+ CourseConfig.getUserId()
										+ CourseConfig.getSkuInfo()
												.getSkuCode(),
								getLatestWrongTime(titleWrong));

					}

				} else {
					// A non-zero state is rethrown and lands in the catch, which posts -3.
					throw new Exception(wrongsBean.getStateInfo());
				}

			} catch (Exception e) {
				e.printStackTrace();
				EventBus.getDefault().post(
						new ResultEvent(-3));
				return;
			}
			EventBus.getDefault().post(
					new ResultEvent(3));
		}

	}

    /**
     * 同步收藏
     */
    @Background
    public void syncCollects() {

        // Same upload-then-download shape as syncWrongs, serialized on the collect DAO.
        synchronized (userTitleCollectDao) {

            // New collects are sent with flag 1 and cancelled ones with flag 0, in that order; if
            // the first request fails, the second is not attempted.
            List<UserTitleCollect> unSyncCollectFromHomeWork = userTitleCollectDao.getUnSyncCollectFromHomeWork();

            List<UserTitleCollect> unSyncCancelCollectFromHomeWork = userTitleCollectDao.getUnSyncCancelCollectFromHomeWork();

            try {

                if (unSyncCollectFromHomeWork.size() > 0) {

                    StringBuffer titleIds = new StringBuffer();
                    // Joins ids without a trailing comma: the last element is appended bare and
                    // ends the loop, so ids 3, 5 and 8 give "3,5,8".
                    for (int i = 0; i < unSyncCollectFromHomeWork.size(); i++) {
                        if (i == unSyncCollectFromHomeWork.size() - 1) {

                            titleIds.append(unSyncCollectFromHomeWork.get(i).getTitle_id());
                            break;
                        }

                        titleIds.append(
                                unSyncCollectFromHomeWork.get(i).getTitle_id() + ",");

                    }
                    OnlineHttpBean httpBean = OnlineApiClient.getApi()
                            .setCollect(CourseConfig.getUserId(), titleIds.toString(), "ANDROID_示例学院", 1)
                            .execute().body();

                    // On success each row's sync is set to "1" (a string for collects) and written
                    // back with an update, because collects keep their local ids.
                    if (httpBean != null && httpBean.getState() == 0) {

                        for (UserTitleCollect collectinfo : unSyncCollectFromHomeWork) {

                            collectinfo.setSync("1");

                        }
                        userTitleCollectDao.updateUnSyncCollectFromHomeWork(
                                unSyncCollectFromHomeWork);
                    } else {
                        throw new Exception(httpBean.getStateInfo());
                    }
                }

                if (unSyncCancelCollectFromHomeWork.size() > 0) {
                    StringBuffer titleIds = new StringBuffer();
                    for (int i = 0; i < unSyncCancelCollectFromHomeWork.size(); i++) {
                        if (i == unSyncCancelCollectFromHomeWork.size() - 1) {

                            titleIds.append( unSyncCancelCollectFromHomeWork.get(i).getTitle_id());
                            break;
                        }

                        titleIds.append(
                                unSyncCancelCollectFromHomeWork.get(i).getTitle_id() + ",");

                    }
                    // The same request with flag 0 removes the cancelled collects on the server.
                    OnlineHttpBean httpBean = OnlineApiClient.getApi().setCollect(CourseConfig.getUserId(),
                                    titleIds.toString(), "ANDROID_示例学院", 0).execute()
                            .body();
                    if (httpBean != null && httpBean.getState() == 0) {

                        for (UserTitleCollect collectinfo : unSyncCancelCollectFromHomeWork) {
                            collectinfo.setSync("1");

                        }
                        // Cancelled rows are marked synced and written back through the same
                        // update method as the new ones.
                        userTitleCollectDao.updateUnSyncCollectFromHomeWork(unSyncCancelCollectFromHomeWork);
                    } else {
                        throw new Exception(httpBean.getStateInfo());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // -2 is the failure code for collects; 2 is posted after a full success.
                EventBus.getDefault().post(new ResultEvent(-2));
                return;
            }

            try {

                // Collect cursor stored under "CollectSyncTime" plus user id plus SKU code; 0 when
                // never stored.
                long time = SharedPrefsUtil.getLong(this,
                                "CollectSyncTime"
                                        + CourseConfig.getUserId()
                                        + CourseConfig.getSkuInfo().getSkuCode(), 0L);
                OnlineGetCollectionsBean collectionsBean = OnlineApiClient
                        .getApi()
                        .getCollections(CourseConfig.getUserId(),
                                CourseConfig.getSkuInfo().getSkuCode(),
                                time).execute().body();
                if (collectionsBean != null
                        && collectionsBean.getState() == 0) {

                    if (collectionsBean.getResInfo() != null
                            && collectionsBean.getResInfo().size() > 0) {

                        OnlineTitle_Dao titleDao = new OnlineTitle_Dao(
                                context);

                        List<UserTitleCollect> collectionsResInfo = collectionsBean.getResInfo();
                        StringBuffer titleIds = new StringBuffer();
                        // Every downloaded collect replaces any local row for its title, and
                        // titles missing locally are gathered for one getTitles call.
                        for (UserTitleCollect userTitleCollect : collectionsResInfo) {
                            userTitleCollect.setSync("1");
                            int title_id = userTitleCollect.getTitle_id();
                            // 判断题目是否存在表中
                            if (titleDao.getTitleById(title_id) == null) {
                                titleIds.append(userTitleCollect.getTitle_id() + ",");
                            }
                            userTitleCollectDao.delByTitleId(title_id);
                        }

                       
                        
                        String collecttitleIds = titleIds.toString();
                        if (!TextUtils.isEmpty(collecttitleIds)) {
                            //去掉最后一个逗号
                        	collecttitleIds= collecttitleIds.substring(0,collecttitleIds.length() - 1);
							//根据id去获取题目信息
                            OnlineGetTitlesBean titlesBean = OnlineApiClient
                                    .getApi()
                                    .getTitles(CourseConfig.getUserId(),
                                            CourseConfig.getSkuInfo().getSkuCode(),
                                            collecttitleIds).execute().body();

							if (titlesBean != null && titlesBean.getState() == 0
									&& titlesBean.getResInfo() != null) {
								OnlineGetTitlesBean.TitlesResInfo resInfo2 = titlesBean
										.getResInfo();
								List<Paper> paper = resInfo2.getPaper();
								// 需要获取试卷的信息（包括题目）
								for (Paper paper1 : paper) {
									paper1.setNeed_getpaper(1);
                                }
								OnlinePaper_Dao paperDao = new OnlinePaper_Dao(
										context);
								paperDao.saveHomeWorkPapers(resInfo2.getPaper());

								OnlineExampointDao exampointDao = new OnlineExampointDao(
										context);
								exampointDao
                                        .saveHomeWorkExampoint(resInfo2
                                                .getExampoints());

								OnlineItemConfigDao itemConfigDao = new OnlineItemConfigDao(
										context);
								itemConfigDao.saveHomeWorkItemConfig(resInfo2
                                        .getItemConfigs());

								OnlineParent_TitleDao parentTitleDao = new OnlineParent_TitleDao(
										context);
								parentTitleDao
                                        .saveHomeWorkParentTitle(resInfo2
                                                .getParentTitles());

								OnlineTitleExampointDao titleExampointDao = new OnlineTitleExampointDao(
										context);
								titleExampointDao
										.saveHomeWorkTitleExampoint(resInfo2
                                                .getTitleExampoints());

								OnlineTitleitem_Dao titleitemDao = new OnlineTitleitem_Dao(
										context);
								titleitemDao.saveHomeWorkTitleItem(resInfo2
                                        .getTitleItems());

								OnlineTitle_Dao OnlineTitleDao = new OnlineTitle_Dao(
										context);
								OnlineTitleDao.saveHomeWorkTitle(resInfo2
                                        .getTitles());

							} else {

								// On a failed title fetch the method returns without an event, and
								// the downloaded collects are not saved.
								return;
							}

						}

						
						// Saved after the deletions above, so each title ends up with only the
						// downloaded row.
						userTitleCollectDao.saveCollectFromHomeWork(collectionsResInfo);
						// The new cursor is taken from the local collect with the highest id, not
						// from the downloaded list.
						SharedPrefsUtil.putLong(this,
								"CollectSyncTime"
										+ CourseConfig.getUserId()
										+ CourseConfig.getSkuInfo()
												.getSkuCode(),
								getLatestCollectTime());

					}

				} else {
					throw new Exception(collectionsBean.getStateInfo());
				}

			} catch (Exception e) {
				e.printStackTrace();
				EventBus.getDefault().post(
						new ResultEvent(-2));
				return;
			}
			EventBus.getDefault().post(new ResultEvent(2));

		}

    }

    /**
     * 同步试卷
     */
    @Background
    public void syncPapers() {

        // Papers are serialized on the paper DAO; each unsynced paper pulls its unsynced answers
        // and answer items by paper id into two flat lists.
        synchronized (userPaperDao) {

            List<Userpaper> unSyncPaperFromHomeWork = userPaperDao.getUnSyncPaperFromHomeWork();
            List<UserPaperAnswer> userPaperAnswers = new ArrayList<>();
            List<UserPaperAnswerItem> userPaperAnswerItems = new ArrayList<>();
			for (Userpaper userpaper : unSyncPaperFromHomeWork) {

				// Paper times are milliseconds locally, since uploadUserPapers divides them by
				// 1000; begin is raised to a fixed floor and end is raised to begin when earlier,
				// so no paper goes up with end before begin.
				if (userpaper.getBegin_time() < 1420041600000l) {

					userpaper.setBegin_time(1420041600000l);
				}
				if (userpaper.getBegin_time() > userpaper.getEnd_time()) {

					userpaper.setEnd_time(userpaper.getBegin_time());
                }
				List<UserPaperAnswer> paperAnswer = userPaperAnswerDao.getUnSyncAnswerFromHomeWork(userpaper.getId());
                userPaperAnswers.addAll(paperAnswer);
				List<UserPaperAnswerItem> paperAnswerItem = userPaperAnswerItemDao.getUnSyncAnswerItemFromHomeWork(userpaper.getId());
                userPaperAnswerItems.addAll(paperAnswerItem);
			}
			// Answer times are "yyyy-MM-dd HH:mm:ss" strings; begin gets a string floor and end is
			// set to begin when earlier; an unparsable time only logs and leaves the answer
			// unchanged.
			for (UserPaperAnswer userPaperAnswer : userPaperAnswers) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				boolean time = isTimeAfter(userPaperAnswer.getBegin_time(),"2015-01-01 00:00:00");
				if (!time) {

					userPaperAnswer.setBegin_time("2015-01-01 00:00:00");
                }

				try {
					Date begindate = format.parse(userPaperAnswer.getBegin_time());
					Date enddate = format.parse(userPaperAnswer.getEnd_time());
					if(begindate.getTime()>enddate.getTime())
					{
						userPaperAnswer.setEnd_time(userPaperAnswer.getBegin_time());
                    }
				} catch (ParseException e) {
					e.printStackTrace();
                }

			}
            // Sorting answers and items with these comparators orders them for the positional
            // pairing with the sorted server results below.
            Collections.sort(userPaperAnswers, new UserPaperAnswerComparator(this));
            Collections.sort(userPaperAnswerItems, new UserPaperAnswerItemComparator(this));
            try {
                
                // The upload runs if any of the three lists has rows, so answers or items can go
                // up even when no paper is unsynced.
                if (unSyncPaperFromHomeWork.size() > 0
                        || userPaperAnswers.size() > 0
                        || userPaperAnswerItems.size() > 0
                        ) {

                    OnlineUploadUserPapersBean uploadBean = uploadUserPapers(CourseConfig.getUserId(), unSyncPaperFromHomeWork, userPaperAnswers, userPaperAnswerItems);
                    // A failed request throws from uploadUserPapers and a non-zero state is
                    // rethrown; both end in the catch, which posts -1.
                    if (uploadBean.getState() == 0) {
                        OnlineUploadUserPapersBean.UploadResInfo uploadResInfo = uploadBean.getResInfo();
                        List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> userpaperResults = uploadResInfo.getUserpaperResults();
                        //根据oldid排序
                        Collections.sort(userpaperResults);
                        List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> answerResults = uploadResInfo.getAnswerResults();
                        //根据oldid排序
                        Collections.sort(answerResults);
                        List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> answerItemResults = uploadResInfo.getAnswerItemResults();
                        //根据oldid排序
                        Collections.sort(answerItemResults);
                        // The i-th local paper takes the i-th sorted result's new id, which needs
                        // the DAO to return papers in the same order as the sorted results.
                        for (int i = 0; i < unSyncPaperFromHomeWork.size(); i++) {

                            unSyncPaperFromHomeWork.get(i).setId(userpaperResults.get(i).getNewId());
                            unSyncPaperFromHomeWork.get(i).setSync(1);
                        }
                        // Answers take their new id by position and re-point user_paper_id by
                        // matching the old paper id; an unmatched reference becomes 0.
                        for (int j = 0; j < userPaperAnswers.size(); j++) {
                            userPaperAnswers.get(j).setId(answerResults.get(j).getNewId());
                            int newuserpaperid = 0;

                            for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity entity : userpaperResults) {

								if (userPaperAnswers.get(j).getUser_paper_id() == entity.getOldId()) {

									newuserpaperid = entity.getNewId();
                                    break;
                                }

                            }

                            userPaperAnswers.get(j).setUser_paper_id(newuserpaperid);
                            userPaperAnswers.get(j).setSync(1);
                    }

                        // Items are re-pointed to both the new paper id and the new answer id:
                        // with results {4 to 50} and {7 to 300}, an item with user_paper_id 4 and
                        // answer_id 7 is saved with 50 and 300.
                        for (int k = 0; k < userPaperAnswerItems.size(); k++) {

                            userPaperAnswerItems.get(k).setId(answerItemResults.get(k).getNewId());
                            int newuserpaperid = 0;
                            for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity entity : userpaperResults) {
								if (userPaperAnswerItems.get(k).getUser_paper_id() == entity.getOldId()) {
									newuserpaperid = entity.getNewId();
                                    break;
                                }
                            }
                            int newanswerid = 0;

                            for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity id : answerResults) {
								if (userPaperAnswerItems.get(k).getAnswer_id() == id.getOldId()) {
									newanswerid = id.getNewId();
                                    break;
                                }
                            }

							userPaperAnswerItems.get(k).setUser_paper_id(
									newuserpaperid);
							userPaperAnswerItems.get(k).setAnswer_id(
									newanswerid);
							userPaperAnswerItems.get(k).setSync(1);

                    }

                        // Old rows are removed using the result entities before the renumbered
                        // rows are saved, because their primary ids change.
                        userPaperDao.deleteUserPaperFromHomeWork(userpaperResults);
						userPaperDao.saveUserPaperListFromHomeWork(unSyncPaperFromHomeWork);

						userPaperAnswerDao
                                    .deleteUserPaperAnswerFromHomeWork(answerResults);
						userPaperAnswerDao.saveBy_userpaperAnswerArray(userPaperAnswers);

                        userPaperAnswerItemDao.deleteUserPaperAnswerItemFromHomeWork(answerItemResults);
						userPaperAnswerItemDao.saveList(userPaperAnswerItems);

                    	} else {
						throw new Exception(uploadBean.getStateInfo());
                	}
                }

            } catch (Exception e) {
                e.printStackTrace();
                // -1 is the failure code for papers, 1 means full success, and 4 is posted after
                // each downloaded page is stored.
                EventBus.getDefault().post(new ResultEvent(-1));
                return;
            }

            try {
                // Pages of at most 5 papers are pulled from the cursor; after each non-empty page
                // the cursor moves to that page's latest begin time, so the next request picks up
                // after it.
                while (true) {
                    long time = SharedPrefsUtil.getLong(this,
                                    "PaperSyncTime"
                                            + CourseConfig.getUserId()
                                            + CourseConfig.getSkuInfo().getSkuCode(), 0L);

                    // The final argument 5 is the page size that the full-page check below
                    // compares against.
                    OnlineGetUserpapersBean userpapersBean = OnlineApiClient.getApi().getUserPapers(CourseConfig.getUserId(), CourseConfig.getSkuInfo().getSkuCode(), time, 5).execute().body();
                    if (userpapersBean != null
                            && userpapersBean.getState() == 0) {
                        if (userpapersBean.getResInfo() != null && userpapersBean.getResInfo().getUserPaper().size() > 0) {
                            OnlineGetUserpapersBean.UserPaperResInfo userPaper = userpapersBean
                                    .getResInfo();
                            List<Userpaper> papers = userPaper.getUserPaper();

                            for (Userpaper userpaper : papers) {

								// The downloaded use_time is multiplied by 1000 to match the
								// milliseconds used locally.
								userpaper.setUse_time(userpaper.getUse_time()* 1000);
								List<Userpaper> paperIds = userPaperDao
										.getUserPaperByPaperId(userpaper.getPaper_id());
								// Any local attempt at the same paper, with its answers and items,
								// is removed so the downloaded attempt replaces it.
								if (paperIds != null && paperIds.size() > 0) {

									for (Userpaper paper : paperIds) {
										userPaperDao.deleteBy_UserpaperID(paper.getId());
										userPaperAnswerDao.delete_By_UserpaperId(paper.getId());
										userPaperAnswerItemDao.delete_By_userpaperid(paper.getId());
                                }
                            }
                                userpaper.setSync(1);
                            }
                            List<UserPaperAnswer> paperAnswers = userPaper.getPaperAnswer();

                            for (UserPaperAnswer userPaperAnswer : paperAnswers) {
                                userPaperAnswer.setSync(1);
                            }
                            List<UserPaperAnswerItem> paperAnswerItems = userPaper.getPaperAnswerItem();

                            for (UserPaperAnswerItem userPaperAnswerItem : paperAnswerItems) {
                                userPaperAnswerItem.setSync(1);
                            }
                            // Stored already marked synced so the upload phase does not send them
                            // back.
                            userPaperDao.saveUserPaperListFromHomeWork(userPaper.getUserPaper());
                            userPaperAnswerDao.saveBy_userpaperAnswerArray(userPaper
                                    .getPaperAnswer());
                            userPaperAnswerItemDao.saveUserpaperAnswerItemFromHomeWork(userPaper
                                    .getPaperAnswerItem());
							// The cursor is updated per page; if a later page fails, the pages
							// already saved stay saved and the cursor keeps their position.
							SharedPrefsUtil.putLong(this,
									"PaperSyncTime"
											+ CourseConfig.getUserId()
											+ CourseConfig.getSkuInfo()
													.getSkuCode(), this
											.getLatestPaperBeginTime(userPaper
                                            .getUserPaper()));
							EventBus.getDefault().post(
									new ResultEvent(
											4));

						}

						// A page of exactly 5 means more may remain, so the loop requests again; a
						// shorter, empty or missing page ends it.
						if(userpapersBean.getResInfo() != null&&userpapersBean.getResInfo().getUserPaper()!=null&&userpapersBean.getResInfo().getUserPaper().size()==5)
						{
							// 本页已满，继续拉取下一页
                    } else {
                        break;
                    }

					} else {
						// A non-zero state leaves the loop through the catch, which posts -1.
						throw new Exception(userpapersBean.getStateInfo());
                }

            }

        } catch (Exception e) {
                e.printStackTrace();
                EventBus.getDefault().post(new ResultEvent(-1));
                return;
            }

            EventBus.getDefault().post(new ResultEvent(1));
        }

    }

	/**
	 * Returns the begin_time of the last paper after sorting the given list in place with
	 * UserpaperComparator; the list must be non-empty, which the caller ensures with its size
	 * check.
	 */
	public long getLatestPaperBeginTime(List<Userpaper> userPapers) {

		Collections.sort(userPapers, new UserpaperComparator(this));
		long begin_time = 0l;
		Userpaper userpaper = userPapers.get(userPapers.size() - 1);
		if (userpaper != null) {
			begin_time = userpaper.getBegin_time();
        }

        return begin_time;
    }

    /**
     * Cursor for collects: the join_time of the local collect with the highest id, parsed as
     * "yyyy-MM-dd HH:mm:ss" and turned into seconds; no row, an empty time or a parse failure
     * gives 0.
     */
    public long getLatestCollectTime() {
    	long stamp = 0l;
		UserTitleCollect collectinfo = userTitleCollectDao.getCollectByIdMax();
		if (collectinfo != null) {
			if (!TextUtils.isEmpty(collectinfo.getJoin_time())) {
				String join_time = collectinfo.getJoin_time();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date parse = format.parse(join_time);
					stamp = parse.getTime();

				} catch (ParseException e) {
					e.printStackTrace();
					return stamp;
				}

			}
		
	}

	// Milliseconds to seconds by integer division, e.g. 1500000000123 becomes 1500000000.
	return stamp / 1000;
}

	/**
	 * Same conversion as getLatestCollectTime, but taken from the last wrong after sorting the
	 * given list in place with UserTitleWrongComparator; the list must be non-empty, which the
	 * caller checks.
	 */
	public long getLatestWrongTime(List<UserTitleWrong> titleWrongs) {

		Collections.sort(titleWrongs, new UserTitleWrongComparator(this));
		long stamp = 0l;
		UserTitleWrong collectinfo = titleWrongs.get(titleWrongs.size() - 1);
		if (collectinfo != null) {

			if (!TextUtils.isEmpty(collectinfo.getJoin_time())) {
				String join_time = collectinfo.getJoin_time();
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					Date parse = format.parse(join_time);
					stamp = parse.getTime();

				} catch (ParseException e) {
					e.printStackTrace();
            }

            }
		}
		return stamp / 1000;

	}


	/**
	 * 
	 * @param time1
	 * @param time2
	 * @return true:time1比time2大，false:time1比time2小等
	 */
	public boolean isTimeAfter(String time1,String time2)
	{
		// Stays false unless time1 is non-empty, both strings parse as "yyyy-MM-dd HH:mm:ss" and
		// time1 is strictly later; equal times give false.
		boolean res = false;
		
		if(!TextUtils.isEmpty(time1))
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = null;
			Date d2 = null;
			try {
				d1 = format.parse(time1);
				d2 = format.parse(time2);
			} catch (ParseException e) {
				e.printStackTrace();
				return res;
			}
			if(d1.getTime()>d2.getTime())
			{
				res = true;
			}
			
		}
		return res;
		
	}
    /**
     * Paper times go to the server in seconds, so they are divided by 1000 for the request and
     * multiplied back once it returns, because the same objects are later renumbered and saved
     * locally.
     */
    private OnlineUploadUserPapersBean uploadUserPapers(int stuId, List<Userpaper> userPapers, List<UserPaperAnswer> paperAnswers, List<UserPaperAnswerItem> paperAnswerItems) throws Exception {

        for (Userpaper userpaper : userPapers) {
            userpaper.setBegin_time(userpaper.getBegin_time() / 1000);
            userpaper.setEnd_time(userpaper.getEnd_time() / 1000);
            // use_time is converted along with begin and end so all three travel in the same unit.
            userpaper.setUse_time(userpaper.getUse_time() / 1000);

        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", stuId);
        params.put("userPaper", userPapers);
        params.put("paperAnswer", paperAnswers);
        params.put("source", "ANDROID_示例学院");
        params.put("paperAnswerItem", paperAnswerItems);
        OnlineUploadUserPapersBean body;

        try {
            body = OnlineApiClient.getApi().uploadUserPapers(params).execute().body();
        } catch (Exception e) {
            throw new Exception("网络请求失败");
        }
        // The divisions above truncate, so 1500000000123 is sent as 1500000000 and restored as
        // 1500000000000.
        for (Userpaper userpaper : userPapers) {
            userpaper.setBegin_time(userpaper.getBegin_time() * 1000);
            userpaper.setEnd_time(userpaper.getEnd_time() * 1000);
            userpaper.setUse_time(userpaper.getUse_time() * 1000);

        }
        return body;


    }

    /**
     * Sends the wrongs and their items in one map with the user id and a fixed source tag; any
     * exception from the request becomes a generic exception, while the parsed body is returned to
     * the caller.
     */
    public OnlineUploadErrorsBean uploadWrongs(int stuId, List<UserTitleWrong> userTitleWrong, List<OnlineUserWrongAnswerItem> wrongAnswerItem) throws Exception {


        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", stuId);
        params.put("wrongAnswer", userTitleWrong);
        params.put("source", "ANDROID_示例学院");
        params.put("wrongAnswerItem", wrongAnswerItem);
        try {
            OnlineUploadErrorsBean body = OnlineApiClient.getApi().uploadErrors(params).execute().body();
            return body;
        } catch (Exception e) {
            throw new Exception("网络请求失败");
        }

    }
}
