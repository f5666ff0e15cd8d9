/*
 * Displays a list of comment entries in a RecyclerView, optionally followed by one load-more
 * footer row whose look follows a stored RefreshState. Each comment row shows the avatar, name,
 * level icon, content, relative time, pin marker, like count and an optional share button.
 * Reply-type comments get a colored prefix with an inline level icon. Taps are not handled here:
 * likes, replies, taps on one's own comment and shares go to a RemarkListener or an EventBus post.
 * The like and share flags only reach the screen when rows are rebound, since their setters do not
 * notify.
 */
package com.evdanix.solsatia.ui.jalberex.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.solsatia.core.event.TextPair;
import com.evdanix.solsatia.core.utils.DateUtils;
import com.evdanix.solsatia.core.utils.VideoLikeStore;
import com.evdanix.solsatia.core.view.RemoteImageSpan;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.greenrobot.eventbus.EventBus;

import app.facade.StudyDataHelper;
import duia.lorlevia.solsatia.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

public class RemarkAdapter extends RecyclerView.Adapter {

    /**
     * View type for comment rows; every position below comments.size() uses it.
     */
    private static final int TYPE_REMARK = 0;
    /**
     * View type for the single trailing load-more row at index comments.size().
     */
    private static final int TYPE_FOOTER = 1;

    /**
     * Placeholder put into reply text and covered by the level-icon span; it is 15 characters
     * long, which is the span length used in onBindViewHolder.
     */
    private static final String SPLIT_MARKER = "<$%^&*(|)*&^%$>";
    private List<JalbeRexRemarkEntity.CommentsBean> comments;
    private Context context;
    /**
     * Whether getItemCount adds one footer row after the comments; change it only through
     * setHasFooter so the matching notify call is made.
     */
    private boolean hasFooter = false;
    /**
     * Footer state read when the footer is bound; starts as Loading so a new footer shows the
     * progress spinner.
     */
    private RefreshState loadState = RefreshState.Loading;
    private RemarkListener listener;
    private boolean shareEnabled = false;
    private Drawable defaultIcon;

    public RemarkAdapter(Context context, List<JalbeRexRemarkEntity.CommentsBean> comments) {
        this.context = context;
        this.comments = comments;

    }

    public boolean getShareEnabled() {
        return shareEnabled;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows even when hasFooter is set, so the footer never shows without
        // data; with 10 comments and a footer the count is 11.
        return comments == null ? 0 : comments.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Expects a non-null list; any index at or past the comment count is treated as the
        // footer.
        return position < comments.size()
                ? TYPE_REMARK
                : TYPE_FOOTER; //footer
    }

    public void setHasFooter(boolean hasFooter) {
        boolean hadFooter = this.hasFooter;
        this.hasFooter = hasFooter;
        // The footer slot is index comments.size(): toggling inserts or removes it there, and
        // setting it again refreshes that single item.
        if (hadFooter == hasFooter) {
            notifyItemChanged(comments.size());
        } else if (hasFooter) {
            notifyItemInserted(comments.size());
        } else {
            notifyItemRemoved(comments.size());
        }
    }

    public void setListener(RemarkListener listener) {
        this.listener = listener;
    }

    /**
     * Like setLoadState, this does not notify; the share button visibility changes only on the
     * next bind of each row.
     */
    public void setShareEnabled(boolean aBoolean) {
        shareEnabled = aBoolean;
    }

