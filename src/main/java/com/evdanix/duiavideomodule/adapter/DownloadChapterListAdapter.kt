/*
 * Shows downloaded chapters as an expandable list, with each DownChapters entry as a group and its
 * lectures as child rows, and manages a multi-select edit mode over them. Selection state lives in
 * the isCheck flags of the data items, and selectedCount is kept in step by adding or subtracting
 * on each toggle rather than recounted. Group rows, child rows and the pinned header view all read
 * editMode and the isCheck flags, and their click handlers change those same flags. After such a
 * change the adapter calls notifyDataSetChanged and listView.notifyDataChanged so both the rows
 * and the pinned header redraw, then reports the new count to the listener.
 */
package com.evdanix.duiavideomodule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.DownChapters
import com.evdanix.duiavideomiddle.view.BaseChapterAdapter
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BindingClickHelper

/**
 * The listView passed in is the pinned-header list that this adapter refreshes and asks whether a
 * group is expanded.
 */
class DownloadChapterListAdapter(private var listView: HeaderPinnedExpandableListView) : BaseChapterAdapter() {
    private var editMode = false//是否是编辑模式
    /**
     * Changed only by increments and decrements in the toggle handlers or by setSelectedCount, so
     * it matches the isCheck flags only if it starts in step with them.
     */
    private var selectedCount: Int = 0//选中的总条数
    private var listener: ChapterSelectListener? = null
    /**
     * Holds the groups being shown; setGroupList swaps in the caller's list object, while setData
     * copies into the current one.
     */
    private var groupList = mutableListOf<DownChapters>()

    /**
     * Callbacks raised by clicks on rows: selection changes while editing, and lecture taps
     * outside edit mode.
     */
    interface ChapterSelectListener {
        /**
         * 选中条数发生变化
         *
         * @param selectedCount 选中条数
         */
        fun onSelectionChanged(selectedCount: Int, editMode: Boolean)

        /**
         * 某一条课程的点击监听
         *
         * @param course_id 课程id
         */
        fun onLectureSelected(groupPosition: Int, childPosition: Int, course_id: Long, downPath: String)
    }

    /**
     * Group的ViewHolder 标题  和对应的章节数（`video_mdd_itemg.xml`）
     */
    internal class GroupViewHolder {
        /**
         * 展开或收起标记
         */
        var iconView: ImageView? = null
        /**
         * 标题： 如：“第一章”
         */
        var titleView: TextView? = null
        /**
         * 选中状态
         */
        var stateView: ImageView? = null
    }

    /**
     * Child 的ViewHolder 每一节的标题和其他状态（`video_mdd_itemc.xml`）
     */
    internal class ChildViewHolder {
        /**
         * 选中状态
         */
        var stateIcon: ImageView?= null
        /**
         * 标题： 如：“第一节 xxxxxxxxxx”
         */
        var lectureNameView: TextView?= null
        /**
         * 视频时长
         */
        var timeView: TextView?= null
        var studyStateView: TextView?= null
        var itemLayout: ConstraintLayout?=null
    }

