/*
 * Gives TerrainPopWindow's listener type, data setter and show call the names the history list
 * uses, and each one forwards to the window unchanged.
 */
package popup

import android.content.Context
import android.view.View
import com.evdanix.qbank.bean.list.TerrainEntity

/**
 * The history list's name for the region filter (TerrainPopWindow).
 */
class TerrainPop(context: Context, subId: Long, type: Int) : TerrainPopWindow(context, subId, type) {

    interface SureClickListener : OnSureClickListener

    fun setList(terrains: List<TerrainEntity>) = setTerrainData(terrains)

    fun showAt(anchor: View, currentName: String) = showPop(anchor, currentName)
}
