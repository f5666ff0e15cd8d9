/*
 * Keeps the comment list for one video's comment panel in memory and drives the server calls that
 * change it: paging the list in, posting, deleting and liking a comment. Each call goes through
 * the SolsatiaApi service and is bound to the fragment lifecycle. On success a callback first
 * updates the shared comments list and commentCount, then the comment cache where relevant, and
 * only then notifies the view. commentCount starts from the total the server reports with page 1
 * and is then moved by one for each local post or delete, so loadAppItem with page 1 has to run
 * first for the count to mean anything.
 */
package com.evdanix.solsatia.ui.jalberex.presenter;

import app.video.api.SolsatiaApi;
import app.telratro.contract.AppDataContract;
import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.solsatia.core.utils.CommentCache;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.entity.TSpeckStatueEntity;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import functions.BoolResultConsumer;

public class RemarkPresenter implements AppDataContract.AppDataModel{


    /**
     * Shared by every request callback and handed out by getComments2; a comment posted locally is
     * inserted at index 0.
     */
    private List<JalbeRexRemarkEntity.CommentsBean> comments = new ArrayList<>();
    private AppDataContract.AppDataView view;
    /**
     * Server total taken from the first page, then raised or lowered by one on each successful
     * post or delete; it is never recounted from the list.
     */
    private int commentCount = 0;

    /**
     * Each request is bound through this provider, so its callback stops with the fragment's
     * lifecycle instead of reaching a dead view.
     */
    private LifecycleProvider<FragmentEvent> lifecycleProvider;

    public RemarkPresenter(LifecycleProvider<FragmentEvent> lifecycleProvider, AppDataContract.AppDataView view){
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }


    /**
     * Returns the same list instance the presenter mutates, not a copy, so an adapter built on it
     * sees every addition and removal directly.
     */
    public List<JalbeRexRemarkEntity.CommentsBean> getComments2(){
        return comments;
    }

