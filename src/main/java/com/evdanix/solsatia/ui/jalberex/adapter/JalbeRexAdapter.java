/*
 * Binds a list of short-video posts to RecyclerView rows, each showing a video sized to its aspect
 * ratio, share, praise and comment counts, an optional goods entry, and a nested comment list
 * assembled from CommentCache. Each holder is registered with the VideoAutoPlayManager when it is
 * created and implements its PlayControl, so the manager drives playback of that row's
 * ShortVideoView. User actions first change the entity and the row's views in place, for example
 * praise and collect status and counts, and are then forwarded to an OnItemActionListener set by
 * the host. View and play progress go to the presenter. addData appends only ids not already in
 * the list, setData replaces the list and clears the comment cache, and setMode(1) reveals a sort
 * toggle taken from the host activity's layout.
 */
package com.evdanix.solsatia.ui.jalberex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.lorlevia.utils.NormalWebViewActivity;
import com.evdanix.solsatia.core.utils.CommentCache;
import com.evdanix.solsatia.core.utils.KeySetCache;
import com.evdanix.solsatia.core.utils.ScreenUtils2;
import com.evdanix.solsatia.core.utils.VideoLikeStore;
import com.evdanix.solsatia.core.view.ShortVideoView;
import com.evdanix.solsatia.dialog.TwoBtTitleDialog;
import com.evdanix.solsatia.entity.JalbeRexEntity;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.evdanix.solsatia.helper.VideoAutoPlayManager;
import com.evdanix.solsatia.helper.SolsaTiaHelper;
import com.evdanix.solsatia.ui.jalberex.presenter.JalbeRexPresenter;

import duia.lorlevia.solsatia.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.HomeSectionListener;
import pay.freelogin.WapJumpUtils;

public class JalbeRexAdapter extends RecyclerView.Adapter<JalbeRexAdapter.ItemViewHolder> {
    /**
     * Single backing list for all rows; getData hands out this same instance, so a caller that
     * changes it directly must notify the adapter itself.
     */
    private List<JalbeRexEntity> data;
    private static final String TAG = "d";
    private Activity activity;
    /**
     * Read once in the constructor; when true, shown share and praise counts come from the *Base
     * fields instead of *Num, and praise toggles adjust the Base field.
     */
    private boolean useRandomNum = false;

    private VideoAutoPlayManager playController;
    /**
     * Receives view reports from the goods entry and progress reports from playback; progress
     * calls check it for null first.
     */
    JalbeRexPresenter presenter;
    public OnItemActionListener listener;
    FragmentManager fragmentManager;
    /**
     * Mode 0 is also the only mode in which a pinned entity shows its top tag.
     */
    int mode;    //列表模式，为 1 时显示排序切换按钮
    /**
     * Found in the activity's layout, not in a row; stays null when the activity has no such view,
     * and setMode then only stores the mode.
     */
    ImageView switchView;    //切换排序的按钮


    public JalbeRexAdapter(Activity activity, VideoAutoPlayManager playController, JalbeRexPresenter presenter, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.playController = playController;
        this.presenter = presenter;
        data = new ArrayList<>();
        // Only the exact string "true" enables base counts; any other value, including a missing
        // one, leaves them off until a new adapter is built.
        if ("true".equals(OnlineConfigFetcher.getInstance().getConfigValue(activity, "use_random_num"))) {
            useRandomNum = true;
        } else {
            useRandomNum = false;
        }
        try {
            // Any exception from the lookup is swallowed, leaving switchView null.
            switchView = activity.findViewById(R.id.iv_switch);
        } catch (Exception e) {

        }
    }

    /**
     * Appends entities whose id is not yet present and notifies only the appended range, so
     * existing rows keep their state.
     */
    public void addData(List<JalbeRexEntity> dataList) {
        // Empty input, as judged by CommonUtils2.isNotEmpty, changes nothing.
        if (!CommonUtils2.isNotEmpty(dataList)) {
            return;
        }

        int oldSize = data.size();
        boolean hasChange = false;
        // The map holds only ids that were present before this call, so two entities sharing an id
        // inside dataList are both appended.
        Map<String, JalbeRexEntity> map = new HashMap<>();
        for (JalbeRexEntity entity : data) {
            map.put(entity.getId(), entity);
        }
        for (JalbeRexEntity entity : dataList) {
            if (!map.containsKey(entity.getId())) {
                data.add(entity);
                hasChange = true;
            }
        }

        int newSize = data.size();
        if (hasChange) {
            // The list only grows here, so the range starts at the old size; with 10 rows and 3
            // new ids this inserts 3 items at position 10.
            notifyItemRangeInserted(oldSize > 0 ? oldSize : 0, (newSize - oldSize) > 0 ? (newSize - oldSize) : 0);
        }
    }

