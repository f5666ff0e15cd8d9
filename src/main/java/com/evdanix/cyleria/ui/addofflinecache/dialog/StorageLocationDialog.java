/*
 * A storage-location dialog offering phone storage or an SD card. Callers configure it with
 * chained setters before it is shown. onActivityCreated then restores any saved state, binds the
 * views, fills in the texts, highlights the choice stored in SharedPrefsHelper and may hide the SD
 * option. Clicks arrive in onClick: close notifies closeListener and dismisses, while each storage
 * row forwards to StorageLocationListener. onSaveInstanceState keeps the texts and the SD flag
 * across recreation; the listeners are not kept.
 */
package com.evdanix.cyleria.ui.addofflinecache.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

/**
 * 类描述：存储位置选择
 */

public class StorageLocationDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private String sdCardSpace;
    private String phoneSpace;
    private String title;
    private TextView sdCardSpaceText;
    private TextView phoneSpaceText;
    private TextView titleText;
    private LinearLayout phoneLayout;
    private LinearLayout sdCardLayout;
    private Callbacks.ClickListener clickListener;
    private Callbacks.ClickListener closeListener;
    /**
     * A three-state flag. false hides the SD row and its divider, true leaves them shown, and null
     * only logs.
     */
    private Boolean sdCardInvisible;
    private View centreLine;

    private TextView phoneStorageText;
    private TextView sdCardStorageText;

    private StorageLocationListener storageSelectCallback;

    /**
     * 获取对象
     */
    public static StorageLocationDialog newInstance(boolean canceledBack, boolean canceledOnTouchOutside, int animRes) {
        // The setters must run before the view is created, because onActivityCreated reads the
        // fields only once.
        StorageLocationDialog dialog = new StorageLocationDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(animRes);
        return dialog;
    }

    /**
     * 关闭监听
     */
    public StorageLocationDialog setCloseListener(Callbacks.ClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    /**
     * 创建布局
     */
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ai_dialog_storage_location, parent, false);
    }

    /**
     * 设置手机缓存文件大小
     */
    public StorageLocationDialog setPhoneSpace(String phoneSpace) {
        this.phoneSpace = phoneSpace;
        return this;
    }

    /**
     * 设置sd卡是否可选择
     */
    public StorageLocationDialog setSdCardInvisible(Boolean sdCardInvisible) {
        this.sdCardInvisible = sdCardInvisible;
        return this;
    }

    public StorageLocationDialog setSdCardSpace(String sdCardSpace) {
        this.sdCardSpace = sdCardSpace;
        return this;
    }

    /**
     * Equivalent to calling setPhoneSpace and setSdCardSpace together.
     */
    public StorageLocationDialog setSpaces(String phoneSpace, String sdCardSpace) {
        this.phoneSpace = phoneSpace;
        this.sdCardSpace = sdCardSpace;
        return this;
    }

    /**
     * 添加存储位置点击选择的回调
     */
    public void setStorageSelectCallback(StorageLocationListener storageSelectCallback) {
        this.storageSelectCallback = storageSelectCallback;
    }

    public StorageLocationDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without saved state, the values set through the setters are kept. A missing string key
        // restores as null, and the null is then skipped below, so the layout's default text
        // stays.
        if (null != savedInstanceState) {
            // If the key was never saved because the value was null, the value stays null after
            // restore.
            sdCardInvisible = savedInstanceState.containsKey("sdCardInvisible")
                    ? Boolean.valueOf(savedInstanceState.getBoolean("sdCardInvisible")) : null;
            phoneSpace = savedInstanceState.getString("phoneSpace");
            sdCardSpace = savedInstanceState.getString("sdCardSpace");
            title = savedInstanceState.getString("title");
        }
        // createView always inflates the layout, so the view is expected to exist here.
        View view = getView();
        sdCardSpaceText = view.findViewById(R.id.tv_sdcard_storage_space);
        phoneSpaceText = view.findViewById(R.id.tv_phone_storage_space);
        sdCardLayout = view.findViewById(R.id.ll_sdcard_storage);
        phoneLayout = view.findViewById(R.id.ll_phone_storage);
        titleText = view.findViewById(R.id.tv_title);
        phoneStorageText = view.findViewById(R.id.tv_phone_storage);
        sdCardStorageText = view.findViewById(R.id.tv_sdcard_storage);
        centreLine = view.findViewById(R.id.centre_line);
        // Empty or null values keep whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(phoneSpace)) {
            phoneSpaceText.setText(phoneSpace);
        }
        if (!TextUtils.isEmpty(sdCardSpace)) {
            sdCardSpaceText.setText(sdCardSpace);
        }

        //根据Sp存储的之前点击选择的结果 让对应的跟随改变颜色
        if (SharedPrefsHelper.getStorageLocation().equals("SDCARD_STORAGE")) {
            sdCardStorageText.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
        } else if (SharedPrefsHelper.getStorageLocation().equals("PHONE_STORAGE")) {
            phoneStorageText.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
        }

        //处理无外置存储的情况
        if (sdCardInvisible != null) {
            if (!sdCardInvisible) {
                sdCardLayout.setVisibility(View.GONE);
                centreLine.setVisibility(View.GONE);
            }
        } else {
            Log.e("StorageLocationDialog", "sdCardInvisible:" + "NULL ");
        }

        // Five views are routed to onClick. The content and second title areas match no branch
        // there, so tapping them has no effect.
        BindingClickHelper.bindClicks(view.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.tv_content), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.fl_title_second), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.ll_sdcard_storage), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.ll_phone_storage), this);
    }

    /**
     * 布局事件
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The close listener runs before dismiss, while the dialog is still attached.
        if (viewId == R.id.iv_close) {
            if (closeListener != null) {
                closeListener.onClick(view);
            }
            dismiss();
        } else if (viewId == R.id.ll_sdcard_storage) {
            // storageSelectCallback is not restored after recreation, so a tap without it does
            // nothing. The dialog also stays open after either storage option is chosen.
            if (storageSelectCallback != null) {
                storageSelectCallback.onSdCardSelected();
            }
        } else if (viewId == R.id.ll_phone_storage) {
            if (storageSelectCallback != null) {
                storageSelectCallback.onPhoneSelected();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Empty strings and a null flag are left out. Restore then treats them as absent, and for
        // the flag that check is containsKey.
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(phoneSpace)) {
            outState.putString("phoneSpace", phoneSpace);
        }
        if (!TextUtils.isEmpty(sdCardSpace)) {
            outState.putString("sdCardSpace", sdCardSpace);
        }
        if (null != sdCardInvisible) {
            outState.putBoolean("sdCardInvisible", sdCardInvisible);
        }
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
    }

    /**
     * 自定义的回调接口，点击返回点击位置的事件到调用DIAlOG的位置
     */
    public interface StorageLocationListener {

        void onSdCardSelected();

        void onPhoneSelected();
    }
}
