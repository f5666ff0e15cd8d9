/*
 * Drives a two-level chapter list in which each group is a Chapters item and each child is one of
 * its lectures, drawn in one of two modes chosen by downloadMode: a download mode that shows
 * per-lecture download state and queues or cancels download tasks, and a study mode that marks the
 * playing lecture and each lecture's study state. Group rows are drawn both by getGroupView and,
 * for the pinned header, by inflateGroupView with bindGroupView, so both paths set the same views
 * the same way. playingChapterId, playingLectureId, each lecture's downState and each chapter's
 * isAllDown are shared between these binds and the click handlers. Clicks change that state, call
 * VideoDownloadHelper or the PlayListener, and rely on the next bind, or an explicit
 * notifyDataSetChanged, to redraw.
 */
package com.evdanix.duiavideomodule.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.bean.Course
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomiddle.view.BaseChapterAdapter
import com.evdanix.duiavideomiddle.view.CircleProgressBar
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BindingClickHelper
import peltavex.ShapeColorAnimator

/**
 * groupList is indexed by groupPosition everywhere. course supplies the title and image passed to
 * every download task. downloadMode picks the row layout, and playingLectureId is compared with
 * each lecture id to find the playing row. listView is asked for a group's open state and told to
 * open or close groups.
 */
class DownpopListAdapter(private var groupList: List<Chapters>, private var course: Course?, private var downloadMode: Boolean, private var playingLectureId: Long, private val listView: HeaderPinnedExpandableListView) : BaseChapterAdapter() {


    /**
     * In study mode each group's id is compared with this value to color its title. getChildView
     * overwrites it when it binds the playing lecture, and an item click overwrites it when a new
     * lecture is chosen.
     */
    private var playingChapterId = 0L  //正在播放章节的id
    /**
     * Holds the expanded flag of the group row bound most recently by getGroupView.
     */
    private var isGroupExpanded = false
    /**
     * Set to the position of the group whose id equals playingChapterId whenever a study-mode
     * group row or header is bound.
     */
    private var selectedGroupPosition = 0
    /**
     * Stays null until setListener is called. Every call goes through ?., so a play click before
     * then only updates the adapter's own state.
     */
    private var listener: PlayListener? = null

    /**
     * 页面播放监听
     */
    interface PlayListener {
        /**
         * @param courseId 课程id
         * @param chapterId 章节id
         * @param lectureId 视频id
         * @param downloadMode 是否在下载模式
         */
        fun onLecturePlay(courseId: Long, chapterId: Long, lectureId: Long, downloadMode: Boolean)
    }

    /**
     * Only stores the id; titles change color at the next group bind, not immediately.
     */
    fun setPlayingChapterId(chapterId: Long) {
        playingChapterId = chapterId
    }

