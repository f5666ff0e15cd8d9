/*
 * Renders a chapter list in which one chapter at a time can expand into a nested course list, and
 * export mode adds a selection icon to chapter and course rows. Each chapter bind compares the
 * row's chapterId with selectedChapterId. On a match it builds a ClassCourseAdapter inside the
 * row. That inner adapter forwards course taps to the listener from setOnRvClickListener, and
 * export-icon taps to the listener from setOnCourseExportClickListener. exportMode,
 * selectedChapterId and lastChapterPosition are read only while binding, so changes show after the
 * adapter is refreshed.
 */
package com.evdanix.cyleria.ui_new.list.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.ClassChapterBeam

class ClassChapterAdapter : BaseQuickAdapter<ClassChapterBeam, BaseViewHolder>(R.layout.cyleria_chapter_item) {

    /**
     * Stores only the id and position; the caller must refresh the adapter for the expand or
     * collapse to show.
     */
    var selectedChapterId = -1
    /**
     * Read only on the last chapter row: its bottom connectors stay visible only when this equals
     * that row's position.
     */
    var lastChapterPosition = -1

    private var rvClickListener: RvClickListener? = null

    /**
     * Shared with the inner course adapter, so one flag switches both levels.
     */
    private var exportMode = false

    override fun convert(helper: BaseViewHolder, item: ClassChapterBeam?) {
        helper.setText(R.id.class_qbank_list_chapter_name, item?.chapterName)
                .setVisible(R.id.class_qbank_list_chapter_num, false)
                .setGone(R.id.textview1, false)
                .setGone(R.id.class_qbank_list_right_img, false)

        if (exportMode) {
            // Registering the icon as a child view routes its taps to this adapter's item-child
            // click listener.
            helper.addOnClickListener(R.id.class_qbank_list_exported_select_iv)
            helper.setGone(R.id.class_qbank_list_exported_select_iv, true)
            // The check drawable shows when the bean's isCheck is true, otherwise the empty one.
            val iconRes = if (item!!.isCheck) R.drawable.class_qbank_list_check else R.drawable.class_qbank_list_nocheck
            helper.setImageResource(R.id.class_qbank_list_exported_select_iv, iconRes)
        } else {
            helper.setGone(R.id.class_qbank_list_exported_select_iv, false)
        }

        //如果点击了某一个章节,显示它的课程列表
        if (selectedChapterId == item?.chapterId) {
            helper.setVisible(R.id.class_qbank_list_chapter_course, true)
                    .setVisible(R.id.class_qbank_list_chapter_vertical2, true)
                    .setImageResource(R.id.class_qbank_list_chapter_icon, R.drawable.class_qbank_list_minus)
                    .setVisible(R.id.class_qbank_list_chapter_line, true)
                    .setVisible(R.id.class_qbank_list_chapter_vertical2, true)
            // A new layout manager and course adapter are created on every bind of the expanded
            // row, so nothing from an earlier bind is reused.
            val rvCourse = helper.getView<RecyclerView>(R.id.class_qbank_list_chapter_course)
            val layoutManager = LinearLayoutManager(mContext)
            rvCourse.layoutManager = layoutManager
            val courseAdapter = ClassCourseAdapter()
            rvCourse.adapter = courseAdapter
            // Passes courseAdapter rather than the outer adapter, so position is an index into the
            // chosen chapter's courseList.
            courseAdapter.setOnItemClickListener { adapter, view, position -> rvClickListener?.onRvItemClick(courseAdapter, view, position) }
            // Only taps on the export icon are forwarded; other child ids are ignored.
            courseAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.class_qbank_list_exported_select_iv) {
                    exportClickListener?.onCourseExportClick(courseAdapter, view, position)
                }
            }
            courseAdapter.setNewData(item!!.courseList)
        } else {
            // When collapsed, the course list is removed from the layout (gone), while vertical2
            // only turns invisible and keeps its space.
            helper.setGone(R.id.class_qbank_list_chapter_course, false)
                    .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
                    .setImageResource(R.id.class_qbank_list_chapter_icon, R.drawable.class_qbank_list_add)
                    .setVisible(R.id.class_qbank_list_chapter_line, true)
        }

        // With 5 chapters, position 4 gives 4 + 1 == 5, so it is the last row, and its line and
        // vertical2 hide unless lastChapterPosition is 4.
        if (data.size == helper.layoutPosition + 1) {
            if (lastChapterPosition != helper.layoutPosition) {
                helper.setVisible(R.id.class_qbank_list_chapter_line, false)
                        .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
            }
        }
    }

    /**
     * Inner, so it reads the outer exportMode and listeners. It reuses the chapter row layout and
     * swaps the icon for a dot.
     */
    inner class ClassCourseAdapter :
            BaseQuickAdapter<ClassChapterBeam.CourseListBean, BaseViewHolder>(R.layout.cyleria_chapter_item) {
        override fun convert(helper: BaseViewHolder, item: ClassChapterBeam.CourseListBean?) {
            helper.setImageResource(R.id.class_qbank_list_chapter_icon, R.drawable.ai_shape_course_dot)
                    .setText(R.id.class_qbank_list_chapter_name, item?.courseName)
                    .setText(R.id.class_qbank_list_chapter_num, item?.workNumber.toString())
                    .setVisible(R.id.class_qbank_list_chapter_vertical1, true)

            if (exportMode) {
                helper.addOnClickListener(R.id.class_qbank_list_exported_select_iv)
                helper.setGone(R.id.class_qbank_list_exported_select_iv, true)
                val iconRes = if (item!!.isCheck) R.drawable.class_qbank_list_check else R.drawable.class_qbank_list_nocheck
                helper.setImageResource(R.id.class_qbank_list_exported_select_iv, iconRes)
            } else {
                helper.setGone(R.id.class_qbank_list_exported_select_iv, false)
            }

            helper.setImageResource(R.id.class_qbank_list_right_img, R.drawable.class_qbank_list_more)
            // The last course in a chapter always hides its connector line and vertical2; no
            // position override applies at this level.
            if (data.size == helper.layoutPosition + 1) {
                helper.setVisible(R.id.class_qbank_list_chapter_line, false)
                        .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
            }
        }
    }

    fun setOnRvClickListener(listener: RvClickListener?) {
        this.rvClickListener = listener
    }

    interface RvClickListener {
        fun onRvItemClick(adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>?, view: View?, position: Int)
    }


    /**
     * 作业导出
     */
    fun setExportMode(isExport: Boolean) {
        // Takes effect on the next bind of each row.
        this.exportMode = isExport
    }

    private var exportClickListener: CourseExportListener? = null

    fun setOnCourseExportClickListener(listener: CourseExportListener?) {
        this.exportClickListener = listener
    }

    interface CourseExportListener {
        fun onCourseExportClick(adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>?, view: View?, position: Int)
    }
}
