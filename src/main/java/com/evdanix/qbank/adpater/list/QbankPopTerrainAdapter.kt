/*
 * Shows a single-choice list of region entities, highlighting the selected one with a grey
 * background and leaving the others white. A tap clears every isSelect flag, marks the tapped
 * entity, stores it in selectedItem and redraws the list. restoreSelection rebuilds the same state
 * from a region name saved in the "qbank-setting" preferences. The key is built from subId plus a
 * suffix chosen by type. getCurrentTerrain and getSelectedItem return the same field.
 */
package com.evdanix.qbank.adpater.list

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.list.TerrainEntity

class QbankPopTerrainAdapter :
    BaseQuickAdapter<TerrainEntity, QbankPopTerrainAdapter.PopTerrainViewHolder>(R.layout.nqbank_item_pop_terrain) {

    /** 列表数据类型 */
    private var type: Int = 0

    private var selectedItem: TerrainEntity? = null

    // ===== 点击处理 =====
    private fun handleItemClick(item: TerrainEntity, view: View) {
        // Clearing every flag first keeps at most one entity marked as selected.
        mData.forEach { if (it.isSelect) it.isSelect = false }
        item.isSelect = true
        selectedItem = item
        // A full refresh is needed so the previously selected row is bound again with a white
        // background.
        notifyDataSetChanged()
    }

    public fun getCurrentTerrain(): TerrainEntity? {
        return selectedItem
    }

    fun getType(): Int {
        return type
    }

    fun setTerrainType(type: Int) {
        this.type = type
    }

    public fun restoreSelection(data: Boolean, subId: Long) {

        // When data is true, the current flags and selectedItem are left untouched.
        if (data) return

        // For subId 12 and type 3 the key is "12historyterrain", and with type 5 it is
        // "12betterrain". In both cases the default is "全部" when nothing is stored.
        val value = when (type) {
            3 -> {
                SPUtils.getInstance("qbank-setting").getString(subId.toString() + "historyterrain", "全部")
            }
            5 -> {
                SPUtils.getInstance("qbank-setting").getString(subId.toString() + "betterrain", "全部")
            }
            else -> ""
        }

        // Every entity is matched case-sensitively against the stored name. selectedItem is set
        // to the first matching entity, or null when none matches.
        mData.forEach {
            if (it.cityName.equals(value, false)) it.isSelect = true
            else it.isSelect = false
        }
        selectedItem = mData.firstOrNull { it.isSelect }

        // Passing the same list back reruns binding so the new flags show.
        setNewData(mData)
    }

    public fun getSelectedItem(): TerrainEntity? {
        return selectedItem
    }

    /**
     * Only the field changes and no isSelect flag is updated, so the highlighted row stays as it
     * was.
     */
    public fun setSelectedItem(item: TerrainEntity?) {
        this.selectedItem = item
    }

    /**
     * Writes the same field as setTerrainType. It must be set before restoreSelection, which reads
     * it.
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun convert(helper: PopTerrainViewHolder, item: TerrainEntity) {
        helper.cityNameView.text = item.cityName
        // The background is set in both branches so a reused view never keeps the previous row's
        // highlight.
        if (item.isSelect) {
            helper.cityNameView.setBackgroundColor(mContext.resources.getColor(R.color.qbank_c_f2f3f5))
        } else {
            helper.cityNameView.setBackgroundColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
        }
        helper.cityNameView.setOnClickListener { view ->
            handleItemClick(item, view)
        }
    }

    //筛选地区列表列表item布局
    class PopTerrainViewHolder(view: View) : BaseViewHolder(view) {
        //标题
        lateinit var cityNameView: TextView

        init {
            cityNameView = view.findViewById(R.id.qbank_tv_terrainpop_name)
        }
    }

}
