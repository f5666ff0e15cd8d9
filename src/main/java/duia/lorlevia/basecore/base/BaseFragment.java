/*
 * Fragment base that inflates its layout once, keeps it across view recreation, and then runs a
 * fixed setup sequence. onCreateView and onViewCreated are final, so subclasses supply the layout
 * id and setup hooks instead of overriding them. The cached activity and view are set during
 * attach and view creation and cleared in onDetach.
 */
package duia.lorlevia.basecore.base;

import com.evdanix.tool_core.base.BaseLogFragment;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends BaseLogFragment implements BaseFragmentCallback {
    private static final String TAG = "BaseFragment";

    /**
     * 从inflateView中查找控件
     */
    public final <VIEW extends View> VIEW FBIF(@IdRes int id) {
        // Unchecked cast to the caller's expected view type; valid only after onCreateView has set
        // inflateView, otherwise it throws NullPointerException.
        return (VIEW) inflateView.findViewById(id);
    }

    public Activity activity;
    public View inflateView;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here and usable until onDetach clears it.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An existing view is returned again rather than reinflated; a layout id of zero or less
        // inflates nothing and returns null.
        if (inflateView == null)
            if (getCreateViewLayoutId() > 0)
                inflateView = inflater.inflate(getCreateViewLayoutId(), container, false);

        return inflateView;
    }

    @Override
    @CallSuper
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Hooks run in a fixed order: data before views, view lookup, view setup, data that needs
        // views, then listeners, so each step can use what earlier steps prepared.
        initDataBeforeView();
        findView(view, savedInstanceState);//找控件
        initView(view, savedInstanceState);//初始化控件
        initDataAfterView();//在view之后初始化的数据
        initListener();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the cached view here makes the next attach inflate a fresh layout.
        inflateView = null;
        activity = null;
    }


}
