/*
 * Shows the question types of a QbankTopicTrainingEntity as a RecyclerView list in which at most
 * three can be selected. Tapping a row runs toggleSelection, which adds or removes that row's
 * position and typeName in two parallel lists and then redraws every row. onBindViewHolder reads
 * selectedPositions to choose the checkmark, text color and background. Callers read the choice
 * through getSelectedBigTitleTypes and getSelectedNamesSummary and reset it with clearSelection.
 * context is only set in onCreateViewHolder, so binding depends on a holder having been created
 * first.
 */
package training

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity

class TrainingTypeAdapter(data: QbankTopicTrainingEntity) :
    RecyclerView.Adapter<TrainingTypeAdapter.ViewHolder2>() {
    var selectedPositions = ArrayList<Int>() // 被选中的位置

    lateinit var context: Context

    var data: QbankTopicTrainingEntity = data
        set(value) {
            field = value
        }

    // 选中的题型名
    var selectedNames = ArrayList<String>() // 返回选中的所有题目类型名称

    // 清空选择
    fun clearSelection() {
        selectedPositions.clear()
        selectedNames.clear()
        notifyDataSetChanged()
    }

    private fun toggleSelection(position: Int, v: View) {
        // 是否选中过
        var isSel = false
        for (px in selectedPositions)
            if (px == position)
                isSel = true

        // 已经选中过则反选，如果选择的个数达到最大则不再可选
        if (isSel) {
            selectedPositions.remove(position) // 移除该位置
            selectedNames.remove(data.titleTypes[position].typeName)
        } else {
            // The cap applies only to adding. With three rows chosen, tapping a fourth shows a
            // toast and returns before notifyDataSetChanged, while tapping a chosen row still
            // deselects it.
            if (selectedPositions.size >= 3) {
                ToastUtils.showShort("最多选择三个")
                return
            }
            selectedPositions.add(position) // 新加入被选中位置
            selectedNames.add(data.titleTypes[position].typeName) // 添加对应位置的名字
        }
        notifyDataSetChanged() // 通知此处已经改变布局
    }

    // 拼接选中题型的 bigTitleType，以逗号结尾分隔
    fun getSelectedBigTitleTypes(): String {
        val sb = StringBuffer()
        for (position in selectedPositions)
            // Every code gets a trailing comma. Positions whose bigTitleType values are A and B
            // give "A,B,", and no selection gives an empty string.
            sb.append(data.titleTypes[position].bigTitleType + ",")
        return sb.toString()
    }

    // 得到选择的概要信息
    fun getSelectedNamesSummary(): String {
        val sb = StringBuffer()
        // The count comes first. Names X and Y give "2-X  Y  ", and no selection gives "0-".
        sb.append("${selectedNames.size}" + "-")
        for (summary in selectedNames)
            sb.append(summary + "  ")
        return sb.toString()
    }

    override fun getItemCount() = data.titleTypes.size
    override fun onBindViewHolder(holder: ViewHolder2, position: Int) {
        holder.title.text = data.titleTypes[position].typeName
        var isSel = false
        for (px in selectedPositions) // 如果选中过，则打对勾，显示被选中
            if (px == position) {
                isSel = true
            }

        if (isSel) {              // 选择了
            holder.icon.visibility = View.VISIBLE
            holder.title.setTextColor(context.resources.getColor(R.color.qbank_color_main))
            holder.title.background =
                context.resources.getDrawable(R.drawable.nqbank_topic_training_gv_sel)
        } else {                   // 未选择
            holder.icon.visibility = View.GONE
            holder.title.setTextColor(context.resources.getColor(R.color.qbank_c_303133))
            holder.title.background =
                context.resources.getDrawable(R.drawable.nqbank_topic_training_gv_nor)
        }

        // The handler uses the position captured during this bind, not the holder's current
        // adapter position.
        holder.root.setOnClickListener { v ->
            toggleSelection(position, v)
        }
    }

    // 指定那个布局文件
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder2 {
        context = parent.context
        return ViewHolder2(
            LayoutInflater.from(context).inflate(R.layout.nqbank_item_training_gv, parent, false)
        )
    }

    class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: View = itemView
        var icon: ImageView = itemView.findViewById(R.id.qbank_training_gv_item_iv)
        var title: TextView = itemView.findViewById(R.id.qbank_training_gv_item_tv)
    }
}
