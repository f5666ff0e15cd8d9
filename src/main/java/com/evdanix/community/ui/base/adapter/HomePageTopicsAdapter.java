/*
 * Binds each community topic in a feed list to its row and handles the row's taps. The constructor
 * records whether the signed-in user is a teacher, their id and the cached board id. Every bind
 * runs the bind helpers in a fixed order to fill user, content, counters, collect state and the
 * same-question button, then attaches click listeners. Marking, collecting and uncollecting go
 * through the status model; each success callback updates the captured item, rebinds and animates
 * only if the holder still shows that item, and sets the shared refresh flag.
 */
package com.evdanix.community.ui.base.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.community.R;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.modle.BbsStatusModel;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.CommunityGlobals;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.community.utils.CommunityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.facebook.drawee.drawable.ScalingUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.facade.UserInfoHelper;

/**
 * function:项目首页中的item条目
 */

public class HomePageTopicsAdapter extends BaseRecyclerAdapter<HomePageTopicsBean, TopicViewHolder> {

    private Context context;
    /**
     * Fixed once in the constructor; it decides whether the same-question button marks a topic or
     * opens the answer screen, and whether the community lock applies.
     */
    private int mode = 0;//0普通用户 1老师
    /**
     * The default of 1 is always replaced in the constructor by the admin id or the user id.
     */
    private int userId = 1;
    /**
     * Issues the three network requests behind marking, collecting and uncollecting; results
     * arrive through callbacks.
     */
    private BbsStatusModel model;
    public ACache cache;
    /**
     * Zero means the board id is not yet known; the click handlers retry loading it from the cache
     * before each lock check.
     */
    private int bbsId = 0;
    /**
     * Created on the thread that builds the adapter; it hides the floating label one second after
     * the collect animation starts.
     */
    private Handler handler = new Handler();