    /**
     * Returns the lecture at the given position inside its group.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupList[groupPosition].lectures[childPosition]
    }

    /**
     * Child ids are only the child positions; hasStableIds reports true for these position-based
     * ids.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }
    /**
     * Sets the mode without refreshing any rows, so the caller must trigger a redraw for the
     * change to appear.
     */
    fun setEditModeSilently(editMode: Boolean) {
        this.editMode = editMode
    }
    /**
     * 切换某个 leasson 的选中状态
     *
     * @param cd 并列章节们
     * @param groupPos 组的 pos
     * @param childPos child 的 pos
     */
    private fun toggleLectureCheck(cd: List<DownChapters>, groupPos: Int, childPos: Int, stateIcon: ImageView?) {
        // Toggles the lecture's own flag and moves the count by one to match.
        val lecture = cd[groupPos].lectures[childPos]
        lecture.isCheck = !lecture.isCheck
        if (lecture.isCheck) {//这节课选中
            selectedCount++
            stateIcon?.setImageResource(R.drawable.video_mc_edit_check)
        } else {//这节课取消选中
            // Unchecking any lecture also clears its group flag, because the group can no longer
            // be fully selected.
            selectedCount--
            cd[groupPos].isCheck = false
            stateIcon?.setImageResource(R.drawable.video_mc_edit_nomarl)
        }
        //所有小节都选中时，章节也标记为选中
        val c = cd[groupPos].lectures.firstOrNull { !it.isCheck }
        // When no unchecked lecture is left, the group is marked checked and the pinned header is
        // refreshed; e.g. checking the third of three lectures with two already checked lands
        // here.
        if (c == null) {
            cd[groupPos].isCheck = true
            listView.notifyDataChanged()
        }
        // Rebinds all visible rows so the group icon and sibling lectures show the new state.
        notifyDataSetChanged()
    }
    /**
     * Binds one lecture row, reusing the recycled view and its holder when one is passed in.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val holder: ChildViewHolder
        var view:View
        // A new view stores its holder in the tag, so a recycled view can skip the findViewById
        // lookups.
        if (convertView == null) {
            holder = ChildViewHolder()
            view = LayoutInflater.from(appContext).inflate(R.layout.video_mdd_itemc, parent, false)
            holder.stateIcon = view.findViewById(R.id.iv_mdd_c_state) as ImageView?//选中状态
            holder.lectureNameView = view.findViewById(R.id.tv_mdd_c_lecturename) as TextView?//课程名称
            holder.timeView = (view.findViewById(R.id.tv_mdd_c_time) as TextView?)//课程时长
            holder.studyStateView = (view.findViewById(R.id.tv_mdd_c_studystate) as TextView?)//学习状态
            holder.itemLayout = (view.findViewById(R.id.video_mdd_cl_item) as ConstraintLayout?)
            view.tag = (holder)
        } else {
            view = convertView
            holder = view.tag as ChildViewHolder
        }
        // The check icon is set INVISIBLE rather than GONE outside edit mode, so it still takes up
        // layout space while the study state label is shown.
        if(editMode){
            holder.stateIcon?.visibility = View.VISIBLE
            holder.studyStateView?.visibility = View.GONE
        }else{
            holder.stateIcon?.visibility = View.INVISIBLE
            holder.studyStateView?.visibility = View.VISIBLE
        }
        val d = groupList[groupPosition].lectures[childPosition]
        // A lecture is drawn as checked if either its own flag or its group's flag is set.
        if (groupList[groupPosition].isCheck || d.isCheck) {
            holder.stateIcon?.setImageResource(R.drawable.video_mc_edit_check)
        } else {
            holder.stateIcon?.setImageResource(R.drawable.video_mc_edit_nomarl)
        }
        holder.lectureNameView?.text = d.lectureName//课程名称
        holder.timeView?.text = d.videoLength//课程时长
        // Only a progress of exactly 100 counts as learned; for example 99 still shows the pending
        // label.
        if (d.progress == 100) {//100已学 否则待学习
            holder.studyStateView?.text = "已学"
            holder.studyStateView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_pp_studytate_finish, 0, 0, 0)
        } else {
            holder.studyStateView?.text = "待学"
            holder.studyStateView?.setCompoundDrawablesWithIntrinsicBounds(appContext.resources.getDrawable(R.drawable.video_pp_studystate_wait), null, null, null)
        }
        // Tapping the check icon toggles the lecture even outside edit mode, then reports the new
        // count.
        BindingClickHelper.subscribeClicks(holder.stateIcon
        ) { v ->
            toggleLectureCheck(groupList, groupPosition, childPosition, holder.stateIcon)
            listener?.onSelectionChanged(selectedCount, editMode)
        }
        // A tap on the whole row toggles selection while editing and opens the lecture otherwise.
        BindingClickHelper.subscribeClicks(holder.itemLayout
        ) { v ->
            if (editMode) {//编辑模式下切换选中状态
                toggleLectureCheck(groupList, groupPosition, childPosition, holder.stateIcon)
                listener?.onSelectionChanged(selectedCount, editMode)
            } else {//非编辑模式下回调课程点击
                // With no listener set, taps outside edit mode do nothing.
                listener?.apply {
                    val courseId = groupList[groupPosition].lectures[childPosition].id
                    val downPath = groupList[groupPosition].lectures[childPosition].downPath
                    onLectureSelected(groupPosition, childPosition, courseId, downPath)
                }
            }
        }
        return view
    }

    /**
     * The number of child rows is the size of the group's lecture list.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return groupList[groupPosition].lectures.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    /**
     * One group row is shown for each chapter in groupList.
     */
    override fun getGroupCount(): Int {
        return groupList.size
    }

