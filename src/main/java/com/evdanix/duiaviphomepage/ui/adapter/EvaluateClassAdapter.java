/*
 * Binds each evaluation class entity to a row showing its title and class number, with an evaluate
 * button that reports the entity to an OnClassClickListener. The constructor replaces an empty
 * list with a fresh one, so getItemCount and onBindViewHolder always have a list to work with.
 * Rows are inflated in onCreateViewHolder, and the holder caches the row's views by id for reuse
 * in binding.
 */
package com.evdanix.duiaviphomepage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiaviphomepage.R;
import com.evdanix.duiaviphomepage.bean.EvaluateClassEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class EvaluateClassAdapter  extends RecyclerView.Adapter<EvaluateClassAdapter.ClassViewHolder> {

    private List<EvaluateClassEntity> entities;
    private Context context;
    private OnClassClickListener listener;

    /**
     * A non-empty list is kept as given, not copied, so later changes to it appear only after the
     * adapter is notified. The listener is called on every evaluate click and is expected to be
     * non-null.
     */
    public EvaluateClassAdapter(Context context, List<EvaluateClassEntity> entities, OnClassClickListener listener){
        this.context = context;
        this.listener = listener;
        if(CommonUtils2.isNotEmpty(entities)){
            this.entities = entities;
        }else {
            this.entities = new ArrayList<>();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewHolder holder, int position) {
        // Guards the empty-list case, where getItemCount is zero.
        if(!CommonUtils2.isNotEmpty(this.entities)){
            return;
        }
        EvaluateClassEntity entity = entities.get(position);
        // Only the first row gets the rounded white shape. The else branch also resets a holder
        // recycled from position 0 back to a plain white background.
        if(position == 0 && entity != null){
            holder.container.setBackgroundResource(R.drawable.vip_shape_radius_15_ffffff);
        }else {
            holder.container.setBackgroundColor(Color.WHITE);
        }

        holder.classNameView.setText(entity.getTitle());
        // The class number follows a fixed label, so class number 3 shows the label followed by 3.
        holder.classNoView.setText("班号："+ entity.getClassNo());

        // The click handler captures this row's entity, so a recycled holder reports the entity it
        // was last bound to.
        BindingClickHelper.subscribeClicks(holder.evaluateView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClassClick(entity);
            }
        });

    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_dialog_evaluate_class_item, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    class ClassViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout container;
        TextView classNameView;
        TextView classNoView;
        TextView evaluateView;
        View bottomView;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_container);
            classNameView = itemView.findViewById(R.id.tv_className);
            classNoView = itemView.findViewById(R.id.tv_classNo);
            evaluateView = itemView.findViewById(R.id.tv_evaluate);
            bottomView = itemView.findViewById(R.id.view_bottom);
        }
    }

    public interface OnClassClickListener{
        void onClassClick(EvaluateClassEntity evaluateClassEntity);
    }
}
