/*
 * Shows one title that has child titles: the paper header, type label, rich-text stem and an
 * optional voice player, plus a ViewPager with one child answer fragment per child title. The
 * index argument from newInstance is read in initData2 and passed to selectTitle. loadData fills
 * the header, stem and voice from currentTitle. Page changes, visibility changes and sticky
 * CurrentTitleIdVo events keep currentPage and the view model's childPosition in step with the
 * shown child. Voice playback starts and stops with onResume, onPause and the visible hint, and a
 * copy button puts the stem text on the clipboard.
 */
package com.evdanix.qbank.ui.answer

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SpanUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.CurrentTitleIdVo
import com.evdanix.qbank.view.QbankAnswerVoiceView
import com.evdanix.qbank.view.QbankSizeChangeTextView
import com.evdanix.qbank.view.richtext.QbankRichTextView
import com.evdanix.tool_core.helper.ToastUtils2
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QbankAnswerCaiLiaoVPFragment : QbankBaseAnswerFragment() {
    /**
     * instance a fragment
     */
    companion object {
        /**
         * create a Fragment Instance
         * @param index
         * @return QbankAnswerCaiLiaoVPFragment
         */
        fun newInstance(index: Int): QbankAnswerCaiLiaoVPFragment {
            // The index is stored under "index", the same key initData2 reads back, so it survives
            // recreation with the fragment's arguments.
            val fragment = QbankAnswerCaiLiaoVPFragment()
            val args = Bundle()
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var rl_paper: RelativeLayout
    lateinit var tv_papername: TextView
    lateinit var tv_part: TextView
    lateinit var tv_title_count: TextView
    lateinit var btn_question_copy: TextView
    lateinit var ll_part: LinearLayout
    lateinit var tv_question_types_container: LinearLayout
    lateinit var tv_question_types: QbankSizeChangeTextView
    lateinit var tv_question_types_app: QbankSizeChangeTextView
    lateinit var tv_questions_stems: QbankRichTextView
    lateinit var qbank_video: QbankAnswerVoiceView
    lateinit var vp_child_title: ViewPager
    var index: Int = 0
    /**
     * Shown child page, set by onPageSelected and jumpToCurrentPage; selectCurrentChildTitle and
     * goToNextPage read it.
     */
    private var currentPage: Int = 0

    override fun getLayoutId(): Int = R.layout.nqbank_fragment_answer_cailiao_vp

    override fun initData2(savedInstanceState: Bundle?) {
        // Throws if the fragment was built without newInstance, since arguments is then null.
        index = arguments!!.getInt("index")
        selectTitle(index)
    }

    /**
     * Lazy, so the system service is looked up on the first copy tap, when an activity is
     * attached; requireActivity throws if none is.
     */
    private val clipboardLazy = lazy {
        (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    }

    private fun getClipboardManager() = clipboardLazy.value

    override fun initListener() {
        vp_child_title.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                // Only the fragment visible to the user writes childPosition, so fragments held
                // off screen by the outer pager do not overwrite the shared view model.
                if (userVisibleHint) {
                    answerViewModel!!.childPosition = currentPage
                    selectCurrentChildTitle()
                }
            }
        })
        // The initial page fires no page-selected callback, so a visible fragment pushes child 0
        // here itself.
        if (currentPage == 0) {
            if (userVisibleHint) {
                answerViewModel!!.childPosition = currentPage
                selectCurrentChildTitle()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initView(view: View?) {
        rl_paper = view!!.findViewById(R.id.rl_paper)
        tv_papername = view.findViewById(R.id.tv_papername)
        tv_part = view.findViewById(R.id.tv_part)
        tv_title_count = view.findViewById(R.id.tv_title_count)
        ll_part = view.findViewById(R.id.ll_part)
        tv_question_types_container = view.findViewById(R.id.tv_question_types_container)
        tv_question_types = view.findViewById(R.id.tv_question_types)
        tv_question_types_app = view.findViewById(R.id.tv_question_types_app)
        btn_question_copy = view.findViewById(R.id.btn_question_copy)
        tv_questions_stems = view.findViewById(R.id.tv_questions_stems)
        qbank_video =
            view.findViewById(R.id.qbank_video)
        vp_child_title = view.findViewById(R.id.vp_child_title)
        val adapter = ChildPagerAdapter(childFragmentManager)
        vp_child_title.adapter = adapter
        // Needs currentTitle to be set before initView, since createChildFragments dereferences it
        // with !!.
        adapter.updateFragments(createChildFragments())
        // The guard skips a second register when the view is rebuilt for the same instance;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val typeface =
            Typeface.createFromAsset(activity!!.assets, "fonts/dinpro_midium.otf")
        SpanUtils.with(tv_question_types_app)
            .append("示例平台APP").setTypeface(typeface)
            .append("-").setBold()
            .append("题库").setTypeface(typeface)
            .append("-").setBold()
            .create()
        btn_question_copy.visibility = View.VISIBLE
        // throttleFirst drops taps within 1000 ms of an accepted one, so at most one clipboard
        // write and toast per second.
        RxView.clicks(btn_question_copy)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                val clipData = ClipData.newPlainText("text", tv_questions_stems.text)
                getClipboardManager().setPrimaryClip(clipData)
                ToastUtils2.showMessage("复制成功")
            }
    }


    private fun playVoiceIfNeeded() {
        currentTitle?.let {
            // Plays only with audio present and progress from 1 to 999 inclusive; 0 or 1000 and
            // above never start playback here.
            if (!it.desAudio.isNullOrEmpty() && it.currentProgress in 1..999) {
                if (paperMode == 3 &&
                    (recordId == -1
                            || recordId == 2
                            || recordId == 0)
                ) {
                    qbank_video.startPlayback()
                }
            }
        }
    }

    private fun pauseVoiceIfNeeded() {
        currentTitle?.let {
            if (!it.desAudio.isNullOrEmpty()) {
                // A progress below 1 resets the player instead of stopping it.
                if (it.currentProgress < 1) {
                    qbank_video.resetPlayer()
                    return
                }
                qbank_video.stopIfPlaying(it.desAudio)
            }
        }
    }

    /**
     * 绑定主布局中标签信息
     */
    private fun bindPartInfo() {
        tv_part.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tv_part.setTextColor(activity!!.resources.getColor(R.color.qbank_c_909399))
        ll_part.gravity = Gravity.CENTER_VERTICAL
        tv_papername.text = paperEntity.name
        // For typeModel 4 the position row is hidden; otherwise it shows the title's position from
        // findTitlePosition and the total from getDisplayCount.
        if (currentTitle!!.typeModel == 4) {
            ll_part.visibility = View.GONE
        } else {
            ll_part.visibility = View.VISIBLE
            tv_part.text =
                answerViewModel!!.findTitlePosition(currentTitle!!.titleId).toString()
            tv_title_count.text = answerViewModel!!.getDisplayCount().toString()
        }
    }

    private fun bindTypeAndStem() {
        tv_question_types.text = currentTitle!!.typeName
        tv_questions_stems.render(currentTitle!!.des)
    }

    private fun bindVideo() {
        if (currentTitle!!.desAudio.isNullOrEmpty()) {
            qbank_video.visibility = View.GONE
        } else {
            qbank_video.visibility = View.VISIBLE
            qbank_video.bind(currentTitle!!, paperMode, recordId)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun jumpToCurrentPage(vo: CurrentTitleIdVo) {
        if (userVisibleHint) {
            // Only a visible fragment removes the sticky event, so a hidden one leaves it for the
            // fragment that is shown.
            EventBus.getDefault().removeStickyEvent(vo)
            if (currentTitle != null && currentTitle!!.typeModel == 4) {
                var page = 0
                // The last child with a matching titleId wins; with ids 11, 12, 13 and vo.titleId
                // 13, page is 2, and with no match page stays 0.
                for (i in currentTitle!!.childTitles.indices) {
                    if (currentTitle!!.childTitles[i].titleId == vo.titleId) {
                        page = i
                    }
                }
                vp_child_title.currentItem = page
                // Set directly as well, so it is right even if the item was already current and no
                // page-selected callback fires.
                currentPage = page
            }
        }
    }

    /**
     * Passes the currently shown child title to the view model.
     */
    private fun selectCurrentChildTitle() {
        // typeModel 9 skips the update; an empty or null child list returns early so indexing by
        // currentPage cannot go out of range.
        if (currentTitle!!.typeModel == 9)
            return
        if (currentTitle!!.childTitles.isNullOrEmpty()) return
        answerViewModel!!.updateCollectState(currentTitle!!.childTitles[currentPage])
    }

    /**
     * Binds the paper info, the stem and the voice of the current title.
     */
    override fun loadData() {
        bindPartInfo()
        bindTypeAndStem()
        bindVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createChildFragments(): List<Fragment> {
        val t: MutableList<Fragment> = mutableListOf()
        // Builds one fragment per child title; a null or empty list gives an empty pager.
        if (!currentTitle!!.childTitles.isNullOrEmpty()) {
            for (entity in currentTitle!!.childTitles) {
                val fragment = QbankAnswerFragment()
                t.add(fragment)
            }
        }
        return t
    }

    /** start the voice while visible */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint)
            playVoiceIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint)
            pauseVoiceIfNeeded()
    }

    /**
     * Can run before the view and view model exist, hence the null checks before pushing
     * currentPage again on becoming visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            playVoiceIfNeeded()

            if (answerViewModel != null && currentTitle != null) {
                answerViewModel!!.childPosition = currentPage
                selectCurrentChildTitle()
            }
        } else {
            pauseVoiceIfNeeded()
        }
    }

    fun goToNextPage() {
        // With 3 children and currentPage 1, 2 > 1 so page 2 is shown; at page 2, 2 > 2 fails and
        // the activity moves to the next title, which needs the host to be a QbankAnswerActivity
        // or the cast throws.
        if (currentTitle!!.childTitles.size - 1 > currentPage) {
            vp_child_title.currentItem = currentPage + 1
        } else {
            (activity as QbankAnswerActivity).goNextTitle()
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the child FragmentManager and calls getItem
     * only for positions that have none yet.
     */
    inner class ChildPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        var fragments: List<Fragment> = ArrayList()

        fun updateFragments(fragmentList: List<Fragment>) {
            fragments = fragmentList
            notifyDataSetChanged()
        }

        override fun getCount(): Int = fragments.size

        /**
         * Gives the child its own position as index, the parent's index as fatherIndex, isChild
         * true and typePage 1 before handing it to the pager.
         */
        override fun getItem(position: Int): Fragment {
            val args = Bundle()

            args.putInt("index", position)
            args.putInt("typePage", 1)
            args.putInt("fatherIndex", index)
            args.putBoolean("isChild", true)


            fragments[position].arguments = args
            return fragments[position]
        }
    }
}
