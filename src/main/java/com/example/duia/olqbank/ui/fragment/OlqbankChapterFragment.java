/*
 * Shows the chapter-practice list. initView inflates the layout and binds the list, the
 * empty-state container and its text. initData then runs a ChapterLoadTask for this fragment
 * through NBSAsyncTaskInstrumentation, so loading does not happen inline on the calling thread.
 * getadapter builds a ChapterAdapter from a ChapterItemInfo's chapter and paper lists. onLock
 * later updates one rendered row in place, finding it by view id.
 */
package com.example.duia.olqbank.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.resources.AppResources;
import com.example.duia.olqbank.adapter.ChapterAdapter;
import com.example.duia.olqbank.adapter.ChapterGridAdapter;
import com.example.duia.olqbank.bean.ChapterItemInfo;
import com.example.duia.olqbank.utils.ThemeHelper;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 这是章节练习的fragment
 */
@NBSInstrumented
public class OlqbankChapterFragment extends OlqbankBaseFragment {
    /**
     * 显示列表及其容器
     */
    public ListView lv_olqbank_chapter;

    /**
     * 暂无章节
     */
    public LinearLayout ll_layout_show_no;
    public TextView tv_show;

    @Override
    public View initView() {
        // 初始化总布局
        view = View.inflate(context,
                AppResources.LayoutIds.fragment_olqbank_chapter, null);

        // 初始化控件
        lv_olqbank_chapter = (ListView) view
                .findViewById(AppResources.IdRes2.lv_olqbank_chapter);
        ll_layout_show_no = (LinearLayout) view
                .findViewById(AppResources.IdRes2.ll_layout_show_no);
        tv_show = (TextView) view
                .findViewById(AppResources.IdRes2.tv_show);
        // The returned view is also stored in the inherited view field, which the other methods
        // read through their bound widgets.
        return view;
    }

    /**
     * 得到适配器
     *
     * @param info
     */
    public ChapterAdapter getadapter(ChapterItemInfo info) {
        // info must not be null, because both getters are called on it. The adapter receives this
        // fragment as well as the context, and the two lists are passed exactly as the getters
        // return them.
        ChapterAdapter adapter = new ChapterAdapter(context, this,
                info.getChapterInfos(), info.getPaperLists());
        return adapter;
    }

    /**
     * The task is constructed with this fragment and executed by the instrumentation wrapper, with
     * an empty View array as its parameters.
     */
    @Override
    public void initData() {// 此方法只能通过异步获取数据
        // 利用异步获取数据
        NBSAsyncTaskInstrumentation.execute(new ChapterLoadTask(this), new View[0]);
    }

    /**
     * 显示暂无章节布局
     */
    public void show_nodateview() {
        // Only the message text is changed here. Visibility of the container or the list is not
        // touched by this method.
        tv_show.setText("本科目暂无章节");
    }

    /**
     * 解锁某个item项目
     *
     * @param position
     */
    public void onLock(int position) {
        // 列表项的id为 position + 1000
        View itemView = lv_olqbank_chapter.findViewById(position + 1000);
        // findViewById returns null when no current child of the list carries that id. For
        // example, position 3 looks for id 1003. When the row is not there, nothing is updated.
        if (itemView != null) {
            // The row's tag is expected to be the adapter's ChapterViewHolder; any other tag type
            // would throw ClassCastException.
            ChapterAdapter.ChapterViewHolder holder = (ChapterAdapter.ChapterViewHolder) itemView
                    .getTag();
            // The lock icon is hidden and the nested grid's adapter is refreshed, so the row
            // changes without rebuilding the whole list.
            holder.lockIcon.setVisibility(View.GONE);
            ChapterGridAdapter gridAdapter = (ChapterGridAdapter) holder.gridView
                    .getAdapter();
            gridAdapter.refresh();
            ThemeHelper helper = new ThemeHelper(OlqbankChapterFragment.this.context);
            // A new ThemeHelper reads the current theme. Theme 0 gives the title the orange
            // colour, and any other value gives the light blue colour.
            if (helper.getTheme() == 0) {
                // 将标题字体颜色转换
                holder.titleText.setTextColor(context.getResources().getColor(
                        AppResources.ColorRes.orange));
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(
                        AppResources.ColorRes.olqbank_light_blue2));
            }
        }
    }
}
