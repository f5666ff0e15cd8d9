/*
 * Renders chapter names as one-line text rows in a list, with a single selected row drawn in bold
 * and in a different colour from the rest. The list and the selected index come from the
 * constructor, and setSelectedPosition later moves the highlight and redraws the rows. getView
 * recycles row views by caching each row's title view in a holder stored in the view's tag.
 * adjustListHeight is a separate sizing helper that works on whatever adapter the given ListView
 * holds. It sets a fixed height and a negative top margin on the list.
 */
package com.evdanix.cyleria.ui_new.course.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelFontHolder;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class ChapterAdapter extends BaseAdapter {
    private List<ChapterBean> chapters;
    LayoutInflater inflater;

    /**
     * Row index that getView compares against each position; a value matching no row leaves every
     * row in the normal style.
     */
    private int selectedPosition;
    public ChapterAdapter(Context context, List<ChapterBean> chapters, int selectedPosition){
        inflater=LayoutInflater.from(context);
        this.chapters = chapters;
        this.selectedPosition=selectedPosition;
    }


    @Override
    public int getCount() {
        // A null or empty list (as judged by CommonUtils2.isNotEmpty) yields zero rows, so the
        // list draws nothing and never calls getView.
        if (CommonUtils2.isNotEmpty(chapters)) {
            return chapters.size();
        } else {
            return 0;
        }
    }

    @Override
    public ChapterBean getItem(int position) {
        if (CommonUtils2.isNotEmpty(chapters)) {
            return chapters.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder;
        // A recycled view keeps the style of the row it last showed, which is why both branches
        // below set colour and typeface every time.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.ai_item_chapter_name,null);
            viewHolder=new ViewHolder2(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder2) convertView.getTag();
        }
        ChapterBean chapterBean = chapters.get(position);
        if(chapterBean!=null){
            Log.e("chatperName",chapterBean.getChapterName());
            viewHolder.getTitleView().setText(chapterBean.getChapterName().trim());
            Typeface baseTypeface = null;
            try {
                // The shared font is applied first; the selected/unselected branch below then sets
                // a bold or normal style of it, or of the default typeface when it is absent.
                if (TormeVelFontHolder.INSTANCE.getTypeface()!=null){
                    baseTypeface = TormeVelFontHolder.INSTANCE.getTypeface();
                    viewHolder.getTitleView().setTypeface(baseTypeface);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With selectedPosition 2, only row 2 gets the bold style and the first colour, and
            // every other row is reset to normal.
            if(selectedPosition==position){
                viewHolder.getTitleView().setTextColor(CommonUtils2.getColorValue(R.color.cl_13110f));
                viewHolder.getTitleView().setTypeface(Typeface.create(baseTypeface, Typeface.BOLD));
            }else{
                viewHolder.getTitleView().setTypeface(Typeface.create(baseTypeface, Typeface.NORMAL));
                viewHolder.getTitleView().setTextColor(CommonUtils2.getColorValue(R.color.cl_806242));
            }
        }
        return convertView;
    }

    /**
     * Sizes the list from the first row's height, so it assumes every row is as tall as row 0. It
     * does nothing when the adapter reports zero rows.
     */
    public void adjustListHeight(ListView myListView, RelativeLayout relativeLayout) {
        Adapter listAdapter = myListView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }
        // measure(0, 0) passes UNSPECIFIED specs for both axes, so the row reports its natural
        // size regardless of list width.
        View listItem = listAdapter.getView(0, null, myListView);
        if (listItem == null) {
            return;
        }
        listItem.measure(0, 0);
        int singleListItemHeight = listItem.getMeasuredHeight();
        int totalItemsHeight = 0;
        int stringLength = listAdapter.getCount(); //获取item的个数
        // With one or two items, one row's height is added as top and bottom padding. The top
        // value is taken from the current top padding.
        if (stringLength == 1 || stringLength == 2) {
            myListView.setPadding(myListView.getPaddingLeft(), myListView.getPaddingTop() + singleListItemHeight, myListView.getPaddingRight(), myListView.getPaddingBottom() + singleListItemHeight);
        }

        // The total is taken after any padding change above, so for one or two rows the added
        // padding is counted.
        totalItemsHeight = myListView.getPaddingTop() + myListView.getPaddingBottom();
        // Example with a 100px row and zero padding: 3 rows give 300, and 8 rows give 600 plus
        // 23dp, so the list shows at most six rows. One row gives 100 + 100 padding + 100 row =
        // 300.
        if (stringLength <= 6) {
            totalItemsHeight += (stringLength * singleListItemHeight);
        } else if (stringLength > 6) {
            totalItemsHeight += (singleListItemHeight * 6) + CommonUtils2.dpToPx(23.0F);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalItemsHeight);

        // The list is pulled up by its own height less 111dp, which puts its bottom edge 111dp
        // below the top it would otherwise have. For example, a height of 600px with 111dp = 333px
        // gives a margin of -267.
        params.topMargin = -(totalItemsHeight - CommonUtils2.dpToPx(111.0F));
//设置listview的布局参数
        myListView.setLayoutParams(params);
    }

    /**
     * Holder stored in each row's tag, so reused rows skip findViewById.
     */
    class ViewHolder2{
        private TextView titleView;

        public ViewHolder2(View view){
            titleView=view.findViewById(R.id.tv_chapter_name);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * notifyDataSetChanged makes the list call getView again for visible rows, which reapplies the
     * bold/normal split for the new index.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
