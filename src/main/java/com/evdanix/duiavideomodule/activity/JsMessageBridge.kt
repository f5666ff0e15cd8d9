/*
 * Lets WebView JavaScript call setMessage, which only logs the JSON string it receives.
 */
package com.evdanix.duiavideomodule.activity

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface

class JsMessageBridge(var context: Context) {

	@JavascriptInterface
	fun setMessage(paramJson: String) {


		Log.e("jsppppppp", paramJson)

	}

}
