/*
 * Extends the title-bar binding so a settings screen also receives twelve localized strings. The
 * one-argument constructor binds against the window's decor view, so it must run after the
 * activity's content view is set. The two-argument form first runs the parent binding on the same
 * source, then reads the strings through the source view's context.
 */
package com.bokecc.ccsskt.example.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.base.TitleActivity_ViewBinding;

public class SettingActivity_ViewBinding extends TitleActivity_ViewBinding {
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The parent binding runs first, so any views it binds are in place before the string fields
    // are filled.
    super(target, source);

    // Strings are read once at bind time from the current configuration; they are not read again
    // later if the locale changes.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMediaTypeBoth = res.getString(R.string.setting_media_both);
    target.mMediaTypeAudio = res.getString(R.string.setting_media_audio);
    target.mLianmaiTypeFree = res.getString(R.string.setting_lianmai_free);
    target.mLianmaiTypeNamed = res.getString(R.string.setting_lianmai_named);
    target.mLianmaiTypeAuto = res.getString(R.string.setting_lianmai_auto);
    target.mBitrateTip = res.getString(R.string.setting_bitrate);
    target.lowest = res.getString(R.string.setting_bitrate_lowest);
    target.lower = res.getString(R.string.setting_bitrate_lower);
    target.medium = res.getString(R.string.setting_bitrate_medium);
    target.higher = res.getString(R.string.setting_bitrate_higher);
    target.highest = res.getString(R.string.setting_bitrate_highest);
    target.kickTip = res.getString(R.string.kick_down_mai_tip);
  }
}
