/*
 * Shows a ViewPager of face pages and keeps five indicator images in step with it: the indicator
 * for the current page gets one drawable and the rest get another. initView resets indicators two
 * to five and marks the first one. initData attaches the pager adapter and a page listener that
 * repeats this reset-then-mark step on every page change. Both methods look up the indicators by
 * id in the fragment's own view, so that view must already exist.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.adapter.MyFacePagerAdapter
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendPicAccFaceBaseActivity
import com.facebook.drawee.view.SimpleDraweeView

class BaseFaceFragment : BaseFragment() {
    private var adapter: MyFacePagerAdapter? = null

    override fun initData() {
        // The cast throws if the hosting activity is not a SendPicAccFaceBaseActivity. The pages
        // come from that activity.
        val parentActivity = activity as SendPicAccFaceBaseActivity
        adapter = MyFacePagerAdapter(childFragmentManager, parentActivity.getFaceFragment())
        val facevp = requireView().findViewById<ViewPager>(R.id.face_vp)
        facevp.adapter = adapter
        requireView().findViewById<ViewPager>(R.id.face_vp).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageSelected(position: Int) {
                // All indicators go back to the unselected drawable before the new position is
                // marked, so at most one shows as selected.
                loadFaceImages()
                FrescoApi.setImageURI(
                    requireView().findViewById(R.id.send_news_face_radio1),
                    Uri.parse("res:///${R.drawable.duiabang_adv_bt1}")
                )
                // Positions 0 to 4 map to the five indicators. Any other position returns after
                // the reset, which leaves no indicator marked.
                val id: Int =when(position) {
                    0->R.id.send_news_face_radio1
                    1->R.id.send_news_face_radio2
                    2->R.id.send_news_face_radio3
                    3->R.id.send_news_face_radio4
                    4->R.id.send_news_face_radio5
                    else -> return
                }
                FrescoApi.setImageURI(
                     requireView().findViewById<SimpleDraweeView>(id),
                    Uri.parse("res:///${R.drawable.duiabang_adv_bt2}")
                )
            }
        })
    }

    override fun initView() {
        loadFaceImages()
        FrescoApi.setImageURI(
            requireView().findViewById(R.id.send_news_face_radio1),
            Uri.parse("res:///${R.drawable.duiabang_adv_bt2}")
        )
    }
    override fun getLayoutId(): Int =R.layout.lt_fragment_send_face
    override fun click(view: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadFaceImages() {
        FrescoApi.setImageURI(
            requireView().findViewById(R.id.send_news_face_radio2),
            Uri.parse("res:///${R.drawable.duiabang_adv_bt1}")
        )
        FrescoApi.setImageURI(
            requireView().findViewById(R.id.send_news_face_radio3),
            Uri.parse("res:///${R.drawable.duiabang_adv_bt1}")
        )
        FrescoApi.setImageURI(
            requireView().findViewById(R.id.send_news_face_radio4),
            Uri.parse("res:///${R.drawable.duiabang_adv_bt1}")
        )
        FrescoApi.setImageURI(
            requireView().findViewById(R.id.send_news_face_radio5),
            Uri.parse("res:///${R.drawable.duiabang_adv_bt1}")
        )

    }
}
