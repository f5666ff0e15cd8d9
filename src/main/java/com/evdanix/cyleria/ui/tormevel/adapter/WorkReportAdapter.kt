/*
 * Binds report rows, each with a title, counts, a progress bar and a difficulty indicator, into a
 * RecyclerView. Rows come from pointInfoList when it has items and otherwise from aiInfoList, and
 * getItemCount and onBindViewHolder choose the list by that same test. onCreateViewHolder inflates
 * the row layout and stores the parent's context, which onBindViewHolder then passes to
 * updateDifficultyView. That method first resets every difficulty view of the recycled holder and
 * then shows the parts for the given level.
 */
package com.evdanix.cyleria.ui.tormevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.qbank_transfer.bean.AiInfoEntity
import com.evdanix.qbank_transfer.bean.ReportPopEntity

/**
 * Both lists are public vars read on every bind, so replacing one shows on screen only once the
 * adapter is told to refresh.
 */
class WorkReportAdapter(
        var pointInfoList: List<ReportPopEntity.PointInfos>?,
        var aiInfoList: List<AiInfoEntity>?) : RecyclerView.Adapter<WorkReportAdapter.WorkReportViewHolder>() {


    /**
     * Null until the first onCreateViewHolder; binding runs after creation, so it is normally set,
     * and while it is null the difficulty part of a row is not updated.
     */
    var context : Context? = null

    override fun onBindViewHolder(holder: WorkReportViewHolder, position: Int) {
        if (!pointInfoList.isNullOrEmpty()){
            holder.titleView?.setText(pointInfoList?.get(position)?.pointName)
            holder.topicNumTv2?.setText(pointInfoList?.get(position)?.hasNumberMap?.totleCount.toString())
            holder.topicNumTv4?.setText(pointInfoList?.get(position)?.hasNumberMap?.rightCount.toString())
            // Both counts are turned into Double before dividing, so the ratio keeps its fraction:
            // 3 right out of 4 gives 0.75.
            val value: Double =
                (pointInfoList?.get(position)?.hasNumberMap?.rightCount!!.toDouble()
                    .div(pointInfoList?.get(position)?.hasNumberMap?.totleCount!!.toDouble()))
            // The ratio is scaled to a whole percent, so 0.75 sets progress 75.
            holder.progressBar?.progress = (value * 100).toInt()
            // The stored difficulty is shifted up by one before display, so a stored 0 shows as
            // level 1 (易) and a stored 1 as level 2 (中).
            context?.let { ctx ->
                pointInfoList?.get(position)?.let { info ->
                    updateDifficultyView(ctx, info.difficulty + 1,
                        pointInfoList?.get(position)?.nextDifficulty,holder)
                }
            }
        }else{
            // Rows from aiInfoList carry only a title; level 0 is passed so the row shows the
            // initial state with its prompt text instead of counts.
            holder.titleView?.setText(aiInfoList?.get(position)?.pointName)
            context?.let {
                updateDifficultyView(it, 0,
                    0,holder)
            }
        }
    }

    override fun getItemCount(): Int {
        // pointInfoList wins whenever it has items, and onBindViewHolder picks its branch by the
        // same rule, so each position is bound from the list it was counted from.
        return if (pointInfoList.isNullOrEmpty())
            if (aiInfoList.isNullOrEmpty()) 0
        else aiInfoList!!.size
        else pointInfoList?.size!!
    }

    /**
     * Every creation overwrites context with the parent's, which later binds use for colour
     * lookups.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkReportViewHolder {
        context = parent.context
        return WorkReportViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cyleria_item_work_report, parent, false)
        )
    }

    /**
     * Looks up all child views once per inflated row so that binds reuse them; a field stays null
     * if its id is absent, and every use goes through ?. so such a view is simply skipped.
     */
    class WorkReportViewHolder(view : View) : RecyclerView.ViewHolder(view){
        var titleView: AppCompatTextView?= null
        var difficultyTv: AppCompatTextView?= null
        var progressBar: ProgressBar?= null
        var difficultIv1: AppCompatImageView?= null
        var difficultIv0: AppCompatImageView?= null
        var difficultIv2: AppCompatImageView?= null
        var difficultIv3: AppCompatImageView?= null
        var view1: View? = null
        var view2: View? = null
        var view3: View? = null
        var topicNumTv2: AppCompatTextView? = null
        var topicNumTv4: AppCompatTextView? = null
        var targetDiffTv: AppCompatTextView? = null
        var topicNumTv: AppCompatTextView? = null
        var topicNumLayout: ConstraintLayout? = null
        init {
            titleView = view.findViewById(R.id.work_report_item_title)
            difficultyTv = view.findViewById(R.id.work_report_item_difficulty_tv)
            progressBar = view.findViewById(R.id.work_report_item_progress)
            difficultIv1 = view.findViewById(R.id.work_report_cur_difficult_iv1)
            difficultIv0 = view.findViewById(R.id.work_report_cur_difficult_iv0)
            difficultIv2 = view.findViewById(R.id.work_report_cur_difficult_iv2)
            difficultIv3 = view.findViewById(R.id.work_report_cur_difficult_iv3)
            view1 = view.findViewById(R.id.work_report_item_view1)
            view2 = view.findViewById(R.id.work_report_item_view2)
            view3 = view.findViewById(R.id.work_report_item_view3)
            topicNumTv2 = view.findViewById(R.id.work_report_item_topic_num_tv2)
            topicNumTv4 = view.findViewById(R.id.work_report_item_topic_num_tv4)
            targetDiffTv = view.findViewById(R.id.work_report_target_diff_tv)
            topicNumTv = view.findViewById(R.id.work_report_topic_num_tv)
            topicNumLayout = view.findViewById(R.id.work_report_topic_num_cl)
        }
    }

    /**
     * 更新难度显示
     * [currentDifficulty]当前难度：0-初始化 1-3
     * [nextDifficulty]下一难度：0-易；1-中；其他-难
     */
    fun updateDifficultyView(context: Context, currentDifficulty: Int, nextDifficulty:Int?, workHolder: WorkReportViewHolder) {
        //难度
        workHolder.difficultIv0?.visibility = View.GONE
        // Together with the line above, hides all four level icons, greys all three segments and
        // hides both count views, so a recycled holder keeps nothing from the row it showed
        // before.
        workHolder.difficultIv1?.visibility = View.GONE
        workHolder.difficultIv2?.visibility = View.GONE
        workHolder.difficultIv3?.visibility = View.GONE
        workHolder.view1?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_f1F0EE))
        workHolder.view2?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_f1F0EE))
        workHolder.view3?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_f1F0EE))
        workHolder.topicNumTv?.visibility = View.GONE
        workHolder.topicNumLayout?.visibility = View.GONE
        // Any value other than 0 or 1, including null, labels the target as 难.
        val diffTxv = when (nextDifficulty) {
            0 -> "易"
            1 -> "中"
            else -> "难"
        }

        // This target text is kept for levels 1 to 3 and replaced for level 0; a level outside 0
        // to 3 matches no branch and leaves the row in its reset state with only this text.
        workHolder.targetDiffTv?.text = "目标难度：${diffTxv}，当前难度："
        when (currentDifficulty) {
            0 -> {
                workHolder.topicNumTv?.visibility = View.VISIBLE
                workHolder.difficultIv0?.visibility = View.VISIBLE
                workHolder.targetDiffTv?.text = "提交试卷后，即可查看"
                workHolder.difficultyTv?.text = ""
                workHolder.topicNumTv?.visibility = View.VISIBLE
            }
            1 -> {
                workHolder.difficultIv1?.visibility = View.VISIBLE
                // Segments fill up to the current level: level 1 colours view1, level 2 colours
                // view1 and view2, and level 3 colours all three.
                workHolder.view1?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_E2BC66))
                workHolder.topicNumLayout?.visibility = View.VISIBLE
                workHolder.difficultyTv?.text = "易"
            }
            2 -> {
                workHolder.difficultIv2?.visibility = View.VISIBLE
                workHolder.view2?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_E2BC66))
                workHolder.view1?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_E2BC66))
                workHolder.topicNumLayout?.visibility = View.VISIBLE
                workHolder.difficultyTv?.text = "中"
            }
            3 -> {
                workHolder.difficultIv3?.visibility = View.VISIBLE
                workHolder.view3?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_E2BC66))
                workHolder.view2?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_E2BC66))
                workHolder.view1?.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_E2BC66))
                workHolder.topicNumLayout?.visibility = View.VISIBLE
                workHolder.difficultyTv?.text = "难"
            }
        }
    }

}
