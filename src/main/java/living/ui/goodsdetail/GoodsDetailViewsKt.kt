package living.ui.goodsdetail

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * Property view dropping : LinearLayout
 *
 * @property == findViewById(id.ll_container_gooddetail)
 */
public val Activity.goodsDetailContainer: LinearLayout
    get() = getGoodsDetailContainer(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if this Fragment does not implement AndroidExtensionsBase, so only AndroidExtensionsBase
 * owners may use this property.
 */
public val Fragment.goodsDetailContainer: LinearLayout
    get() = getGoodsDetailContainer(this as AndroidExtensionsBase)

/**
 * The same owner is passed as both receiver and first argument; the lookup is keyed by the owner
 * and the view id.
 */
private fun getGoodsDetailContainer(owner: AndroidExtensionsBase): LinearLayout {
    return owner.findViewByIdCached(owner, R.id.ll_container_gooddetail, LinearLayout::class.java)
}
