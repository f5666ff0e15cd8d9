/*
 * Full-screen host for a single CursorWorkFragment. onCreate reads the SKU id, the SKU name and a
 * serialized Classes object from the launching Intent, builds the header and attaches the
 * fragment. The getters expose those values to the hosted fragment.
 */
package com.evdanix.lorlevia.ui.classes;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.R;

public class CursorWorkActivity extends FragmentActivity {
	private String skuName;
	public static String skuIdExtra = "";
	private int skuId;
	public static String skuNameExtra = "skuNameExtra";
	public static String ClassesExtra = "ClassesExtra";
	private Classes currentClasses;
	private FrameLayout cursor_work;
	private RelativeLayout rl_back;
	private RelativeLayout rl_sort;
	private TextView subject_title;
	private RelativeLayout rl_conversation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cursor_work);
		// A missing id gives 0; a missing name or class gives null.
		skuId = getIntent().getIntExtra(skuIdExtra, 0);
		skuName = getIntent().getStringExtra(skuNameExtra);
		currentClasses = (Classes) getIntent().getSerializableExtra(ClassesExtra);
		initView();
		initListener();
	}


	private void initView() {
		cursor_work = (FrameLayout) findViewById(R.id.cursor_work);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_sort = (RelativeLayout) findViewById(R.id.rl_sort);
		subject_title = (TextView) findViewById(R.id.subject_title);
		rl_conversation = (RelativeLayout) findViewById(R.id.rl_conversation);

		// The header has a blank title and a visible back button, with sort and conversation
		// hidden.
		subject_title.setText("");
		rl_back.setVisibility(View.VISIBLE);
		rl_sort.setVisibility(View.GONE);
		rl_conversation.setVisibility(View.GONE);
		// The fragment is added only when the container is empty, so a recreated activity does not
		// stack a second copy on the one the FragmentManager restores.
		if (getSupportFragmentManager().findFragmentById(R.id.cursor_work) == null) {
			CursorWorkFragment cursorWorkFragment = new CursorWorkFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.cursor_work,cursorWorkFragment).commit();
		}
	}

	private void initListener() {
		// BackClickListener receives this activity to handle the back button.
		rl_back.setOnClickListener(new BackClickListener(this));

	}

	public String getSkuName() {
		return skuName;
	}

	public int getSkuId() {
		return skuId;
	}

	public Classes getCurrentClasses() {
		return currentClasses;
	}
}
