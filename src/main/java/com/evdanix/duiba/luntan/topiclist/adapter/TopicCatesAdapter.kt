/*
 * Renders a list of topic categories, each with its name and an open or closed icon, and keeps at
 * most one of them selected. A click on a row, throttled to one per second, rewrites the isSelect
 * flags on the shared cates list, stores the chosen category id in selectedPos, and redraws every
 * row so each icon follows its flag. Callers read selectedPos to learn the choice, where 0 means
 * none.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * cateCount, not cates.size, sets the row count; binding reads cates[position], so it must not
 * exceed the list size.
 */
class TopicCatesAdapter(cates: List<TopicCates>, private var cateCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var cates: List<TopicCates>
    /**
     * Holds the selected category's id rather than its position.
     */
    var selectedPos = 0
        private set

    init {
        this.cates = cates
    }

    override fun getItemCount(): Int {
        return cateCount
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a holder is only recycled
        // for the same position.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cateViewHolder = holder as CateViewHolder
        cateViewHolder.textView.text = cates?.get(position)?.cateName
        // Categories of type 1 are still bound but hidden.
        cateViewHolder.rootView.visibility = if (cates?.get(position)?.type == 1) View.GONE else View.VISIBLE
        FrescoApi.setImageURI(cateViewHolder.imageView, if (cates[position].isSelect) Uri.parse("res:///" + R.drawable.lt_type_open) else Uri.parse("res:///" + R.drawable.lt_type_close))
        // Each bind subscribes anew and captures this position; throttleFirst passes the first
        // click and drops any further clicks within 1000 ms.
        RxView.clicks(cateViewHolder.rootView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            // 点击已选中的分类则取消选择，否则只选中当前分类
            override fun onNext(o: Any) {
                // Example: tapping a row with id 7 clears every flag, marks that row and sets
                // selectedPos to 7; tapping it again clears all flags and sets selectedPos to 0.
                if (cates?.get(position)?.isSelect!!) {
                    for (i in cates.indices) {
                        cates[i].isSelect = false
                    }
                    selectedPos = 0
                } else {
                    for (i in cates.indices) {
                        cates[i].isSelect = false
                    }
                    selectedPos = cates[position].id
                    cates[position].isSelect = true
                }
                // Rebinds all rows so every icon matches the updated flags.
                notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lt_item_choose, parent, false)
        return CateViewHolder(view)
    }

    inner class CateViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val imageView: SimpleDraweeView = rootView.findViewById<View>(R.id.lt_choose_img) as SimpleDraweeView
        val textView: TextView = rootView.findViewById<View>(R.id.lt_choose_text) as TextView

    }
}
