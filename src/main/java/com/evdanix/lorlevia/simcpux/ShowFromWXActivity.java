/*
 * Shows a dialog built from three intent extras: a title, a message and an optional thumbnail as
 * bytes. onCreate sets the layout and then opens the dialog over it right away.
 */
package com.evdanix.lorlevia.simcpux;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.evdanix.lorlevia.R;

public class ShowFromWXActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_from_wx);
		showWxMessage();
	}

	private void showWxMessage() {
		String title = getIntent().getStringExtra("showmsg_title");
		String userMsg = getIntent().getStringExtra("showmsg_message");
		byte[] image = getIntent().getByteArrayExtra("showmsg_thumb_data");

		AlertDialog.Builder builder = new AlertDialog.Builder(ShowFromWXActivity.this);
		builder.setTitle(title);
		builder.setMessage(userMsg);
		// An absent or zero-length thumbnail array skips the image view, so the dialog then
		// carries only the title and message.
		if (image != null && image.length > 0) {
			ImageView imageView = new ImageView(ShowFromWXActivity.this);
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
			builder.setView(imageView);
		}
		builder.show();
	}
}
