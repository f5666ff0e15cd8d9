/*
 * Builds the textbook screen. findView sets the title and, on a fresh creation, puts a
 * TextbookDownFragment into the container with this activity's intent extras as its arguments. The
 * back icon closes the screen, and the other DActivity hooks stay empty.
 */
package com.evdanix.cyleria.ui.textdown.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.DActivity;

/**
 * 教材: the textbooks of a class type, to read or download (TextbookDownFragment, given this screen's
 * extras: skuId, classTypeId, classId, classNo, coverUrl, title, vipStatus and the share lock).
 */
public class TextbookActivity extends DActivity {

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_textbook;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        ((TextView) FBIA(R.id.tv_title)).setText("教材");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // a new one is added only while the container is empty. Without this check a second
        // fragment would be stacked over the restored one.
        if (fragmentManager.findFragmentById(R.id.fl_container) == null) {
            TextbookDownFragment fragment = new TextbookDownFragment();
            fragment.setArguments(getIntent().getExtras());
            fragmentManager.beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void initListener() {
        FBIA(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void onClick(View view) {
    }
}