    /**
     * Does not notify; the new state only shows when the footer is rebound, for example by calling
     * setHasFooter with its current value, which calls notifyItemChanged on the footer slot.
     */
    public void setLoadState(RefreshState loadState) {
        this.loadState = loadState;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The bound position: the holder's adapter position is NO_POSITION while updates are
        // pending. This value is captured by the like click and reported back through onPraiseClick.
        final int realPosition = position;
        int type = getItemViewType(realPosition);
        switch (type) {
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Each case feeds the footer a made-up old/new state pair so that its own
                // onStateChanged picks the matching title, and the progress view is toggled by
                // hand to match.
                switch (loadState) {
                    case Loading:
                        footerViewHolder.footer.findViewById(R.id.srl_classics_progress)
                                .setVisibility(View.VISIBLE);
                        footerViewHolder.footer
                                .onStateChanged(null, RefreshState.PullUpToLoad,
                                        RefreshState.Loading);
                        break;
                    case LoadFinish:
                        footerViewHolder.footer.findViewById(R.id.srl_classics_progress)
                                .setVisibility(View.GONE);
                        footerViewHolder.footer
                                .onStateChanged(null, RefreshState.Loading,
                                        RefreshState.LoadFinish);
                        // LoadFinish also marks the footer as having no more data; no other case
                        // here clears that flag again.
                        footerViewHolder.footer.setNoMoreData(true);
                        break;
                    case PullUpToLoad:
                        footerViewHolder.footer.findViewById(R.id.srl_classics_progress)
                                .setVisibility(View.GONE);
                        footerViewHolder.footer
                                .onStateChanged(null, RefreshState.Loading,
                                        RefreshState.PullUpToLoad);
                        break;
                    // Any other state is drawn the same as Loading, with the spinner visible.
                    default:
                        footerViewHolder.footer.findViewById(R.id.srl_classics_progress)
                                .setVisibility(View.VISIBLE);
                        footerViewHolder.footer
                                .onStateChanged(null, RefreshState.ReleaseToLoad,
                                        RefreshState.Loading);
                        break;
                }
                break;
            case TYPE_REMARK:

                final JalbeRexRemarkEntity.CommentsBean comment = comments.get(realPosition);
                final RemarkViewHolder remarkViewHolder = (RemarkViewHolder) holder;
                if (shareEnabled) {
                    remarkViewHolder.shareLayout.setVisibility(View.VISIBLE);
                } else {
                    remarkViewHolder.shareLayout.setVisibility(View.GONE);
                }
                //用户头像
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(ImageUrlUtils.encodeUrl(comment.getReplyUserPicUrl()))
                        .setAutoPlayAnimations(true)
                        .setOldController(remarkViewHolder.avatar.getController())
                        .build();
                remarkViewHolder.avatar.setController(controller);

                if (comment.getReplyType() == 1){//回复评论
                    // For reply type 1 the text is the prefix, the replied user's name, a space,
                    // the marker and then the content, so the icon sits between the name and the
                    // colon.
                    String reply = "回复·" + comment.getBeReplyUserName() + " " + SPLIT_MARKER + " :" + comment.getReplyContent();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(reply);
                    // the marker text is replaced by the replied user's level icon
                    RemoteImageSpan levelSpan = new RemoteImageSpan(context, ImageUrlUtils.encodeUrl(comment.getBeReplylevelIcon()),
                            remarkViewHolder.content);
                    // The span runs from the marker's start for its 15 characters, so the image
                    // span hides exactly the marker text.
                    spannableStringBuilder.setSpan(levelSpan,
                            reply.indexOf(SPLIT_MARKER), reply.indexOf(SPLIT_MARKER) + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The gray span covers the 3-character prefix, the name and the following
                    // space; for a 2-character name that is indices 0 to 6.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)),
                            0, comment.getBeReplyUserName().length() + 4,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    remarkViewHolder.content.setText(spannableStringBuilder);
                }else{
                    remarkViewHolder.content.setText(comment.getReplyContent());//评论内容
                }

                // When no user is logged in, the like state comes from the local like store and
                // overwrites the entity's praise status on every bind, so local likes win over
                // server data.
                if (!SmallVideoManager.getInstance().isLogin()){
                    if (VideoLikeStore.getInstance().isCommentLiked(context, ""+comment.getId())) {
                        comment.setPraiseStatus(1);
                    }else{
                        comment.setPraiseStatus(0);
                    }
                }

                if (comment.getPraiseStatus() == 0) {//点赞
                    remarkViewHolder.likeIcon
                            .setImageResource(R.drawable.tp_v467_remark_like_unhover);
                } else {
                    remarkViewHolder.likeIcon
                            .setImageResource(R.drawable.tp_v467_remark_like_hovered);
                }

                if (comment.getTopState() == 1){
                    remarkViewHolder.topIcon.setVisibility(View.VISIBLE);
                }else{
                    remarkViewHolder.topIcon.setVisibility(View.GONE);
                }

                remarkViewHolder.userName.setText(comment.getReplyUserName());//用户名字
                ((RequestBuilder)Glide.with(context)
                        .load(ImageUrlUtils.encodeUrl(comment.getReplylevelIcon())).error(R.drawable.app_me_vip_one_level)).into(remarkViewHolder.vipLevelIcon);

                // The old width is read before the params object is changed in place, so the
                // comparison below can tell whether a relayout is needed.
                int sizeBefore = remarkViewHolder.likeLayout.getLayoutParams()
                        .width;
                // Counts above 999 get a wider 69dp box for the extra digit; 999 fits in 61dp.
                int dp = comment.getPraiseNum() > 999 ? 69 : 61;//点赞数
                remarkViewHolder.likeLayout.getLayoutParams().width = DensityUtils.dip2px(context, dp);
                if (sizeBefore != remarkViewHolder.likeLayout.getLayoutParams().width){
                    // setLayoutParams is called only when the width really changed, which avoids a
                    // layout request on each rebind.
                    remarkViewHolder.likeLayout.setLayoutParams(remarkViewHolder.likeLayout.getLayoutParams());
                }
                // Zero or negative counts show the word label rather than a number; 100000 and
                // above collapse to "10W+", so 1500 shows as "1500".
                if (comment.getPraiseNum() <= 0) {
                    remarkViewHolder.likeCount.setText("点赞");
                } else if (comment.getPraiseNum() >= 100000) {
                    remarkViewHolder.likeCount.setText("10W+");
                } else {
                    remarkViewHolder.likeCount.setText(String.valueOf(comment.getPraiseNum()));
                }

                BindingClickHelper.subscribeClicks(remarkViewHolder.likeLayout, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is disabled and re-enabled within this same synchronous
                        // handler; the animations started in between keep running after it
                        // returns.
                        remarkViewHolder.likeIcon.setEnabled(false);
                        int face = R.drawable.tp_v467_remark_like_unhover;
                        int newStatus = 0;
                        // Offline, the status is left as is and the current face is replayed, so
                        // the tap animates but changes nothing.
                        if (!NetworkUtils2.isNetworkAvailable(context)) {
                            ToastUtils2.showShortText("无网络连接");
                            if (comment.getPraiseStatus() == 0) {
                                face = R.drawable.tp_v467_remark_like_unhover;
                            } else {
                                face = R.drawable.tp_v467_remark_like_hovered;

                            }
                            playLikeAnimation(remarkViewHolder.likeIcon, face);


                        } else {

                            // Online, the status flips only when a listener is set: 0 becomes 1
                            // and anything else becomes 0. The entity is updated at once and the
                            // listener gets the bound position, so a later rebind shows the new
                            // state before any server reply.
                            if (listener != null) {
                                if (comment.getPraiseStatus() == 0) {
                                    newStatus = 1;
                                    face = R.drawable.tp_v467_remark_like_hovered;
                                } else {
                                    face = R.drawable.tp_v467_remark_like_unhover;

                                }
                                playLikeAnimation(remarkViewHolder.likeIcon, face);
                                comment.setPraiseStatus(newStatus);
                                listener.onPraiseClick(comment.getId(), newStatus,
                                        realPosition);
                            }

                        }

                        remarkViewHolder.likeIcon.setEnabled(true);

                    }
                });

                remarkViewHolder.time.setText(DateUtils.formatRelativeTime(
                        comment.getReplyTime()));//评论时间

                remarkViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // replyUserId is parsed with Integer.valueOf, so a non-numeric id throws
                        // here; a match with the logged-in user id means the tap is on the user's
                        // own comment.
                        if (SmallVideoManager.getInstance().getUserId() == Integer.valueOf(
                                comment.getReplyUserId())) {//点击自己的评论
                            if (listener != null) {
                                listener.onRemarkClick(comment.getId());
                            }
                        } else {
                            if (listener != null) {//回复评论item
                                // Taps on someone else's comment start a reply, passing the
                                // author's details and the current study title from
                                // StudyDataHelper.
                                listener.onReplyClick(comment.getId(),
                                        comment.getReplyUserId(),
                                        comment.getReplyUserName(),
                                        comment.getReplyUserStatus(),
                                        StudyDataHelper.getStudyTitle(context),comment.getReplylevelIcon());
                            }
                        }
                    }
                });

                BindingClickHelper.subscribeClicks(remarkViewHolder.shareLayout, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share tap is handed to whoever subscribes to TextPair on the default
                        // EventBus, with the video id as a string and the comment id.
                        TextPair textPair = new TextPair( String.valueOf(comment.getVideoId()),comment.getId());
                        EventBus.getDefault().post(textPair);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                // The footer is built in code rather than inflated; its height is 30dp turned into
                // pixels with the screen density, e.g. 90px at density 3.
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (30 * context.getResources().getDisplayMetrics().density)));
                // Sets the footer to Loading and starts its animator at once, so a new footer
                // shows as loading before the first bind adjusts it.
                footer.onStateChanged(null, RefreshState.Loading, RefreshState.Loading);
                footer.setTextSizeTitle(12);
                footer.onStartAnimator(null, 0, 0);
                return new FooterViewHolder(footer);
            case TYPE_REMARK:
                View root = LayoutInflater.from(context)
                        .inflate(R.layout.tp_item_tspeack_remark, parent, false);
                return new RemarkViewHolder(root);
        }
        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * Starts a shrink set (1 to 0.2 scale) and a grow set (0.2 back to 1) on the same scale
     * properties, and swaps the drawable right away between the two starts.
     */
    private void playLikeAnimation(ImageView imageView, @DrawableRes int newDescriptionRes) {
        AnimatorSet animatorEnter = new AnimatorSet();
        AnimatorSet animatorExit = new AnimatorSet();
        ObjectAnimator scaleXInEnter = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f, 0.8f, 0.2f);
        ObjectAnimator scaleYInEnter = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.2f, 0.8f, 0.2f);
        ObjectAnimator scaleXInExit = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 0.8f, 1.2f, 1f);
        ObjectAnimator scaleYInExit = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 0.8f, 1.2f, 1f);
        animatorEnter.play(scaleXInEnter).with(scaleYInEnter);
        animatorEnter.start();
        imageView.setImageResource(newDescriptionRes);
        animatorExit.play(scaleXInExit).with(scaleYInExit);
        animatorExit.start();
    }


    /**
     * Callbacks for row actions; the adapter only calls them when a listener has been set.
     */
    public interface RemarkListener {

        /**
         * status is the new like state, 1 for liked and 0 for not liked, and position is the
         * adapter position the row was bound at.
         */
        void onPraiseClick(String commentId, int status, int position);

        /**
         * Called for taps on comments written by other users.
         */
        void onReplyClick(String commentId, String userId, String userName, int userStatus,
                String courseName,String replylevelIcon);

        /**
         * Called when the user taps their own comment.
         */
        void onRemarkClick(String commentId);

    }

    /**
     * Holds the footer row; the item view itself is the ClassicsFooter created in
     * onCreateViewHolder.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        ClassicsFooter footer;

        FooterViewHolder(View itemView) {
            super(itemView);
            // The cast is valid only because onCreateViewHolder passes a ClassicsFooter as the
            // item view.
            footer = (ClassicsFooter) itemView;
        }
    }

    /**
     * Caches the child views of the inflated comment layout so binding does not call findViewById
     * again.
     */
    class RemarkViewHolder extends RecyclerView.ViewHolder {

        DraweeView avatar;
        TextView userName;
        TextView content;
        TextView time;
        TextView likeCount;
        ImageView vipLevelIcon;
        ImageView likeIcon;
        LinearLayout shareLayout;
        FrameLayout likeLayout;
        ImageView topIcon;

        RemarkViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.civ_avatar);
            vipLevelIcon = itemView.findViewById(R.id.iv_user_vip_level);
            userName = itemView.findViewById(R.id.tv_user_name);
            content = itemView.findViewById(R.id.tv_remark_content);
            time = itemView.findViewById(R.id.tv_remark_time);
            likeCount = itemView.findViewById(R.id.tv_remark_like_count);
            likeIcon = itemView.findViewById(R.id.iv_remark_like);
            shareLayout = itemView.findViewById(R.id.ll_remark_list_item_share);
            likeLayout = itemView.findViewById(R.id.fl_remark_like);
            topIcon = itemView.findViewById(R.id.iv_remark_top);
        }

    }

}
