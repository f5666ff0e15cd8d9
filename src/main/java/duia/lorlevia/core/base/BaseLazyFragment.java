package duia.lorlevia.core.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The core module's lazy page fragment (support library): inflates the layout that
 * {@link #setContentView()} names and tells the page when it becomes visible to the user or stops
 * being so (a pager's current page), through {@link #onFragmentVisibleChange(boolean)}.
 */
public abstract class BaseLazyFragment extends Fragment {

    private View rootView;
    /** The last visibility reported, so a hide is only reported after a show. */
    private boolean visible;

    /** The page's layout id. */
    protected abstract int setContentView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A pager may set the hint before the view exists; the first show is reported here then.
        if (getUserVisibleHint()) {
            changeVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        changeVisibility(false);
        rootView = null;
        super.onDestroyView();
    }

    private void changeVisibility(boolean isVisible) {
        if (isVisible != visible) {
            visible = isVisible;
            onFragmentVisibleChange(isVisible);
        }
    }

    /** Called when the page becomes visible to the user (true) or stops being so (false). */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /** Finds a view of the page's layout. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T FBIF(int viewId) {
        return (T) rootView.findViewById(viewId);
    }
}
