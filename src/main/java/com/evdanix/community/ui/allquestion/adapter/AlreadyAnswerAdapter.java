/*
 * Binds answered questions into list rows that show text, time, same-question count and source.
 * Tapping a row's edit button posts a sticky QuestionPosition event that carries the row's
 * position. Whoever handles the edit learns which item to act on from the event bus, not from the
 * adapter.
 */
package com.evdanix.community.ui.allquestion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.QuestionTieBean;
import com.evdanix.community.ui.allquestion.model.QuestionPosition;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.CommunityUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;

public class AlreadyAnswerAdapter extends BaseRecyclerAdapter<QuestionTieBean, AlreadyAnswerAdapter.AlreadyAnswerHolder> {

    private Context context;
    private long teId;

    public AlreadyAnswerAdapter(Context context, long teId) {
        super(context);
        this.context = context;
        this.teId = teId;
    }

    public class AlreadyAnswerHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView createTime;
        public TextView sameQuestionCount;
        public Button editButton;
        public TextView source;

        public AlreadyAnswerHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById((R.id.tv_title));
            createTime = itemView.findViewById(R.id.tv_creattime);
            sameQuestionCount = itemView.findViewById(R.id.tv_samequestion);
            editButton = itemView.findViewById(R.id.bt_edit);
            source = itemView.findViewById(R.id.tv_source);
        }
    }

    @Override
    protected void onBindItem(AlreadyAnswerHolder holder, final int position) {
        final QuestionTieBean bean = data.get(position);
        // Non-null content wins over the title even when it is empty; only null content falls back
        // to the title.
        if (bean.getContent() != null) {
            holder.title.setText(CommunityUtils.stripUnwanted(bean.getContent()));
        } else {
            holder.title.setText(CommunityUtils.stripUnwanted(bean.getTitle()));
        }

        holder.createTime.setText(CommunityUtils.formatTopicTime(bean.getSortDate()));
        // The count is joined to a fixed suffix, so 3 gives "3人同问".
        holder.sameQuestionCount.setText(bean.getSameQuesNum() + "人同问");
        //为编辑按钮添加点击事件
        BindingClickHelper.bindClicks(holder.editButton, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                QuestionPosition questionPosition = new QuestionPosition();
                // position is the index at bind time and the listener captures it, so the handler
                // relies on the list not shifting before the row is bound again.
                questionPosition.setPosition(position);
                // The event is sticky, so a subscriber that registers after the click still
                // receives the latest position.
                EventBusHelper.postSticky(questionPosition);
            }
        });
        String from ;
        // Live-course questions name the course. Other questions use the category name, falling
        // back to the board name when the category is null or empty; category "" with board "X"
        // gives "问题来源：X".
        if (bean.getCourseId() > 0) {
            from = "问题来源：直播-" + bean.getCourseName();
        }else{
            String name = TextUtils.isEmpty(bean.getBbsCateName())? bean.getBbsName() : bean.getBbsCateName();
            from ="问题来源："+name;
        }
        holder.source.setText(from);
    }

    @Override
    public AlreadyAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlreadyAnswerHolder(inflate(R.layout.community_item_alreadyanswer, parent));
    }
}
