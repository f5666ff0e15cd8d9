package com.evdanix.lorlevia.view

import android.graphics.drawable.Drawable
import com.evdanix.posters.widget.PosterShadowHelper

/**
 * The rounded shadow background TipsDialog builds; the drawing is posters' PosterShadowHelper, the
 * same drawable, set up through this builder.
 */
class ShadowDrawable {

    class Builder {
        private val drawable = PosterShadowHelper()

        fun setColor(color: Int) = apply { drawable.setBackgroundColor(color) }

        fun setRadius(radius: Int) = apply { drawable.setRadius(radius) }

        fun setShadowColor(color: Int) = apply { drawable.setShadowColor(color) }

        fun setShadowRadius(radius: Int) = apply { drawable.setShadowRadius(radius) }

        fun setOffsetX(offsetX: Int) = apply { drawable.setShadowDx(offsetX) }

        fun setOffsetY(offsetY: Int) = apply { drawable.setShadowDy(offsetY) }

        fun builder(): Drawable = drawable
    }
}