    /**
     * Deletes a comment on the server. On success it drops the comment from the cache and the
     * list, then reports its former index (or -1 if it was not loaded) together with the new
     * total.
     */
    @Override
    public void loadAppData(String videoId, String userId, String commentId) {
        ServiceGenerator.getService(SolsatiaApi.class)
                .deleteComment(userId,videoId,commentId)
                .compose(lifecycleProvider.<BaseModel<Object>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        CommentCache.getInstance().removeComment(videoId,commentId);
                        // Pre-decrement: the view gets the already reduced total, e.g. 10 becomes
                        // 9.
                        view.onAppSubmit(removeCommentById(commentId),videoId,commentId,--commentCount);
                    }
                });

    }

    /**
     * Linear scan by id that returns the index the comment had before removal: with ids [a, b, c],
     * removing b returns 1 and leaves [a, c]. When no id matches it returns -1 and the list is
     * unchanged.
     */
    private int removeCommentById(String commentId) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId().equals(commentId)) {
                comments.remove(comments.get(i));
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends the new like state for one comment. On success the bean at position takes that state
     * plus the like count returned by the server, not a locally adjusted one, so position must
     * still point at the same comment when the response arrives.
     */
    @Override
    public void loadAppPage(final String commentId, String userId, final int praiseStatus,  final int position) {
        ServiceGenerator.getService(SolsatiaApi.class)
                .praiseComment(commentId, userId, praiseStatus)
                .compose(lifecycleProvider.<BaseModel<NumResultEntity>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NumResultEntity>() {
                    @Override
                    protected void onSuccess(NumResultEntity entity) {
                        comments.get(position).setPraiseStatus(praiseStatus);
                        comments.get(position).setPraiseNum(entity.getNum());
                        view.onAppChanged(position,commentId,praiseStatus);
                    }
                });
    }

    /**
     * Returns the first comment, in list order, whose replyUserId differs from the current user's
     * id converted to a string. Returns null when the list is empty or every comment is the user's
     * own.
     */
    public JalbeRexRemarkEntity.CommentsBean findFirstOtherComment() {
        if (comments.size()>0){
            for (int i = 0; i < comments.size(); i++) {
                JalbeRexRemarkEntity.CommentsBean commentsBean = comments.get(i);
                if (!String.valueOf(SmallVideoManager.getInstance().getUserId()).equals(commentsBean.getReplyUserId())){
                    return commentsBean;
                }
            }
        }
        return null;
    }


    /**
     * Loads one page of comments. Unlike the other requests, it stays bound until the fragment's
     * DESTROY event.
     */
    @Override
    public void loadAppItem(final String videoId, final String userId , final int page) {
        ServiceGenerator.getService(SolsatiaApi.class)
                .getCommentList(videoId,userId,page)
                .compose(lifecycleProvider.<BaseModel<JalbeRexRemarkEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.compose())
                .subscribe(new BoolResultConsumer<BaseModel<JalbeRexRemarkEntity>>() {

                    @Override
                    public void accept(BaseModel<JalbeRexRemarkEntity> jalbeRexRemarkEntityBaseModel) {
                        // State 0 is treated as success; any other state sends the view to
                        // onAppCleared.
                        if (jalbeRexRemarkEntityBaseModel.getState() == 0){
                            // Page 1 replaces the list and resets commentCount from the server
                            // total; later pages only append.
                            if (page == 1){
                                comments.clear();
                                commentCount = jalbeRexRemarkEntityBaseModel.getResInfo().getCount();
                                view.onAppRemoved(commentCount);
                            }
                            List<JalbeRexRemarkEntity.CommentsBean> remarkList = jalbeRexRemarkEntityBaseModel.getResInfo().getComments();
                            // Each item is tagged with the requested video id before being stored,
                            // so later deletes and cache updates can find its video.
                            for (JalbeRexRemarkEntity.CommentsBean bean : remarkList){
                                bean.setVideoId(videoId);
                            }
                            comments.addAll(remarkList);
                            view.onAppSelected(jalbeRexRemarkEntityBaseModel.getResInfo().getComments().size());
                        }else {
                            view.onAppCleared();
                        }
                    }
                },new BoolResultConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed first page clears the view. A failure on a later page stays
                        // silent, so comments already shown remain.
                        if (page == 1)
                            view.onAppCleared();
                    }
                }).isDisposed();
    }

    /**
     * Posts a new comment using the current user's sku id, user id and vip flag from
     * SmallVideoManager. The displayed comment is then built locally from the arguments and the
     * user profile rather than fetched again.
     */
    @Override
    public void saveCollect(final String videoId, final String content, final String beReplyUserName, final String beReplyUserId, final int beReplyUserStatus, final int replyType, final String replyLevelIcon, final String beReplyLevelIcon) {
        ServiceGenerator.getService(SolsatiaApi.class)
                .addComment(videoId,String.valueOf(SmallVideoManager.getInstance().getSkuId()),content
                        ,String.valueOf(SmallVideoManager.getInstance().getUserId()),SmallVideoManager.getInstance().getVipFlag(),beReplyUserId
                ,beReplyUserStatus,replyType
                )
                .compose(lifecycleProvider.<BaseModel<TSpeckStatueEntity>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TSpeckStatueEntity>() {
                    @Override
                    protected void onSuccess(TSpeckStatueEntity tSpeckStatueEntity) {
                        // A null result or status 3 counts as a failed post and only shows a
                        // failure toast; any other status is taken as accepted.
                        if (tSpeckStatueEntity != null && tSpeckStatueEntity.getStatus() != 3){
                            JalbeRexRemarkEntity.CommentsBean commentsBean = new JalbeRexRemarkEntity.CommentsBean();
                            commentsBean.setReplyUserId(String.valueOf(SmallVideoManager.getInstance().getUserId()));
                            commentsBean.setReplyUserName(SmallVideoManager.getInstance().getUserName());
                            commentsBean.setBeReplyUserId(beReplyUserId);
                            commentsBean.setBeReplyUserName(beReplyUserName);
                            commentsBean.setReplyType(replyType);
                            commentsBean.setReplyTime(tSpeckStatueEntity.getReplyTime());
                            commentsBean.setId(String.valueOf(tSpeckStatueEntity.getId()));
                            commentsBean.setReplylevelIcon(replyLevelIcon);//显示icon
                            commentsBean.setBeReplylevelIcon(beReplyLevelIcon);//显示icon
                            commentsBean.setReplyContent(content);
                            commentsBean.setReplyUserPicUrl(SmallVideoManager.getInstance().getUserPhoto());
                            commentsBean.setReplyUserStatus(SmallVideoManager.getInstance().getVipFlag());
                            commentsBean.setBeReplyUserStatus(beReplyUserStatus);
                            commentsBean.setVideoId(videoId);
                            // Inserted at the top so the new comment shows first, then counted,
                            // cached under its video id and reported to the view with the new
                            // total.
                            comments.add(0,commentsBean);
                            commentCount += 1;
                            CommentCache.getInstance().addComment(videoId,commentsBean);
                            view.onAppUpdated(commentCount);
                        }else {
                            ToastUtils2.showShortText("发表评论失败");
                        }
                    }
                });
    }




}