    /**
     * User type and ids are read only here, so a change of login after construction is not picked
     * up by this adapter.
     */
    public HomePageTopicsAdapter(Context context) {
        super(context);
        this.context = context;
        cache = ACache.get(context);
        model = new BbsStatusModel(context);
        if (UserInfoHelper.getUserType2() == 1) {
            mode = 1;
            // The cast narrows a long id to int; a value beyond the int range would wrap to a
            // different number.
            userId = (int) UserInfoHelper.getAdminId2();
        } else {
            mode = 0;
            userId = (int) UserInfoHelper.getUserId2();
        }

        // Integer.valueOf throws NumberFormatException if the cached string is not numeric; an
        // empty or missing entry leaves bbsId at 0.
        if (!TextUtils.isEmpty(cache.getAsString("bbsId"))) {
            bbsId = Integer.valueOf(cache.getAsString("bbsId"));
        }
    }
    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflate(R.layout.community_item_topics, parent));
    }
    @Override
    protected void onBindItem(final TopicViewHolder holder, final int position) {
        //绑定用户信息
        bindUser(holder, position);
        bindContent(holder, position);
        bindCounts(holder, position);
        bindCollect(holder, position);
        bindSameQuestion(holder, position);
        bindActions(holder, position);

    }
    /** 绑定事件 */
    private void bindActions(final TopicViewHolder holder, final int position) {
        BindingClickHelper.bindClicks(holder.getSameQuestion(),
                new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        //处理点击事件：老师答疑 点击按钮进入答疑界面  学生列表 自己的帖子提示不能对自己的帖子标记为同类问题
                        // 其他的帖子标记为同类问题，每次标记有动画，收藏有动画
                        if (mode == 0) {//当前为普通用户
                            if (userId == data.get(position).getCreator()) {
                                ToastUtils2.showMessage(context.getString(R.string.community_mysamequestion));
                                return;
                            }
                            // Loads the board id lazily, so a value cached after construction is
                            // still used for the lock key.
                            if (bbsId == 0 && !TextUtils.isEmpty(cache.getAsString("bbsId"))) {
                                bbsId = Integer.valueOf(cache.getAsString("bbsId"));
                            }
                            // The lock flag is stored per board, e.g. board 12 gives the key
                            // "communityLock12"; a missing key counts as unlocked.
                            if (PreferenceUtils.getBoolean2(context, "communityLock" + bbsId, false) && mode != 1) {
                                ToastUtils2.showMessage(context.getString(R.string.community_communityclose));
                                return;
                            }
                            // A null flag counts as not yet marked, so the request is still sent.
                            if (data.get(position).getIsSameQuestion() != null && data.get(position).getIsSameQuestion() == 1) {
                                ToastUtils2.showMessage(context.getString(R.string.community_alreadysamequestion));
                                return;
                            }
                            //标记为同类问题
                            if (!NetworkUtils2.isNetworkAvailable(context)) {
                                ToastUtils2.showMessage(context.getString(R.string.community_nonetstr));
                                return;
                            }
                            // The board id sent is the item's own, not the adapter field used for
                            // the lock check.
                            markSameQuestion(data.get(position).getId(), userId, data.get(position).getBbsId(), mode, position, holder);
                        } else {//当前为老师，进入答疑界面
                            // Teachers go to the answer screen instead; the post text is passed as
                            // null when the topic has no content object.
                            CommunityRouter.getInstance().startAnswerFromReply(context,
                                    data.get(position).getId(),
                                    0,
                                    userId,
                                    data.get(position).getTopicContent() == null ? null : data.get(position).getTopicContent().getContent(),
                                    data.get(position).getBbsId(),
                                   data.get(position).getSkuId());
                        }
                    }
                });


        //收藏
        BindingClickHelper.bindClicks(holder.getCollectLayout(), new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (bbsId == 0 && !TextUtils.isEmpty(cache.getAsString("bbsId"))) {
                    bbsId = Integer.valueOf(cache.getAsString("bbsId"));
                }
                // The lock blocks collecting only for non-teachers; teachers skip this check.
                if (PreferenceUtils.getBoolean2(context, "communityLock" + bbsId, false) && mode != 1) {
                    ToastUtils2.showMessage(context.getString(R.string.community_communityclose));
                    return;
                }
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    ToastUtils2.showMessage(context.getString(R.string.community_nonetstr));
                    return;
                }
                // Tapping toggles the state: a collected item (flag 1) is uncollected, anything
                // else, including a null flag, is collected.
                if (data.get(position).getIsCollect() != null && data.get(position).getIsCollect() == 1) {
                    cancelCollect(data.get(position).getId(), userId, mode, position, holder);
                } else {
                    collectTopic(data.get(position).getId(), userId, mode, position, holder);
                }
            }
        });
        //浏览
        BindingClickHelper.bindClicks(holder.getBrowseLayout(), new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                // Both the view counter and the reply counter open the same post detail screen.
                CommunityRouter.getInstance().startPasteDetail(context, data.get(position).getId());
            }
        });
        //回复
        BindingClickHelper.bindClicks(holder.getRestoreLayout(), new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                CommunityRouter.getInstance().startPasteDetail(context, data.get(position).getId());
            }
        });
    }
    /** 绑定已经是同类问题 */
    private void bindSameQuestion(TopicViewHolder holder, int position) {
        if (data.get(position).getIsSameQuestion() != null && data.get(position).getIsSameQuestion() == 1) {
            holder.getSameQuestion().setTextColor(ContextCompat.getColor(context, R.color.community_maincolor));
        } else {
            holder.getSameQuestion().setTextColor(ContextCompat.getColor(context, R.color.cl_999));
        }
        if (mode == 0) {
            if (data.get(position).getSameQuesNum() == null || data.get(position).getSameQuesNum() == 0) {
                holder.getSameQuestion().setText(context.getString(R.string.community_samequestion));
            } else {
                holder.getSameQuestion().setText(context.getString(R.string.community_samequestion) + "+" + data.get(position).getSameQuesNum());
            }
        } else {
            holder.getSameQuestion().setText(context.getString(R.string.community_goanswer));
        }
    }
    /** 绑定收藏view */
    private void bindCollect(TopicViewHolder holder, final int position) {

        //收藏部分
        if (data.get(position).getIsCollect() != null && data.get(position).getIsCollect() == 1) {
            //已收藏
            holder.getCollectIcon().setImageResource(R.drawable.community_shouxuanzhong3);
            holder.getCollectText().setTextColor(ContextCompat.getColor(context, R.color.cl_f85959));
        } else {
            //未收藏
            holder.getCollectIcon().setImageResource(R.drawable.community_shoucang3x);
            holder.getCollectText().setTextColor(ContextCompat.getColor(context, R.color.cl_999));
        }
        holder.getCollectText().setText(data.get(position).getCollectNum() + "");
    }
    /** 绑定浏览+回复 */
    private void bindCounts(TopicViewHolder holder, final int position) {
        holder.getBrowseText().setText(data.get(position).getViewNum() + "");
        holder.getRestoreText().setText(data.get(position).getReplyNum() + "");
    }
    /** 绑定主要内容 */
    private void bindContent(TopicViewHolder holder, final int position) {
        switch (data.get(position).getType()) {
            case 0://普通帖子
                // Plain posts always show the counters row and hide the same-question button, even
                // when the content is null and the method returns early.
                holder.getPasteInfoLayout().setVisibility(View.VISIBLE);
                holder.getSameQuestion().setVisibility(View.GONE);
                if (data.get(position).getTopicContent() == null) {
                    return;
                }
                // Only the first image is shown; with no images the text-only section is used.
                if (data.get(position).getTopicContent().getImgs() != null && data.get(position).getTopicContent().getImgs().size() > 0) {
                    holder.getImgSection().setVisibility(View.VISIBLE);
                    holder.getTxtSection().setVisibility(View.GONE);
                    holder.getSolutionSection().setVisibility(View.GONE);
                    //展示图片部分
                    //拿到图片和标题
                    ImageUtils.displayImageFitView(context, holder.getContentImage(), CommunityUtils.buildImageUri(data.get(position).getTopicContent().getImgs().get(0)),
                            context.getResources().getDrawable(R.drawable.community_luntan_3x),
                            context.getResources().getDrawable(R.drawable.community_luntan_3x));
                    // A highlight value of exactly 1 shows the flame icon; any other value hides
                    // it.
                    if (data.get(position).getHighlight() == 1) {
                        holder.getImgTitleIcon().setVisibility(View.VISIBLE);
                    } else {
                        holder.getImgTitleIcon().setVisibility(View.GONE);
                    }
                    // Only this branch checks the title for null before trimming it.
                    if (data.get(position).getTitle() != null) {
                        holder.getImgTitle().setText(data.get(position).getTitle().trim());
                    }
                    holder.getImgTopics().setText(CommunityUtils.stripUnwanted(data.get(position).getTopicContent().getContent()));
                } else {
                    holder.getImgSection().setVisibility(View.GONE);
                    holder.getSolutionSection().setVisibility(View.GONE);
                    holder.getTxtSection().setVisibility(View.VISIBLE);
                    //显示完全文部分没有图片
                    holder.getTxtTitle().setText(data.get(position).getTitle());
                    if (data.get(position).getHighlight() == 1) {
                        holder.getTxtHuoIcon().setVisibility(View.VISIBLE);
                    } else {
                        holder.getTxtHuoIcon().setVisibility(View.GONE);
                    }
                    holder.getTxtTopics().setText(CommunityUtils.stripUnwanted(data.get(position).getTopicContent().getContent()));
                }
                break;
            case 1://答疑帖子
                holder.getTxtSection().setVisibility(View.GONE);
                holder.getImgSection().setVisibility(View.GONE);
                holder.getSolutionSection().setVisibility(View.VISIBLE);
                //获取是否有火

                if (data.get(position).getHighlight() == 1) {
                    //如果有
                    holder.getTsHuoIcon().setVisibility(View.VISIBLE);
                } else {
                    //如果没有
                    holder.getTsHuoIcon().setVisibility(View.GONE);
                }
                //是否已有回答
                if (data.get(position).getAnswerId() != null && data.get(position).getAnswerId() != 0) {
                    holder.getPasteInfoLayout().setVisibility(View.VISIBLE);
                    holder.getSameQuestion().setVisibility(View.GONE);
                    holder.getTsSolution().setTextColor(ContextCompat.getColor(context, R.color.community_maincolor));
                    holder.getTsSolution().setText(context.getString(R.string.community_answered));
                    holder.getTsTopics().setVisibility(View.VISIBLE);
                    // With an answer id but no answer object, the answer text keeps whatever the
                    // recycled row showed.
                    if (data.get(position).getAnswer() != null) {
                        holder.getTsTopics().setText(CommunityUtils.stripUnwanted(data.get(position).getAnswer().getContent()));
                    }
                } else {
                    holder.getPasteInfoLayout().setVisibility(View.GONE);
                    holder.getSameQuestion().setVisibility(View.VISIBLE);
                    holder.getTsSolution().setTextColor(ContextCompat.getColor(context, R.color.cl_666));
                    holder.getTsSolution().setText(context.getString(R.string.community_unanswered));
                    holder.getTsTopics().setVisibility(View.GONE);
                }
                // This check comes after the answered-state block, so the status views are set
                // even when there is no content; the title is cleared then.
                if (data.get(position).getTopicContent() == null) {
                    holder.getTsTitle().setText("");
                    return;
                }
                // For Q&A posts the title view shows the cleaned post content rather than the
                // item's title field.
                holder.getTsTitle().setText(CommunityUtils.stripUnwanted(data.get(position).getTopicContent().getContent()));
                break;
            default:
                break;
        }
    }
    /**
     * Fills avatar, name, badges and the relative create time for the row.
     */
    private void bindUser(TopicViewHolder holder, int position) {
        // With no user, the avatar and name are cleared and the badges keep their recycled
        // values, but the create time is always set.
        if (data.get(position).getUser() != null) {
            // The avatar is requested at the view's layout size and centre-cropped, with one
            // drawable while loading and another on failure.
            ImageUtils.displayImageWithListener(context, holder.getUserHead(), CommunityUtils.buildImageUri(data.get(position).getUser().getPicUrl()),
                    holder.getUserHead().getLayoutParams().width,
                    holder.getUserHead().getLayoutParams().height,
                    context.getResources().getDrawable(R.drawable.community_touxiang3x)
                    , context.getResources().getDrawable(R.drawable.community_touxiang13x),
                    true, 0, 0, 0, ScalingUtils.ScaleType.CENTER_CROP,
                    null);
            holder.getUserName().setText(data.get(position).getUser().getUsername());
            // An empty level icon skips loading, so the badge keeps the image from the recycled
            // row.
            if (!TextUtils.isEmpty(data.get(position).getUser().getLevelIcon())) {
                ImageUtils.displayImage(context, holder.getVipLevel(), CommunityUtils.buildImageUri(data.get(position).getUser().getLevelIcon()));
            }
            //是否老师or班主任等身份
            if (1 == data.get(position).getUser().getType()) {
                holder.getTeacherFlag().setVisibility(View.VISIBLE);
                holder.getVipLevel().setVisibility(View.GONE);
            } else {
                holder.getTeacherFlag().setVisibility(View.GONE);
                holder.getVipLevel().setVisibility(View.VISIBLE);
            }
        } else {
            holder.getUserName().setText("");
            holder.getUserHead().setImageURI((Uri) null);
        }
        // Formats the create time relative to now through the shared helper.
        holder.getCreateTime().setText(CommunityUtils.getRelativeTime(context, data.get(position).getCreateTime()));
    }

    /*** 对帖子标记为同类问题 **/
    private void markSameQuestion(long topicId, int userId, long bbsId, int mode, final int position, final TopicViewHolder holder) {
        final HomePageTopicsBean item = data.get(position);
        model.fetchVoteState(topicId, userId, bbsId, mode, new MVPModelCallbacks<Integer>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onException(BaseModel taskInfo) {
                ToastUtils2.showMessage(taskInfo.getStateInfo());
            }

            @Override
            public void onSuccess(Integer voteNum) {
                item.setIsSameQuestion(1);
                // A null count from the server keeps the old count while the flag is still set.
                if (voteNum != null) {
                    item.setSameQuesNum(voteNum);
                }
                // Rebinds and animates only if the holder still sits at this position and still
                // shows the captured item; otherwise the updated item is drawn on its next bind.
                if (holder.getAdapterPosition() == position && data.get(position) == item) {
                    bindSameQuestion(holder, position);
                    playCollectAnimation(holder.getSameQuestion(), holder.getAnimText());
                }
                // Shared flag telling other screens their topic data is stale.
                CommunityGlobals.needRefresh = true;
            }
        });
    }

    /*** 领域同类问题的动画 */
    private void playCollectAnimation(TextView view, TextView animText) {
        //动画
        animText.setVisibility(View.VISIBLE);
        animText.setTextColor(ContextCompat.getColor(context, R.color.community_maincolor));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.5f, 1);
        scaleX.setInterpolator(new DecelerateInterpolator());
        scaleX.setDuration(1000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.5f, 1);
        scaleY.setInterpolator(new DecelerateInterpolator());
        scaleY.setDuration(1000);
        //动画
        ObjectAnimator animTextScaleX = ObjectAnimator.ofFloat(animText, "scaleX", 0, 1.6f, 0);
        animTextScaleX.setInterpolator(new DecelerateInterpolator());
        animTextScaleX.setDuration(1200);
        ObjectAnimator animTextScaleY = ObjectAnimator.ofFloat(animText, "scaleY", 0, 1.6f, 0);
        animTextScaleY.setInterpolator(new DecelerateInterpolator());
        animTextScaleY.setDuration(1200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        Animation set = AnimationUtils.loadAnimation(context, R.anim.community_anim_scale);
        animText.startAnimation(set);
        // The listener is attached after the animation starts; it still receives the end event and
        // hides the floating label then.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /*** 对帖子标记收藏 **/
    private void collectTopic(long topicId, int userId, int mode, final int position, final TopicViewHolder holder) {
        final HomePageTopicsBean item = data.get(position);
        model.fetchLikeCount(topicId, userId, mode, new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onSuccess(String result) {
                item.setIsCollect(1);
                item.setCollectNum(item.getCollectNum() + 1);
                // Same guard as for marking: only a holder still showing the captured item is
                // rebound and animated.
                if (holder.getAdapterPosition() == position && data.get(position) == item) {
                    bindCollect(holder, position);
                    playSameQuestionAnimation(holder.getCollectText(), holder.getCollectIcon(), holder.getAnimText());
                }
                //友盟统计点击收藏
                Map<String, String> map = new HashMap<String, String>();
                // The event property is the post label for type 0 and the Q&A label for every
                // other type.
                map.put("type", item.getType() == 0 ? "帖子" : "问答");
                MobclickAgent.onEvent(context, "community_collect", map);
                CommunityGlobals.needRefresh = true;
            }
        });
    }

    /*** 收藏帖子动画  **/
    private void playSameQuestionAnimation(TextView collectText, ImageView collectIcon, TextView animText) {
        //动画
        animText.setTextColor(ContextCompat.getColor(context, R.color.cl_f85959));
        animText.setVisibility(View.VISIBLE);
        ObjectAnimator viewAnimX = ObjectAnimator.ofFloat(collectText, "scaleX", 1, 0.5f, 1);
        viewAnimX.setInterpolator(new DecelerateInterpolator());
        viewAnimX.setDuration(1000);
        ObjectAnimator viewAnimY = ObjectAnimator.ofFloat(collectText, "scaleY", 1, 0.5f, 1);
        viewAnimY.setInterpolator(new DecelerateInterpolator());
        viewAnimY.setDuration(1000);
        //第二个動畫
        ObjectAnimator collectIconScaleX = ObjectAnimator.ofFloat(collectIcon, "scaleX", 1, 0.5f, 1);
        collectIconScaleX.setInterpolator(new DecelerateInterpolator());
        collectIconScaleX.setDuration(1000);
        ObjectAnimator collectIconScaleY = ObjectAnimator.ofFloat(collectIcon, "scaleY", 1, 0.5f, 1);
        collectIconScaleY.setInterpolator(new DecelerateInterpolator());
        collectIconScaleY.setDuration(1000);
        //第三個動畫
        ObjectAnimator animTextScaleX = ObjectAnimator.ofFloat(animText, "scaleX", 0, 1.6f, 0);
        animTextScaleX.setInterpolator(new AccelerateInterpolator());
        animTextScaleX.setDuration(1200);
        ObjectAnimator animTextScaleY = ObjectAnimator.ofFloat(animText, "scaleY", 0, 1.6f, 0);
        animTextScaleY.setInterpolator(new AccelerateInterpolator());
        animTextScaleY.setDuration(1200);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(viewAnimX, viewAnimY, collectIconScaleX, collectIconScaleY);
        animatorSet.start();
        Animation set = AnimationUtils.loadAnimation(context, R.anim.community_anim_scale);
        animText.startAnimation(set);

        // The label is hidden on a one-second timer rather than at the end of its XML animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animText.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /** 取消收藏 */
    private void cancelCollect(long topicId, int userId, int mode, final int position, final TopicViewHolder holder) {
        final HomePageTopicsBean item = data.get(position);
        model.fetchCollectState(topicId, userId, mode, new MVPModelCallbacks() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel taskInfo) {
                ToastUtils2.showMessage(taskInfo.getStateInfo());
            }

            @Override
            public void onSuccess(Object o) {
                item.setIsCollect(0);
                item.setCollectNum(item.getCollectNum() - 1);
                // Rebinds without animation, and only when the holder still shows the captured
                // item.
                if (holder.getAdapterPosition() == position && data.get(position) == item) {
                    bindCollect(holder, position);
                }
                CommunityGlobals.needRefresh = true;
            }
        });
    }
}
