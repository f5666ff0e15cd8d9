/*
 * Formats numeric scores for display and fills in the five star images of three points view holder
 * types to match a level.
 */
package com.evdanix.qbank.utils

import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.points.TestingPointsAdapter
import com.evdanix.qbank.adpater.points.TestingPointsAdapter2
import com.evdanix.qbank.adpater.points.TestingPointsAdapter3

class StarRatingHelper {
    companion object {
        /**
         * Rounds to the nearest whole number but keeps both ends exact: any score above 0 shows at
         * least 1 and any score below 100 shows at most 99, so 0.3 gives "1" and 99.7 gives "99".
         * Negative scores, scores over 100 and NaN give an empty string.
         */
        fun formatScore(score: Double): String = when {
            score == 0.0 -> "0"
            score > 0.0 && score < 1.5 -> "1"
            score >= 1.5 && score < 98.5 -> Math.round(score).toString()
            score >= 98.5 && score < 100.0 -> "99"
            score == 100.0 -> "100"
            else -> ""
        }

        /**
         * For example, level 3 shows the first three stars selected and the last two unselected.
         * Level 0 clears all five, while levels outside 0..5 and any other holder type leave the
         * images untouched.
         */
        fun setStarImages(level: Int, viewHolder: RecyclerView.ViewHolder) {
            val stars = when (viewHolder) {
                is TestingPointsAdapter.PointsViewHolder -> {
                    listOf(
                        viewHolder.star1,
                        viewHolder.star2,
                        viewHolder.star3,
                        viewHolder.star4,
                        viewHolder.star5
                    )
                }
                is TestingPointsAdapter3.TestingPointsViewHolder -> {
                    listOf(
                        viewHolder.star1,
                        viewHolder.star2,
                        viewHolder.star3,
                        viewHolder.star4,
                        viewHolder.star5
                    )
                }
                is TestingPointsAdapter2.PointsViewHolder -> {
                    listOf(
                        viewHolder.star1,
                        viewHolder.star2,
                        viewHolder.star3,
                        viewHolder.star4,
                        viewHolder.star5
                    )
                }
                else -> return
            }

            if (level == 0) {
                stars.forEach {
                    it.setImageResource(R.drawable.nqbank_points_item_star_nor)
                }
            } else if (level in 1..5) {
                stars.take(level).forEach {
                    it.setImageResource(R.drawable.nqbank_points_item_star_sel)
                }
                stars.drop(level).forEach {
                    it.setImageResource(R.drawable.nqbank_points_item_star_nor)
                }
            }
        }
    }
}
