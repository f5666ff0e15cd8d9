/*
 * Builds a punch card in code: the student's picture, the lesson title over the class name, and a
 * share button. Title, class name and room address come from the starting intent. The picture
 * comes from the lesson held by LVDataTransfer. The button passes these to ShareContentUtils.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.util.ShareContentUtils;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The class lesson's punch card: the student's picture, the lesson and the class, and a button
 * that shares the lesson (its room address) to a friend, as the live room's leave dialog offers.
 */
public class ClassLivingShareActivity extends Activity {

    SimpleDraweeView living_share_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = getIntent().getStringExtra("TITLE");
        final String className = getIntent().getStringExtra("ClassName");
        final String url = getIntent().getStringExtra("URL_ADDRESS");
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        living_share_photo = new SimpleDraweeView(this);
        // The layout parameters are in pixels, so the picture is 200 by 200 pixels whatever the
        // screen density.
        card.addView(living_share_photo, new LinearLayout.LayoutParams(200, 200));
        // The picture address is read from the shared lesson, not from the intent, so that lesson
        // must be set before this screen starts.
        FrescoHelper.setImageWithPlaceholder(living_share_photo, LVDataTransfer.getInstance().getLvData().picUrl, R.drawable.headmoren);
        TextView lesson = new TextView(this);
        lesson.setText(title + "\n" + className);
        card.addView(lesson);
        Button share = new Button(this);
        share.setText("分享打卡");
        // The intent values are captured when the screen is created; clicking reuses them
        // unchanged.
        share.setOnClickListener(v -> ShareContentUtils.showLivingContent(this, title, className, url, 2, className));
        card.addView(share);
        setContentView(card);
    }
}
