/*
 * Builds a custom practice paper from the user's choices and hands it to the answering page.
 * createViewModel registers two observers and loads topic data; handleTrainingEntity turns that
 * data into the drawer grid's adapter. Saving the drawer sets minProgress, the count field and
 * titleIds, and the seek bar chooses how many questions to request. The exercise and exam buttons
 * collect everything through buildParams into the shared params map and call loadPaper, whose
 * result reaches handlePaperEntity. That method either shows the supplement dialog or launches the
 * page and finishes. A drawer save must succeed before buildParams runs, because it reads
 * titleIds.
 */
package com.evdanix.qbank.ui.training

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity
import com.evdanix.qbank.ui.training.viewmodel.TrainingViewModel
import com.evdanix.qbank.view.ConfirmDialog
import training.TrainingTypeAdapter

class QbankTopicTrainingActivity : QbankBaseActivity() {

    lateinit var seekText: TextView
    lateinit var clearIv: ImageView
    lateinit var seekBar: SeekBar
    lateinit var seekLL: LinearLayout
    lateinit var seekDot2: View
    lateinit var seekDot3: View
    lateinit var paperNameEdit: EditText
    lateinit var countEdit: EditText
    lateinit var drawerLayout: DrawerLayout
    lateinit var forPracticeTv1: TextView
    lateinit var forPracticeTv2: TextView
    lateinit var forPracticeTv3: TextView
    lateinit var forPracticeTv4: TextView
    lateinit var frequenceTv1: TextView
    lateinit var frequenceTv2: TextView
    lateinit var frequenceTv3: TextView
    lateinit var frequenceTv4: TextView
    lateinit var frequenceTv5: TextView
    lateinit var difficultyTv1: TextView
    lateinit var difficultyTv2: TextView
    lateinit var difficultyTv3: TextView
    lateinit var difficultyTv4: TextView
    lateinit var rootLayout: ConstraintLayout
    lateinit var recyclerView: RecyclerView
    lateinit var bottomLayout: LinearLayout

    lateinit var viewModel: TrainingViewModel

    lateinit var adapter: TrainingTypeAdapter
    /**
     * Lowest count the seek bar may show, parsed from the adapter summary on drawer save; 0 until
     * then.
     */
    var minProgress: Int = 0
    /**
     * The three filters start at -2, the same value that choosing the first button in each row
     * assigns.
     */
    var forPractice: Int = -2
    var frequence: Int = -2
    var difficulty: Int = -2
    /**
     * One map shared by buildParams, handlePaperEntity and both launch paths, so entries written
     * by one are seen by the others.
     */
    var params = HashMap<String, Any>()
    /**
     * Selected question-type string with its last character removed; assigned only by a drawer
     * save that gets that far.
     */
    lateinit var titleIds: String