    /**
     * Group ids are positions as well.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Read-only view of the current mode.
     */
    val isEditMode: Boolean
        get() = editMode

    /**
     * Unlike setEditModeSilently, this redraws both the list rows and the pinned header.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
        listView.notifyDataChanged()
    }

    /**
     * Binds a chapter row: arrow by expansion state, title, and the check icon shown only in edit
     * mode.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val holder: GroupViewHolder?
        var view:View
        if (convertView == null) {
            holder = GroupViewHolder()
            view = LayoutInflater.from(appContext).inflate(R.layout.video_mdd_itemg, parent, false)
            holder.iconView = view.findViewById(R.id.iv_mdd_group_icon) as ImageView?
            holder.titleView = view.findViewById(R.id.tv_mdd_group_title) as TextView?
            holder.stateView = view.findViewById(R.id.iv_mdd_group_state) as ImageView?
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GroupViewHolder
        }
        if (isExpanded) {
            holder?.iconView?.setImageResource(R.drawable.video_down_zhankai)//展开的箭头
        } else {
            holder?.iconView?.setImageResource(R.drawable.video_down_shouhui)//收回的箭头
        }
        val item = groupList[groupPosition]
        holder?.titleView?.text = (item.chapterName.toString())//章节名
        if(editMode){
            holder?.stateView?.visibility = View.VISIBLE
        }else{
            holder?.stateView?.visibility = View.GONE
        }
        if(item.isCheck){
            holder?.stateView?.setImageResource(R.drawable.video_mc_edit_check)
        }else{
            holder?.stateView?.setImageResource(R.drawable.video_mc_edit_nomarl)
        }
        // Toggling a chapter sets every one of its lectures to the same state.
        BindingClickHelper.subscribeClicks(holder?.stateView
        ) { v ->
            item.isCheck = !item.isCheck
            if (item.isCheck) {//选中
                val c = item.lectures
                // Only lectures that were not checked yet are added to the count.
                selectedCount += c.count { !it.isCheck }
                c.forEach {
                    it.isCheck = true
                }
                holder?.stateView?.setImageResource(R.drawable.video_mc_edit_check)
            } else {//未选中
                val c = item.lectures
                // Subtracts only the lectures that were checked; e.g. with 5 lectures and 2
                // checked, checking the chapter adds 3, and unchecking it afterwards subtracts 5.
                selectedCount -= c.count { it.isCheck }
                c.forEach {
                    it.isCheck = false
                }
                holder?.stateView?.setImageResource(R.drawable.video_mc_edit_nomarl)
            }
            // The listener hears about the change before the rows are redrawn.
            listener?.onSelectionChanged(selectedCount, editMode)
            notifyDataSetChanged()
            listView.notifyDataChanged()
        }
        // The pinned header is asked to refresh on every group bind, not only after a click.
        listView.notifyDataChanged()
        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Uses the same layout as a group row, so bindGroupView can find the same view ids in it.
     */
    override fun createHeaderView(parent: ViewGroup?): View {
        val view = LayoutInflater.from(appContext).inflate(R.layout.video_mdd_itemg, parent, false)
        return view
    }

