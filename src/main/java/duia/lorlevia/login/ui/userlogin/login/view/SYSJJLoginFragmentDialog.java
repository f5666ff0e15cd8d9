/*
 * Shows the one-key login as a bottom sheet that cannot be cancelled. It parses the result JSON
 * held in LoginConstants.onekeySYResult for the phone number and protocol, renders the consent
 * text, and forwards button taps to a LoginContract.OneKeyLoginListener set by the host. It is
 * also its own RxLifecycle provider: each fragment callback pushes its event into a
 * BehaviorSubject, so streams can be bound to this fragment's lifecycle. Views are looked up and
 * click streams subscribed in onCreateView, the sheet behaviour is configured in onActivityCreated
 * once the view has a parent, and destroying the fragment finishes the host activity.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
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
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.LoginCommonHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SYSJJLoginFragmentDialog extends BottomSheetDialogFragment implements LifecycleProvider<FragmentEvent>, DialogInterface.OnDismissListener, Callbacks.ClickListener {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound
     * mid-life still learns the current state. It receives events only from the lifecycle
     * overrides below.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Completes bound streams when the given event is emitted; for example,
        // bindUntilEvent(DESTROY_VIEW) stops a stream in onDestroyView.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid picks the ending event from the latest one. For example, a stream
        // subscribed after RESUME ends at PAUSE, and one subscribed after CREATE_VIEW ends at
        // DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    //登录
    TextView onekeyLoginText;
    //其他登录方式
    TextView otherLoginText;
    //复选框
    public CheckBox privacyCheckBox;
    //复选框的根布局
    RelativeLayout checkboxRootLayout;
    //隐私声明
    private TextView privacyText;
    //引导
    ImageView guideImage;
    ConstraintLayout rootLayout;
    /**
     * 底部弹框
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * 上一页回调
     */
    LoginContract.OneKeyLoginListener listener;
    TextView numberText;//脱敏之后的手机号码
    String privacyHtml;//隐私协议内容
    String protocolUrl;//隐私协议链接地址

    /**
     * May be left unset; onClick then only validates and forwards nothing.
     */
    public void setListener(LoginContract.OneKeyLoginListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push lifecycle events of their
        // own.
        return lifecycleSubject.hide();
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }


    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onPause() {
        // Teardown events are emitted before the super call, so bound streams are disposed before
        // the fragment leaves that state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }


    @CallSuper
    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // Destroying the sheet also ends the host screen; requireNonNull turns a missing activity
        // into an immediate NullPointerException.
        Objects.requireNonNull(getActivity()).finish();
    }

    @CallSuper
    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context, the default dialog is used; otherwise a BottomSheetDialog with the
        // transparent style hosts the layout.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sysjj_onekey_login, container, false);
        rootLayout = convertView.findViewById(R.id.sysjj_c_onekeyParent);
        // Fixes the sheet height at 248dp converted to pixels; at density 3.0 that is 744 px.
        convertView.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (248 * getContext().getResources().getDisplayMetrics().density)));
        //输入键盘和屏幕内容
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Both the activity window and the dialog window use ADJUST_NOTHING, so a keyboard neither
        // resizes nor pans the sheet.
        if (getDialog().getWindow() != null) {
            //输入键盘和屏幕内容
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // initView must run before the view is returned, because it also parses the login result
        // and subscribes the clicks.
        initView(convertView);
        return convertView;
    }


    private void initView(View view) {
        numberText = view.findViewById(R.id.sysjj_tv_num);
        onekeyLoginText = view.findViewById(R.id.sysjj_tv_onekeyLogin);
        otherLoginText = view.findViewById(R.id.sysjj_tv_otherLogin);
        privacyCheckBox = view.findViewById(R.id.sysjj_privacy_checkbox);
        checkboxRootLayout = view.findViewById(R.id.sysjj_checkbox_rootlayout);
        privacyText = view.findViewById(R.id.sysjj_tv_privacy);
        guideImage = view.findViewById(R.id.sysjj_iv_xyguide);
        initDataAfterView();


    }

    /**
     * 监听隐私协议和网络状态
     *
     * @return result
     */
    private boolean validatePrivacyAndNetwork() {
        // The guide image is shown whenever the box is unchecked, even if the method then fails on
        // the network check.
        if (!privacyCheckBox.isChecked()) {
            guideImage.setVisibility(View.VISIBLE);
        } else {
            guideImage.setVisibility(View.INVISIBLE);
        }
        // Network is checked before consent, so an offline user sees only the no-network toast.
        // The result is true only when the device is connected and the box is checked.
        if (!CommonUtils2.isNetworkConnected()) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork));
            return false;
        } else {
            if (!privacyCheckBox.isChecked()) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_login_e_useraffair));
                return false;
            }
        }
        return true;
    }


    private void setViewsClickable(boolean b, TextView... views) {
        for (TextView view : views) {
            view.setClickable(b);
        }
    }

    private void setViewsSelected(boolean b, TextView... views) {
        for (TextView view : views) {
            view.setSelected(b);
        }
    }


    private void initDataAfterView() {
        try {
            Log.e("LoginActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>" + LoginConstants.onekeySYResult);
            // optString yields an empty string for any missing key. A null or malformed result
            // throws; the catch then skips the number and consent text, and the click
            // subscriptions below still run.
            JSONObject jsonObject = new JSONObject(LoginConstants.onekeySYResult);
            String phone = jsonObject.optString("number");
            String platform = jsonObject.optString("protocolName");
            protocolUrl = jsonObject.optString("protocolUrl");
            int baseCloure = AppContext.getApplication().getResources().getColor(R.color.cl_onekey_basePrivacy);
            int linkColor = AppContext.getApplication().getResources().getColor(R.color.cl_onekey_logintextcolor);
            // Builds the consent HTML from the two colour resources, the returned protocol name
            // and URL, and two fixed agreement links. interceptHyperLink then renders it into
            // privacyText.
            privacyHtml = "<font color=" + baseCloure + ">登录即表同意<font color=" + linkColor + "><a href= " + protocolUrl + ">" + platform + "</a ></font>以及<font color=" + linkColor + "><a href=\"https://legal.example/userAgreement\">用户注册协议</a ></font>和<font color=" + linkColor + "><a href=\"https://legal.example/policy\">隐私条款</a ></font>                  </font>";
            numberText.setText(phone);//设置手机号
            LoginCommonHelper.Companion.interceptHyperLink(privacyText, privacyHtml);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //一键登录
        BindingClickHelper.subscribeClicksThrottled(onekeyLoginText, this);
        //复选框
        BindingClickHelper.subscribeClicksThrottled(checkboxRootLayout, this);
        //其他登录方式
        BindingClickHelper.subscribeClicksThrottled(otherLoginText, this);
        //引导
        BindingClickHelper.subscribeClicksThrottled(guideImage, this);
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != getView()) {
            // The sheet behaviour lives on the view's parent, which exists only after the dialog
            // has attached the content, hence the null check on getView.
            bottomSheetBehavior = BottomSheetBehavior.from((View) getView().getParent());
            // Peek height is 400dp in pixels, for example 800 px at density 2.0.
            bottomSheetBehavior.setPeekHeight((int) (400 * getContext().getResources().getDisplayMetrics().density));
            getDialog().setCanceledOnTouchOutside(false);// 本句话设置dialog也就是这个BottomSheetDialog的外面是否可以点击以至于关闭吧
            getDialog().setCancelable(false); //本句话设置外面和back键都点不动取消

            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull final View bottomSheet, int newState) {
                    Log.d("BottomSheet", "newState=" + newState);
                    if (2 == newState) {
                        BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 100, new BindingClickHelper.DisposableCallback() {
                            @Override
                            public void getDisposable(Disposable disposable) {

                            }
                        }, new Callbacks.DelayListener() {
                            @Override
                            public void onDelay(Long aLong) {

                            }
                        });
                    }
                    // Any drag is answered by forcing COLLAPSED, so the user cannot pull the sheet
                    // away.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.d("BottomSheet", "onSlide=" + slideOffset);
                }
            });
        }
        // Dismissal is routed through this fragment so that onDismiss can make the sheet hideable.
        getDialog().setOnDismissListener(this);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setHideable(true);
        }
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // Keeps one instance per tag: the call does nothing while this fragment is added or while
        // another fragment holds the tag.
        if (isAdded()) return;
        if (manager.findFragmentByTag(tag) == null) { //保证每种Dialog只有一个
            final FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // Pending transactions are flushed before adding. commitAllowingStateLoss lets show
            // run after the host has saved its state without throwing IllegalStateException.
            manager.executePendingTransactions();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.sysjj_tv_onekeyLogin) {
            //一键登录按钮
            if (!validatePrivacyAndNetwork()) {
                return;
            }
            if (listener != null) {
                listener.onOneKeyLoginClick();
            }
        } else if (viewId == R.id.sysjj_tv_otherLogin) {
            //其他登录方式
            if (listener != null) {
                listener.onOtherLoginClick();
            }
        } else if (viewId == R.id.sysjj_iv_xyguide) {
            //引导
            guideImage.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.sysjj_checkbox_rootlayout) {
            //复选框
            if (privacyCheckBox.isChecked()) {
                privacyCheckBox.setChecked(false);
                guideImage.setVisibility(View.VISIBLE);
            } else {
                privacyCheckBox.setChecked(true);
                guideImage.setVisibility(View.INVISIBLE);
            }

        }
    }


}
