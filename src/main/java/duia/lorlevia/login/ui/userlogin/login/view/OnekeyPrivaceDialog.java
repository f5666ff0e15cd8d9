/*
 * Shows the one-key-login privacy agreement as a bottom sheet. Its text is built from the JSON in
 * LoginConstants.onekeySYResult, and taps on agree and disagree go to the
 * LoginContract.PrivacyDialogListener set through setListener. Each fragment lifecycle callback
 * pushes its event into a BehaviorSubject, which RxLifecycle uses to end subscriptions at the
 * matching event. The sheet cannot be moved: outside touches do not cancel it, a drag snaps it
 * back to collapsed, and dismissal or collapseSheet moves it to hidden. Agreeing needs a network;
 * disagreeing does not.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import io.reactivex.subjects.BehaviorSubject;

import org.json.JSONObject;

/**
 * Description 一键登录隐私协议弹窗
 */

public class OnekeyPrivaceDialog extends BottomSheetDialogFragment implements  LifecycleProvider<FragmentEvent> , DialogInterface.OnDismissListener , Callbacks.ClickListener{
    /**
     * Holds the HTML markup for the privacy line, rebuilt each time onCreateView runs initView.
     */
    String privacyText;
    String protocolUrl;
    TextView agreeView;
    TextView unagreeView;
    TextView privacyView;
    ConstraintLayout parentLayout;
    LoginContract.PrivacyDialogListener listener;
    /**
     * Assigned in onActivityCreated only when the view exists. Until then it is null, so onDismiss
     * and collapseSheet check it first.
     */
    BottomSheetBehavior behavior;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so bindToLifecycle knows
     * the current stage.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The transformer ends the stream the first time the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that mirrors the one current at subscription, for example
        // DESTROY_VIEW for a subscription made after CREATE_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);

    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The height is fixed at 370dp converted to pixels (density 3 gives 1110 px). The width -1
        // means MATCH_PARENT.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_onekeyprivacy_login, container, false);
        parentLayout = (ConstraintLayout) view.findViewById(R.id.privacy_c_onekeyParent);
        view.setLayoutParams(new CoordinatorLayout.LayoutParams(-1
                , (int) (getContext().getResources().getDisplayMetrics().density * 370) ));
        // Stops the keyboard from resizing or panning either the activity window or the dialog
        // window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if(getDialog().getWindow() != null){
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // Runs before onViewCreated emits CREATE_VIEW, so the text and click bindings are ready by
        // then.
        initView(view);

        return view;
    }
    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() != null) {
            // The behavior belongs to the container the dialog wraps the view in, not to the view
            // itself.
            behavior = BottomSheetBehavior.from((View) getView().getParent());
            // The 400dp peek height is more than the 370dp view height, so the collapsed sheet
            // shows all of it.
            behavior.setPeekHeight((int) (getContext().getResources().getDisplayMetrics().density * 400));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves every key to the default handling, so back still
                    // cancels the dialog even though outside touches do not.
                    return false;
                }
            });
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    Log.d("BottomSheet", "newState=" + newState);
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Any drag is turned back to collapsed, which keeps the sheet from being
                        // swiped away.
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float slideOffset) {
                    Log.d("BottomSheet", "onSlide=" + slideOffset);
                }
            });
        }
        getDialog().setOnDismissListener(this);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }


    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            // With no context, the default dialog is used instead of the transparent bottom-sheet
            // style.
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips adding when this fragment is already added or the manager already has a fragment
        // under this tag. commitAllowingStateLoss lets this run even after the activity has saved
        // its state.
        if (!isAdded() && manager.findFragmentByTag(tag) == null) {
            FragmentTransaction ft = manager.beginTransaction();
            manager.executePendingTransactions();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    private boolean checkNetwork(){
        if(!CommonUtils2.isNetworkAvailable()){
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork));
            return false;
        }
        return true;
    }

    private void initDataAfterView(){

        try{
            Log.e("LoginActivity"
                    , ">>>>>>>>>>>>>>>>>>>>>>>>>>>" + LoginConstants.onekeySYResult );
            // A null or malformed result throws; the error is caught, privacyText stays unset, and
            // the click bindings below still run. optString returns an empty string for a missing
            // key.
            JSONObject jsonObject = new JSONObject(LoginConstants.onekeySYResult);
            String number = jsonObject.optString("number");
            String protocolName = jsonObject.optString("protocolName");
            protocolUrl = jsonObject.optString("protocolUrl");
            int basePrivacyColor = AppContext.getApplication().getResources().getColor(R.color.cl_onekey_basePrivacy);
            int logintextcolor = AppContext.getApplication().getResources().getColor(R.color.cl_onekey_logintextcolor);
            // Builds three links: the protocol named in the result, then two fixed pages. The
            // colour ints are written into the font tags as decimal numbers.
            privacyText = "<font color=" + basePrivacyColor + ">为了更好地保障您的合法权益，请您阅读并同意" + "<font color=" + logintextcolor
                    + ">" + "<a href= " + protocolUrl + ">" + protocolName + "</a >" + "</font>" + "、" + "<font color=" + logintextcolor
                    + ">" + "<a href=\"https://list.portal.example/userAgreement\">用户注册协议</a >"
                    + "、"
                    + "</font>"
                    + "<font color=" + logintextcolor
                    + ">" + "<a href=\"https://list.portal.example/policy\">隐私条款</a >"
                    + "</font>"
                    + "                  "
                    + "</font>";
            LoginCommonHelper.Companion.interceptHyperLink(privacyView , privacyText);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Throttled, so several quick taps on agree or disagree count as one.
        BindingClickHelper.subscribeClicksThrottled(agreeView , this);
        BindingClickHelper.subscribeClicksThrottled(unagreeView , this);

    }
    private void initView(View view){
        unagreeView = view.findViewById(R.id.privacy_tv_unagree);
        privacyView = view.findViewById(R.id.privacy_tv_privacy);
        agreeView = view.findViewById(R.id.privacy_tv_agree);
        initDataAfterView();
    }

    public void setListener(LoginContract.PrivacyDialogListener listener) {
        this.listener = listener;
    }

    private void setViewsClickable(boolean clickable , TextView ... textViews){
        // Sets each view passed in; calling it with no views does nothing.
        for (TextView textView : textViews){
            textView.setClickable(clickable);
        }
    }
    private void setViewsSelected(boolean selected , TextView ... textViews){
        for (TextView textView : textViews){
            textView.setSelected(selected);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(behavior != null){
            // Hides the sheet itself as well, after the fragment's own dismiss handling in super.
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.privacy_tv_agree){
            // Agree goes to the listener only when a network is present; otherwise checkNetwork
            // shows a toast. With no listener set, both buttons do nothing.
            if(checkNetwork()){
                if(listener != null){
                    listener.onAgree();
                }
            }
        }else if(id == R.id.privacy_tv_unagree){
            if(listener != null){
                listener.onDisagree();
            }
        }
    }

    public void collapseSheet() {
        // Moves the sheet to hidden. Before onActivityCreated has set behavior, this does nothing.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
