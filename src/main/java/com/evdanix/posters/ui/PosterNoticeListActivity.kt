/*
 * Builds a RecyclerView with an empty-state text laid over it in a FrameLayout. In onCreate it
 * asks PosterNoticeManager for the notices once. The success callback replaces the list and
 * refreshes the adapter. The failure callback only changes the empty text. Each row shows a title,
 * and a tap records a click and opens the notice.
 */
package com.evdanix.posters.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import com.evdanix.posters.utils.PosterNoticeManager

/** The me tab's notices: the advert service's notices for this user, newest first; a tap opens one. */
class PosterNoticeListActivity : AppCompatActivity() {

    /**
     * This is the only list the adapter reads. Each result replaces it wholesale, so the adapter
     * must be notified after every change.
     */
    private val notices = ArrayList<PosterBean>()
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "消息通知"
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = NoticeAdapter()
        emptyView = TextView(this).apply { gravity = Gravity.CENTER; text = "暂无消息" }
        val root = android.widget.FrameLayout(this)
        root.addView(list, ViewGroup.LayoutParams(-1, -1))
        // Added after the list and sized to match it, so it covers the list. It starts visible and
        // stays so until a result hides it.
        root.addView(emptyView, ViewGroup.LayoutParams(-1, -1))
        setContentView(root)
        PosterNoticeManager.requestNoticeList(this, "0", 20, 1, { found ->
            notices.clear()
            notices.addAll(found)
            // Hidden only when at least one notice came back, since a full-size view over the list
            // would otherwise hide the rows.
            emptyView.visibility = if (notices.isEmpty()) View.VISIBLE else View.GONE
            list.adapter?.notifyDataSetChanged()
        }, { emptyView.text = "加载失败" })
    }

    private inner class NoticeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 36, 48, 36) }) {}

        override fun getItemCount() = notices.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = notices[position]
            (holder.itemView as TextView).text = bean.title ?: ""
            // A new listener is set on each bind, so a recycled row opens the notice now bound to
            // it and not the one it showed before.
            holder.itemView.setOnClickListener {
                PosterManager.recordPosterClick(it.context, bean.id, 2)
                PosterManager.showPoster(it.context, bean)
            }
        }
    }
}
