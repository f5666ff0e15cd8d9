package mock.timer

import android.view.View
import android.widget.TextView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

// Finds child views of this view by resource id.
public fun View.findLivingTime(): TextView = ViewFinder.findView(this, R.id.tv_living_time, TextView::class.java)

/**
 * All three time and title ids come from the com.evdanix_mock resource class, so they must stay in
 * that module's resources.
 */
public fun View.findMockTime(): TextView = ViewFinder.findView(this, R.id.tv_mock_time, TextView::class.java)

public fun View.findMockTitle(): TextView = ViewFinder.findView(this, R.id.tv_mock_title, TextView::class.java)
