/*
 * Finds the gift progress circle by id, and every read runs findViewById again.
 */
package viewbinding.gift

import android.view.View

import duia.living.sdk.R.id as LivingIds
import duia.living.sdk.core.widget.CircleProgressbar

val View.findGiftProgress: CircleProgressbar
    get() = findViewById(LivingIds.gift_progress)
