/*
 * Binds unanswered questions into list rows with text, time, same-question count, asker name and
 * avatar, and source. The edit button opens the answer screen through CommunityRouter. It passes
 * the question id, a reply question id, the teacher id given at construction, the cleaned text,
 * the board id and a sku id from StudyDataHelper.
 */
package com.evdanix.community.ui.allquestion.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.QuestionTieBean;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.community.utils.CommunityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import app.facade.StudyDataHelper;

public class WaitAnswerAdapter extends BaseRecyclerAdapter<QuestionTieBean, WaitAnswerAdapter.WaitAnswerHolder> {

    private Context context;
    private Callbacks.ClickListener clickListener;
    private long teId;

    /**
     * teId is kept only to be passed along when the edit button routes to the answer screen.
     */
    public WaitAnswerAdapter(Context context, long teId) {
        super(context);
        this.context = context;
        this.teId = teId;
    }

    public class WaitAnswerHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView createTime;
        public TextView sameQuestionCount;
        public TextView username;
        public Button editButton;
        public SimpleDraweeView avatar;
        private TextView source;

        public WaitAnswerHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            createTime = itemView.findViewById(R.id.tv_creattime);
            sameQuestionCount = itemView.findViewById(R.id.tv_samequestion);
            username = itemView.findViewById(R.id.tv_username);
            editButton = itemView.findViewById(R.id.bt_edit);
            avatar = itemView.findViewById(R.id.sdv_icon);
            source = itemView.findViewById(R.id.tv_source);
        }
    }

    @Override
    protected void onBindItem(WaitAnswerHolder holder, int position) {
        final QuestionTieBean bean = data.get(position);
        // Non-null content is shown even when empty; only null content falls back to the title.
        if (bean.getContent() != null) {
            holder.title.setText(CommunityUtils.stripUnwanted(bean.getContent()));
        } else {
            holder.title.setText(CommunityUtils.stripUnwanted(bean.getTitle()));
        }
        //设置创建时间
        holder.createTime.setText(CommunityUtils.formatTopicTime(bean.getSortDate()));
        //设置同问数
        holder.sameQuestionCount.setText(bean.getSameQuesNum() + "人同问");
        // With no user, the name and avatar are cleared so a recycled holder shows nothing stale.
        if (bean.getUser() != null) {
            //设置名字
            holder.username.setText(bean.getUser().getUsername());
            //设置头像
            Uri uri = ImageUtils.parseUri(ImageUrlUtils.encodeUrl(bean.getUser().getPicUrl()));
            // The picture URL passes through ImageUrlUtils.encodeUrl before it is parsed to a Uri.
            // The same default avatar drawable is supplied for both drawable parameters of the
            // helper.
            ImageUtils.displayImageFitViewFlag(
                    context,
                    holder.avatar,
                    uri,
                    ContextCompat.getDrawable(context, R.drawable.community_touxiang3x),
                    ContextCompat.getDrawable(context, R.drawable.community_touxiang3x),
                    true
            );
        } else {
            holder.username.setText("");
            holder.avatar.setImageURI((Uri) null);
        }
        // The listener is set on every bind and replaces the previous one, so a recycled holder
        // always opens the question it currently shows.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branch follows the same test as the title. A row showing content passes its
                // quesId, while a title-only row passes 0L in that slot along with the cleaned
                // title.
                if (bean.getContent() != null) {
                    // The text is cleaned again here instead of being read back from the view, so
                    // the screen receives the same stripped string the row displays.
                    CommunityRouter.getInstance().startAnswerFromReply(
                            context,
                            bean.getId(),
                            bean.getQuesId(),
                            teId,
                            CommunityUtils.stripUnwanted(bean.getContent()),
                            bean.getBbsId(),
                            StudyDataHelper.getSkuId2(context));
                } else {
                    CommunityRouter.getInstance().startAnswerFromReply(
                            context,
                            bean.getId(),
                            0L,
                            teId,
                            CommunityUtils.stripUnwanted(bean.getTitle()),
                            bean.getBbsId(),
                            StudyDataHelper.getSkuId2(context));
                }
            }
        });
        String from ;
        // A courseId of 5 with course name "A" gives "问题来源：直播-A". A courseId of 0 or below uses
        // the category name, or the board name when the category is null or empty.
        if (bean.getCourseId() > 0) {
            from = "问题来源：直播-" + bean.getCourseName();
        }else{
            String name = TextUtils.isEmpty(bean.getBbsCateName())? bean.getBbsName() : bean.getBbsCateName();
            from ="问题来源："+name;
        }
        holder.source.setText(from);
    }

    @Override
    public WaitAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaitAnswerHolder(inflate(R.layout.community_item_waitanswer, parent));
    }
}
