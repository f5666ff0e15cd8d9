/*
 * Binds a settings row holder's widgets from a source view and wires six clickable rows to the
 * holder's handler methods, then undoes both in unbind. The constructor looks each view up by id,
 * throws if a required one is absent or of the wrong type, assigns it to the holder, and keeps
 * each clicked view in a private field so unbind can detach its listener later. Two toggles are
 * bound as fields only, with no listener. unbind may run once per binding; a second call throws
 * because the target has already been nulled.
 */
package com.bokecc.ccsskt.example.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.view.ItemLayout;
import com.bokecc.ccsskt.example.view.ToggleButton;

/**
 * Final class with one constructor and unbind; it holds no state beyond the target and the views
 * whose listeners it must remove.
 */
public final class SettingActivity$SettingViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, and that null is what marks the binding as
   * cleared.
   */
  private SettingActivity.SettingViewHolder target;

  /**
   * Held only so unbind can remove this view's click listener; the other five fields of this kind
   * serve the same purpose.
   */
  private View view2131493159;

  private View view2131493157;

  private View view2131493158;

  private View view2131493160;

  private View view2131493161;

  private View view2131493156;

  @UiThread
  public SettingActivity$SettingViewHolder_ViewBinding(final SettingActivity.SettingViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found under source or the view is not a
    // ToggleButton, and the quoted string names the field in that error.
    target.mGag = Utils.findRequiredViewAsType(source, R.id.id_item_gag, "field 'mGag'", ToggleButton.class);
    target.mMic = Utils.findRequiredViewAsType(source, R.id.id_item_close_mic, "field 'mMic'", ToggleButton.class);
    // The view is both a field and a click source, so it is found once with findRequiredView and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.id_setting_media_mode, "field 'mMediaModeSetting' and method 'mediaSetting'");
    target.mMediaModeSetting = Utils.castView(view, R.id.id_setting_media_mode, "field 'mMediaModeSetting'", ItemLayout.class);
    view2131493159 = view;
    // The anonymous listener captures the final target parameter; DebouncingOnClickListener
    // ignores repeated clicks in quick succession, so a fast double tap calls mediaSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mediaSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting_lianmai_mode, "field 'mLianmaiSetting' and method 'lianmaiSetting'");
    target.mLianmaiSetting = Utils.castView(view, R.id.id_setting_lianmai_mode, "field 'mLianmaiSetting'", ItemLayout.class);
    view2131493157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lianmaiSetting();
      }
    });
    // This row's field is mLoopPlayTime, but its click goes to maxLianmai; the pairing follows the
    // string as written.
    view = Utils.findRequiredView(source, R.id.id_setting_loop_play_time, "field 'mLoopPlayTime' and method 'maxLianmai'");
    target.mLoopPlayTime = Utils.castView(view, R.id.id_setting_loop_play_time, "field 'mLoopPlayTime'", ItemLayout.class);
    view2131493158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maxLianmai();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting_sbitrate, "field 'mSBitrate' and method 'sBitrate'");
    target.mSBitrate = Utils.castView(view, R.id.id_setting_sbitrate, "field 'mSBitrate'", ItemLayout.class);
    view2131493160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sBitrate();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting_tbitrate, "field 'mTBitrate' and method 'tBitrate'");
    target.mTBitrate = Utils.castView(view, R.id.id_setting_tbitrate, "field 'mTBitrate'", ItemLayout.class);
    view2131493161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tBitrate();
      }
    });
    // Only a click method is bound here, so no holder field is assigned, but the view is still
    // stored so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.id_setting_down_mai, "method 'allDownMai'");
    view2131493156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allDownMai();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity.SettingViewHolder target = this.target;
    // this.target is nulled right after this check, so a repeated unbind stops here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view fields drops its references into the layout once the binding is
    // released.
    target.mGag = null;
    target.mMic = null;
    target.mMediaModeSetting = null;
    target.mLianmaiSetting = null;
    target.mLoopPlayTime = null;
    target.mSBitrate = null;
    target.mTBitrate = null;

    // Each listener references the holder through its captured parameter, so removing the
    // listeners breaks the path from these views back to the holder.
    view2131493159.setOnClickListener(null);
    view2131493159 = null;
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131493158.setOnClickListener(null);
    view2131493158 = null;
    view2131493160.setOnClickListener(null);
    view2131493160 = null;
    view2131493161.setOnClickListener(null);
    view2131493161 = null;
    view2131493156.setOnClickListener(null);
    view2131493156 = null;
  }
}
