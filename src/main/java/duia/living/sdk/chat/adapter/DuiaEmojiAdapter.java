/*
 * Feeds an emoji picker built on BaseAdapter: each item pairs a key string with its drawable.
 * getView shows the drawable in a recycled cell, and a click hands the pair to the SelectListener
 * set through setSelectListener.
 */
package duia.living.sdk.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.util.Pair;

import duia.living.sdk.R;

import java.util.List;

public class DuiaEmojiAdapter extends BaseAdapter {
    /**
     * Kept exactly as passed in; changes made to this list by the caller show up on the next
     * refresh.
     */
    private List<Pair<String,Drawable>> mList;
    private Context context;
    private SelectListener selectListener;


    public DuiaEmojiAdapter(Context context, List<Pair<String,Drawable>> mList) {
        this.context = context;
        this.mList = mList;

    }

    @Override
    public int getCount() {
        return mList == null?0:mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cells are recycled through the ViewHolder stored as the view's tag, so findViewById runs
        // only when a new cell is inflated.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_expression,null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Pair<String,Drawable> pair = mList.get(i);

        // newDrawable gives each cell its own Drawable instance built from the shared constant
        // state, so bounds or state set on one cell do not disturb another.
        holder.iv_exp_view.setImageDrawable(pair.second.getConstantState().newDrawable());

        // The listener is replaced on every bind, so a recycled cell always reports the pair at
        // its current position; with no SelectListener set, clicks do nothing.
        holder.iv_exp_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectListener != null){
                    selectListener.select(pair.first,pair.second);
                }
            }
        });


        return convertView;
    }

    class ViewHolder{
        ImageView iv_exp_view;

        public ViewHolder(View convertView) {
            iv_exp_view = convertView.findViewById(R.id.iv_img_item);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener{
        void select(String t,Drawable drawable);
    }
}
