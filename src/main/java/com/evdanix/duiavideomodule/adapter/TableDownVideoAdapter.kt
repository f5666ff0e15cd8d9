/*
 * Binds chapters as groups and their lectures as children of an expandable list with a pinned
 * header, showing each lecture's download state and starting or cancelling downloads. Group and
 * child views are recycled through holders kept in the view tag, and every bind resets every
 * visual state it sets, so recycled rows carry nothing over. The chapters list is shared mutable
 * state: click handlers change a lecture's downState and a chapter's isAllDown, and later binds
 * read them back. Clicks on finished lectures record selectedChapterId and call
 * childClickListener, so setOnChildClickListener must be called before such a click, because the
 * listener is dereferenced with !!.
 */
package com.evdanix.duiavideomodule.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.bean.Course
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomiddle.view.BaseChapterAdapter
import com.evdanix.duiavideomiddle.view.CircleProgressBar
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import peltavex.ShapeColorAnimator

/**
 * 下载视频章节
 */
class TableDownVideoAdapter internal constructor(
    private val context: Context,
    var chapters: List<Chapters>,
    var playingLectureId: Long,
    var selectedChapterId: Long,
    var course: Course,
    var listView: HeaderPinnedExpandableListView
) : BaseChapterAdapter() {

    /**
     * 悬停的章节头部布局
     */
    override fun createHeaderView(parent: ViewGroup): View {
        // Inflates the same group layout that getGroupView uses, so updateHeaderView finds the
        // same view ids; attachToRoot is false, which leaves attaching the view to the
        // pinned-header logic.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.video_item_tabledown_group, parent, false)
    }

    /**
     * 根据当前章节刷新悬停头部的下载图标
     */
    override fun updateHeaderView(groupPosition: Int, headerView: View) {
        // A position of -1 or less leaves the header untouched; otherwise the download icon
        // follows the same isAllDown rule as getGroupView.
        if (groupPosition > -1) {
            val downIcon = headerView.findViewById<ImageView>(R.id.table_content_down)
            if (chapters[groupPosition].isAllDown) {
                downIcon.visibility = View.GONE
            } else {
                downIcon.visibility = View.VISIBLE
            }
            // The lined view is always hidden in the pinned header, whichever chapter it shows.
            headerView.findViewById<ImageView>(R.id.table_content_lined).visibility = View.GONE
        }
    }

    /**
     * Reads the same lectures list that getChildrenCount measures, so child positions index it
     * directly.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return chapters[groupPosition].getLectures()[childPosition]
    }

    /**
     * The child id is the position within its group, so two groups share ids 0, 1, 2 and so on.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        var childViewTemp = convertView
        val childHolder: ChildViewHolder
        if (childViewTemp == null) {
            // A new row is built only when there is no recycled view; the holder is then filled
            // once and stored in the tag.
            childViewTemp = LayoutInflater.from(getAppContext())
                .inflate(R.layout.video_item_tabledown_child, parent, false)

            childHolder = ChildViewHolder()
            childHolder.title = childViewTemp.findViewById(R.id.table_content_content_text)
            childHolder.playingAnimation = childViewTemp.findViewById(R.id.video_iv_tabpop_playing)
            childHolder.lockIcon = childViewTemp.findViewById(R.id.video_iv_tabpop_lock)
            childHolder.container = childViewTemp.findViewById(R.id.table_content_cl)
            childHolder.statusIcon = childViewTemp.findViewById(R.id.table_title_down)
            childHolder.progressBar = childViewTemp.findViewById(R.id.video_table_down_c_ipb)

            // The animator is attached only when the view is created, not on each rebind of a
            // recycled row.
            childHolder.playingAnimation?.let {
                ShapeColorAnimator(it).addColorCallbacks()
            }
            childViewTemp.tag = childHolder

        } else {
            // Relies on the recycled view having been built by the branch above, which is the only
            // place this method sets a ChildViewHolder as its tag.
            childHolder = childViewTemp.tag as ChildViewHolder
        }
        //锁定
        childHolder.lockIcon?.visibility = View.GONE
        //根据播放相关Id 重轩修改标题颜色以及播放动图
        if (playingLectureId == chapters[groupPosition].getLectures()[childPosition].id) {
            childHolder.title!!.setTextColor(
                AppContext
                    .getApplication()
                    .resources
                    .getColor(R.color.style_color)
            )
            childHolder.playingAnimation?.visibility = View.VISIBLE
        } else {
            childHolder.title?.setTextColor(
                AppContext
                    .getApplication()
                    .resources
                    .getColor(R.color.white)
            )
            childHolder.playingAnimation?.visibility = View.GONE
            //设置锁定icon
            if (1 == chapters[groupPosition].getLectures()[childPosition].lock) {
                childHolder.lockIcon?.visibility = View.VISIBLE
            }
        }
        //播放动画
        childHolder.playingAnimation?.setAnimation("video_project_play.json")
        childHolder.playingAnimation?.playAnimation()

        childHolder.title?.text = chapters[groupPosition].getLectures()[childPosition].lectureName

        // downState is a string; toInt throws NumberFormatException if it is not a plain integer.
        when (chapters[groupPosition].lectures[childPosition].downState.toInt()) {
            // States 100, 200 and 300 share the progress ring; INVISIBLE keeps the status icon's
            // space in the layout.
            100, 200, 300 -> {
                childHolder.progressBar?.visibility = View.VISIBLE
                childHolder.statusIcon!!.visibility = View.INVISIBLE
                childHolder.progressBar?.setDefaultColor(
                    AppContext
                        .getApplication()
                        .resources
                        .getColor(R.color.video_dp_table_progressd)
                )
                childHolder.progressBar?.setProgressColor(
                    AppContext
                        .getApplication()
                        .resources
                        .getColor(R.color.style_color)
                )

                //视频的总大小
                val end = chapters[groupPosition].lectures[childPosition].downvideolength
                //已下载的时间
                val currentSize = chapters[groupPosition].lectures[childPosition].downposition
                Log.e(
                    "Video",
                    " currentSize\${currentSize}   end:\${mGroupList[groupPosition].lectures[childPosition]!!.downvideolength} "
                )
                // Both values must be positive; for example, downposition 0 or a downvideolength
                // of 0 gives a progress of 0.
                if (currentSize > 0 && end > 0) {
                    // Percent is whole bytes done times 100 over the total, so 30 of 120 gives 25.
                    // The multiply comes first so integer division does not drop to 0; an end of
                    // zero or less shows no progress.
                    val progress = (currentSize * 100 / end).toInt()
                    childHolder.progressBar?.setProgress(progress)
                } else {
                    childHolder.progressBar?.setProgress(0)
                }
            }
            // A state of 400 shows the finished icon, and only this state makes the row and status
            // icon open the lecture.
            400 -> {
                childHolder.progressBar?.visibility = View.GONE
                childHolder.statusIcon?.visibility = View.VISIBLE
                childHolder.statusIcon?.setImageResource(R.drawable.video_down_finish)
            }
            // A state of 500 shows the failure icon; any other value, including 0, falls through
            // to the download icon.
            500 -> {
                childHolder.progressBar?.visibility = View.GONE
                childHolder.statusIcon!!.visibility = View.VISIBLE
                childHolder.statusIcon!!.setImageResource(R.drawable.video_table_down_fail)
            }
            else -> {
                childHolder.progressBar?.visibility = View.GONE
                childHolder.statusIcon?.visibility = View.VISIBLE
                childHolder.statusIcon?.setImageResource(R.drawable.video_table_down_load)
            }
        }

        // The lambda captures this bind's positions and re-reads downState at click time, so the
        // check uses the state current at the click.
        BindingClickHelper.subscribeClicks(childHolder.container) {
            //已经下载结束 才可点击列表
            if (chapters[groupPosition].getLectures()[childPosition].downState.toInt() == 400) {
                // The chapter is recorded before the callback; its title turns highlighted on the
                // next getGroupView, since no refresh is requested here.
                selectedChapterId = chapters[groupPosition].id
                childClickListener!!.onChildClick(groupPosition, childPosition)
            }
        }

        // The status icon acts like the row for state 400, queues a download for state 0, and does
        // nothing for any other state.
        BindingClickHelper.subscribeClicks(childHolder.statusIcon) {
            //添加到下载
            //已经下载结束 才可点击列表
            if (chapters[groupPosition].getLectures()[childPosition].downState.toInt() == 400) {
                selectedChapterId = chapters[groupPosition].id
                childClickListener!!.onChildClick(groupPosition, childPosition)
            } else if (chapters[groupPosition].getLectures()[childPosition].downState.toInt() == 0) {
                // The single-lecture message is set just before queuing; the group handler sets a
                // chapter-wide message instead.
                DuiaDownManager.addDownToast = "已加入下载队列"
                // Course title and image come from the adapter's course; chapter and lecture ids,
                // names and orders come from this position; the literal arguments are passed
                // unchanged.
                VideoDownloadHelper.addVideoTask(
                    chapters[groupPosition].courseId,
                    course.title,
                    course.image,
                    3,
                    chapters[groupPosition].getId(),
                    chapters[groupPosition].getChapterName(),
                    chapters[groupPosition].chapterOrder,
                    chapters[groupPosition].lectures[childPosition].getId(),
                    chapters[groupPosition].lectures[childPosition].lectureName,
                    chapters[groupPosition].lectures[childPosition].lectureOrder,
                    1,
                    1,
                    2,
                    null
                )
            }

        }
        //点击progressbar 取消下载
        BindingClickHelper.subscribeClicks(childHolder.progressBar) {
            // Deletes the task by course id and lecture id, then resets the in-memory state to "0"
            // and clears isAllDown so both row and chapter show the download icon again.
            VideoDownloadHelper.deleteTasksByUrlAsync(
                chapters[groupPosition].getLectures()[childPosition].courseId.toLong(),
                chapters[groupPosition].getLectures()[childPosition].id
            )
            chapters[groupPosition].getLectures()[childPosition].downState = "0"
            chapters[groupPosition].isAllDown = false
            childHolder.statusIcon!!.setImageResource(R.drawable.video_table_down_load)
            // Redraws every visible row so the progress ring disappears and the group icon
            // returns.
            notifyDataSetChanged()

        }

        // Non-null here because both branches of the first check leave a view in childViewTemp.
        return childViewTemp!!
    }

    /**
     * Counts the same lectures list that getChild indexes.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return chapters[groupPosition].lectures.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return chapters[groupPosition]
    }

    override fun getGroupCount(): Int {
        return chapters.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Group ids are positions, like child ids.
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup?
    ): View {
        var groupViewTemp = convertView
        var groupHolder: GroupViewHolder
        if (groupViewTemp == null) {
            // Same recycling pattern as child rows, with a GroupViewHolder kept in the tag.
            groupViewTemp = LayoutInflater.from(getAppContext())
                .inflate(R.layout.video_item_tabledown_group, parent, false)
            groupHolder = GroupViewHolder()
            groupHolder.title = groupViewTemp.findViewById(R.id.table_content_title)
            groupHolder.arrowIcon = groupViewTemp.findViewById(R.id.table_content_arrow)
            groupHolder.downIcon = groupViewTemp.findViewById(R.id.table_content_down)
            groupViewTemp.tag = groupHolder
        } else {
            groupHolder = groupViewTemp.tag as GroupViewHolder
        }
        groupHolder.title?.text = chapters[groupPosition].chapterName.toString()
        when {
            // The arrow image shows whether the group is expanded.
            isExpanded -> {
                groupHolder.arrowIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.video_down_zhankai
                    )
                )
            }
            else -> {
                groupHolder.arrowIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.video_down_shouhui
                    )
                )
            }
        }
        // The chapter most recently chosen through a child click is drawn in the style colour.
        if (chapters[groupPosition].id == selectedChapterId) {
            groupHolder.title!!.setTextColor(context.resources.getColor(R.color.style_color))
        } else {
            groupHolder.title!!.setTextColor(
                context.resources.getColor(
                    R.color.video_pp_chaptername_txt
                )
            )
        }
        // Image and visibility are set on each bind, so an icon made INVISIBLE by the click below
        // becomes GONE on the next bind once isAllDown is true.
        groupHolder.downIcon!!.setImageResource(R.drawable.video_table_down_load)
        groupHolder.downIcon?.visibility =
            if (chapters[groupPosition].isAllDown) View.GONE else View.VISIBLE
        //全部下载
        BindingClickHelper.subscribeClicks(groupHolder.downIcon) {
            // Marked as all-down before queuing; lectures whose downState is not 0 are skipped, so
            // a chapter with nothing in state 0 is still marked.
            chapters[groupPosition].isAllDown = true
            DuiaDownManager.addDownToast = "本章课程已加入下载队列"
            //遍历全部子节点并加入下载队列
            for (lectures in chapters[groupPosition].lectures) {
                if (lectures.downState.toInt() == 0) {
                    // Unlike the single-lecture path, the chapter id is taken from each lecture's
                    // own chapterId.
                    VideoDownloadHelper.addVideoTask(
                        chapters[groupPosition].courseId,
                        course.title,
                        course.image,
                        3,
                        lectures.chapterId,
                        chapters[groupPosition].getChapterName(),
                        chapters[groupPosition].chapterOrder,
                        lectures.getId(),
                        lectures.lectureName,
                        lectures.lectureOrder,
                        1,
                        1,
                        2,
                        null
                    )
                }
            }
            // Hides the icon at once, keeping its space, without waiting for a refresh.
            groupHolder.downIcon!!.visibility = View.INVISIBLE
        }

        return groupViewTemp!!
    }

    override fun hasStableIds(): Boolean {
        // Reports stable ids, while the ids above are positions.
        return true
    }

    fun setOnChildClickListener(listener: OnChildClickListener?) {
        // Stores the callback used by the container and status-icon clicks; passing null makes
        // those clicks throw on a finished lecture.
        this.childClickListener = listener
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * 点击子条目
     */
    private var childClickListener: OnChildClickListener? = null

    /**
     * 子条目点击
     */
    interface OnChildClickListener {
        /**
         * Receives the positions of a lecture whose downState is 400, after selectedChapterId has
         * been set to its chapter.
         */
        fun onChildClick(groupPosition: Int, childPosition: Int)
    }

    /**
     * Cached in a group view's tag so rebinding skips findViewById.
     */
    class GroupViewHolder {
        internal var title: TextView? = null
        internal var arrowIcon: ImageView? = null
        internal var downIcon: ImageView? = null
    }

    /**
     * Every field stays null until getChildView fills it from the inflated child layout.
     */
    class ChildViewHolder {
        internal var title: TextView? = null
        internal var playingAnimation: LottieAnimationView? = null
        internal var lockIcon: ImageView? = null
        internal var container: ConstraintLayout? = null
        internal var statusIcon: ImageView? = null
        internal var progressBar: CircleProgressBar? = null
    }
}
