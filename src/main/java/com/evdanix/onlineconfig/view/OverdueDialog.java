/*
 * Shows a non-cancelable notice that the internal test build has expired or is about to. The type
 * passed in decides the layout: the expired notice hides the close button and its divider, while
 * the will-expire notice keeps them and records a shown flag. setContentSpans picks the message
 * and emphasizes its status words, and the go button sends the user to the app's market page
 * through openMarket.
 */
package com.evdanix.onlineconfig.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evdanix.onlineconfig.R;

/**
 * 内测版即将过期、已过期提示弹窗
 */
public class OverdueDialog extends AlertDialog implements View.OnClickListener {

    Context context;
    /**
     * Only TYPE_EXPIRED is tested; any other value, not just TYPE_WILL_EXPIRE, takes the
     * will-expire path.
     */
    private int type;

    //过期提示：即将过期
    public static final int TYPE_WILL_EXPIRE = 2;
    //过期提示：已过期
    public static final int TYPE_EXPIRED = 1;

    private TextView contentView;
    private ImageView closeView;
    private TextView goView;
    private View lineView;

    public OverdueDialog(Context context, int type) {
        super(context,R.style.Online_App_Update_Dialog_Theme);
        this.context = context;
        this.type = type;
    }


    public static void openMarket(Context context, String packageName) {

        Uri uri = Uri.parse("market://details?id=" + packageName);

        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void setContentSpans() {
        SpannableString contentSpan = null;
        if (type == TYPE_EXPIRED) {
            contentSpan = new SpannableString("您安装的内测版本已到期，将无法继续使用，为了不耽误您的学习，请前往市场下载正式版本~");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.online_config_f85959));
            // Offsets 8 to 11, end exclusive, cover the three-character status phrase that follows
            // the first eight characters; editing the text means moving these numbers.
            contentSpan.setSpan(colorSpan, 8, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            contentSpan.setSpan(styleSpan, 8, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            contentSpan = new SpannableString("您安装的内测版本即将到期，将无法继续使用，为了不耽误您的学习，请前往市场下载正式版本~");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.online_config_333333));
            // Here 8 to 12 covers a four-character phrase, one longer than in the expired text.
            contentSpan.setSpan(colorSpan, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            contentSpan.setSpan(styleSpan, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        contentView.setVisibility(View.VISIBLE);
        contentView.setText(contentSpan);
    }

    private void initOverdueViews() {
        contentView = findViewById(R.id.online_overdue_content);
        closeView = findViewById(R.id.online_overdue_close);
        goView = findViewById(R.id.online_overdue_go);
        lineView = findViewById(R.id.online_overdue_line);

        // The expired notice shows only the go button, so together with setCancelable(false) the
        // dialog offers no way to close it.
        if (type == TYPE_EXPIRED) {
            lineView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        } else {
            // Only the will-expire case records this flag. The key is suffixed with the value of
            // AppUtils.getAppVersionName().
            SPUtils.getInstance("local-config")
                    .put("is_internal_will_overdue_show" + AppUtils.getAppVersionName(), true);

        }
        closeView.setOnClickListener(this);
        goView.setOnClickListener(this);

        // Runs after the views are found, since it writes into contentView.
        setContentSpans();

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 85% of the screen width; a 720-pixel display gives 612.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.online_overdue_go) {
            openMarket(context, AppUtils.getAppPackageName());
            // Expired: returns before dismiss, so the notice stays up after the market is opened.
            if (type == TYPE_EXPIRED) {
                return;
            }
        } else if (id != R.id.online_overdue_close) {
            return;
        }
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_overdue_dialog);
        setCancelable(false);

        initOverdueViews();

    }
}
