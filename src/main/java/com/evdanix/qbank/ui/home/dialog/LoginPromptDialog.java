/*
 * Shows a fixed-size login prompt with a login button. When QbankConfig reports open, it also
 * shows a consult button and the divider between them. Either click dismisses the dialog and then
 * calls QbankActions with fromPage. Login goes through sendLogin when a jumpUrl was given and
 * through sendLoginPosition otherwise.
 */
package com.evdanix.qbank.ui.home.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.evdanix.qbank.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.utils.QbankActions;

public class LoginPromptDialog extends AlertDialog {

  private Context context;
  private TextView goLoginView;
  private TextView goXnView;

  private View centerLineView;

  private String jumpUrl;

  private String fromPage;

  /**
   * Leaves jumpUrl null, so the login button takes the sendLoginPosition path.
   */
  public LoginPromptDialog(Context context,String fromPage) {
    super(context);
    this.context = context;
    this.fromPage=fromPage;
  }

  public LoginPromptDialog(Context context, String jumpUrl,String fromPage) {
    super(context);
    this.context = context;
    this.jumpUrl = jumpUrl;
    this.fromPage=fromPage;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before initViews, because findViewById searches this layout and finds nothing
    // before it is set.
    setContentView(R.layout.nqbank_dialog_go_login);
    initViews();
  }


  private void initViews() {
    goLoginView = findViewById(R.id.login_dialog_go_login);
    goXnView = findViewById(R.id.login_dialog_go_xn);
    centerLineView=findViewById(R.id.login_dialog_center_line_v);
    // The divider is shown or hidden together with the consult button, so it never appears alone.
    if (QbankConfig.INSTANCE.isOpen()) {
      goXnView.setVisibility(View.VISIBLE);
      centerLineView.setVisibility(View.VISIBLE);
    } else {
      goXnView.setVisibility(View.GONE);
      centerLineView.setVisibility(View.GONE);
    }


    goLoginView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Dismissing first closes the prompt before the action is sent.
        dismiss();
        // TextUtils.isEmpty treats both null and "" as no jump URL.
        if (TextUtils.isEmpty(jumpUrl)) {

          QbankActions.sendLoginPosition(fromPage);
        } else {

          QbankActions.sendLogin(jumpUrl,fromPage);
        }
      }
    });

    goXnView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
        QbankActions.sendConsult(fromPage);
      }
    });
    Window dialogWindow = getWindow();
    // An empty BitmapDrawable replaces the default dialog background, so only the layout's own
    // drawing shows.
    dialogWindow.setBackgroundDrawable(new BitmapDrawable());
    // 获取对话框当前的参数值
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    // dp2px scales by screen density; at density 2.0 the window becomes 540 by 550 pixels.
    p.width = SizeUtils.dp2px(270);    //宽度
    p.height = SizeUtils.dp2px(275);    // 高度
    dialogWindow.setAttributes(p);
  }

}
