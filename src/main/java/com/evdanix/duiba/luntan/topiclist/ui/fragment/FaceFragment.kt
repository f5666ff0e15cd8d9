/*
 * Shows one page of up to 24 face images in a grid. When one is tapped, the listener gets a
 * SpannableString whose text is the image's resource name and whose ImageSpan draws the image.
 * onActivityCreated turns the page number into a range of indices and resolves each index to a
 * drawable id by name. It fills emojiResIds and faceInfoList at matching positions: the adapter
 * reads the list, and the click handler reads the array and startIndex.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.luntan.R
import com.facebook.drawee.view.SimpleDraweeView

class FaceFragment : BaseFragment() {
    private lateinit var gridView: GridView
    private var listener: FaceFragmentListener? = null
    /**
     * This is the number of faces per page and also the size of emojiResIds, so a page never holds
     * more entries than this.
     */
    private val pageSize = 24
    var startIndex = 0
    var endIndex = 0
    private val bitmaps: ArrayList<Bitmap> = ArrayList()

    interface FaceFragmentListener {
        fun onFaceSelected(formationString: SpannableString)
    }
    private var emojiResIds: IntArray? = null
    private var pageIndex = 0
    var faceCount = 0
    private var faceInfoList: ArrayList<Map<String, Any>> = ArrayList()

    /**
     * Pads index to three digits, so 7 gives lt_emoji_007, 42 gives lt_emoji_042 and 103 gives
     * lt_emoji_103. The id is stored at faceCount, which the caller advances after each call.
     */
    private fun loadEmojiResource(index: Int) {
        val emoji = StringBuilder("lt_emoji_")

        if (index < 10) {
            emoji.append("00")
            emoji.append(index)
        } else if (index < 100) {
            emoji.append("0")
            emoji.append(index)
        } else {
            emoji.append(index)
        }

        // 通过资源名反射获取表情图片的 id
        try {
            val cls = R.drawable::class.java
            // getField: this build's luntan R.drawable inherits the app's fields instead of declaring them
            val field = cls.getField(emoji.toString())
            val emojiResId: Int = Integer.parseInt(field[null].toString())
            emojiResIds!![faceCount] = emojiResId
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // The map is added even if the lookup failed, so faceInfoList stays aligned with
        // emojiResIds by position.
        val map: MutableMap<String, Any> = HashMap()
        map["image"] = emojiResIds!![faceCount]
        faceInfoList.add(map)
    }

    inner class FrceGVAdapter(private val mFaceInfoList: ArrayList<Map<String, Any>>) :
            ArrayAdapter<Map<String, Any>>(this@FaceFragment.requireContext(), R.layout.lt_item_face_gv, mFaceInfoList) {
        inner class ViewHolder {
            var imageView: SimpleDraweeView? = null
        }
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            val holder: ViewHolder
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.lt_item_face_gv, parent, false)
                holder = ViewHolder()
                holder.imageView = convertView!!.findViewById<View>(R.id.image) as SimpleDraweeView
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            FrescoApi.setImageURI(holder.imageView!!,Uri.parse("res:///${mFaceInfoList[position]["image"]}"))
            return convertView
        }
    }
    fun setFaceFragmentListener(faceFragmentListener: FaceFragmentListener) {
        this.listener = faceFragmentListener
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun click(view: View) {
    }
    override fun getLayoutId(): Int = R.layout.lt_fragment_face
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        gridView = view!!.findViewById<View>(R.id.face_frag_gv) as GridView
        gridView.selector = ColorDrawable(0)
        // Only pages 0 to 4 are filled. For a larger index the list stays empty and emojiResIds
        // stays null, so the grid is empty.
        if (pageIndex <= 4) {
            // Indices start at 1 and endIndex is exclusive: page 0 covers 1 to 24, page 1 covers
            // 25 to 48.
            startIndex = pageIndex * pageSize + 1
            endIndex = startIndex + pageSize
            // Page 4 starts at 97, and its end of 121 is capped to 104, so it shows only faces 97
            // to 103.
            if (endIndex > 104) {
                endIndex = 104
            }
            faceCount = 0
            faceInfoList = ArrayList()
            emojiResIds = IntArray(pageSize)
            for (i in startIndex until endIndex) {
                loadEmojiResource(i)
                faceCount++
            }
        }
        gridView.adapter = FrceGVAdapter(faceInfoList)
        gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val resources = context!!.resources
            // position indexes emojiResIds directly because the array was filled in grid order.
            val bitmap: Bitmap = BitmapFactory.decodeResource(resources, emojiResIds!![position])
            val imageSpan = ImageSpan(context!!, bitmap)
            val emoji = StringBuilder("lt_emoji_")


            // Rebuilds the same padded name that loadEmojiResource used. For example, page 1 at
            // position 3 gives index 28 and lt_emoji_028.
            val index: Int = startIndex + position
            if (index < 10) {
                emoji.append("00").append(index)
            } else if (index < 100) {
                emoji.append("0").append(index)
            } else {
                emoji.append(index)
            }

            val emojiStr = emoji.toString()
            val ss = SpannableString(emojiStr)
            // The span covers the whole name, so the text carries the resource name while it is
            // displayed as the image.
            ss.setSpan(imageSpan, 0, emojiStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            listener?.onFaceSelected(ss)
            // Kept so that onDestroy can recycle every bitmap decoded for a tap.
            bitmaps.add(bitmap)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This replaces any pageIndex given to initFragment and defaults to 0 when the key is
        // absent. It runs before onActivityCreated reads it.
        pageIndex = arguments?.getInt("facePageIndex", 0)!!
        return inflater.inflate(com.evdanix.duiba.duiabang_core.R.layout.duiabang_activity_base,container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (bitmaps.size > 0) {
            for (bitmap in bitmaps) {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadFaceImages() {

    }

    fun initFragment(faceFragmentListener: FaceFragmentListener, pageIndex: Int) {
        this.listener = faceFragmentListener
        this.pageIndex = pageIndex
    }

}
