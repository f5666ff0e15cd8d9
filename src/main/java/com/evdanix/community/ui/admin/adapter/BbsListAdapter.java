/*
 * Binds each AllAnswerBean to a row that shows its name and two counters. Both counter buttons
 * open the question list for the item's bid, while a tap on the row background opens the community
 * home for its class through CommunityRouter. The rows come from the data list of
 * BaseRecyclerAdapter, which InClassFragment fills through replaceData.
 */
package com.evdanix.community.ui.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.AllAnswerBean;
import com.evdanix.community.ui.allquestion.view.AllQuestionActivity;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;

public class BbsListAdapter extends BaseRecyclerAdapter<AllAnswerBean,BbsListAdapter.ViewHolder2>{

    private Context context;

    public BbsListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onBindItem(final ViewHolder2 holder, int position) {
        // The item is captured as final so that each listener set below acts on the row's item at
        // bind time. The listeners are set on every bind because a recycled holder still carries
        // the listeners of an earlier item.
        final AllAnswerBean answer = this.data.get(position);
        holder.classNameView.setText(answer.getBbsName());
        // Each count is appended after a fixed label; for example, a QuesNum of 5 shows the label
        // followed by 5.
        holder.allQuestionButton.setText("总问题 "+answer.getQuesNum());
        holder.waitQuestionButton.setText("待回答 "+answer.getNoAnsNum());
        holder.allQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllQuestionActivity.class);
                intent.putExtra("bid",answer.getBbsId());
                context.startActivity(intent);
            }
        });
        holder.waitQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllQuestionActivity.class);
                intent.putExtra("bid",answer.getBbsId());
                context.startActivity(intent);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the class is found locally, its class type and sku ids are passed.
                // Otherwise both are sent as 0, with the same class id and a final argument of 1.
                ClassListBean bean = TormeVelFrameHelper.findClassById(answer.getClassId());
                if(bean!=null){
                    CommunityRouter.getInstance().startCommunityHome(context,answer.getClassId(),bean.getClassTypeId(),bean.getSkuId(),1);
                }else{
                    CommunityRouter.getInstance().startCommunityHome(context,answer.getClassId(),0,0,1);
                }
            }
        });
    }

    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder2(this.inflate(R.layout.community_item_rlmanager,parent));
    }

    /**
     * Looks up the four views of community_item_rlmanager once per holder, so binding does not
     * search the layout again.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder{

        public RelativeLayout container;
        public TextView classNameView;
        public Button allQuestionButton;
        public Button waitQuestionButton;

        public ViewHolder2(View itemView) {
            super(itemView);
            classNameView = (TextView) itemView.findViewById(R.id.tv_class);
            allQuestionButton = (Button) itemView.findViewById(R.id.bt_allquestion);
            waitQuestionButton = (Button) itemView.findViewById(R.id.bt_waitquestion);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
        }
    }
}
