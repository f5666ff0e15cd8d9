/*
 * Shows a full-width drop-down popup listing chapters through ChapterAdapter, together with a
 * shadow view that closes the popup when touched. The constructor stores its arguments before
 * initViews, because initViews builds the adapter from them and sizes the list to at most ten rows
 * plus 16dp. initWindow then installs the content and window settings. Row clicks go straight to
 * the caller's listener. showAt displays the popup and reveals the shadow after a delay, and
 * hideAndDismiss hides the shadow before closing.
 */
package com.evdanix.cyleria.ui_new.course.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.ui_new.course.adapter.ChapterAdapter;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class ChapterPopupWindow extends PopupWindow {

    private Activity activity;
    private final View contentView;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;
    private List<ChapterBean> chapters;
    private int initialPosition;
    View shadowView;
    private ChapterAdapter chapterAdapter;

    public ChapterPopupWindow(Activity activity, List<ChapterBean> chapters, AdapterView.OnItemClickListener itemClickListener, int initialPosition) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.ai_dialog_chapter_name, null);
        this.itemClickListener = itemClickListener;
        this.activity = activity;
        this.chapters = chapters;
        this.initialPosition = initialPosition;
        // initViews reads activity, chapters and initialPosition, so it has to follow the field
        // assignments above.
        initViews(this.contentView);
        initWindow();
    }

    private void initWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // The colour has a zero alpha byte, so the window background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        // 设置点击窗口外边窗口消失
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void initViews(View view) {
        shadowView = view.findViewById(R.id.v_bottomshadow_bg);
        listView = view.findViewById(R.id.rcl_chapter_list);
        chapterAdapter = new ChapterAdapter(activity, chapters, initialPosition);
        listView.setAdapter(chapterAdapter);
        //这里一定要调用measure 否者MeasuredHeight为0
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() : activity.getWindowManager().getDefaultDisplay().getWidth()
                , View.MeasureSpec.AT_MOST);
        int itemHeight = 0;
        if (chapters != null && chapters.size() > 0) {
            View listItem = chapterAdapter.getView(0, null, listView);
            // A height spec of 0 is UNSPECIFIED, so the row reports its natural height.
            listItem.measure(widthMeasureSpec, 0);
            itemHeight = listItem.getMeasuredHeight();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example with 120px rows: 4 chapters give 480px plus 16dp, and 15 chapters are capped
            // at 1200px plus 16dp, leaving the rest to scroll.
            params.height = (chapters.size() > 10 ? itemHeight * 10 : chapters.size() * itemHeight) + CommonUtils2.dpToPx(16.0F);
            listView.setLayoutParams(params);
        }
        Log.e("duia-ly", "itemHeight:" + itemHeight);
        listView.setOnItemClickListener(itemClickListener);
        shadowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAndDismiss();
                // Returning false lets the touch carry on to other handlers, and repeat calls from
                // later events stop at the visibility check.
                return false;
            }
        });

    }

    public void hideAndDismiss() {
        if (shadowView == null) {
            return;
        }
        // Once the shadow is GONE, further calls return early, so dismiss is posted only once
        // until showAt makes the shadow visible again.
        if (shadowView.getVisibility() == View.GONE) {
            return;
        }
        shadowView.setVisibility(View.GONE);
        // The popup is dismissed 100ms after the shadow disappears, on the shadow view's message
        // queue.
        shadowView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    public void selectPosition(int position) {
        if (chapterAdapter == null || listView == null) return;
        chapterAdapter.setSelectedPosition(position);
        // Positions 0 to 4 keep the list scrolled to the top. For later positions the smooth
        // scroll starts and setSelection then jumps the list to that row, so position 7 lands in
        // view immediately.
        if (position <= 4) {
            listView.smoothScrollToPosition(0);
        } else {
            listView.smoothScrollToPosition(position);
            listView.setSelection(position);
        }
    }

    public void showAt(View clPopShadow, int x, int y) {
        // The popup drops below the anchor offset by x and y, and the shadow becomes visible 300ms
        // afterwards.
        showAsDropDown(clPopShadow, x, y);
        shadowView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shadowView.setVisibility(View.VISIBLE);
            }
        }, 300);
    }
}
