package app.home.views3

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * View getters here call ViewFinder.findView on the receiver, so the lookup is scoped to that View's subtree,
 * not the whole Activity.
 */
inline val View.homeBack: ImageView get() = ViewFinder.findView(this, R.id.iv_tp_home_back, ImageView::class.java)

inline val View.searchImage: ImageView get() = ViewFinder.findView(this, R.id.iv_tp_search, ImageView::class.java)

/**
 * The robot animation is typed as LottieAnimationView, so the layout must use that class for
 * lav_robot_view.
 */
inline val View.robotView: LottieAnimationView get() = ViewFinder.findView(this, R.id.lav_robot_view, LottieAnimationView::class.java)

inline val View.homeGroupList: RecyclerView get() = ViewFinder.findView(this, R.id.tp_home_group_rv, RecyclerView::class.java)

/**
 * This resolves to the support ViewPager, not ViewPager2; the layout must match that type.
 */
inline val View.homeViewPager: ViewPager get() = ViewFinder.findView(this, R.id.tp_home_vp, ViewPager::class.java)

inline val View.topBar: View get() = ViewFinder.findView(this, R.id.v_t_bar, View::class.java)