    public List<JalbeRexEntity> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 分享次数++
     *
     * @param id
     */
    public void incrementShareCount(String id, int index) {
        if (!CommonUtils2.isNotEmpty(data)) {
            return;
        }
        if (!CommonUtils2.isNotBlank(id)) {
            return;
        }
        for (JalbeRexEntity entity : data) {
            if (id.equals(entity.getId())) {
                entity.setShareNum(entity.getShareNum() + 1);
                entity.setShareBase(entity.getShareBase() + 1);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        Log.e(TAG, "onBindViewHolder");
        // The item is looked up by the holder's current adapter position rather than the bound
        // position argument.
        final JalbeRexEntity entity = this.data.get(holder.getAdapterPosition());
        // For logged-out users the praise state comes from the local like store and overwrites the
        // entity's value on every bind.
        if (!SmallVideoManager.getInstance().isLogin()) {
            if (VideoLikeStore.getInstance().isLiked(activity, entity.getId())) {
                entity.setPraiseStatus(1);
            } else {
                entity.setPraiseStatus(0);
            }
        }
        holder.videoView.setVideoId(entity.getId());
        holder.videoView.setFirstPicUrl(entity.getLineTwoImage());
        // Lets code holding only a row's view get back to its holder.
        holder.rootView.setTag(R.string.jalberex_tag_key, holder);
        if (useRandomNum) {
            holder.shareView.setText(String.valueOf(entity.getShareBase()));
            holder.praiseCountView.setText(String.valueOf(entity.getPraiseBase()));
        } else {

            holder.shareView.setText(String.valueOf(entity.getShareNum()));
            holder.praiseCountView.setText(String.valueOf(entity.getPraiseNum()));
        }

        holder.commentCountView.setText(String.valueOf(entity.getReplyNum()));
        holder.contentView.setText(entity.getContent());


        holder.videoTagView.setText(entity.getVideoTag());
        holder.videoTagView.getPaint().setFakeBoldText(true);
        holder.topTagView.setVisibility(entity.isTop() && mode == 0 ? View.VISIBLE : View.GONE);
        holder.commentList.setVisibility(View.VISIBLE);
        // A fresh layout manager and comment adapter are set on every bind; the listeners below
        // capture this entity and this comment adapter, so a rebind replaces them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.commentList.setLayoutManager(linearLayoutManager);


        // The second argument is true only when replyShareState equals 1.
        final CommentListAdapter commentListAdapter = new CommentListAdapter(activity, entity.getReplyShareState() == 1);
        holder.commentList.setAdapter(commentListAdapter);
        // 点赞
        commentListAdapter.setPraiseClickListener(new CommentListAdapter.PraiseClickListener() {
            @Override
            public void onPraiseClick(int position, JalbeRexRemarkEntity.CommentsBean comment, int type) {
                if (listener != null) {
                    listener.onCommentClick(position, comment, type);
                }
            }
        });

        // 评论长按
        commentListAdapter.setCommentClickListener(new CommentListAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(JalbeRexRemarkEntity.CommentsBean comment, int type) {
                if (listener != null) {
                    // The position is read when the click happens, so it reflects moves since
                    // binding.
                    listener.onCommentLongClick(entity, comment, holder.getAdapterPosition(), holder.commentList, commentListAdapter, type);
                }
            }
        });

        commentListAdapter.setFooterClickListener(new CommentListAdapter.FooterClickListener() {
            @Override
            public void onFooterClick(JalbeRexRemarkEntity.CommentsBean comment, int type) {
                if (listener != null) {
                    listener.onItemClick(entity, holder.getAdapterPosition(), commentListAdapter, true);
                }
            }
        });


        holder.videoView.setMnVideoLookCallback(new ShortVideoView.VideoLookCallback() {
            @Override
            public void onVideoLook() {
            }
        });


        //是否展示商品     0-不展示  >0展示
        if (SmallVideoManager.needToGoods) {
            holder.tradeLayout.setVisibility(entity.getCommodityPurchase() > 0 ? View.VISIBLE : View.GONE);
        }
        // Purchase types 1 and 2 label the entry with title; every other type uses title2.
        if (entity.getCommodityPurchase() == 1 || entity.getCommodityPurchase() == 2) {
            holder.tradeText.setText(entity.getTitle());
        } else {
            holder.tradeText.setText(entity.getTitle2());
        }

        // Dispatches on commodityPurchase: 1 opens goods detail, 2 confirms and opens the link, 3
        // and 4 start scheme intents, 5 calls a method by reflection, 6 opens a web page; any
        // other value only reports the view.
        holder.tradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络连接异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The view is reported for every purchase type once the network check passes,
                // before any navigation.
                presenter.reportView(entity.getId());
                //点击跳转结果：
                if (entity.getCommodityPurchase() == 1) {//跳转到商品详情
                    WapJumpUtils.jumpToGoodsDetail(getActivity(), "" + entity.getCommodityId(), "");
                } else if (entity.getCommodityPurchase() == 2) {//跳转到商品外链

                    TwoBtTitleDialog dig = TwoBtTitleDialog.newInstance(true, true, Gravity.CENTER)
                            .setTitleText("即将打开淘宝")
                            .setMaxLines(1)
                            .setLeftActionText("取消")
                            .setRightActionText("确定")
                            .setRightClickListener(new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // With no link the dialog's confirm only shows a toast.
                                    if (!TextUtils.isEmpty(entity.getLink())) {
                                        SolsaTiaHelper.Companion.openUrl(getActivity(), entity.getLink());
                                    } else {
                                        ToastUtils2.showShortText("网络不给力，请检查网络设置");
                                    }
                                }
                            });
                    dig.show(fragmentManager, "");

                } else if (entity.getCommodityPurchase() == 3) {//跳转简单互动
                    try {
                        Intent intent = SchemeHelper.createSchemeIntent(61559, null);
                        // A non-numeric genericParameter makes parseLong throw, and the empty
                        // catch drops it, so nothing opens.
                        intent.putExtra("skuId", Long.parseLong(entity.getGenericParameter()));
                        getActivity().startActivity(intent);
                    } catch (Exception e) {

                    }
                } else if (entity.getCommodityPurchase() == 4) {//跳转直播
                    // Here the parameter is passed on as a string, without parsing.
                    Intent intent = SchemeHelper.createSchemeIntent(61553, null);
                    intent.putExtra("open_course_id", entity.getGenericParameter());
                    getActivity().startActivity(intent);
                } else if (entity.getCommodityPurchase() == 5) {//跳转直播
                    try {
                        // 通过反射调用 SSXPosterManager.handleOpenCourseLiving
                        Class<?> clazz = Class.forName("com.evdanix.lorlevia.utils.SSXPosterManager");
                        Method declaredMethod = clazz.getDeclaredMethod("handleOpenCourseLiving", long.class, HomeSectionListener.class);
                        Constructor<?> constructor = clazz.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        declaredMethod.invoke(constructor.newInstance(), Long.parseLong(entity.getGenericParameter()), null);
                    } catch (Exception e) {
                        // Element 2 of the stack trace is used only to put a line number into the
                        // log; class lookup, parse and invoke failures all end here.
                        Log.e("SSXPosterManager", "(handleOpenCourseLiving:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><><><><><><");
                        e.printStackTrace();
                    }
                } else if (entity.getCommodityPurchase() == 6) {//打开外链
                    Intent intent = new Intent(getActivity(), NormalWebViewActivity.class);
                    intent.putExtra("url", entity.getGenericParameter());
                    intent.putExtra("goMain", false);
                    // NEW_TASK with CLEAR_TOP is set on the web view intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);

                }
            }
        });
        //从缓存组装评论列表
        ArrayList<JalbeRexRemarkEntity.CommentsBean> comments = new ArrayList<>();
        if (CommentCache.getInstance().getComments(entity.getId()) != null) {
            comments.addAll(CommentCache.getInstance().getComments(entity.getId()));
            //缓存的评论中没有置顶评论时补上
            if (!hasTopComment(entity) && entity.getTopComment() != null) {
                comments.add(entity.getTopComment());
            }
        } else {
            if (entity.getTopComment() != null) {
                comments.add(entity.getTopComment());
            }
        }

        // An empty list hides both the comment list and its layout for this row.
        if (comments != null && comments.size() > 0) {
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.commentList.setVisibility(View.VISIBLE);
            commentListAdapter.setComments(comments);
        } else {
            holder.commentList.setVisibility(View.GONE);
            holder.commentLayout.setVisibility(View.GONE);
        }

        // Ids enter this set when their video plays to the end, so a row rebound after completion
        // gets its footer back.
        if (KeySetCache.getInstance().contains(entity.getId())) {
            //显示查看更多入口
            showCommentList(commentListAdapter, holder);
        }


        if (entity.getPraiseStatus() == 0) {
            holder.praiseIcon.setImageResource(R.drawable.tp_fx_dc_w3x);
        } else {
            holder.praiseIcon.setImageResource(R.drawable.tp_fx_dc3x);
        }
        // The collected icon shows only for logged-in users with a non-zero collect status.
        if (SmallVideoManager.getInstance().isLogin() && entity.getCollectStatus() != 0) {

            holder.studyView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.tp_ic_fx_scl_select3x), null, null, null);
        } else {
            holder.studyView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.tp_ic_fx_scl_normal3x), null, null, null);
        }
        //适配video
        ViewGroup.LayoutParams params = null;
        float width;
        float height;
        // Size comes from the CC dimensions when their width is positive, else the Netease ones,
        // else a 16:9 default.
        if (entity.getCcVideoWidth() > 0) {
            width = entity.getCcVideoWidth();
            height = entity.getCcVideoHeight();
        } else if (entity.getNeteaseVideoWidth() > 0) {
            width = entity.getNeteaseVideoWidth();
            height = entity.getNeteaseVideoHeight();
        } else {
            width = 16.0f;
            height = 9.0f;
        }

        // Portrait videos get a fixed 247dp width, for example 720x1280 gives a height of 247dp *
        // 1280 / 720, about 439dp in pixels; orientation flag 1 marks portrait, 0 landscape.
        if (height > width) {
            holder.videoView.setOrientation(1, width, height);
            params = holder.videoContainer.getLayoutParams();
            params.width = DensityUtils.dip2px(activity, 247);
            params.height = (int) (params.width / width * height);
        } else {
            holder.videoView.setOrientation(0, width, height);
            params = holder.videoContainer.getLayoutParams();
            // Landscape fills the screen less 15dp per side; on a 1080px screen at density 3 that
            // is 1080 - 90 = 990px wide and 990 * 9 / 16 = 556px high after truncation.
            params.width = ScreenUtils2.getScreenWidth(activity) - DensityUtils.dip2px(activity, 15) * 2;
            params.height = (int) (params.width * height / width);
        }


        holder.videoContainer.setLayoutParams(params);

        BindingClickHelper.subscribeClicks(holder.commentCountView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // isFooter false tells the listener the count view was tapped rather than the
                    // comment footer.
                    listener.onItemClick(entity, holder.getAdapterPosition(), commentListAdapter, false);
                }

            }
        });

        BindingClickHelper.subscribeClicks(holder.studyView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络连接异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logged-in users get an immediate icon change, the listener call, then the stored
                // status flip; logged-out users only trigger the listener with act 0 and the icon
                // stays.
                if (SmallVideoManager.getInstance().isLogin()) {
                    if (entity.getCollectStatus() == 0) {
                        holder.studyView.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.tp_ic_fx_scl_select3x), null, null, null);
                        listener.onCollectClick(entity, 1);
                        //这里更新数据
                        entity.setCollectStatus(1);
                    } else {
                        holder.studyView.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.tp_ic_fx_scl_normal3x), null, null, null);
                        listener.onCollectClick(entity, 0);
                        entity.setCollectStatus(0);
                    }
                } else {
                    listener.onCollectClick(entity, 0);
                }

            }
        });
        BindingClickHelper.subscribeClicks(holder.shareView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShareClick(entity, holder.getAdapterPosition());
                }
            }
        });
        // Praise is toggled optimistically: icon, listener, count text and field are updated
        // together, and the count changes in the field useRandomNum selects.
        BindingClickHelper.subscribeClicks(holder.praiseLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络连接异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The icon shrinks before the image swap and grows after it, which gives the
                // bounce.
                com.evdanix.solsatia.core.utils.ScreenUtils2.shrinkBounce(holder.praiseIcon);

                if (entity.getPraiseStatus() == 0) {
                    holder.praiseIcon.setImageResource(R.drawable.tp_fx_dc3x);
                    listener.onPraiseChange(entity, 1);
                    if (useRandomNum) {
                        holder.praiseCountView.setText(String.valueOf(entity.getPraiseBase() + 1));
                        entity.setPraiseBase(entity.getPraiseBase() + 1);
                    } else {
                        holder.praiseCountView.setText(String.valueOf(entity.getPraiseNum() + 1));
                        entity.setPraiseNum(entity.getPraiseNum() + 1);
                    }

                    entity.setPraiseStatus(1);
                } else {
                    holder.praiseIcon.setImageResource(R.drawable.tp_fx_dc_w3x);
                    listener.onPraiseChange(entity, 0);
                    entity.setPraiseStatus(0);
                    if (useRandomNum) {
                        holder.praiseCountView.setText(String.valueOf(entity.getPraiseBase() - 1));
                        entity.setPraiseBase(entity.getPraiseBase() - 1);
                    } else {
                        holder.praiseCountView.setText(String.valueOf(entity.getPraiseNum() - 1));
                        entity.setPraiseNum(entity.getPraiseNum() - 1);
                    }

                }
                com.evdanix.solsatia.core.utils.ScreenUtils2.growBounce(holder.praiseIcon);
            }
        });

        final ShortVideoView.ShortVideoListener shortVideoListener = new ShortVideoView.ShortVideoListener() {
            @Override
            public void onResume() {
                // Playback is routed through the shared controller so it can coordinate this row
                // with the others.
                getPlayController(JalbeRexAdapter.this).play(holder);
            }

            @Override
            public void onDoubleClick() {

                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络连接异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A double tap only likes; when already liked it does nothing and never unlikes.
                if (entity.getPraiseStatus() != 1) {
                    listener.onPraiseChange(entity, 1);
                    entity.setPraiseStatus(1);

                    com.evdanix.solsatia.core.utils.ScreenUtils2.shrinkBounce(holder.praiseIcon);
                    holder.praiseIcon.setImageResource(R.drawable.tp_fx_dc3x);
                    com.evdanix.solsatia.core.utils.ScreenUtils2.growBounce(holder.praiseIcon);

                    if (useRandomNum) {
                        holder.praiseCountView.setText(String.valueOf(entity.getPraiseBase() + 1));
                        entity.setPraiseBase(entity.getPraiseBase() + 1);
                    } else {
                        holder.praiseCountView.setText(String.valueOf(entity.getPraiseNum() + 1));
                        entity.setPraiseNum(entity.getPraiseNum() + 1);
                    }
                }
            }

            @Override
            public void onSingleClick() {
                if (listener != null) {
                    // The view is removed from its container first, since an Android view can have
                    // only one parent, so the listener can attach it elsewhere.
                    holder.videoContainer.removeView(holder.videoView);
                    listener.onVideoDetach(holder, entity.getId(), holder.videoView, holder.videoContainer);
                }

            }

            @Override
            public void onPause() {
                Log.e("Adapter", "(onClickPause:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") onClickPause");
            }

            @Override
            public void onPlayCompleted() {
                Log.e("Adapter", "(onVideoPlayEnd:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") onVideoPlayEnd");
                // Marking the id keeps the footer visible on later binds, and 100 is reported as
                // full progress.
                KeySetCache.getInstance().add(entity.getId());
                showCommentList(commentListAdapter, holder);
                if (presenter != null) {
                    presenter.reportPlayProgress(entity.getId(), 100);
                }

            }
        };
        holder.videoView.setShortVideoListener(shortVideoListener);

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.tp_item_tp_list, parent, false));
        // Every created holder is registered once here, so the manager knows recycled holders as
        // well as visible ones.
        playController.addControl(holder);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Implements the play manager's control contract, mapping each command onto the row's
     * ShortVideoView.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements VideoAutoPlayManager.PlayControl {
        private String tag = ItemViewHolder.class.getSimpleName();
        public View rootView;

        ShortVideoView videoView;
        TextView studyView; //学习
        public TextView shareView;  //分享
        public TextView commentCountView;//评论
        AppCompatTextView tradeText;  //交易框
        public LinearLayout tradeLayout;
        ImageView praiseIcon;
        TextView praiseCountView;  //点赞数量
        LinearLayout praiseLayout; //点赞按钮
        TextView videoTagView; //video标签
        TextView topTagView; //置顶标签
        TextView contentView; //文字内容
        public RecyclerView commentList;  //评论
        public LinearLayout commentLayout;
        RelativeLayout videoContainer;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            videoView = itemView.findViewById(R.id.tp_short_video);
            studyView = itemView.findViewById(R.id.tp_tv_study);
            shareView = itemView.findViewById(R.id.tp_tv_share);
            commentCountView = itemView.findViewById(R.id.tp_tv_comment);
            tradeText = itemView.findViewById(R.id.tp_item_tb_tv);
            praiseCountView = itemView.findViewById(R.id.tp_tv_good);
            praiseLayout = itemView.findViewById(R.id.tp_ll_good);
            videoTagView = itemView.findViewById(R.id.tp_tv_video_tag);
            topTagView = itemView.findViewById(R.id.tp_tv_top_tag);
            contentView = itemView.findViewById(R.id.tp_tv_content);

            commentList = itemView.findViewById(R.id.tp_rc_comment);
            tradeLayout = itemView.findViewById(R.id.tp_item_tb_trade);
            videoContainer = itemView.findViewById(R.id.tp_rl_video_view_content);
            praiseIcon = itemView.findViewById(R.id.tp_iv_good);
            commentLayout = itemView.findViewById(R.id.tp_cl_layout);

        }

        @Override
        public View getView() {
            // The manager is given the video view, not the whole row.
            return videoView;
        }

        @Override
        public void softPlay() {
            Log.e(tag, "control softPlay");
            videoView.autoPlay();
        }

        @Override
        public boolean isPlaying() {
            return videoView.isPlaying();
        }

        @Override
        public void pause() {
            Log.e(tag, "control pause");
            videoView.pausePlayback();
        }

        @Override
        public void play() {
            videoView.startPlayback();
            Log.e(tag, "play");
        }

        @Override
        public void reset() {
            Log.e(tag, "control reset");
            // Progress is sent before reset() so it is read while the view still has it.
            if (presenter != null) {
                presenter.reportVideoProgress(videoView);
            }
            videoView.reset();
        }

        @Override
        public void stop() {
            Log.e(tag, "control stop");
            // Progress is reported while the view still holds its playback state, before the
            // playback is reset.
            if (presenter != null) {
                presenter.reportVideoProgress(videoView);
            }
            videoView.resetPlayback();
        }
    }

    /**
     * Mode 1 shows the toggle, sorts newest first at once and installs a click handler that flips
     * between the two orders; any other mode hides the toggle.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (switchView != null) {
            if (mode == 1) {
                switchView.setVisibility(View.VISIBLE);
                sortData(0);
                switchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips sortType between 0 and 1, swaps the icon, and re-sorts
                        // the whole list.
                        if (sortType == 0) {
                            sortType = 1;
                            switchView.setImageResource(R.drawable.tp_icon_zr);
                        } else {
                            sortType = 0;
                            switchView.setImageResource(R.drawable.tp_icon_zx);
                        }
                        sortData(sortType);
                    }
                });
            } else {
                switchView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Shared with the toggle's click handler; only 0 and 1 occur.
     */
    int sortType = 0;   //0 按时间从新到旧   1 按点赞数从多到少

    /**
     * Adds the comment adapter's footer and reveals the comment views if hidden, so a row without
     * comments still shows the footer after playback.
     */
    private void showCommentList(CommentListAdapter commentListAdapter, ItemViewHolder holder) {
        commentListAdapter.ensureFooter();
        if (holder.commentList.getVisibility() == View.GONE) {
            holder.commentList.setVisibility(View.VISIBLE);
            holder.commentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sorts descending by swapping comparator arguments: sort dates 5 and 9 put 9 first; the
     * praise order always uses praiseBase, whatever useRandomNum says.
     */
    private void sortData(int sortType) {

        if (sortType == 0) {
            Collections.sort(data, new Comparator<JalbeRexEntity>() {
                @Override
                public int compare(JalbeRexEntity jalbeRexEntity, JalbeRexEntity t1) {
                    return Long.compare(t1.getSortDate(), jalbeRexEntity.getSortDate());
                }
            });
        } else {
            Collections.sort(data, new Comparator<JalbeRexEntity>() {
                @Override
                public int compare(JalbeRexEntity jalbeRexEntity, JalbeRexEntity t1) {
                    return Long.compare(t1.getPraiseBase(), jalbeRexEntity.getPraiseBase());
                }
            });
        }
        // A full refresh is used because any row may have moved.
        notifyDataSetChanged();
    }


    /**
     * 判断评论是否包含热门评论
     *
     * @param jalbeRexEntity
     * @return
     */
    private boolean hasTopComment(JalbeRexEntity jalbeRexEntity) {
        // Precondition: the cache must hold a list for this id, since it is iterated without a
        // null check; the caller checks this first.
        ArrayList<JalbeRexRemarkEntity.CommentsBean> comments = CommentCache.getInstance().getComments(jalbeRexEntity.getId());
        if (jalbeRexEntity.getTopComment() != null) {
            for (int i = 0; i < comments.size(); i++) {
                // Comments are matched by id equality, not by object identity.
                if (comments.get(i).getId().equals(jalbeRexEntity.getTopComment().getId())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A null list is ignored, while an empty list clears all rows; the whole comment cache is
     * cleared for every entity, not only the replaced ones.
     */
    public void setData(List<JalbeRexEntity> ListArray) {
        if (ListArray == null) {
            return;
        }
        CommentCache.getInstance().clear();
        int oldSize = data.size();
        data.clear();
        if (oldSize > 0) {
            // The clear is announced before the new rows go in, for example 8 old rows and 5 new
            // give a full refresh followed by an insert of 5 at position 0.
            notifyDataSetChanged();
        }

        data.addAll(ListArray);
        if (data.size() > 0) {
            notifyItemRangeInserted(0, data.size());
        }

    }


    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * For collect and praise callbacks, act 1 means add and 0 means remove; onItemClick's isFooter
     * is true only from the comment footer.
     */
    public interface OnItemActionListener {
        void onCollectClick(JalbeRexEntity entity, int act);

        void onVideoDetach(JalbeRexAdapter.ItemViewHolder holder, String id, ShortVideoView videoView, RelativeLayout videoContainer);

        void onItemClick(JalbeRexEntity entity, int position, CommentListAdapter commentListAdapter, boolean isFooter);

        void onShareClick(JalbeRexEntity entity, int postion);

        void onCommentLongClick(JalbeRexEntity entity, JalbeRexRemarkEntity.CommentsBean comment, int position, RecyclerView recyclerView, CommentListAdapter commentRecyclerAdapter, int commentType);

        void onPraiseChange(JalbeRexEntity entity, int act);

        void onCommentClick(int position, JalbeRexRemarkEntity.CommentsBean comment, int type);

    }

    private Activity getActivity() {
        return activity;
    }

    private static List<JalbeRexEntity> getDataList(JalbeRexAdapter jalbeRexAdapter) {
        return jalbeRexAdapter.data;
    }

    public void clearSort() {
        Collections.sort(data, new Comparator<JalbeRexEntity>() {
            @Override
            public int compare(JalbeRexEntity jalbeRexEntity, JalbeRexEntity t1) {
                return 0;
            }
        });
    }

    private static VideoAutoPlayManager getPlayController(JalbeRexAdapter jalbeRexAdapter) {
        return jalbeRexAdapter.playController;
    }
}
