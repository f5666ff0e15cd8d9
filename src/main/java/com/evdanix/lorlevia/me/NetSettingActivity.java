/*
 * Offline settings screen with an app auto-cache switch, a 2G/3G/4G download switch and a
 * storage-location choice. Each switch click writes the flipped flag to SharedPrefsHelper, passes
 * the same value to OfflineFrameHelper, then falls through to refreshSettings. The storage row
 * instead opens StorageLocationDialog and returns early, and the dialog's listener stores the
 * location and sets the label itself. refreshSettings also runs on every onResume, so the screen
 * redraws from stored values after returning.
 */
package com.evdanix.lorlevia.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.view.StorageLocationDialog;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.TitleView;

public class NetSettingActivity extends DActivity {
    private TitleView titleView;
    private TextView storageText;
    private ImageView appCacheImg;
    private ImageView net234gImg;
    private ViewGroup appCacheRl;
    private ViewGroup net234gRl;
    private RelativeLayout storageLocationRl;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.netsetting_titleview);
        appCacheImg = (ImageView) FBIA(R.id.iv_app_cache);
        net234gImg = (ImageView) FBIA(R.id.iv_234g_cache);
        appCacheRl = (ViewGroup) FBIA(R.id.rl_appcache);
        net234gRl = (ViewGroup) FBIA(R.id.rl_234g);
        storageLocationRl = (RelativeLayout) FBIA(R.id.storage_location_rl);
        storageText = (TextView) FBIA(R.id.tv_storage);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_net_setting;
    }

    /**
     * Fills FileUtils3.phonePath and sdCardPath, which the storage dialog reads when the location
     * row is tapped.
     */
    @Override
    public void initDataAfterView() {
        //初始化SDcard根目录路径
        FileUtils3.initStoragePaths(this);
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initListener() {
        // All three rows route their clicks to this activity's onClick.
        BindingClickHelper.bindClicks(appCacheRl, this);
        BindingClickHelper.bindClicks(net234gRl, this);
        BindingClickHelper.bindClicks(storageLocationRl, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView
                .setBgRes(R.color.cl_ffffff)
                .setMiddleTextRes("离线设置",R.color.cl_333333)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Draws the storage label and both switches from stored values.
        refreshSettings();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_appcache:
                // The local open is declared once inside the switch and reused by the 2G/3G/4G
                // case.
                boolean open = !SharedPrefsHelper.isOpenAppAutoCache();
                SharedPrefsHelper.setOpenAppAutoCache(open);
                // The same value saved locally is handed to the offline module, keeping the two in
                // step.
                OfflineFrameHelper.changeAllowDownAuto(open);
                break;
            case R.id.rl_234g:
                open = !SharedPrefsHelper.isOpen234GCache();
                SharedPrefsHelper.setOpen234GCache(open);
                OfflineFrameHelper.changeAllow234GDown(open);
                break;
            case R.id.storage_location_rl:
                // A new dialog is built on each tap.
                StorageLocationDialog storageLocationDialog = StorageLocationDialog.createDialog(true, false, Gravity.CENTER);
                // With no phone path, the dialog gets no phone space text and the paths are
                // initialised again for the next tap.
                if (FileUtils3.phonePath!=null)
                    storageLocationDialog.setPhoneSpace("(" + FileUtils3.getSpaceSummary(FileUtils3.phonePath) + ")");
                else
                    FileUtils3.initStoragePaths(this);
                // With no SD card path, no SD space text is set and setSdCardInvisible is called
                // with Boolean.FALSE instead.
                if (FileUtils3.sdCardPath != null)
                    storageLocationDialog.setSdCardSpace("(" + FileUtils3.getSpaceSummary(FileUtils3.sdCardPath) + ")");
                else
                    storageLocationDialog.setSdCardInvisible(Boolean.FALSE);
                storageLocationDialog.setSelectListener(new StorageLocationDialog.StorageSelectListener() {
                    @Override
                    public void onSdCardSelected() {
                        // The stored strings "SDCARD_STORAGE" and "PHONE_STORAGE" must match the
                        // ones refreshSettings compares against, or the label will not be
                        // restored.
                        SharedPrefsHelper.setStorageLocation("SDCARD_STORAGE");
                        storageText.setText("SD卡存储");
                        storageLocationDialog.dismiss();
                    }

                    @Override
                    public void onPhoneSelected() {
                        SharedPrefsHelper.setStorageLocation("PHONE_STORAGE");
                        storageText.setText("手机存储");
                        storageLocationDialog.dismiss();
                    }
                });
                storageLocationDialog.show(getSupportFragmentManager(),null);
                // Returns without refreshSettings; the listener updates the label directly when a
                // location is picked.
                return;
            default:
                return;
        }
        // Reached only by the two switch cases, so their icons are redrawn from the newly saved
        // flags.
        refreshSettings();
    }

    /**
     * 刷新设置
     */
    private void refreshSettings() {
        // A null, empty or unknown location leaves the storage label unchanged.
        if (SharedPrefsHelper.getStorageLocation() != null && !TextUtils.isEmpty(SharedPrefsHelper.getStorageLocation())) {
            if (SharedPrefsHelper.getStorageLocation().toString().equals("SDCARD_STORAGE")) {
                storageText.setText("SD卡存储");
            } else if (SharedPrefsHelper.getStorageLocation().toString().equals("PHONE_STORAGE")) {
                storageText.setText("手机存储");
            }
        }
        setSwitchImage(net234gImg, SharedPrefsHelper.isOpen234GCache());
        setSwitchImage(appCacheImg, SharedPrefsHelper.isOpenAppAutoCache());
    }

    /**
     * Maps a flag to the shared open and closed switch images.
     */
    private void setSwitchImage(ImageView view, boolean open) {
        if (open) {
            view.setImageResource(R.drawable.set_open);
        } else {
            view.setImageResource(R.drawable.set_close);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every return to the screen, in addition to the first draw in initView.
        refreshSettings();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
