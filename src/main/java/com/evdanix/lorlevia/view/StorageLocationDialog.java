/*
 * A storage picker that offers phone storage and an SD card, with the free space for each shown as
 * caller-supplied text. Callers create it with createDialog, chain the setters, then show it.
 * onActivityCreated restores saved values, binds the views, colours whichever option
 * SharedPrefsHelper reports as current, and may hide the SD card row. Taps on the close icon
 * notify closeListener and dismiss the dialog. Taps on either storage row only notify
 * selectListener, so the caller decides when to dismiss. onSaveInstanceState writes only non-empty
 * values back, so they survive recreation.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

public class StorageLocationDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    /**
     * Tri-state flag. Only false hides the SD card row and the divider; true and null both leave
     * it visible, and null also logs an error.
     */
    private Boolean sdCardInvisible;
    private String phoneSpace;
    private String sdCardSpace;
    private String title;
    private TextView tvSdcardSpace, tvPhoneSpace, tvTitle, tvPhoneStorage, tvSdcardStorage;
    private LinearLayout llSdcardStorage, llPhoneStorage;
    private View centreLine;


    private StorageSelectListener selectListener;

    /**
     * Factory that applies back-key cancelling, outside-touch cancelling and gravity before the
     * caller adds content through the chained setters.
     */
    public static StorageLocationDialog createDialog(boolean canceled, boolean canceledTouchOutside, int gravity) {
        StorageLocationDialog storageLocationDialog = new StorageLocationDialog();
        storageLocationDialog.setCanceledBack(canceled);
        storageLocationDialog.setCanceledOnTouchOutside(canceledTouchOutside);
        storageLocationDialog.setGravity(gravity);
        return storageLocationDialog;

    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container is used only for layout parameters and the host
        // attaches the view itself.
        return inflater.inflate(R.layout.dialog_storage_location, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore the fields after recreation; keys are only present when onSaveInstanceState
        // wrote them, so absent ones fall back to null.
        if (savedInstanceState != null) {
            // If the bundle exists but "sdCardInvisible" was never saved, the value stays null and
            // the SD card row stays shown.
            sdCardInvisible = savedInstanceState.containsKey("sdCardInvisible")
                    ? Boolean.valueOf(savedInstanceState.getBoolean("sdCardInvisible")) : null;
            phoneSpace = savedInstanceState.getString("phoneSpace");
            sdCardSpace = savedInstanceState.getString("sdCardSpace");
            title = savedInstanceState.getString("title");
        }
        // Assumes the view returned by createView already exists; a null getView here would throw
        // on the first findViewById.
        View view = getView();
        tvSdcardSpace = view.findViewById(R.id.tv_sdcard_storage_space);
        tvPhoneSpace = view.findViewById(R.id.tv_phone_storage_space);
        llSdcardStorage = view.findViewById(R.id.ll_sdcard_storage);
        llPhoneStorage = view.findViewById(R.id.ll_phone_storage);
        tvTitle = view.findViewById(R.id.tv_title);
        tvPhoneStorage = view.findViewById(R.id.tv_phone_storage);
        tvSdcardStorage = view.findViewById(R.id.tv_sdcard_storage);
        centreLine = view.findViewById(R.id.centre_line);
        // Null or empty values leave the layout's default text in place, and the same holds for
        // both space labels below.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(phoneSpace)) {
            tvPhoneSpace.setText(phoneSpace);

        }
        if (!TextUtils.isEmpty(sdCardSpace)) {
            tvSdcardSpace.setText(sdCardSpace);
        }

        //根据SharedPref中的数据更改已选中的文字样式
        if (SharedPrefsHelper.getStorageLocation().equals("SDCARD_STORAGE")) {
            // A stored value of "SDCARD_STORAGE" highlights the SD card label. Any value other
            // than the two known strings highlights neither label.
            tvSdcardStorage.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
        } else if (SharedPrefsHelper.getStorageLocation().equals("PHONE_STORAGE")) {
            tvPhoneStorage.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
        }


        // For example, setSdCardInvisible(false) removes the SD row and the centre line with GONE,
        // so the phone row takes up the freed space.
        if (sdCardInvisible != null) {
            if (!sdCardInvisible) {
                //隐藏sdcard选项
                llSdcardStorage.setVisibility(View.GONE);
                centreLine.setVisibility(View.GONE);
            }
        } else {
            Log.e("StorageLocationDialog", "sdCardInvisible:NULL ");
        }

        // All five ids route to onClick. It acts only on the close icon and the two storage rows;
        // the other two ids reach it and match no branch.
        BindingClickHelper.bindClicks(view.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.tv_content), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.fl_title_second), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.ll_sdcard_storage), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.ll_phone_storage), this);
    }

    private Callbacks.ClickListener closeListener;
    private Callbacks.ClickListener extraListener;

    /**
     * Every setter returns this so calls can be chained after createDialog.
     */
    public StorageLocationDialog setCloseListener(Callbacks.ClickListener listener) {
        closeListener = listener;
        return this;
    }

    public StorageLocationDialog setSdCardInvisible(Boolean sdCardInvisible) {
        this.sdCardInvisible = sdCardInvisible;
        return this;
    }

    /**
     * 设置SD卡剩余空间
     */
    public StorageLocationDialog setSdCardSpace(String sdCardSpace) {
        this.sdCardSpace = sdCardSpace;
        return this;
    }

    /**
     * 设置手机存储空间剩余
     */
    public StorageLocationDialog setPhoneSpace(String phoneSpace) {
        this.phoneSpace = phoneSpace;
        return this;
    }

    /**
     * 设置手机剩余空间和SD卡剩余空间
     */
    public StorageLocationDialog setSpaces(String phoneSpace, String sdCardSpace) {
        this.phoneSpace = phoneSpace;
        this.sdCardSpace = sdCardSpace;
        return this;
    }

    public StorageLocationDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * Choosing a storage row does not dismiss the dialog, unlike the close icon, which always
     * dismisses even when closeListener is null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {//关闭
            if (closeListener != null) {
                closeListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.ll_sdcard_storage) {
            //sd卡
            if (selectListener != null) {
                selectListener.onSdCardSelected();
            }

        } else if (id == R.id.ll_phone_storage) {
            //手机
            if (selectListener != null) {
                selectListener.onPhoneSelected();
            }

        }
    }

    /**
     * Null or empty strings and a null flag are skipped. On restore their keys are then absent, so
     * the fields come back as null and the layout defaults apply.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(phoneSpace)) {
            outState.putString("phoneSpace", phoneSpace);
        }
        if (!TextUtils.isEmpty(sdCardSpace)) {
            outState.putString("sdCardSpace", sdCardSpace);
        }
        if (sdCardInvisible != null) {
            outState.putBoolean("sdCardInvisible", sdCardInvisible);
        }
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
    }

    public void setSelectListener(StorageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface StorageSelectListener {
        void onSdCardSelected();

        void onPhoneSelected();
    }
}
