package com.evdanix.qbank.question_bank.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.MenuRes;
import com.umeng.analytics.MobclickAgent;

/**
 * A host screen for the question bank. Its click handler is empty and the settings menu item is
 * consumed with no action.
 */
public class QBankHomeActivity extends Activity {

	/**
	 * A handler that the layout can reference through android:onClick. It does nothing.
	 */
	public void click(View view){}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.qbank_activity_my);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuRes.my, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// Returning true marks the item as handled, so the default handling is skipped.
		if (id == IdRes.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    // The page end is sent before the session pause so the analytics page timing closes inside
	    // the session.
	    MobclickAgent.onPageEnd("QBankHomeActivity");
	    MobclickAgent.onPause(QBankHomeActivity.this);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("QBankHomeActivity");
		MobclickAgent.onResume(QBankHomeActivity.this);
	}
}
