/*
 * Lets the user choose between SD card and phone storage, showing each location's free space and
 * coloring the label of the location ResumeHelper reports as current. The builder setters store a
 * title, space strings, an SD-row visibility flag and a close listener before the dialog is shown.
 * onActivityCreated first overwrites those fields with any saved values, then applies them, and
 * onSaveInstanceState writes the non-empty ones back. The listeners are held only in fields and
 * are not saved. Row taps go to StorageClickListener without closing the dialog; the close icon
 * calls its listener and then dismisses.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.duiacore.R;

@NBSInstrumented
public class StorageLocationDialog extends BaseDialogHelper implements DialogClickListener {

    private TextView tv_sdcard_storage_space;
    private TextView tv_phone_storage_space;
    private LinearLayout ll_sdcard_storage;
    private LinearLayout ll_phone_storage;
    private TextView tv_title;
    private TextView tv_phone_storage;
    private TextView tv_sdcard_storage;
    private View centre_line;
    /**
     * Set by setCancelOnClickListener and called from the close branch just before dismiss.
     */
    private DialogClickListener listener;

    /**
     * False hides the SD card row and its divider, while true and null both leave the row shown.
     * Null also logs an error.
     */
    private Boolean sdCardInvisible;
    private String sdCardSpace;
    private String phoneSpace;
    private String title;

    private DialogClickListener dialoglistener;
    private StorageClickListener storageOnClick;

    public static StorageLocationDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        StorageLocationDialog dialog = new StorageLocationDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    /**
     * 设置取消
     * @param listener
     * @return
     */
    public StorageLocationDialog setCancelOnClickListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }
    /**
     * 设置PHONE:可用空间
     * @param phoneSpace
     * @return
     */
    public StorageLocationDialog setPhoneSpace(String phoneSpace){
        this.phoneSpace=phoneSpace;
        return this;
    }
    /**
     * 设置SDCARD存储位置是否显示
     * @param sdCardInvisible
     * @return
     */
    public StorageLocationDialog setSDCardIsInvisible(Boolean sdCardInvisible){
        this.sdCardInvisible=sdCardInvisible;
        return this;
    }
    /**
     * 设置SDCARD:可用空间
     * @param SDCardSpace
     * @return
     */
    public StorageLocationDialog setSDCardSpace(String SDCardSpace){
        this.sdCardSpace=SDCardSpace;
        return this;
    }
    /**
     * 设置标题
     * @param title
     * @return
     */
    public StorageLocationDialog setTitle(String title) {
        this.title = title;
        return this;
    }
    /**
     * 同时设置SDCARD和PHONE的可用空间
     * @param phoneSpace
     * @param sdCard
     * @return
     */
    public StorageLocationDialog setSecondTitle(String phoneSpace,String sdCard) {
        // Writes the same two fields as setPhoneSpace and setSDCardSpace, so whichever of these
        // setters runs last wins.
        this.phoneSpace = phoneSpace;
        this.sdCardSpace=sdCard;
        return this;
    }
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_storage_location, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These values come back from onSaveInstanceState. A key that was not saved reads back as
        // null, sdCardInvisible included, so the SD card row stays shown.
        if (savedInstanceState != null){
            sdCardInvisible = savedInstanceState.containsKey("sdCardInvisible")
                    ? Boolean.valueOf(savedInstanceState.getBoolean("sdCardInvisible")) : null;
            // onSaveInstanceState skips empty strings, so a value that was empty or null comes
            // back as null. The isEmpty checks below then leave the layout's own text in place.
            phoneSpace = savedInstanceState.getString("phoneSpace");
            sdCardSpace = savedInstanceState.getString("sdCardSpace");
            title = savedInstanceState.getString("title");
        }
        View inflate = getView();
        tv_sdcard_storage_space = (TextView) inflate.findViewById(R.id.tv_sdcard_storage_space);
        tv_phone_storage_space = (TextView) inflate.findViewById(R.id.tv_phone_storage_space);
        ll_sdcard_storage = (LinearLayout) inflate.findViewById(R.id.ll_sdcard_storage);
        ll_phone_storage = (LinearLayout) inflate.findViewById(R.id.ll_phone_storage);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_phone_storage = (TextView) inflate.findViewById(R.id.tv_phone_storage);
        tv_sdcard_storage = (TextView) inflate.findViewById(R.id.tv_sdcard_storage);
        centre_line = inflate.findViewById(R.id.centre_line);
        // A null or empty value leaves the text from the layout.
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(phoneSpace)){
            tv_phone_storage_space.setText(phoneSpace);
        }
        if (!TextUtils.isEmpty(sdCardSpace)) {
            tv_sdcard_storage_space.setText(sdCardSpace);
        }
        // For example, a stored "PHONE_STORAGE" colors only the phone label. Any other value
        // colors neither label.
        if (ResumeHelper.getStorageLocation().equals("SDCARD_STORAGE")){
            tv_sdcard_storage.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
        }else if(ResumeHelper.getStorageLocation().equals("PHONE_STORAGE")){
            tv_phone_storage.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
        }

        // For example, setSDCardIsInvisible(false) hides both the row and centre_line, and true
        // changes nothing.
        if (sdCardInvisible != null) {
            if (!sdCardInvisible){
              ll_sdcard_storage.setVisibility(View.GONE);
              centre_line.setVisibility(View.GONE);
            }
        }else{
            Log.e("StorageLocationDialog","sdCardInvisible:NULL ");
        }
        // Taps on tv_content and fl_title_second also reach onClick but match no branch, so they
        // neither call a listener nor dismiss.
        ClickHelper.bindClickListener(inflate.findViewById(R.id.iv_close), this);
        ClickHelper.bindClickListener(inflate.findViewById(R.id.tv_content), this);
        ClickHelper.bindClickListener(inflate.findViewById(R.id.fl_title_second), this);
        ClickHelper.bindClickListener(inflate.findViewById(R.id.ll_sdcard_storage), this);
        ClickHelper.bindClickListener(inflate.findViewById(R.id.ll_phone_storage), this);
    }

    /**
     * Returns void, so this cannot be chained with the setters that return the dialog.
     */
    public void setStorageOnClick(StorageClickListener storageOnClick) {
        this.storageOnClick = storageOnClick;
    }

    /**
     * One callback for each storage row, called from onClick.
     */
    public interface StorageClickListener{
        void onSdCardStorageClick();
        void onPhoneStorageClick();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The listener runs before dismiss, so it still sees the dialog attached.
        if (id == R.id.iv_close) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.ll_sdcard_storage) {
               // Storage row taps do not dismiss the dialog; the listener decides what happens. It
               // is not restored after recreation, so a tap without it does nothing.
               if (storageOnClick != null) {
                   storageOnClick.onSdCardStorageClick();
               }
        } else if (id == R.id.ll_phone_storage) {
                if (storageOnClick != null) {
                    storageOnClick.onPhoneStorageClick();
                }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(phoneSpace)) {
            outState.putString("phoneSpace", phoneSpace);
        }
        if (!TextUtils.isEmpty(sdCardSpace)) {
            outState.putString("sdCardSpace", sdCardSpace);
        }
        if (sdCardInvisible!=null) {
            outState.putBoolean("sdCardInvisible", sdCardInvisible);
        }
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
    }



}
