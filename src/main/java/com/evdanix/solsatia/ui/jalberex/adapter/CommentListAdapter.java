/*
 * Shows a list of comments that may end with a footer row. The footer is a bean whose id is the
 * literal "footer", and the view type is chosen by that id. Comment rows show avatar, name, level
 * icon, like count, like state and pin state. Replies get a styled prefix with an inline image
 * span. Tapping the like icon calls the praise listener, and when a network is available it
 * toggles count and state on the shared bean. The list is handed in through setComments, and
 * ensureFooter appends the footer sentinel, so row positions and footer presence both depend on
 * that list.
 */
package com.evdanix.solsatia.ui.jalberex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.solsatia.core.utils.ScreenUtils2;
import com.evdanix.solsatia.core.utils.VideoLikeStore;
import com.evdanix.solsatia.core.view.RemoteImageSpan;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity.CommentsBean;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.solsatia.R;

import java.util.ArrayList;

public class CommentListAdapter extends RecyclerView.Adapter {
    /**
     * Fifteen characters long; the image span in onBindViewHolder relies on that length to cover
     * exactly these characters.
     */
    private static final String SPAN_PLACEHOLDER = "<$%^&*(|)*&^%$>";
    private static final int VIEW_TYPE_COMMENT = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private Context context;
    public CommentClickListener commentClickListener;
    private ArrayList<CommentsBean> comments;
    private boolean enabled = false;
    public FooterClickListener footerClickListener;
    public PraiseClickListener praiseClickListener;
    private Drawable vipMarkDrawable;

    public interface CommentClickListener {
        void onCommentClick(CommentsBean commentsBean, int position);
    }

    public interface FooterClickListener {
        void onFooterClick(CommentsBean commentsBean, int position);
    }

    public interface PraiseClickListener {
        void onPraiseClick(int position, CommentsBean commentsBean, int type);
    }

    /**
     * Looks up all child views once per holder, so binding only sets their content.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        TextView nicknameText;
        TextView contentText;
        LinearLayout likeLayout;
        TextView commentAddText;
        TextView likeCountText;
        ImageView likeIcon;
        ImageView topIcon;
        ImageView vipIcon;

        CommentViewHolder(View view) {
            super(view);
            this.avatarView = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            this.nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
            this.contentText = (TextView) view.findViewById(R.id.tv_comment);
            this.likeLayout = (LinearLayout) view.findViewById(R.id.ll_good);
            this.commentAddText = (TextView) view.findViewById(R.id.tv_comment_add);
            this.likeCountText = (TextView) view.findViewById(R.id.tv_good_num);
            this.likeIcon = (ImageView) view.findViewById(R.id.iv_good_comment);
            this.topIcon = (ImageView) view.findViewById(R.id.iv_home_remark_top);
            this.vipIcon = (ImageView) view.findViewById(R.id.iv_home_remark_vip);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;

        FooterViewHolder(View view) {
            super(view);
            this.avatarView = (SimpleDraweeView) view.findViewById(R.id.iv_head);
        }
    }

    public CommentListAdapter(Context context, boolean enabled) {
        this.context = context;
        Drawable drawable = context.getResources().getDrawable(R.drawable.tp_v465_vip_mark);
        this.vipMarkDrawable = drawable;
        // Bounds are set to the drawable's own size, the size an image span or compound drawable
        // needs before it can be drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.vipMarkDrawable.getIntrinsicHeight());
        this.enabled = enabled;
    }

    /**
     * The sentinel carries only the footer id. getItemViewType maps it to the footer type, and a
     * full refresh redraws every row.
     */
    private void addFooter() {
        CommentsBean commentsBean = new CommentsBean();
        commentsBean.setId("footer");
        this.comments.add(commentsBean);
        notifyDataSetChanged();
    }

    /**
     * A null bean is ignored. The adapter issues no notify call here, so the new top row appears
     * only after a later notify.
     */
    public void addComment(CommentsBean commentsBean) {
        if (commentsBean != null) {
            this.comments.add(0, commentsBean);
        }
    }

    /**
     * A null list becomes a new list holding just the footer. A list whose last bean has the
     * footer id is left alone. Otherwise a footer is appended: [a, b] becomes [a, b, footer], and
     * [] becomes [footer].
     */
    public void ensureFooter() {
        ArrayList<CommentsBean> arrayList = this.comments;
        if (arrayList == null) {
            this.comments = new ArrayList<>();
        } else if (!arrayList.isEmpty() && arrayList.get(arrayList.size() - 1).getId().equals("footer")) {
            return;
        }
        addFooter();
    }

