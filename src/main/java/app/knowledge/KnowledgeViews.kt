/*
 * Three extension properties on View that each look up one knowledge-item child by its IdRes2 id
 * through ViewFinder.findView: a SimpleDraweeView for the background image and two TextViews for
 * the name and the number.
 */
package app.knowledge

import android.view.View
import android.widget.TextView
import com.evdanix.integral.R.id as IdRes2
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

val View.knowledgeImage: SimpleDraweeView
    get() {
        return ViewFinder.findView(
            this,
            IdRes2.iv_intg_knowledge_bg,
            SimpleDraweeView::class.java
        )
    }
val View.knowledgeName: TextView
    get() {
        return ViewFinder.findView(
            this,
            IdRes2.tv_intg_knowledge_name,
            TextView::class.java
        )
    }
val View.knowledgeNum: TextView
    get() {
        return ViewFinder.findView(
            this,
            IdRes2.tv_intg_knowledge_num,
            TextView::class.java
        )
    }
