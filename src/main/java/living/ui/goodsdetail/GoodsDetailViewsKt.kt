package living.ui.goodsdetail

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R

/**
 * Property view dropping : LinearLayout
 *
 * @property == findViewById(id.ll_container_gooddetail)
 */
public val Activity.goodsDetailContainer: LinearLayout
    get() = getGoodsDetailContainer(this as b_2)

/**
 * The cast to b_2 throws ClassCastException if this Fragment does not implement b_2, so only b_2
 * owners may use this property.
 */
public val Fragment.goodsDetailContainer: LinearLayout
    get() = getGoodsDetailContainer(this as b_2)

/**
 * The same owner is passed as both receiver and first argument; the lookup is keyed by the owner
 * and the view id.
 */
private fun getGoodsDetailContainer(owner: b_2): LinearLayout {
    return owner.findViewByIdCached(owner, R.id.ll_container_gooddetail, LinearLayout::class.java)
}
