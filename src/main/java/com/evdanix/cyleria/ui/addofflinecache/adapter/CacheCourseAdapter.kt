/*
 * Adapter that renders a flat list of cached items, either course rows from courseList (type 1 or
 * 2) or dialogue rows from msList (type 3 or 4), all in one item layout. Types 2 and 4 switch to
 * the PDF variant, which reads the PDF download state, uses the short status text and shows the
 * PDF icon. Each bind works out the chapter header, name and status text from the chosen list and
 * colours the status. It also forwards clicks on the row root to itemClick with the bound position
 * and shows a bottom spacer on the last row only.
 */
package com.evdanix.cyleria.ui.addofflinecache.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.CourseBean
import com.evdanix.downtool.duia.DownloadUtils
import com.evdanix.module_frame.cyleria.TeacherDialogueBean
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2

/**
 * Kotlin实现的课表缓存列表adapter
 */
class CacheCourseAdapter(
    private val mContext: Context,
    var courseList: ArrayList<CourseBean>?,
    var msList: ArrayList<TeacherDialogueBean>?,
    var type: Int,
    var itemClick: ((Int) -> Unit)
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<CacheCourseAdapter.CacheViewHolder>() {
    /**
     * Holds the views of ai_item_video_pdf_cache, looked up once per inflated row; viewType keeps
     * the value that onCreateViewHolder passes in.
     */
    class CacheViewHolder(var view: View, var viewType: Int) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        var chapterName: TextView
        var stateIcon: ImageView
        var courseName: TextView
        var downloadState: TextView
        var cacheRoot: View
        var bottomReplace: View

        init {
            chapterName = view.findViewById(R.id.tv_chapter_name)
            stateIcon = view.findViewById(R.id.iv_state)
            courseName = view.findViewById(R.id.tv_course_name)
            downloadState = view.findViewById(R.id.tv_download_state)
            cacheRoot = view.findViewById(R.id.cl_cache_root)
            bottomReplace = view.findViewById(R.id.v_bottom_replace)
        }
    }

    /**
     * Only the list matching type is read, so that list must be non-null for types 1 to 4, since
     * the non-null assertion throws otherwise; any other type yields an empty list.
     */
    override fun getItemCount(): Int = when (type) {
        1, 2 -> courseList!!.size
        3, 4 -> msList!!.size
        else -> 0
    }

    override fun getItemId(position: Int): Long = position.toLong()

    var pdfMode = false

    /**
     * Runs after pdfMode's initializer, so the flag is already set for types 2 and 4 before any
     * bind reads it.
     */
    init {
        if (type == 2 || type == 4) {
            // pdf模式
            pdfMode = true
        }
    }

    override fun onBindViewHolder(holder: CacheViewHolder, i: Int) {
        var isTitle = false
        var chapterName = ""
        var courseName = ""
        var downloadState = ""
        var stateColor = ContextCompat.getColor(mContext, R.color.cl_666666)

        // Only the course branch ever sets isTitle, so dialogue rows of types 3 and 4 never get a
        // chapter header.
        when (type) {
            1, 2 -> {
                val courseBean = courseList!![i]

                // A header is shown when an item's chapterName differs from the previous item's,
                // and always for the first item; with chapters A, A, B the headers appear at
                // positions 0 and 2, so courseList should be grouped by chapter.
                if (i > 0) {
                    val courseBeanBefore = courseList!![i - 1]
                    if (courseBeanBefore.chapterName != courseBean.chapterName) {
                        isTitle = true
                        chapterName = courseBean.chapterName
                    }
                } else {
                    isTitle = true
                    chapterName = courseBean.chapterName
                }

                courseName = courseBean.courseName
                downloadState = if (type == 2) {
                    DownloadUtils.getShortStatusText(courseBean.pdf_down_state)
                } else {
                    DownloadUtils.getStatusText(courseBean.down_state)
                }
            }

            3, 4 -> {
                val dialogueBean = msList!![i]
                courseName = dialogueBean.name
                downloadState = if (type == 4) {
                    DownloadUtils.getShortStatusText(dialogueBean.statePdf)
                } else {
                    DownloadUtils.getStatusText(dialogueBean.downState)
                }
            }
        }

        // Status text equal to either of these two literal labels gets its own colour; every other
        // text keeps the default colour set above.
        if (downloadState == "缓存中") {
            stateColor = ContextCompat.getColor(mContext, R.color.cl_19ae66)
        } else if (downloadState == "已暂停") {
            stateColor = ContextCompat.getColor(mContext, R.color.cl_ff8b1a)
        }

        if (isTitle) {
            holder.chapterName.visibility = View.VISIBLE
            holder.chapterName.text = chapterName
        } else {
            holder.chapterName.visibility = View.GONE
        }

        holder.courseName.text = courseName

        // A blank status clears the text, so a recycled row does not keep an older label.
        if (CommonUtils2.isNotBlank(downloadState)) {
            holder.downloadState.text = downloadState
            holder.downloadState.setTextColor(stateColor)
        } else {
            holder.downloadState.text = ""
        }

        if (pdfMode) {
            holder.stateIcon.setImageResource(R.drawable.ai_v558_ic_pdf_cache)
        } else {
            holder.stateIcon.setImageResource(R.drawable.ai_v3_0_cache_course)
        }
        // The lambda captures i, so the callback receives the position as it was at bind time.
        BindingClickHelper.subscribeClicks(holder.cacheRoot) {
            itemClick(i)
        }
        //根据item是否在最后添加bottomReplace这个view,使整体有一个展示空间
        val maxIndex = itemCount - 1
        val bottomView = holder.bottomReplace
        if (i == maxIndex) {
            bottomView.visibility = View.VISIBLE
        } else {
            bottomView.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CacheViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.ai_item_video_pdf_cache, parent, false)
        return CacheViewHolder(itemView, i)
    }

}