    /**
     * Positions below zero are skipped, so no chapter is bound to the header for them.
     */
    override fun updateHeaderView(groupPosition: Int, headerView: View?) {
        if (groupPosition > -1) {
            bindGroupView(headerView,listView.isGroupOpen(groupPosition), groupPosition)
        }
    }
    //吸顶分组条目的点击不做处理
    private fun onEmptyClick(v: View) { }
    /**
     * Binds the pinned header the way getGroupView binds a group row, but looks up the views on
     * every call because the header view stores no holder.
     */
    private fun bindGroupView(view:View?, isExpanded: Boolean, groupPosition: Int) {
        val iconView = view?.findViewById(R.id.iv_mdd_group_icon) as ImageView?
        val titleView = view?.findViewById(R.id.tv_mdd_group_title) as TextView?
        val stateView = view?.findViewById(R.id.iv_mdd_group_state) as ImageView?
        val layoutGroup = view?.findViewById(R.id.ll_mdd_group_item) as LinearLayout?
        if (isExpanded) {
            iconView?.setImageResource(R.drawable.video_down_zhankai)//展开的箭头
        } else {
            iconView?.setImageResource(R.drawable.video_down_shouhui)//收回的箭头
        }
        val item = groupList[groupPosition]
        titleView?.text = (item.chapterName.toString())//章节名
        if(editMode){
            stateView?.visibility = View.VISIBLE
        }else{
            stateView?.visibility = View.GONE
        }

        if(item.isCheck){
            stateView?.setImageResource(R.drawable.video_mc_edit_check)
        }else{
            stateView?.setImageResource(R.drawable.video_mc_edit_nomarl)
        }
        // Same chapter toggle as in getGroupView, here reading the lectures by position instead of
        // through the captured item.
        BindingClickHelper.subscribeClicks(stateView){ v ->
            item.isCheck = !item.isCheck//切换章节选中状态
            if (item.isCheck) {//选中
                val c = groupList!![groupPosition].lectures
                selectedCount += c.count { !it.isCheck }
                c.forEach {
                    it.isCheck = true
                }
                stateView?.setImageResource(R.drawable.video_mc_edit_check)
            } else {//未选中
                val c = groupList!![groupPosition].lectures
                selectedCount -= c.count { it.isCheck }
                c.forEach {
                    it.isCheck = false
                }
                stateView?.setImageResource(R.drawable.video_mc_edit_nomarl)
            }
            listener?.onSelectionChanged(selectedCount, editMode)
            notifyDataSetChanged()
            listView.notifyDataChanged()
        }
        // The header row gets a click handler that does nothing.
        BindingClickHelper.subscribeClicks(layoutGroup){ v -> onEmptyClick(v) }
    }
    /**
     * Overwrites the running count directly; callers that change isCheck flags outside this
     * adapter use it to keep the two in step.
     */
    fun setSelectedCount(selectedCount: Int) {
        this.selectedCount = selectedCount
    }

    fun setListView(listView: HeaderPinnedExpandableListView) {
        this.listView = listView
    }

    /**
     * Keeps the reference, so later changes to the caller's list show up here, and setData will
     * clear that same list object.
     */
    fun setGroupList(groupList: MutableList<DownChapters>) {
        this.groupList = groupList
    }

    fun setListener(listener: ChapterSelectListener) {
        this.listener = listener
    }

    fun getSelectedCount(): Int {
        return selectedCount
    }

    fun getListView(): HeaderPinnedExpandableListView {
        return listView
    }

    fun getGroupList(): MutableList<DownChapters> {
        return groupList
    }

    /**
     * Replaces the contents of the current list and redraws, but does not reset selectedCount.
     */
    fun setData(mGroupList: List<DownChapters>) {
        groupList.clear()
        groupList.addAll(mGroupList)
        notifyDataSetChanged()
    }
}