    fun setListener(listener: PlayListener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference, then notifies both the pinned list view and the adapter so that
     * counts, rows and the pinned header are all redrawn from the new list.
     */
    fun setGroupList(groupList: List<Chapters>) {
        this.groupList = groupList
        listView.notifyDataChanged()
        notifyDataSetChanged()
    }

    /**
     * The pinned header uses the same layout as a normal group row, so bindGroupView must find the
     * same view ids that getGroupView does.
     */
    override fun inflateGroupView(parent: ViewGroup?): View {
        return LayoutInflater.from(getAppContext()).inflate(R.layout.video_downpop_itemg, parent, false)
    }

    /**
     * A negative position means there is no group to pin, so nothing is bound. The expanded state
     * is read from listView, not passed in.
     */
    override fun bindGroupHeader(groupPosition: Int, view: View?) {
        if (groupPosition > -1) {
            val isExpanded = listView.isGroupOpen(groupPosition)
            bindGroupView(view, isExpanded, groupPosition)
        }
    }

    /**
     * Binds the pinned header without a view holder, looking each view up by id on every call. It
     * follows getGroupView step for step, and it also adds a row click that opens or closes the
     * group.
     */
    private fun bindGroupView(view: View?, isExpanded: Boolean, groupPosition: Int) {
        val icon = view?.findViewById<ImageView>(R.id.iv_downpop_group_icon)
        val title = view?.findViewById<TextView>(R.id.tv_downpop_group_title)
        val stateIcon = view?.findViewById<ImageView>(R.id.iv_downpop_group_state)
        val itemLayout = view?.findViewById<LinearLayout>(R.id.video_cl_downpop_gitem)
        if (isExpanded) {
            icon?.setImageResource(R.drawable.video_down_zhankai)
        } else {
            icon?.setImageResource(R.drawable.video_down_shouhui)
        }
        stateIcon?.setImageResource(R.drawable.video_down_xiazai)
        //下载
        if (downloadMode) {
            // In download mode the chapter's download icon is hidden once isAllDown is set, either
            // here by a click or by data supplied with the list.
            if (groupList[groupPosition].isAllDown) {
                stateIcon?.visibility = View.INVISIBLE
            } else {
                stateIcon?.visibility = View.VISIBLE
            }
            // Queues every lecture of this chapter whose downState is 0 and skips all others. For
            // example, states 0, 400, 0, 100 give two new tasks. isAllDown is set before the loop,
            // so the icon stays hidden even if no lecture was queued.
            BindingClickHelper.subscribeClicks(stateIcon) {
                groupList[groupPosition].isAllDown = true
                val chapter = groupList[groupPosition]
                for (lecture in groupList[groupPosition].lectures) {
                    val state = lecture.downState.toInt()
                    //开始下载
                    if (state == 0) {
                        // The toast text is assigned before each task is added; it is the same
                        // text for every lecture in the chapter.
                        DuiaDownManager.addDownToast = "本章课程已加入下载队列"
                        VideoDownloadHelper.addVideoTask(chapter.getCourseId(), course!!.title, course!!.image, 3, chapter.getId(), chapter.getChapterName()
                                , chapter.getChapterOrder(), lecture.getId(), lecture.lectureName, lecture.lectureOrder
                                , 1, 1, 2, null)

                    }
                }
                stateIcon?.visibility = View.INVISIBLE
            }
        } else {
            //在学习中
            stateIcon?.visibility = View.GONE
        }
        // Opening and closing only happen in study mode. The branch uses the isExpanded value
        // captured when this header was bound.
        BindingClickHelper.subscribeClicks(itemLayout) {
            if (!downloadMode) {
                if (isExpanded) {
                    listView.closeGroup(groupPosition)
                } else {
                    listView.openGroup(groupPosition)
                }
            }
        }

        // The title color is set only in study mode. In download mode the title keeps the color
        // from the layout or from an earlier bind of the same view.
        if (!downloadMode) {
            if (groupList[groupPosition].id == playingChapterId) {
                selectedGroupPosition = groupPosition
                title?.setTextColor(getAppContext().resources.getColor(R.color.style_color))
            } else {
                title?.setTextColor(getAppContext().resources.getColor(R.color.video_pp_noplay_txt))
            }
        }
        // The header title gets a trailing space; the group row title set in getGroupView does
        // not.
        title?.text = groupList[groupPosition].chapterName + " "

    }

    /**
     * The lecture is read straight from the chapter's list, so childPosition must be within that
     * chapter's lectures.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Lecture {
        return groupList[groupPosition].lectures[childPosition]
    }

    /**
     * Child ids are positions inside the group, not lecture ids.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Builds or recycles a lecture row, fills it for the current mode, then subscribes its click
     * handlers again on every bind. The handlers capture groupPosition and childPosition from this
     * bind.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var viewChild: View
        val childHolder: ChildViewHolder
        // Views are looked up only when a row is inflated and are kept in the tag. Recycled rows
        // reuse that holder, so every convertView must come from this method.
        if (convertView == null) {
            viewChild = LayoutInflater.from(getAppContext()).inflate(R.layout.video_downpop_itemc,
                    parent, false)
            childHolder = ChildViewHolder()
            childHolder.itemLayout = viewChild.findViewById(R.id.video_cl_downpop_item)
            childHolder.stateIcon = viewChild.findViewById(R.id.iv_downpop_c_state)
            childHolder.lectureName = viewChild.findViewById(R.id.tv_downpop_c_lecturename)
            childHolder.duration = viewChild.findViewById(R.id.tv_downpop_c_time)
            childHolder.playState = viewChild.findViewById(R.id.tv_projectpop_c_playstate)
            childHolder.studyState = viewChild.findViewById(R.id.tv_projectpop_c_studystate)
            childHolder.personNum = viewChild.findViewById(R.id.tv_downpop_c_personnum)
            childHolder.downloadState = viewChild.findViewById(R.id.tv_downpop_c_downloadstate)
            childHolder.playingAnimation = viewChild.findViewById(R.id.video_iv_downpop_playing)
            childHolder.lockIcon = viewChild.findViewById(R.id.video_iv_downpop_lock)
            childHolder.lineIcon = viewChild.findViewById(R.id.video_downpop_line)
            childHolder.ppLine = viewChild.findViewById(R.id.video_pp_line)
            childHolder.progressBar = viewChild.findViewById(R.id.video_downpop_c_ipb)
            // The animator is attached only at inflation, so a recycled row keeps the one created
            // for it.
            childHolder.playingAnimation?.let { ShapeColorAnimator(it) }?.addColorCallbacks();
            viewChild.tag = childHolder
        } else {
            viewChild = convertView;
            childHolder = viewChild.tag as ChildViewHolder

        }
        // Download mode hides all study-mode widgets, shows lineIcon and then shows either
        // stateIcon or the progress ring, depending on downState.
        if (downloadMode) {
            childHolder.playState?.visibility = View.GONE
            childHolder.studyState?.visibility = View.GONE
            childHolder.personNum?.visibility = View.GONE
            childHolder.downloadState?.visibility = View.GONE
            childHolder.playingAnimation?.visibility = View.GONE
            childHolder.lockIcon?.visibility = View.GONE
            childHolder.lineIcon?.visibility = View.VISIBLE
            childHolder.ppLine?.visibility = View.GONE
            //下载状态
            val downloadState = groupList[groupPosition].lectures[childPosition].downState.toInt()
            // downState is parsed from a string. 0 and any value not listed show the
            // video_down_xiazai image. 100, 200 and 300 show the progress ring. 400 shows
            // video_down_finish, and 500 shows video_down_fail.
            when (downloadState) {
                //待下载
                0 -> {
                    childHolder.stateIcon?.visibility = View.VISIBLE
                    childHolder.progressBar?.visibility = View.GONE
                    childHolder.stateIcon?.setImageResource(R.drawable.video_down_xiazai)
                }
                100 -> {
                    //获取进度
                    childHolder.progressBar?.visibility = View.VISIBLE
                    childHolder.stateIcon?.visibility = View.GONE
                    // Both ring colors are set on each bind, so a recycled ring always gets them.
                    childHolder.progressBar?.setDefaultColor(getAppContext().resources.getColor(R.color.video_dp_prgress_default))
                    childHolder.progressBar?.setProgressColor(getAppContext().resources.getColor(R.color.style_color))
                    val lectureParent = groupList[groupPosition].lectures[childPosition];
                    val currentSize = lectureParent.downposition
                    val end = lectureParent.downvideolength
                    Log.e("Video", " currentSize" + currentSize + "   end:" + end + " ")
                    if (currentSize > 0 && end > 0) {
                        // Percentage of bytes fetched, e.g. downposition 512 of downvideolength
                        // 2048 gives 512*100/2048 = 25. Division runs only when both sizes are
                        // above zero, so a zero or unset size shows 0 instead.
                        val progress = currentSize * 100 / end
                        childHolder.progressBar?.setProgress(progress.toInt())
                    } else {
                        childHolder.progressBar?.setProgress(0)
                    }

                }
                // Draws exactly as state 100 does, using the same percentage rule.
                200 -> {
                    childHolder.progressBar?.visibility = View.VISIBLE
                    childHolder.stateIcon?.visibility = View.GONE
                    childHolder.progressBar?.setDefaultColor(getAppContext().resources.getColor(R.color.video_dp_prgress_default))
                    childHolder.progressBar?.setProgressColor(getAppContext().resources.getColor(R.color.style_color))
                    val lectureParent = groupList[groupPosition].lectures[childPosition];
                    val currentSize = lectureParent.downposition
                    val end = lectureParent.downvideolength
                    Log.e("Video", " currentSize" + currentSize + "   end:" + end + " ")
                    if (currentSize > 0 && end > 0) {
                        val progress = currentSize * 100 / end
                        childHolder.progressBar?.setProgress(progress.toInt())
                    } else {
                        childHolder.progressBar?.setProgress(0)
                    }
                }
                // Same drawing as states 100 and 200.
                300 -> {
                    childHolder.progressBar?.visibility = View.VISIBLE
                    childHolder.stateIcon?.visibility = View.GONE
                    childHolder.progressBar?.setDefaultColor(getAppContext().resources.getColor(R.color.video_dp_prgress_default))
                    childHolder.progressBar?.setProgressColor(getAppContext().resources.getColor(R.color.style_color))
                    val lectureParent = groupList[groupPosition].lectures[childPosition];
                    val currentSize = lectureParent.downposition
                    val end = lectureParent.downvideolength
                    Log.e("Video", " currentSize" + currentSize + "   end:" + end + " ")
                    if (currentSize > 0 && end > 0) {
                        val progress = currentSize * 100 / end
                        childHolder.progressBar?.setProgress(progress.toInt())
                    } else {
                        childHolder.progressBar?.setProgress(0)
                    }
                }
                //下载完成
                400 -> {
                    childHolder.stateIcon?.visibility = View.VISIBLE
                    childHolder.progressBar?.visibility = View.GONE
                    childHolder.stateIcon?.setImageResource(R.drawable.video_down_finish)

                }
                500 -> {
                    childHolder.stateIcon?.visibility = View.VISIBLE
                    childHolder.progressBar?.visibility = View.GONE
                    childHolder.stateIcon?.setImageResource(R.drawable.video_down_fail)
                }
                else -> {
                    childHolder.stateIcon?.visibility = View.VISIBLE
                    childHolder.progressBar?.visibility = View.GONE
                    childHolder.stateIcon?.setImageResource(R.drawable.video_down_xiazai)
                }
            }
            // Name and duration are set in both modes from the same lecture fields.
            childHolder.lectureName?.text = groupList[groupPosition].lectures[childPosition].lectureName
            childHolder.duration?.text = groupList[groupPosition].lectures[childPosition].videoLength
        } else {
            // In study mode stateIcon is INVISIBLE, so it still takes space, while lineIcon is
            // GONE and ppLine and the study count are shown.
            childHolder.stateIcon?.visibility = View.INVISIBLE
            childHolder.lineIcon?.visibility = View.GONE
            childHolder.ppLine?.visibility = View.VISIBLE
            childHolder.personNum?.visibility = View.VISIBLE
            childHolder.lectureName?.text = groupList[groupPosition].lectures[childPosition].lectureName
            childHolder.duration?.text = groupList[groupPosition].lectures[childPosition].videoLength
            // The animation is loaded and started on every bind; the checks below decide whether
            // it is visible.
            childHolder.playingAnimation?.setAnimation("video_project_play.json")
            childHolder.playingAnimation?.playAnimation()
            //播放状态
            val lecture = groupList[groupPosition].lectures[childPosition]
            // When this row is the playing lecture, its chapter id becomes playingChapterId, so
            // group titles pick up the highlight on their next bind.
            if (lecture.id == playingLectureId) {
                playingChapterId = lecture.chapterId
                childHolder.playState?.visibility = View.VISIBLE
                childHolder.studyState?.visibility = View.GONE
                // Sets the play-state background to 20 of 255 alpha.
                childHolder.playState?.background?.alpha = 20
                childHolder.lectureName?.setTextColor(getAppContext().resources.getColor(R.color.style_color))
                // A lecture with lock 1 shows the lock icon and the 已锁定 label in place of the
                // playing animation.
                if (lecture.lock == 1) {
                    childHolder.playingAnimation?.visibility = View.GONE
                    childHolder.lockIcon?.visibility = View.VISIBLE
                    childHolder.playState?.text = "已锁定"
                } else {
                    childHolder.playingAnimation?.visibility = View.VISIBLE
                    childHolder.lockIcon?.visibility = View.GONE
                    childHolder.playState?.text = "播放中"
                }

            } else {
                // Other rows show study state in place of play state. The text and left drawable
                // depend on isFinish, and the lock icon on lock.
                childHolder.lectureName?.setTextColor(getAppContext().resources.getColor(R.color.video_pp_noplay_txt))
                childHolder.playState?.visibility = View.GONE
                childHolder.studyState?.visibility = View.VISIBLE
                childHolder.playingAnimation?.visibility = View.GONE

                if (lecture.isFinish) {
                    childHolder.studyState?.text = "已学"
                    childHolder.studyState?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_pp_studytate_finish, 0, 0, 0)
                } else {
                    childHolder.studyState?.text = "待学"
                    childHolder.studyState?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_pp_studystate_wait, 0, 0, 0)
                }
                if (lecture.lock == 1) {
                    childHolder.lockIcon?.visibility = View.VISIBLE
                } else {
                    childHolder.lockIcon?.visibility = View.GONE
                }
            }
            //下载状态
            val downloadState = groupList[groupPosition].lectures[childPosition].downState.toInt()
            // Only a downState of 400 shows the downloaded tag in study mode.
            if (downloadState == 400) {
                childHolder.downloadState?.visibility = View.VISIBLE
            } else {
                childHolder.downloadState?.visibility = View.GONE
            }
            // The study count is shown followed by the 人学习 suffix.
            childHolder.personNum?.text = lecture.studyNum.toString() + "人学习"
        }

        // The icon click acts only in download mode; in study mode the icon is invisible.
        BindingClickHelper.subscribeClicks(childHolder.stateIcon) {
            if (downloadMode) {
                handleChildDownClick(groupPosition, childPosition, childHolder)
            }
        }
        // Tapping the ring cancels the download. It deletes the task, resets downState to "0" and
        // clears the chapter's isAllDown, so the chapter icon reappears on the next group bind.
        // Only this row's views are updated; there is no notifyDataSetChanged.
        BindingClickHelper.subscribeClicks(childHolder.progressBar) {
            //取消下载
            childHolder.progressBar?.visibility = View.GONE
            childHolder.stateIcon?.visibility = View.VISIBLE
            val lecture = groupList[groupPosition].lectures[childPosition]
            VideoDownloadHelper.deleteTasksByUrlAsync(lecture.courseId.toLong(), lecture.id)
            lecture.downState = "0"
            groupList[groupPosition].isAllDown = false
            childHolder.stateIcon?.setImageResource(R.drawable.video_down_xiazai)
        }
        // A row tap plays the lecture in study mode, or in download mode only when its downState
        // is 400. Other download-mode taps are ignored.
        BindingClickHelper.subscribeClicks(childHolder.itemLayout) {
            val lecture = groupList[groupPosition].lectures[childPosition]
            //在学习模式或者在下载模式点击已下载的视频
            if (!downloadMode || lecture.downState.toInt() == 400) {
                // Clears the play flag on the chapter still playing, before the new lecture's
                // chapter takes its place and the listener is told about it.
                groupList.firstOrNull { it.id == playingChapterId }?.isPlayChapter = false
                // The new chapter and lecture ids are stored before the listener is called and the
                // list is refreshed, so the refreshed rows compare against the new ids.
                playingChapterId = groupList[groupPosition].id
                playingLectureId = lecture.id
                listener?.onLecturePlay(lecture.courseId.toLong(), lecture.chapterId, lecture.id, downloadMode)
                notifyDataSetChanged()
            }
        }
        return viewChild
    }

    /**
     * 处理子条目下载按钮的点击事件
     */
    private fun handleChildDownClick(groupPosition: Int, childPosition: Int, holder: ChildViewHolder) {
        // Handles the download icon by the lecture's current state. The state is read from the
        // lecture at the time of the click, not at bind time.
        val lecture = groupList[groupPosition].lectures[childPosition]
        val downState = lecture.downState.toInt()
        // 0 queues this one lecture without changing downState. 400 clears the current chapter's
        // play flag and calls the listener, but unlike a row tap it changes neither playing id and
        // does not refresh. Any other value cancels the task the same way a ring tap does.
        when (downState) {
            //待下载
            0 -> {
                DuiaDownManager.addDownToast = "已加入下载队列"
                val courseName = course?.title!!
                val chapter = groupList[groupPosition]
                VideoDownloadHelper.addVideoTask(chapter.getCourseId(), courseName, course?.image, 3, chapter.getId(), chapter.getChapterName()
                        , chapter.getChapterOrder(), lecture.getId(), lecture.lectureName, lecture.lectureOrder
                        , 1, 1, 2, null)
            }
            //下载完成
            400 -> {
                //播放
                groupList.firstOrNull { it.id == playingChapterId }?.isPlayChapter = false
                listener?.onLecturePlay(lecture.courseId.toLong(), lecture.chapterId, lecture.id, downloadMode)
            }
            //下载中或其它状态，取消下载
            else -> {
                holder.stateIcon?.visibility = View.VISIBLE
                holder.progressBar?.visibility = View.GONE
                VideoDownloadHelper.deleteTasksByUrlAsync(lecture.courseId.toLong(), lecture.id)
                lecture.downState = "0"
                groupList[groupPosition].isAllDown = false
                holder.stateIcon?.setImageResource(R.drawable.video_down_xiazai)
            }
        }
    }

    /**
     * Each group's child count is the size of its lecture list.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return groupList[groupPosition].lectures.size;
    }

    override fun getGroup(groupPosition: Int): Chapters {
        return groupList[groupPosition];
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    /**
     * Group ids are positions, like the child ids.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Binds a normal group row through a holder kept in the view tag, setting the same views in
     * the same way as bindGroupView. Unlike that method, it adds no row click and leaves opening
     * and closing to the list view itself.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        this.isGroupExpanded = isExpanded
        var viewGroup: View
        val groupHolder: GroupViewHolder
        if (convertView == null) {
            viewGroup = LayoutInflater.from(getAppContext()).inflate(R.layout.video_downpop_itemg,
                    parent, false)
            groupHolder = GroupViewHolder()
            groupHolder.icon = viewGroup.findViewById(R.id.iv_downpop_group_icon)
            groupHolder.title = viewGroup.findViewById(R.id.tv_downpop_group_title)
            groupHolder.stateIcon = viewGroup.findViewById(R.id.iv_downpop_group_state)
            viewGroup.tag = groupHolder
        } else {
            viewGroup = convertView;
            groupHolder = viewGroup.tag as GroupViewHolder

        }

        if (isExpanded) {
            groupHolder.icon?.setImageResource(R.drawable.video_down_zhankai)
        } else {
            groupHolder.icon?.setImageResource(R.drawable.video_down_shouhui)
        }
        groupHolder.stateIcon?.setImageResource(R.drawable.video_down_xiazai)

        //下载
        if (downloadMode) {
            if (groupList[groupPosition].isAllDown) {
                groupHolder.stateIcon?.visibility = View.INVISIBLE
            } else {
                groupHolder.stateIcon?.visibility = View.VISIBLE
            }
            // Same bulk queueing as the header icon: only lectures with downState 0 are added, and
            // isAllDown is set first.
            BindingClickHelper.subscribeClicks(groupHolder.stateIcon) {
                groupList[groupPosition].isAllDown = true
                val chapter = groupList[groupPosition]
                for (lecture in groupList[groupPosition].lectures) {
                    //开始下载
                    if (lecture.downState.toInt() == 0) {
                        val imgUrl = course!!.image
                        val courseName = course!!.title
                        // Logs the course image and title before each task is added.
                        Log.e("VideoPlayerTimeTask", "imgUrl:" + imgUrl + "  courseName:" + courseName + "  ")
                        DuiaDownManager.addDownToast = "本章课程已加入下载队列"
                        VideoDownloadHelper.addVideoTask(chapter.getCourseId(), courseName, imgUrl, 3, chapter.getId(), chapter.getChapterName()
                                , chapter.getChapterOrder(), lecture.getId(), lecture.lectureName, lecture.lectureOrder
                                , 1, 1, 2, null)

                    }
                }
                groupHolder.stateIcon?.visibility = View.INVISIBLE
            }
        } else {
            //在学习中
            groupHolder.stateIcon?.visibility = View.GONE
        }

        if (!downloadMode) {
            if (groupList[groupPosition].id == playingChapterId) {
                selectedGroupPosition = groupPosition
                groupHolder.title?.setTextColor(getAppContext().resources.getColor(R.color.style_color))
            } else {
                groupHolder.title?.setTextColor(getAppContext().resources.getColor(R.color.video_pp_noplay_txt))
            }
        }

        // Sets the plain chapter name, with no trailing space here.
        groupHolder.title?.text = "${groupList[groupPosition].chapterName}"
        // Notifies listView on every group bind as well as from setGroupList.
        listView.notifyDataChanged()
        return viewGroup;
    }

    /**
     * Reports stable ids, and those ids are the positions returned by getGroupId and getChildId.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Holds the group row views, filled once when the row is inflated and kept in the view tag.
     */
    class GroupViewHolder {
        var icon: ImageView? = null
        var title: TextView? = null
        var stateIcon: ImageView? = null
    }

    /**
     * Holds the lecture row views, filled once at inflation. Every field is nullable, and each use
     * in this adapter goes through ?.
     */
    class ChildViewHolder {
        var itemLayout: ConstraintLayout? = null
        var stateIcon: ImageView? = null
        var lectureName: TextView? = null
        var duration: TextView? = null
        var playState: TextView? = null
        var studyState: TextView? = null
        var personNum: TextView? = null
        var downloadState: TextView? = null
        var playingAnimation: LottieAnimationView? = null
        var lockIcon: ImageView? = null
        var lineIcon: ImageView? = null
        var ppLine: ImageView? = null
        var progressBar: CircleProgressBar? = null

    }

}
