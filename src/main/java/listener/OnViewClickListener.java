package listener;

import android.view.View;

/**
 * A screen that handles the clicks of its own views (the recruitment home binds its views to it).
 */
public interface OnViewClickListener {

    void onClick(View view);
}