    /**
     * Both observers pass this activity explicitly, so the handlers reach views through the
     * activity parameter.
     */
    private val topicObserver = Observer<QbankTopicTrainingEntity> { handleTrainingEntity(this, it) }
    private val paperObserver = Observer<PaperEntity> { handlePaperEntity(this, it) }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_topic_training
    }

    override fun initListener() {
        drawerLayout.addDrawerListener(DrawerListener())
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Dot visibility by band: above 28 both dots hide, 14 to 28 only dot2 hides, below
                // 14 both show. For example, progress 20 hides dot2 and shows dot3.
                if (seekBar.progress > 28) {
                    seekDot2.visibility = View.GONE
                    seekDot3.visibility = View.GONE
                } else if (seekBar.progress >= 14) {
                    seekDot2.visibility = View.GONE
                    seekDot3.visibility = View.VISIBLE
                } else {
                    seekDot2.visibility = View.VISIBLE
                    seekDot3.visibility = View.VISIBLE
                }
                // Below the minimum the bar is pushed back up. Setting progress fires this
                // listener again with the new value, so returning here leaves the label update to
                // that second call.
                if (seekBar.progress < minProgress) {
                    seekBar.progress = minProgress
                    return
                }
                seekText.text = progress.toString()
                // Center the progress label above the thumb position
                val width = seekLL.width
                // The thumb travels the bar width less a 15dp inset on each side, so each step
                // moves p pixels. Suppose width is 630px, the inset is 45px and max is 54: then p
                // = 540 / 54 = 10. At progress 20 the label is then placed at left − width/2 + 45
                // + 200, which centres it on the thumb.
                val f = Math.abs(seekBar.max).toFloat()
                val offset = SizeUtils.dp2px(15f)
                val p = (seekBar.width - offset * 2) / f
                seekLL.x = seekBar.left - width / 2 + offset + (p * progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        // Paper names are capped at 15 characters; longer input is cut by the filter.
        paperNameEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        paperNameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Any insertion shows the clear icon. A deletion hides it only when the replaced
                // range starts at index 0; for example, removing the sole remaining character
                // (start 0, after 0) hides it, while deleting at index 3 leaves it shown.
                if (after > 0) {
                    if (clearIv.visibility == View.GONE) clearIv.visibility = View.VISIBLE
                } else if (start <= 0) {
                    clearIv.visibility = View.GONE
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun initView(view: View?) {
        seekText = findViewById(R.id.qbank_training_seekBar_seek_text)
        clearIv = findViewById(R.id.qbank_training_edit_clear)
        seekBar = findViewById(R.id.qbank_training_seekBar)
        seekLL = findViewById(R.id.qbank_training_seekBar_ll)
        seekDot2 = findViewById(R.id.qbank_training_seek_dot2)
        seekDot3 = findViewById(R.id.qbank_training_seek_dot3)
        paperNameEdit = findViewById(R.id.qbank_training_topic_edit1)
        countEdit = findViewById(R.id.qbank_training_topic_edit2)
        drawerLayout = findViewById(R.id.qbank_training_drawer)
        forPracticeTv1 = findViewById(R.id.qbank_training_topic_ll1_tv1)
        forPracticeTv2 = findViewById(R.id.qbank_training_topic_ll1_tv2)
        forPracticeTv3 = findViewById(R.id.qbank_training_topic_ll1_tv3)
        forPracticeTv4 = findViewById(R.id.qbank_training_topic_ll1_tv4)
        frequenceTv1 = findViewById(R.id.qbank_training_topic_ll2_tv1)
        frequenceTv2 = findViewById(R.id.qbank_training_topic_ll2_tv2)
        frequenceTv3 = findViewById(R.id.qbank_training_topic_ll2_tv3)
        frequenceTv4 = findViewById(R.id.qbank_training_topic_ll2_tv4)
        frequenceTv5 = findViewById(R.id.qbank_training_topic_ll2_tv5)
        difficultyTv1 = findViewById(R.id.qbank_training_topic_ll3_tv1)
        difficultyTv2 = findViewById(R.id.qbank_training_topic_ll3_tv2)
        difficultyTv3 = findViewById(R.id.qbank_training_topic_ll3_tv3)
        difficultyTv4 = findViewById(R.id.qbank_training_topic_ll3_tv4)
        rootLayout = findViewById(R.id.qbank_training_layout)
        recyclerView = findViewById(R.id.qbank_training_drawer_rv)
        bottomLayout = findViewById(R.id.qbank_training_bottom_ll)
        // Question types are laid out in three vertical staggered columns.
        recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // The thumb is a resource bitmap scaled to a 60dp square.
        seekBar.thumb = createScaledDrawable(
            this,
            R.drawable.nqbank_topic_training_seek_bar_dot,
            SizeUtils.dp2px(60f),
            SizeUtils.dp2px(60f)
        )
        // Locked closed, the drawer ignores swipe gestures and opens only through the openDrawer
        // call made when the count field is clicked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun createViewModel(): QbankBaseViewModel {
        // Observers are attached with this activity as lifecycle owner before loading starts.
        // QbankConfig.instance.lastSyncTime is the key for loading, and buildParams also sends it
        // as subId.
        viewModel = ViewModelProviders.of(this).get(TrainingViewModel::class.java)
        viewModel.topicLiveData.observe(this, topicObserver)
        viewModel.paperLiveData.observe(this, paperObserver)
        viewModel.loadTopic(QbankConfig.instance.lastSyncTime)
        return viewModel
    }

    private fun handleTrainingEntity(
        activity: QbankTopicTrainingActivity,
        entity: QbankTopicTrainingEntity?
    ) {
        // A non-null entity shows the form and builds a fresh adapter, which discards any earlier
        // drawer selection; null hides both the form and the bottom buttons.
        if (entity != null) {
            activity.rootLayout.visibility = View.VISIBLE
            activity.bottomLayout.visibility = View.VISIBLE
            // The default paper name is a fixed prefix plus entity.doCount; buildParams falls back
            // to this hint when the field is blank.
            activity.paperNameEdit.hint = "智能组卷练习-" + entity.doCount
            activity.adapter = TrainingTypeAdapter(entity)
            activity.recyclerView.adapter = activity.adapter
        } else {
            activity.rootLayout.visibility = View.GONE
            activity.bottomLayout.visibility = View.GONE
        }
    }

    private fun handlePaperEntity(
        activity: QbankTopicTrainingActivity,
        entity: PaperEntity?
    ) {
        if (entity != null) {
            // The id is stored in params before branching, because both the dialog's button and
            // the direct launch pass params on. buildParams resets it to "" before each request.
            activity.params["userPaperId"] = entity.userPaperId
        }
        // If fewer questions came back than the seek bar asked for, the supplement dialog is shown
        // first. For example, asking for 30 and getting totalCount 25 shows the dialog. Enough
        // questions, or a null entity, launches at once and finishes.
        if (entity != null && entity.totalCount < activity.seekBar.progress) {
            activity.showSupplementDialog(entity.userPaperId)
        } else {
            QbankLauncher(activity, 20, -1).setTxjxInfo(activity.params).launchPage()
            activity.finish()
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {

    }

    override fun onRetry() {
        super.onRetry()
        // Retrying repeats the same topic load that createViewModel started.
        viewModel.loadTopic(QbankConfig.instance.lastSyncTime)
    }

    override fun loadData() {

    }

    override fun onBackPressed() {
        if (drawerLayout != null) {
            // An open right-hand drawer consumes back by closing; otherwise back behaves normally.
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawers()
                return
            }
        }
        super.onBackPressed()
    }

    override fun useStatusLayout(): Boolean = false

    override fun getEmptyLayoutId(): Int = R.layout.nqbank_fragment_not_title

    /**
     * Dispatches on view id; the clicked views are located by id only, and ids not listed are
     * ignored.
     */
    fun trainingClick(view: View) {
        val id = view.id
        when (id) {
            // An empty count field means no drawer save has filled it, so a tip is shown instead
            // of a request. Exercise requests modelType 2 and exam requests modelType 1.
            R.id.qbank_training_exercise_btn -> if (countEdit.text.isEmpty()) {
                showSelectTypeTip()
            } else {
                viewModel.loadPaper(buildParams(2))
            }
            R.id.qbank_training_exam_btn -> if (countEdit.text.isEmpty()) {
                showSelectTypeTip()
            } else {
                viewModel.loadPaper(buildParams(1))
            }
            R.id.qbank_training_edit_clear -> {
                clearIv.visibility = View.GONE
                paperNameEdit.setText("")
            }
            // The keyboard is hidden before opening the drawer so the grid is not covered.
            R.id.qbank_training_topic_edit2 -> {
                KeyboardUtils.hideSoftInput(this)
                drawerLayout.openDrawer(Gravity.RIGHT)
            }
            R.id.qbank_training_back_iv -> finish()
            R.id.qbank_training_drawer_clear -> adapter.clearSelection()
            R.id.qbank_training_drawer_save -> {
                try {
                    // The summary is split at its last '-': the part before it becomes minProgress
                    // and the part after it fills the count field. For example, "5-A,B" gives
                    // minProgress 5 and count text "A,B".
                    minProgress = Integer.parseInt(adapter.getSelectedNamesSummary().substring(0, adapter.getSelectedNamesSummary().lastIndexOf("-")))
                    // Raising the bar here applies a larger minimum immediately, without waiting
                    // for the next drag.
                    if (seekBar.progress < minProgress) {
                        seekBar.progress = minProgress
                    }
                    countEdit.setText(adapter.getSelectedNamesSummary().substring(adapter.getSelectedNamesSummary().lastIndexOf("-") + 1))
                    // The last character of the type string is dropped, so "1,2," becomes "1,2".
                    titleIds = adapter.getSelectedBigTitleTypes().substring(
                        0,
                        adapter.getSelectedBigTitleTypes().length - 1
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                drawerLayout.closeDrawers()
            }
            R.id.qbank_training_topic_ll1_tv1 -> selectForPractice(1)
            R.id.qbank_training_topic_ll1_tv2 -> selectForPractice(2)
            R.id.qbank_training_topic_ll1_tv3 -> selectForPractice(3)
            R.id.qbank_training_topic_ll1_tv4 -> selectForPractice(4)
            R.id.qbank_training_topic_ll2_tv1 -> selectFrequence(1)
            R.id.qbank_training_topic_ll2_tv2 -> selectFrequence(2)
            R.id.qbank_training_topic_ll2_tv3 -> selectFrequence(3)
            R.id.qbank_training_topic_ll2_tv4 -> selectFrequence(4)
            R.id.qbank_training_topic_ll2_tv5 -> selectFrequence(5)
            R.id.qbank_training_topic_ll3_tv1 -> selectDifficulty(1)
            R.id.qbank_training_topic_ll3_tv2 -> selectDifficulty(2)
            R.id.qbank_training_topic_ll3_tv3 -> selectDifficulty(3)
            R.id.qbank_training_topic_ll3_tv4 -> selectDifficulty(4)
        }
    }

    private fun selectForPractice(type: Int) {
        // Button position maps to a request value: 1 → -2, 2 → -1, 3 → 0, 4 → 1.
        forPractice = when (type) {
            2 -> -1
            3 -> 0
            4 -> 1
            else -> -2
        }
        // Only the chosen button gets the main colour and the selected background; the other three
        // are reset, so exactly one button in the row looks selected.
        forPracticeTv1.setTextColor(if (type == 1) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        forPracticeTv1.background = resources.getDrawable(
            if (type == 1)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
        forPracticeTv2.setTextColor(if (type == 2) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        forPracticeTv2.background = resources.getDrawable(
            if (type == 2)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
        forPracticeTv3.setTextColor(if (type == 3) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        forPracticeTv3.background = resources.getDrawable(
            if (type == 3)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
        forPracticeTv4.setTextColor(if (type == 4) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        forPracticeTv4.background = resources.getDrawable(
            if (type == 4)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
    }

    private fun selectFrequence(type: Int) {
        // Buttons 2 to 5 map to 1 to 4, and button 1 maps to -2; for example, selectFrequence(4)
        // sets frequence to 3.
        frequence = when (type) {
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> -2
        }
        frequenceTv1.setTextColor(if (type == 1) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        frequenceTv1.background = resources.getDrawable(
            if (type == 1)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
        frequenceTv2.setTextColor(if (type == 2) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        frequenceTv2.background = resources.getDrawable(
            if (type == 2)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
        frequenceTv3.setTextColor(if (type == 3) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        // Buttons 3 to 5 use a different drawable when chosen and have no background at all when
        // not, unlike buttons 1 and 2.
        frequenceTv3.background =
            if (type == 3)
                resources.getDrawable(R.drawable.nqbank_training_bg_cor)
            else
                null
        frequenceTv4.setTextColor(if (type == 4) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        frequenceTv4.background =
            if (type == 4)
                resources.getDrawable(R.drawable.nqbank_training_bg_cor)
            else
                null
        frequenceTv5.setTextColor(if (type == 5) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        frequenceTv5.background =
            if (type == 5)
                resources.getDrawable(R.drawable.nqbank_training_bg_cor)
            else
                null
    }

    private fun selectDifficulty(type: Int) {
        // Buttons 2 to 4 map to 1 to 3, and button 1 maps to -2.
        difficulty = when (type) {
            2 -> 1
            3 -> 2
            4 -> 3
            else -> -2
        }
        difficultyTv1.setTextColor(if (type == 1) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        difficultyTv1.background = resources.getDrawable(
            if (type == 1)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
        difficultyTv2.setTextColor(if (type == 2) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        difficultyTv2.background = resources.getDrawable(
            if (type == 2)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
        difficultyTv3.setTextColor(if (type == 3) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        difficultyTv3.background = resources.getDrawable(
            if (type == 3)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
        difficultyTv4.setTextColor(if (type == 4) resources.getColor(R.color.qbank_color_main) else resources.getColor(R.color.qbank_c_909399))
        difficultyTv4.background = resources.getDrawable(
            if (type == 4)
                R.drawable.nqbank_training_bg_cor_sel
            else
                R.drawable.nqbank_training_bg_cor_nor
        )
    }

    /**
     * Writes into the shared params map and returns that same instance, so the request and any
     * later launch see the same entries. titleIds must already be set.
     */
    fun buildParams(type: Int): HashMap<String, Any> {
        params["difficulty"] = difficulty
        params["forPractice"] = forPractice
        params["frequence"] = frequence
        params["getTitleCount"] = seekBar.progress
        params["modelType"] = type
        // A blank or all-whitespace name falls back to the hint text.
        params["paperName"] = if (paperNameEdit.text.trim().toString() == "")
            paperNameEdit.hint.toString()
        else
            paperNameEdit.text.trim().toString()
        params["subId"] = QbankConfig.instance.lastSyncTime
        params["titleTypes"] = titleIds
        params["type"] = 20
        // Cleared for each new request; handlePaperEntity fills it in from the returned paper.
        params["userPaperId"] = ""
        return params
    }

    /**
     * The dialog cannot be dismissed by cancelling. Its button launches the same answering page as
     * handlePaperEntity's direct branch, using params that already hold the userPaperId, and then
     * finishes the activity.
     */
    fun showSupplementDialog(paperId: String) {
        val confirmDialog = ConfirmDialog(this)
        confirmDialog.setContentText("系统为您补足本题型的其他习题!")
            .setStyle(0)
            .setCancelableFlag(false)
            .setCloseVisible(true)
            .setButtonText("继续做题")
            .setSingleListener(object : ConfirmDialog.ConfirmDialogClickListener {
                override fun onClick() {
                    QbankLauncher(
                        this@QbankTopicTrainingActivity,
                        20,
                        -1
                    ).setTxjxInfo(params).launchPage()
                    finish()
                }
            })
            .show()
    }

    /**
     * Shown when a practice button is pressed before any question type has been saved.
     */
    fun showSelectTypeTip() {
        val confirmDialog = ConfirmDialog(this)
        confirmDialog.setContentText("您尚未选择题型!")
            .setStyle(0)
            .setCancelableFlag(false)
            .setCloseVisible(true)
            .setButtonText("我知道了")
            .setSingleListener(TipConfirmListener())
            .show()
    }

    /**
     * The resource is decoded at full size and then scaled with filtering to exactly dstWidth by
     * dstHeight pixels.
     */
    fun createScaledDrawable(
        context: Activity,
        restId: Int,
        dstWidth: Int,
        dstHeight: Int
    ): BitmapDrawable {
        val bitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(context.resources, restId), dstWidth, dstHeight, true
        )
        // The drawable takes its target density from the resources. If the bitmap carries no density,
        // the display metrics are applied so the drawable is not scaled a second time on screen.
        val drawable = BitmapDrawable(context.resources, bitmap)
        if (drawable.bitmap.density == Bitmap.DENSITY_NONE) {
            drawable.setTargetDensity(context.resources.displayMetrics)
        }
        return drawable
    }

    /**
     * onClick is empty, so pressing the tip's button triggers no further action here.
     */
    internal class TipConfirmListener : ConfirmDialog.ConfirmDialogClickListener {
        override fun onClick() {

        }
    }

    /**
     * Every callback is empty; registering it in initListener has no effect on drawer behaviour.
     */
    internal class DrawerListener : DrawerLayout.DrawerListener {
        override fun onDrawerClosed(drawerView: View) {

        }

        override fun onDrawerOpened(drawerView: View) {

        }

        override fun onDrawerStateChanged(newState: Int) {

        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

        }
    }
}
