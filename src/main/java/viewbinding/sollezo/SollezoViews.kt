/*
 * Extension getters find a sollezo card's root, image, type icon, name, purchase info and money
 * texts. The root id comes from the mock module's R class and the rest come from lorlevia, so the
 * receiver must hold both sets.
 */
package viewbinding.sollezo

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 包班布局视图抽取
 */
val View.findRootLayout: ConstraintLayout
    get() = findViewById(DuiaMockViewIds.cl_root)
/**
 * This is a Fresco SimpleDraweeView, so its images are set through Fresco.
 */
val View.findSollezoImage: SimpleDraweeView
    get() = findViewById(LorleViaIds.iv_sollezo)
val View.findSollezoTypeImage: ImageView
    get() = findViewById(LorleViaIds.iv_baobane_type)
val View.findSollezoNameText: TextView
    get() = findViewById(LorleViaIds.tv_sollezo_name)
val View.findBuyInfoText: TextView
    get() = findViewById(LorleViaIds.tv_buy_info)
val View.findMoneyText: TextView
    get() = findViewById(LorleViaIds.tv_money)
val View.findTipMoneyText: TextView
    get() = findViewById(LorleViaIds.tv_tip_money)
