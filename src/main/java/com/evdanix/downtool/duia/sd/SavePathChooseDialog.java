/*
 * Lets the user choose between phone storage and the SD card as the place where downloads are
 * saved. The saved choice is two opposite booleans in the "cet-setting" preferences. While the
 * dialog is open, the enabled state of the two icons holds the current selection. Tapping a row
 * makes that row's views enabled and the other row's views disabled. The confirm button writes the
 * selection, calls the position listener and dismisses the dialog. The views exist only after
 * BaseDialog.show() has called createView and then bindView, which runs initViews.
 */
package com.evdanix.downtool.duia.sd;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.duiadown.R;
import com.evdanix.tool_core.utils.FileUtils3;
import com.tencent.mars.xlog.Log;

public class SavePathChooseDialog extends BaseDialog {

    private Context context7;
    private ImageView phoneImg, sdcardImg;
    private TextView sdcardTitle, sdcardWarn, phoneWarn, phoneTitle;
    private TextView phoneHintView, sdcardRoomView, phoneRoomView;
    private ViewGroup phoneLayout, sdcardLayout;

    private boolean chooseSavePath = false;
    private boolean saveInSDCard = false;
    /**
     * Keeps the chooseSavePath value read when the dialog was created. notifyIfPathChanged
     * compares it with the values saved on confirm.
     */
    private boolean wasSaveInSd;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private TextView sureChange;

    public SavePathChooseDialog(Context context) {
        super(context, R.style.UIKitt_Dialogg);
        context7 = context;
        // MODE_MULTI_PROCESS makes the preferences reload from disk on this call, so values
        // written in other processes are read.
        preferences = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
        chooseSavePath = preferences.getBoolean("chooseSavePath", false);
        saveInSDCard = preferences.getBoolean("saveInSDCard", false);
        if (chooseSavePath) {
            wasSaveInSd = true;
        } else {
            wasSaveInSd = false;
        }
    }

    private void setPhoneViewsEnabled(boolean enabled) {
        phoneImg.setEnabled(enabled);
        phoneTitle.setEnabled(enabled);
        phoneWarn.setEnabled(enabled);
    }

    /**
     * Writes both keys as opposites. For example, isPhone true stores chooseSavePath true and
     * saveInSDCard false. Only the chooseSavePath field is refreshed here.
     */
    private void savePhoneChoice(boolean isPhone) {
        editor.putBoolean("chooseSavePath", isPhone);
        editor.putBoolean("saveInSDCard", !isPhone);
        editor.commit();
        chooseSavePath = preferences.getBoolean("chooseSavePath", false);
        Log.d("SavePathChooseDialog", "edit--phone-->>" + isPhone + "--change--sd--->>" + !isPhone + "--allowPhone--->>" + chooseSavePath);
    }

    private void setSdViewsEnabled(boolean enabled) {
        sdcardImg.setEnabled(enabled);
        sdcardTitle.setEnabled(enabled);
        sdcardWarn.setEnabled(enabled);
    }

    /**
     * Mirrors savePhoneChoice but refreshes only the saveInSDCard field. applySelectedPath calls
     * both methods, so both fields end up current.
     */
    private void saveSdChoice(boolean isSd) {
        editor.putBoolean("chooseSavePath", !isSd);
        editor.putBoolean("saveInSDCard", isSd);
        editor.commit();
        saveInSDCard = preferences.getBoolean("saveInSDCard", false);
        Log.d("SavePathChooseDialog", "edit--sd-->>" + isSd + "--change--phone--->>" + !isSd + "--allowSD--->>" + saveInSDCard);
    }

