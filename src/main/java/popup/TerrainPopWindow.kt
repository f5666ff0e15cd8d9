package popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.list.QbankPopTerrainAdapter
import com.evdanix.qbank.bean.list.TerrainEntity

/**
 * Region (city) filter of the real-paper lists (type 5: bet list, 3: history list), shown under
 * the region bar. The region saved for subId is marked; a tap picks one; on closing, the sure
 * listener gets the picked region (null when none was picked).
 */
open class TerrainPopWindow(context: Context, private val subId: Long, type: Int) : PopupWindow(context) {

    interface OnSureClickListener {
        fun onSureClick(terrainInfo: TerrainEntity?)
    }

    private val adapter = QbankPopTerrainAdapter()
    private var sureClickListener: OnSureClickListener? = null

    init {
        adapter.setTerrainType(type)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundResource(R.color.qbank_c_ffffff)
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = adapter
        root.addView(list)
        root.addView(TextView(context).apply {
            setText(R.string.qbank_terrain_sure)
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
            setOnClickListener { dismiss() }
        })
        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setOnDismissListener { sureClickListener?.onSureClick(adapter.getSelectedItem()) }
    }

    fun setSureClick(listener: OnSureClickListener) {
        sureClickListener = listener
    }

    fun setTerrainData(terrains: List<TerrainEntity>) {
        adapter.setNewData(ArrayList(terrains))
        adapter.setSelectedItem(null)
        adapter.restoreSelection(false, subId)
    }

    /** Shows the list under the anchor; the region named currently stays marked. */
    fun showPop(anchor: View, currentName: String) {
        adapter.data.forEach { it.isSelect = it.cityName == currentName }
        adapter.notifyDataSetChanged()
        showAsDropDown(anchor)
    }
}
