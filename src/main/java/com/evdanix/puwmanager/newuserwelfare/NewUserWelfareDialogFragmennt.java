/*
 * Shows a popup made of one remote image and a close control, 80% of the screen width, on a
 * transparent window. newInstance packs the image and jump URLs into arguments, onCreate copies
 * them into fields, and onCreateView loads the image and wires the clicks. Tapping the image posts
 * the jump URL on the default EventBus and dismisses; tapping close or outside only dismisses.
 * Both show overloads first store the KEY_SHOWN flag that NewUserWelfareManager checks before
 * fetching again.
 */
package com.evdanix.puwmanager.newuserwelfare;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.puwmanager.PuwApiClient;
import com.evdanix.puwmanager.puwmanager.R;
import com.evdanix.tool_core.helper.AppContext;
import com.facebook.drawee.view.SimpleDraweeView;

import entity.ItemClickCallback;

import org.greenrobot.eventbus.EventBus;

public class NewUserWelfareDialogFragmennt extends DialogFragment {
    public static final String TAG = NewUserWelfareDialogFragmennt.class.getName();
    /**
     * Preference flag written by both show overloads and read by NewUserWelfareManager, which
     * skips the popup while it is true and the stored date is under seven days old.
     */
    public static final String KEY_SHOWN = "newUserWelfareDialogFragmenntShowed";


    public static final String ARG_IMG_URL = "newUserWelfareImgUrl";
    public static final String ARG_JUMP_URL = "";

    /**
     * Filled from the arguments in onCreate, then read by onCreateView and by the image click
     * listener.
     */
    String imgUrl = "";
    String jumpUrl = "";

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Saved before the dialog appears, so a dialog that is closed right away still counts as
        // shown.
        PreferenceUtils.saveBooleanAsync(AppContext.getApplication(), KEY_SHOWN, true);
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Same flag as the transaction overload, so both ways of showing mark the popup as seen.
        PreferenceUtils.saveBooleanAsync(AppContext.getApplication(), KEY_SHOWN, true);
        super.show(manager, tag);
    }

    /**
     * This is the only place the argument bundle is filled; onCreate reads that bundle without a
     * null check, so instances must be created here.
     */
    public static NewUserWelfareDialogFragmennt newInstance(String imgUrl, String jumpUrl) {
        NewUserWelfareDialogFragmennt fragment = new NewUserWelfareDialogFragmennt();
        Bundle args = new Bundle();
        args.putString(ARG_IMG_URL, imgUrl);
        args.putString(ARG_JUMP_URL, jumpUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.puwUserWelfareDialog);
        Bundle bundle = getArguments();
        imgUrl = bundle.getString(ARG_IMG_URL);
        jumpUrl = bundle.getString(ARG_JUMP_URL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();

        getDialog().setCanceledOnTouchOutside(true);
        // Width is 80% of the screen width, e.g. 864 px on a 1080 px wide display; height wraps
        // the content.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        // Transparent window background, so only the layout's own image and close view are
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        View view = inflater.inflate(R.layout.puw_dialog_new_user_welfare, container, false);

        SimpleDraweeView messageImg = view.findViewById(R.id.puw_message_img);
        View messageCloseSdv = view.findViewById(R.id.puw_message_close_sdv);
        messageCloseSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // The stored path is resolved through PuwApiClient.getBaseUrl and requested at the width
        // and height declared in the image view's layout params.
        ImageUtils.displayImageWithPlaceholder(getContext(), messageImg, ImageUtils.parseUri(PuwApiClient.getBaseUrl(getContext(), imgUrl)),
                messageImg.getLayoutParams().width, messageImg.getLayoutParams().height,
                null, null,
                false, DensityUtils.dip2px(getContext(), 5), 0, 0);

        messageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation is left to EventBus subscribers of ItemClickCallback; the dialog only
                // posts the jump URL and closes.
                EventBus.getDefault().post(new ItemClickCallback(jumpUrl));
                dismiss();
            }
        });


        return view;
    }
}
