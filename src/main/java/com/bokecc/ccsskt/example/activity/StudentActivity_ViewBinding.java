/*
 * Binds the student classroom screen's views to StudentActivity fields and routes fourteen
 * clickable views to the activity's handler methods. The constructor finds each view by id under a
 * source view, throws when one is missing or of the wrong type, and keeps every clicked view in a
 * private field. unbind nulls the thirty-one activity fields and removes those listeners. The
 * one-argument constructor binds against the window's decor view, so the content view must already
 * be set. unbind may run only once, and because it is marked CallSuper, a subclass that overrides
 * it must still call it.
 */
package com.bokecc.ccsskt.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;
import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.evdanix.novicetips.PromptView;

public class StudentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null here means the binding has already been
   * cleared.
   */
  private StudentActivity target;

  /**
   * Each field of this kind holds a view that got a click listener, kept only so unbind can detach
   * it; the fourteen fields map one to one onto the fourteen listeners.
   */
  private View view2131493171;

  private View view2131493196;

  private View view2131493182;

  private View view2131493173;

  private View view2131493164;

  private View view2131493166;

  private View view2131493178;

  private View view2131493179;

  private View view2131493190;

  private View view2131493187;

  private View view2131493181;

  private View view2131493174;

  private View view2131493180;

  private View view2131493170;

  @UiThread
  public StudentActivity_ViewBinding(StudentActivity target) {
    // The decor view is the window's root, so lookups see the whole content view; calling this
    // before setContentView would fail the first required lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentActivity_ViewBinding(final StudentActivity target, View source) {
    // Stored before any lookup so unbind has the target even though the views are bound
    // afterwards.
    this.target = target;

    View view;
    // The view is found once, cast to Button and then given a listener; if the id exists but is
    // not a Button, castView throws and names the field in the message.
    view = Utils.findRequiredView(source, R.id.id_student_chat_send, "field 'id_student_chat_send' and method 'chatSend'");
    target.id_student_chat_send = Utils.castView(view, R.id.id_student_chat_send, "field 'id_student_chat_send'", Button.class);
    view2131493171 = view;
    // The anonymous listener captures the final target parameter, which is why that parameter is
    // declared final; each accepted click calls chatSend on that activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatSend();
      }
    });
    // Fields without a click method use findRequiredViewAsType, which combines the lookup and the
    // type check in one call.
    target.mOtherScenes = Utils.findRequiredViewAsType(source, R.id.id_student_other_layout, "field 'mOtherScenes'", RelativeLayout.class);
    target.mNoClassLayout = Utils.findRequiredViewAsType(source, R.id.id_student_noclass_layout, "field 'mNoClassLayout'", LinearLayout.class);
    target.mTeacherGoneLayout = Utils.findRequiredViewAsType(source, R.id.id_student_teacher_gone_layout, "field 'mTeacherGoneLayout'", RelativeLayout.class);
    // Bound with findRequiredView and no cast, so this field receives a plain View.
    target.mClassMsg = Utils.findRequiredView(source, R.id.id_student_class_user_list, "field 'mClassMsg'");
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_student_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    // Same find, cast and listen sequence as the send button; each lookup is independent of the
    // others, so the order of these blocks does not affect the result.
    view = Utils.findRequiredView(source, R.id.id_student_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
    target.mVideoController = Utils.castView(view, R.id.id_student_video_controller, "field 'mVideoController'", ImageButton.class);
    view2131493196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrDismissVideos();
      }
    });
    target.mRoomTimerLayout = Utils.findRequiredViewAsType(source, R.id.id_student_timer, "field 'mRoomTimerLayout'", RelativeLayout.class);
    target.mTimerValue = Utils.findRequiredViewAsType(source, R.id.id_student_timer_value, "field 'mTimerValue'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_student_bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    // This button's field is mLianmaiStyle and its clicks call requestMai, as the binding string
    // states.
    view = Utils.findRequiredView(source, R.id.id_student_lianmaistyle, "field 'mLianmaiStyle' and method 'requestMai'");
    target.mLianmaiStyle = Utils.castView(view, R.id.id_student_lianmaistyle, "field 'mLianmaiStyle'", Button.class);
    view2131493182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestMai();
      }
    });
    // This FrameLayout is both stored and clickable, so taps on the area itself call
    // clickDismissChatLayout.
    view = Utils.findRequiredView(source, R.id.id_student_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
    target.mClickDismissChatLayout = Utils.castView(view, R.id.id_student_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
    view2131493173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDismissChatLayout();
      }
    });
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_student_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_student_chat_list, "field 'mChatList'", RecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_student_chat_input, "field 'mChatInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_student_chat, "field 'mChatBtn' and method 'chat'");
    target.mChatBtn = Utils.castView(view, R.id.id_student_chat, "field 'mChatBtn'", Button.class);
    view2131493164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    // The fullscreen layout is itself the click target, so a tap anywhere on it calls
    // dismissChatImage.
    view = Utils.findRequiredView(source, R.id.id_student_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
    target.mChatImageLayout = Utils.castView(view, R.id.id_student_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
    view2131493166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissChatImage();
      }
    });
    target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_student_chat_img, "field 'mChatImage'", ImageView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_student_drag_child, "field 'mDrawLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_student_draw_paint, "field 'mDrawPaint' and method 'showDrawStyle'");
    target.mDrawPaint = Utils.castView(view, R.id.id_student_draw_paint, "field 'mDrawPaint'", ImageButton.class);
    view2131493178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDrawStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_draw_tbc, "field 'mDrawTBC' and method 'showActionBar'");
    target.mDrawTBC = Utils.castView(view, R.id.id_student_draw_tbc, "field 'mDrawTBC'", ImageButton.class);
    view2131493179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActionBar();
      }
    });
    target.mShareScreenContainer = Utils.findRequiredViewAsType(source, R.id.id_student_share_screen_container, "field 'mShareScreenContainer'", FrameLayout.class);
    // The layout must declare a CCSurfaceRenderer, or a subclass of it, at this id; otherwise the
    // type check throws.
    target.mShareScreen = Utils.findRequiredViewAsType(source, R.id.id_student_share_screen, "field 'mShareScreen'", CCSurfaceRenderer.class);
    view = Utils.findRequiredView(source, R.id.id_student_share_screen_exit, "field 'mShareScreenExit' and method 'exitShareScreen'");
    target.mShareScreenExit = Utils.castView(view, R.id.id_student_share_screen_exit, "field 'mShareScreenExit'", ImageView.class);
    view2131493190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitShareScreen();
      }
    });
    target.mRemoteVideoContainer = Utils.findRequiredViewAsType(source, R.id.id_student_remote_video_container, "field 'mRemoteVideoContainer'", FrameLayout.class);
    // Plain SurfaceView for the remote video, bound as a field only; its exit button below carries
    // the click.
    target.mRemoteVideo = Utils.findRequiredViewAsType(source, R.id.id_student_remote_video, "field 'mRemoteVideo'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.id_student_remote_video_exit, "field 'mRemoteVideoExit' and method 'exitRemoteVideo'");
    target.mRemoteVideoExit = Utils.castView(view, R.id.id_student_remote_video_exit, "field 'mRemoteVideoExit'", ImageView.class);
    view2131493187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitRemoteVideo();
      }
    });
    // PromptView comes from the novicetips library and is bound without a listener.
    target.promview_mc = Utils.findRequiredViewAsType(source, R.id.promview_mc, "field 'promview_mc'", PromptView.class);
    target.id_student_content = Utils.findRequiredViewAsType(source, R.id.id_student_content, "field 'id_student_content'", FrameLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.id_student_drag, "field 'parentLayout'", RelativeLayout.class);
    // Last view that is both a field and a click source; the three bindings after it set methods
    // only.
    view = Utils.findRequiredView(source, R.id.id_student_handsup, "field 'mHandup' and method 'doHandup'");
    target.mHandup = Utils.castView(view, R.id.id_student_handsup, "field 'mHandup'", Button.class);
    view2131493181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHandup();
      }
    });
    // Only a click method is bound here, so no activity field is assigned, but the view is still
    // stored so unbind can clear its listener; undo and openImg below work the same way.
    view = Utils.findRequiredView(source, R.id.id_student_close, "method 'close'");
    view2131493174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_draw_undo, "method 'undo'");
    view2131493180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_chat_open_img, "method 'openImg'");
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before any other work, so a repeated
    // unbind throws at the check instead of running twice.
    StudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirty-one view fields drops the activity's references into the layout; fields
    // set only by clicks have nothing to clear here.
    target.id_student_chat_send = null;
    target.mOtherScenes = null;
    target.mNoClassLayout = null;
    target.mTeacherGoneLayout = null;
    target.mClassMsg = null;
    target.mTopLayout = null;
    target.mVideoController = null;
    target.mRoomTimerLayout = null;
    target.mTimerValue = null;
    target.mBottomLayout = null;
    target.mLianmaiStyle = null;
    target.mClickDismissChatLayout = null;
    target.mChatLayout = null;
    target.mChatList = null;
    target.mChatInput = null;
    target.mChatBtn = null;
    target.mChatImageLayout = null;
    target.mChatImage = null;
    target.mDrawLayout = null;
    target.mDrawPaint = null;
    target.mDrawTBC = null;
    target.mShareScreenContainer = null;
    target.mShareScreen = null;
    target.mShareScreenExit = null;
    target.mRemoteVideoContainer = null;
    target.mRemoteVideo = null;
    target.mRemoteVideoExit = null;
    target.promview_mc = null;
    target.id_student_content = null;
    target.parentLayout = null;
    target.mHandup = null;

    // The anonymous listeners reference the activity, so each stored view's listener is removed
    // and the field nulled to break the path from views back to the activity.
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493196.setOnClickListener(null);
    view2131493196 = null;
    view2131493182.setOnClickListener(null);
    view2131493182 = null;
    view2131493173.setOnClickListener(null);
    view2131493173 = null;
    view2131493164.setOnClickListener(null);
    view2131493164 = null;
    view2131493166.setOnClickListener(null);
    view2131493166 = null;
    view2131493178.setOnClickListener(null);
    view2131493178 = null;
    view2131493179.setOnClickListener(null);
    view2131493179 = null;
    view2131493190.setOnClickListener(null);
    view2131493190 = null;
    view2131493187.setOnClickListener(null);
    view2131493187 = null;
    view2131493181.setOnClickListener(null);
    view2131493181 = null;
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
    view2131493180.setOnClickListener(null);
    view2131493180 = null;
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
  }
}
