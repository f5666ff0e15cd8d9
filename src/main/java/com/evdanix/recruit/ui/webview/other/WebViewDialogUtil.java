/*
 * Builds the two-button confirmation dialogs of the resume-sending flow, one per outcome: no
 * resume, incomplete but sendable, below the sending standard, and complete. All four share the
 * static ableShowDialog flag, so while one is open any further call does nothing; the flag is set
 * to false right after showing and back to true only by that dialog's dismiss listener. Buttons
 * open resume screens, preview the resume, or call WebViewPresenter.resumeSend with the user id,
 * sid and resume id.
 */
package com.evdanix.recruit.ui.webview.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.recruit.dialog.TwoBtContentDialog;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.recruit.ui.webview.presenter.WebViewPresenter;
import com.evdanix.recruit.ui.webview.view.IWebView;
import com.evdanix.recruit.ui.webview.view.PreviewResumeActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import app.facade.UserInfoHelper;

public class WebViewDialogUtil {

      /**
       * Static, so it spans every call and all four dialog types; false means a dialog from this
       * class is currently showing.
       */
      private static boolean ableShowDialog = true;

      public static void showCreateResumeDialog(final FragmentActivity context) {
            if(ableShowDialog) {
                  // Only the right button gets a listener here; the left button has no action set
                  // by this class.
                  TwoBtContentDialog cancelDialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
                  cancelDialog.setActionLeftTv("取消")
                          .setActionRightTv("创建简历")
                          .setContentTv("您未创建简历，请创建后投递");
                  cancelDialog.setOnRightClickListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                              // Picks the screen by whether this is the current user's first
                              // resume: first time gets the tip screen, otherwise the editor.
                              int uid = (int) UserInfoHelper.getUserId2();
                              if (SharedPrefsHelper.isFirstToCreateResume(context, uid)) {
                                    context.startActivity(new Intent(context, TipResumeActivity.class));
                              } else {
                                    context.startActivity(new Intent(context, ResumeActivity.class));
                              }
                        }
                  });
                  cancelDialog.show(context.getSupportFragmentManager(), "");
                  // Restores the flag when this dialog is dismissed, which is the only place that
                  // lets the next dialog show.
                  cancelDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                              ableShowDialog = true;
                        }
                  });
                  // Set in the same call right after show, so any later call before dismissal is
                  // ignored.
                  ableShowDialog = false;
            }
      }

      public static void showModifyResumeDialog(final FragmentActivity context, final IWebView iwebview, final int progress, final long uid, final long sid, final long rid) {
            if(ableShowDialog) {
                  TwoBtContentDialog cancelDialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
                  cancelDialog.setActionLeftTv("完善简历")
                          .setActionRightTv("确认投递")
                          .setContentTv("您的简历未完善，是否投递？");
                  cancelDialog.setOnLeftClickListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                              // This local uid shadows the long parameter inside the left-button
                              // handler only; the right button still sends with the parameter.
                              int uid = (int) UserInfoHelper.getUserId2();
                              // The tip screen is used only when progress is 0 and it is the
                              // user's first resume; progress 40, for example, always opens the
                              // editor.
                              if (progress == 0 && SharedPrefsHelper.isFirstToCreateResume(context, uid)) {
                                    context.startActivity(new Intent(context, TipResumeActivity.class));
                              } else {
                                    context.startActivity(new Intent(context, ResumeActivity.class));
                              }
                        }
                  });
                  cancelDialog.setOnRightClickListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                              // rid is the resume id that RecruitSupportJS fetched by user id and
                              // passed through checkSendResume.
                              new WebViewPresenter(iwebview).resumeSend(uid, sid, rid);
                        }
                  });
                  cancelDialog.show(context.getSupportFragmentManager(), "");
                  cancelDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                              ableShowDialog = true;
                        }
                  });
                  ableShowDialog = false;
            }
      }

      public static void showPersonalInfoDialog(final FragmentActivity context, final int progress) {
            if(ableShowDialog) {
                  TwoBtContentDialog cancelDialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
                  cancelDialog.setActionLeftTv("取消")
                          .setActionRightTv("完善简历")
                          .setContentTv("您的简历未达到可投递标准，请完善必填信息后再投递");
                  cancelDialog.setOnRightClickListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                              int uid = (int) UserInfoHelper.getUserId2();
                              // Same rule as the modify dialog: any progress above 0 opens the
                              // editor even for a first-time user.
                              if (progress == 0 && SharedPrefsHelper.isFirstToCreateResume(context, uid)) {
                                    context.startActivity(new Intent(context, TipResumeActivity.class));
                              } else {
                                    context.startActivity(new Intent(context, ResumeActivity.class));
                              }
                        }
                  });
                  cancelDialog.show(context.getSupportFragmentManager(), "");
                  cancelDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                              ableShowDialog = true;
                        }
                  });
                  ableShowDialog = false;
            }
      }

      public static void showResumeSendDialog(final FragmentActivity context, final IWebView iwebview, final long uid, final long sid, final long rid) {
            if(ableShowDialog) {
                  TwoBtContentDialog cancelDialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
                  cancelDialog.setActionLeftTv("预览简历")
                          .setActionRightTv("确认投递")
                          .setContentTv("您的简历已完善，是否投递？");
                  cancelDialog.setOnLeftClickListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                              // Preview opens with the bottom-view flag on, the same uid, sid and
                              // resume id, and the preview URL from RecruitUtils.
                              Intent intent = new Intent(context, PreviewResumeActivity.class);
                              intent.putExtra("isShowBottomView", true);
                              intent.putExtra("uid", uid);
                              intent.putExtra("sid", sid);
                              intent.putExtra("rid", rid);
                              intent.putExtra("url", RecruitUtils.getResumePreviewUrl());
                              context.startActivity(intent);
                        }
                  });
                  cancelDialog.setOnRightClickListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                              // Sends without a further server check; this dialog is reached only
                              // when the cached or fetched progress is at least 100.
                              new WebViewPresenter(iwebview).resumeSend(uid, sid, rid);
                        }
                  });
                  cancelDialog.show(context.getSupportFragmentManager(), "");
                  cancelDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                              ableShowDialog = true;
                        }
                  });
                  ableShowDialog = false;
            }
      }
}