    @Override
    public int getItemCount() {
        ArrayList<CommentsBean> arrayList = this.comments;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any bean with the footer id gets the footer type, wherever it sits in the list.
        if (this.comments.get(position).getId().equals("footer")) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns the adapter's live list, or null before setComments or ensureFooter, so callers'
     * edits change the adapter's rows directly.
     */
    public ArrayList<CommentsBean> getComments() {
        ArrayList<CommentsBean> arrayList = this.comments;
        if (arrayList == null) {
            return null;
        }
        return arrayList;
    }

    /**
     * Removes without notifying; remove below does the same removal followed by a full refresh.
     */
    public void removeItemAt(int position) {
        this.comments.remove(position);
    }

    public void setComments(ArrayList<CommentsBean> arrayList) {
        // The list is stored by reference, not copied, so it is shared with the caller.
        this.comments = arrayList;
        notifyDataSetChanged();
    }

    public void setPraiseClickListener(PraiseClickListener praiseClickListener2) {
        this.praiseClickListener = praiseClickListener2;
    }

    public void setFooterClickListener(FooterClickListener footerClickListener2) {
        this.footerClickListener = footerClickListener2;
    }

    public void setCommentClickListener(CommentClickListener commentClickListener2) {
        this.commentClickListener = commentClickListener2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row index is read from the holder rather than from the position argument; during a
        // normal bind both are equal.
        int adapterPosition = holder.getAdapterPosition();
        CommentsBean commentsBean = this.comments.get(adapterPosition);
        View itemView;
        View.OnClickListener listener;
        if (getItemViewType(adapterPosition) == 0) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            // Without a login the like state comes from the local store
            if (!SmallVideoManager.getInstance().isLogin()) {
                // The local store is keyed by the id as a string, and its answer overwrites
                // whatever praise status the bean carried.
                if (VideoLikeStore.getInstance().isCommentLiked(this.context, "" + commentsBean.getId())) {
                    commentsBean.setPraiseStatus(1);
                } else {
                    commentsBean.setPraiseStatus(0);
                }
            }
            // If the level icon fails to load, the fixed level-one drawable is shown instead.
            Glide.with(this.context).load(ImageUrlUtils.encodeUrl(commentsBean.getReplylevelIcon()))
                    .error(R.drawable.app_me_vip_one_level).into(commentHolder.vipIcon);
            commentHolder.nicknameText.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 5.0f));
            commentHolder.avatarView.setImageURI(ImageUrlUtils.encodeUrl(commentsBean.getReplyUserPicUrl()));
            commentHolder.nicknameText.setText(commentsBean.getReplyUserName());
            // Reply type 1 builds a fixed prefix, the replied user's name, a space, the
            // placeholder, a colon and then the content.
            if (commentsBean.getReplyType() == 1) {
                String text = "\u56de\u590d\u00b7" + commentsBean.getBeReplyUserName() + " " + SPAN_PLACEHOLDER + ":" + commentsBean.getReplyContent();
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // The placeholder is covered by the replied user's level icon
                builder.setSpan(new RemoteImageSpan(this.context, ImageUrlUtils.encodeUrl(commentsBean.getBeReplylevelIcon()), commentHolder.contentText),
                        text.indexOf(SPAN_PLACEHOLDER), text.indexOf(SPAN_PLACEHOLDER) + 15, 33);
                // Only the prefix and name are grayed. With a name "Bo", the prefix takes 3
                // characters and the name 2, so gray covers 0 to 5, the placeholder spans 6 to 21,
                // and the image span sits between them. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and
                // flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                builder.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), 0,
                        ("\u56de\u590d\u00b7" + commentsBean.getBeReplyUserName()).length(), 18);
                commentHolder.contentText.setText(builder);
            } else {
                commentHolder.contentText.setText(commentsBean.getReplyContent());
            }
            // Concatenating with an empty string makes setText take text rather than a string
            // resource id.
            commentHolder.likeCountText.setText("" + commentsBean.getPraiseNum());
            if (commentsBean.getPraiseStatus() == 0) {
                commentHolder.likeIcon.setImageResource(R.drawable.tp_ic_remark_like_unhover);
            } else {
                commentHolder.likeIcon.setImageResource(R.drawable.tp_ic_remark_like_hovered);
            }
            if (commentsBean.getTopState() == 1) {
                commentHolder.topIcon.setVisibility(View.VISIBLE);
            } else {
                commentHolder.topIcon.setVisibility(View.GONE);
            }
            // The status is read from the bean at tap time. Because each tap updates the same
            // bean, consecutive taps alternate between like and unlike.
            commentHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A shrink animation runs before the state change and a grow animation after
                    // it, giving one bounce per tap.
                    ScreenUtils2.shrinkBounce(commentHolder.likeIcon);
                    if (commentsBean.getPraiseStatus() == 0) {
                        PraiseClickListener praiseListener = CommentListAdapter.this.praiseClickListener;
                        if (praiseListener != null) {
                            // Type 1 means like. The listener is called before the network check,
                            // so it runs even when the UI is left unchanged offline.
                            praiseListener.onPraiseClick(holder.getAdapterPosition(), commentsBean, 1);
                        }
                        // With a network the row updates at once and the bean is updated too, so a
                        // later rebind shows the same state. For example, a count of 4 becomes 5
                        // with status 1.
                        if (NetworkUtils2.isNetworkAvailable(CommentListAdapter.this.context)) {
                            commentHolder.likeIcon.setImageResource(R.drawable.tp_ic_remark_like_hovered);
                            commentHolder.likeCountText.setText(String.valueOf(commentsBean.getPraiseNum() + 1));
                            commentsBean.setPraiseNum(commentsBean.getPraiseNum() + 1);
                            commentsBean.setPraiseStatus(1);
                        } else {
                            // With no network, only a short toast is shown; the icon, the count
                            // and the bean stay as they were.
                            ToastUtils2.showShortText("\u65e0\u7f51\u7edc\u8fde\u63a5");
                        }
                    } else {
                        PraiseClickListener praiseListener = CommentListAdapter.this.praiseClickListener;
                        if (praiseListener != null) {
                            // Type 0 means unlike, again reported before the network check.
                            praiseListener.onPraiseClick(holder.getAdapterPosition(), commentsBean, 0);
                        }
                        if (NetworkUtils2.isNetworkAvailable(CommentListAdapter.this.context)) {
                            commentHolder.likeIcon.setImageResource(R.drawable.tp_ic_remark_like_unhover);
                            // Mirrors the like branch: a count of 5 becomes 4 and status returns
                            // to 0.
                            commentHolder.likeCountText.setText(String.valueOf(commentsBean.getPraiseNum() - 1));
                            commentsBean.setPraiseNum(commentsBean.getPraiseNum() - 1);
                            commentsBean.setPraiseStatus(0);
                        } else {
                            ToastUtils2.showShortText("\u65e0\u7f51\u7edc\u8fde\u63a5");
                        }
                    }
                    ScreenUtils2.growBounce(commentHolder.likeIcon);
                }
            });
            itemView = commentHolder.itemView;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time, so it is stale if rows move without a
                    // rebind.
                    CommentListAdapter.this.commentClickListener.onCommentClick(commentsBean, adapterPosition);
                }
            };
        } else {
            // Any type other than comment or footer returns before a click listener is set.
            if (getItemViewType(adapterPosition) != 1) {
                return;
            }
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer always shows the current user's photo from SmallVideoManager, not
            // anything from its bean.
            FrescoHelper.setImage(footerHolder.avatarView, ImageUrlUtils.encodeUrl(SmallVideoManager.getInstance().getUserPhoto()));
            itemView = footerHolder.itemView;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentListAdapter.this.footerClickListener.onFooterClick(commentsBean, adapterPosition);
                }
            };
        }
        // One assignment serves both branches, each of which chose its own row view and listener.
        itemView.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the comment layout and type 1 the footer layout. Any other type returns
        // null.
        if (viewType != 0) {
            if (viewType != 1) {
                return null;
            }
            return new FooterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.tp_item_tp_home_comment_footer, viewGroup, false));
        }
        return new CommentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.tp_item_tp_home_comment, viewGroup, false));
    }

    public void remove(int position) {
        this.comments.remove(position);
        notifyDataSetChanged();
    }
}
