/*
 * Feeds a ListView of class mock exam entries. A row with non-empty ad data is drawn as a poster
 * and any other row as a mock exam card. rowType decides the kind for each position and drives
 * both getItemViewType and getView. getView inflates a layout only when no recycled view is given,
 * keeps the view's helper in the view tag, and then binds the row's data through that helper. The
 * download map, selected position, show flag, mode and click listener given to the constructor are
 * handed on to the exam helper.
 */
package com.evdanix.mock.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.other.MockExamHelper;
import com.evdanix.mock.other.PosterMockExamHelper;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix_mock.R;

import java.util.List;
import java.util.Map;

public class ClassMockExamAdapter extends BaseAdapter {

    /**
     * Row kinds returned by rowType. They share their values with MockAdapterConstants, which
     * getView compares against.
     */
    public static final int TYPE_POSTER   = 100;
    public static final int TYPE_MOCK_EXAM      = 101;
    private List<ClassMockExamsBean> exams;
    private LayoutInflater inflater;
    private FragmentActivity          activity;
    /**
     * Handed to an exam helper only when its view is first inflated, so recycled rows keep the
     * value they were created with.
     */
    private int selectedPosition = -1;
    private boolean showFlag     = false;

    /**
     * Passed to the exam helper on every bind, keyed by a long id.
     */
    Map<Long, TextDownBean> downloadMap;

    private int                mode;
    private Callbacks.ClickListener listener;

    public ClassMockExamAdapter(FragmentActivity activity, List<ClassMockExamsBean> exams, Map<Long, TextDownBean> downloadMap, int selectedPosition, boolean showflag, int mode,
                                Callbacks.ClickListener listener) {
        // The list and map are stored as given rather than copied, so later changes to them show
        // up on the next layout pass.
        this.exams = exams;
        this.inflater = LayoutInflater.from(AppContext.getApplication());
        this.activity = activity;
        this.downloadMap = downloadMap;
        this.selectedPosition = selectedPosition;
        this.showFlag = showflag;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return exams.size();
    }

    @Override
    public Object getItem(int position) {
        return exams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView expects view types from 0 to getViewTypeCount() - 1, so the 100/101 row kinds
        // are mapped to 0 and 1. This also means a recycled view only comes back to a row of the
        // same kind.
        return rowType(position) == TYPE_POSTER ? 0 : 1;
    }

    private int rowType(int position) {
        // A row is a poster only when its ad data list is non-null and has at least one entry; a
        // null or empty list makes it an exam row.
        if (exams.get(position).getAdDate() != null && exams.get(position).getAdDate().size() > 0) {
            return TYPE_POSTER;
        } else {
            return TYPE_MOCK_EXAM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = rowType(position);

        ClassMockExamsBean item = exams.get(position);

        if (type == TYPE_POSTER) {
            PosterMockExamHelper posterview = new PosterMockExamHelper(activity);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mock_item_posterview, null);
                posterview.initView(convertView);
                // The helper is stored as the tag so a later call with this recycled view reuses
                // the views it already found instead of inflating again.
                convertView.setTag(posterview);
            } else {
                if (convertView.getTag() instanceof PosterMockExamHelper) {
                    posterview = (PosterMockExamHelper) convertView.getTag();
                }
            }

            posterview.mock_top_posterview.setData(item.getAdDate());

        } else if (type == TYPE_MOCK_EXAM) {
            MockExamHelper helper = new MockExamHelper();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mock_item_mockexam, null);
                helper.initView(activity, convertView, selectedPosition, listener);
                convertView.setTag(helper);
            } else {
                if (convertView.getTag() instanceof MockExamHelper) {
                    helper = (MockExamHelper) convertView.getTag();
                }
            }

            if (item == null) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                // the first exam item follows the poster when the list starts with one
                int style = MockAdapterConstants.POSTER_TYPE == rowType(0) ? position == 1 ? 0 : 1 : position == 0 ? 0 : 1;
                // Style 0 becomes the true flag for the exam helper; the other arguments come
                // unchanged from the constructor, plus a fixed 2.
                helper.setMockExamData(helper, item, style == 0 ? true : false, downloadMap,2,showFlag,mode);
            }
        }
        return convertView;
    }
}
