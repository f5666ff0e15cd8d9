/*
 * Exposes the emoji RecyclerView under the receiver View through a cached id lookup.
 */
package ui.emoji.bindings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

val View.emojiRecyclerView: RecyclerView get() = findViewByIdCached(this, R.id.lv_emoji_rv, RecyclerView::class.java)
