package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * 动态页面
 * 
 */
public class TrendsActivity extends Activity {
	private static final Uri DEFAULT_URI;
	static {
		DEFAULT_URI = Uri.parse("devdiv://sina_profile1");
	}

	private String uid;

	private void parseUid() {
		Intent intent = getIntent();
		Uri uri = intent.getData();// 获得Url
		// Only the URI scheme is compared with DEFAULT_URI; the host is not checked.
		if (uri != null && DEFAULT_URI.getScheme().equals(uri.getScheme())) {
			uid = uri.getQueryParameter("uid");
			Log.d("DEV", "uid from url: " + uid);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		parseUid();
		// When no matching URI was received, uid is null and the title reads "Hello, ".
		setTitle("Profile1:Hello, " + (uid != null ? uid : ""));
	}
}