    private void initViews(View view) {
        sureChange = (TextView) view.findViewById(R.id.view_sure_change);
        phoneLayout = (ViewGroup) view.findViewById(R.id.view_save_path_phone_rl);
        sdcardLayout = (ViewGroup) view.findViewById(R.id.view_save_path_sdcard_rl);

        phoneRoomView = (TextView) view.findViewById(R.id.view_save_path_phone_room_view);
        sdcardRoomView = (TextView) view.findViewById(R.id.view_save_path_sdcard_room_view);

        phoneWarn = (TextView) view.findViewById(R.id.view_save_path_phone_warn);
        phoneWarn.setVisibility(View.GONE);
        sdcardWarn = (TextView) view.findViewById(R.id.view_save_path_sdcard_warn);
        sdcardWarn.setVisibility(View.GONE);

        phoneTitle = (TextView) view.findViewById(R.id.view_save_path_phone_title);
        sdcardTitle = (TextView) view.findViewById(R.id.view_save_path_sdcard_title);

        sdcardImg = (ImageView) view.findViewById(R.id.view_save_path_sdcard_img);
        phoneImg = (ImageView) view.findViewById(R.id.view_save_path_phone_img);

        // The starting selection comes from the stored preferences. If neither key is set, both
        // icons begin disabled.
        phoneImg.setEnabled(chooseSavePath);
        sdcardImg.setEnabled(saveInSDCard);

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone row toggles only when external storage exists; otherwise the tap does
                // nothing.
                if (FileUtils3.hasExternalStorage) {
                    if (phoneImg.isEnabled()) {
                        setPhoneViewsEnabled(false);
                        setSdViewsEnabled(true);
                    } else {
                        setPhoneViewsEnabled(true);
                        setSdViewsEnabled(false);
                    }
                }
            }
        });
        // The SD row toggles without checking for storage. The row is hidden below when no usable
        // SD card exists.
        sdcardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sdcardImg.isEnabled()) {
                    setPhoneViewsEnabled(true);
                    setSdViewsEnabled(false);
                } else {
                    setPhoneViewsEnabled(false);
                    setSdViewsEnabled(true);
                }
            }
        });
        // Shows the low-space warning when the phone storage has less than 500 MB free.
        if (FileUtils3.getAvailableSpaceMb(FileUtils3.phonePath) < 500) {
            phoneWarn.setVisibility(View.VISIBLE);
        }
        phoneRoomView.setText(FileUtils3.getSpaceSummary(FileUtils3.phonePath));
        // Without external storage, or with an SD card that reports 0 total MB, the SD row is
        // hidden and phone storage is selected.
        if (FileUtils3.hasExternalStorage && FileUtils3.getTotalSpaceMb(FileUtils3.sdCardPath) > 0) {
            if (FileUtils3.getAvailableSpaceMb(FileUtils3.sdCardPath) < 500) {
                sdcardWarn.setVisibility(View.VISIBLE);
            }
            sdcardRoomView.setText(FileUtils3.getSpaceSummary(FileUtils3.sdCardPath));
        } else {
            sdcardLayout.setVisibility(View.GONE);
            phoneImg.setEnabled(true);
        }

        sureChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is saved only when a position listener is set. Without one, the
                // dialog still runs the change check and closes, but nothing is written.
                if (null != positionClickListener) {
                    applySelectedPath();
                    positionClickListener.onClick();
                }
                notifyIfPathChanged();
                dismiss();
            }
        });

    }

    /**
     * The phone check runs second, so if both icons are enabled, phone storage is what gets saved.
     * If neither is enabled, nothing is written.
     */
    private void applySelectedPath() {
        if (FileUtils3.hasExternalStorage && sdcardImg.isEnabled()) {
            saveSdChoice(true);
            savePhoneChoice(false);
        }
        if (phoneImg.isEnabled()) {
            saveSdChoice(false);
            savePhoneChoice(true);
        }
    }

    private void onPathChanged() {
    }

    /**
     * Fires when phone is saved while wasSaveInSd is false, or when the SD card is saved while
     * wasSaveInSd is true. It reads the fields that the save methods have just refreshed.
     */
    private void notifyIfPathChanged() {
        if ((chooseSavePath && !wasSaveInSd) || (saveInSDCard && wasSaveInSd)) {
            onPathChanged();
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent shell. The views are found through
        // the shell, because findViewById searches its children.
        return LayoutInflater.from(context7).inflate(R.layout.down_lorlevia_view_cacha_path_choose_dialog, parent, true);
    }

    @Override
    public void bindView(View v) {
        initViews(v);
    }

    private OnPositionClickListener positionClickListener;

    public void setOnPositionClickListener(OnPositionClickListener listener) {
        positionClickListener = listener;
    }

    public interface OnPositionClickListener {
        void onClick();
    }

}
