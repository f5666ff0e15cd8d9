/*
 * Shows a bottom-sheet login prompt whose two buttons pass the user's choice to a
 * LoginContract.DialogCallback set through setListener. Each fragment lifecycle callback pushes
 * the matching FragmentEvent into a BehaviorSubject, which bindToLifecycle, bindUntilEvent and
 * lifecycle expose so Rx streams can end with the dialog. onCreateView builds the content, and
 * onActivityCreated then sets up the enclosing BottomSheetBehavior: whenever the sheet enters the
 * settling state, the listener's finish runs 100 ms later. The show override adds the fragment
 * only when it is not already added and no fragment holds its tag.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginConfig;
import duia.lorlevia.login.core.view.NormalWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class CommonLoginSJJFragmentDialog extends BottomSheetDialogFragment implements LifecycleProvider<FragmentEvent>, DialogInterface.OnDismissListener, Callbacks.ClickListener {

    /**
     * Replays the latest lifecycle event to each new subscriber, so a stream bound late still
     * learns the current stage.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    ConstraintLayout loginParent;
    TextView loginButton, lookButton;
    BottomSheetBehavior behavior;
    /**
     * May be null; every use checks it first, so clicks before setListener do nothing.
     */
    LoginContract.DialogCallback listener;

    @NonNull
    @Override
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent lifecycleEvent) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, lifecycleEvent);
    }

    private boolean checkNetwork() {
        // When offline, shows the no-network toast and returns false so the caller skips the
        // confirm action.
        if (!CommonUtils2.isNetworkAvailable()) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork));
            return false;
        }
        return true;
    }

    private void setViewsClickable(boolean clickable, TextView... views) {
        for (TextView view : views) {
            view.setClickable(clickable);
        }
    }

    private void setViewsSelected(boolean selected, TextView... views) {
        for (TextView view : views) {
            view.setSelected(selected);
        }
    }


    private void initDataAfterView() {
        // Sends taps on the login and look buttons to onClick through BindingClickHelper's
        // throttled click subscription.
        BindingClickHelper.subscribeClicksThrottled(loginButton, this);
        BindingClickHelper.subscribeClicksThrottled(lookButton, this);
    }

    private void initView(View view) {
        loginButton = view.findViewById(R.id.iv_login);
        lookButton = view.findViewById(R.id.tv_looklook);
        initDataAfterView();
    }

    @NonNull
    @Override
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public void setListener(LoginContract.DialogCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    @CheckResult
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            // The inflated view's parent is the sheet container created by BottomSheetDialog, and
            // the behavior is attached to that container.
            behavior = BottomSheetBehavior.from(((View) getView().getParent()));
            // Converts 400 dp to pixels with the screen density; at density 3 the peek height is
            // 1200 px.
            behavior.setPeekHeight((int) (400 * getContext().getResources().getDisplayMetrics().density));
            // Taps outside the sheet do not cancel it, so it closes only through its own controls
            // or a drag.
            getDialog().setCanceledOnTouchOutside(false);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.d("BottomSheet", "onSlide=" + slideOffset);

                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    Log.d("BottomSheet", "newState=" + newState);
                    // Each time the sheet enters the settling state, a new 100 ms delay is
                    // scheduled before calling the listener's finish; the disposable handed back
                    // is not kept, so the delay cannot be cancelled from here.
                    if (BottomSheetBehavior.STATE_SETTLING == newState) {
                        BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 100, new BindingClickHelper.DisposableCallback() {
                            @Override
                            public void getDisposable(Disposable disposable) {

                            }
                        }, new Callbacks.DelayListener() {
                            @Override
                            public void onDelay(Long aLong) {
                                if (listener != null) {
                                    listener.finish();
                                }
                            }
                        });
                    }
                }
            });
        }
        // Registers this fragment as the dismiss listener, so onDismiss below also moves the
        // behavior to hidden.
        getDialog().setOnDismissListener(this);
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Events for creation stages are emitted after super, and teardown events such as PAUSE,
        // STOP and DESTROY before super, so bound streams end while the fragment is still intact.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        String path = "";
        // Confirm goes ahead only after the network check; the look button calls onCancel without
        // one.
        if (i == R.id.iv_close) {
            dismiss();

        } else if (i == R.id.iv_login) {
            if (checkNetwork()) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

        } else if (i == R.id.tv_looklook) {
            if (listener != null) {
                listener.onCancel();
            }

        } else if (i == R.id.user_affair) {
            // The agreement and privacy pages choose their URL by comparing LoginConfig.api_env
            // case-insensitively. Any other environment value leaves path at its initial value,
            // and the web activity still starts.
            if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
                path = "https://list.rd.learnapp.example/userAgreement";
            } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
                path = "https://list.test.learnapp.example/userAgreement";
            } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
                path = "https://list.learnapp.example/userAgreement";
            }
            final Intent intent_url = new Intent(getActivity(), NormalWebViewActivity.class);
            intent_url.putExtra("title", "《用户注册协议》");
            intent_url.putExtra("url", path);
            startActivity(intent_url);

        } else if (i == R.id.user_Privacy) {
            if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
                path = "https://list.rd.learnapp.example/policy";
            } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
                path = "https://list.test.learnapp.example/policy";
            } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
                path = "https://list.learnapp.example/policy";
            }
            final Intent intent_policy_url = new Intent(getActivity(), NormalWebViewActivity.class);
            intent_policy_url.putExtra("title", "《隐私条款》");
            intent_policy_url.putExtra("url", path);
            startActivity(intent_policy_url);

        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context, the framework's default dialog is returned instead of the transparent
        // bottom sheet.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_onekey_sjj_login, container, false);
        loginParent = contentView.findViewById(R.id.c_loginParent);
        // Fixes the content height at 170 dp, converted with the screen density, inside the
        // sheet's CoordinatorLayout.
        contentView.setLayoutParams(
                new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (170 * getContext().getResources().getDisplayMetrics().density)));
        // Both the host activity window and the dialog window are told not to adjust for the soft
        // keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        initView(contentView);
        return contentView;
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (behavior != null) {
            // Runs after the dialog's own dismiss handling; behavior stays null if
            // onActivityCreated found no view, hence the check.
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        //对于半透明弹窗 防止重影 弹出2个
        if (!isAdded() && manager.findFragmentByTag(tag) == null) {
            FragmentTransaction ft = manager.beginTransaction();
            // Flushes the manager's pending transactions before this add is committed.
            manager.executePendingTransactions();
            ft.add(this, tag);
            ft.commit();
        }
    }

}
