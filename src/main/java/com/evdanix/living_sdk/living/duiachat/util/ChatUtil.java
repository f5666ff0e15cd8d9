/*
 * Static helpers for the chat screen, keeping no state between calls: they show the soft keyboard
 * after a delay and hide it from the focused view, validate outgoing text by emptiness, length and
 * a word list, build option images scaled by 1.5 as spans, and size drawables and dp values.
 * Showing the keyboard is asynchronous, so it is not yet visible when showInputMethod returns.
 */
package com.evdanix.living_sdk.living.duiachat.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdanix.living_sdk.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;

/**
 * 功能：聊天相关的工具方法
 *
 */
@NBSInstrumented
public class ChatUtil
{
	
	
	/**
	 * 延时展示键盘
	 */
	public static void showInputMethod(final Context context, final View view) {
		// Uses a fixed delay of 100 ms.
		showInputMethod(context, view, 100);
	}

	/**
	 * 延时展示键盘
	 */
	public static void showInputMethod(final Context context, final View view, long delayTime) {
		if (context != null) {
			// The Handler posts to the calling thread's looper, and handleMessage runs there once
			// the delay ends. With a null context nothing is scheduled.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(view, 0);
				}
			};
			// The message code 1 is never checked in handleMessage. Any message reaching this
			// handler shows the keyboard for the given view.
			handler.sendEmptyMessageDelayed(1, delayTime);
		}
	}
	
	/**
	 * 关闭键盘
	 */
	public static void closeInputMethod(Activity activity) {
		if (activity != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			View focusView = activity.getCurrentFocus();
			// Without a focused view there is no window token to hide the keyboard from, so
			// nothing happens.
			if (focusView != null) {
				inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

    /**
     * 检查将要发送的消息
     * @param mContext
     * @param message
     * @return 错误消息
     */
    public static String checkSendMSG(Context mContext, String message) {
        String contentMsg = message;
        String errorMsg = null;
        // Returns null when the text passes. Null or empty text gets the empty-content message.
        if (TextUtils.isEmpty(contentMsg)){
            errorMsg = mContext.getString(R.string.contentts);
        } else{
            // Length counts UTF-16 chars, so 200 chars passes and 201 fails.
            if (contentMsg.length() > 200){
                errorMsg = mContext.getString(R.string.contentts_length_new);
            }
        }
        return errorMsg;
    }

    /**
     * Whether the message holds one of the sensitive words (the list as stored: words separated by
     * commas, vertical bars or white space); with no list, none does.
     */
    public static boolean checkChat(String message, Context context, String sensitiveWords) {
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(sensitiveWords)) {
            return false;
        }
        // A run of separators splits only once, so "a, b" gives "a" and "b". A leading separator
        // yields an empty first word, which the length check below skips.
        for (String word : sensitiveWords.split("[,，|\\s]+")) {
            // Matching is by plain substring and is case-sensitive.
            if (word.length() > 0 && message.contains(word)) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * 获取放大1.5倍的选项图片
	 * @param context
	 * @param opt 1或2，对应两张图片
	 * @return
	 */
	public static ImageSpan getKouImage(Context context, int opt){
		InputStream istr = null;
		ImageSpan span;
		 try {
			 String fileOne = null;
			 // Only 1 and 2 pick an asset. Any other value throws, is caught below, and the method
			 // returns null.
			 switch(opt){
			 case 1:
				 fileOne = "a12x.png";
				 break;
			 case 2:
				 fileOne = "a22x.png";
				 break;
			 default :
				 throw new IllegalAccessException("----- opt's value is wrong-----");
			 }

			AssetManager am = context.getResources().getAssets();
			istr = am.open(fileOne);
			Bitmap mBitmap = NBSBitmapFactoryInstrumentation.decodeStream(istr);
			Matrix matrixObj = new Matrix();

			// A 20×20 bitmap becomes 30×30, and filtering is on to smooth the scaled pixels.
			matrixObj.postScale((float) 1.5, (float) 1.5);
			Bitmap map = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
					mBitmap.getHeight(), matrixObj, true);

			BitmapDrawable bp = new BitmapDrawable(map);
			span = new MyImageSpan(bp);
			return span;
		 } catch (IOException e) {
			 e.printStackTrace();
		 }catch (IllegalAccessException e1) {
			 e1.printStackTrace();
		 }finally{
			 // The asset stream is closed on every path, including after a failed decode or a
			 // successful return.
			 if(istr != null){
				 try {
					 istr.close();
				 } catch (IOException e) {
					 e.printStackTrace();
				 }
			 }
		 }

        // Reached only when the asset cannot be opened or opt is invalid.
        return null;
	}
	
	/**
	 * 获取选项图片，图片生成失败时返回文字标记
	 */
	public static CharSequence getOptionImage(Context context, int opt){
		Bitmap mBitmap = null;
		CharSequence mSpanString = null;
		String tag = null;
		 try {
			 switch(opt){
			 case 1:
				 tag = "[扣1]";
				 // decodeResource may scale the bitmap for screen density before the extra 1.5
				 // factor below.
				 mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.a12x);
				 break;
			 case 2:
				 tag = "[扣2]";
				 mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.a22x);
				 break;
			 default :
				 throw new IllegalAccessException("----- opt's value is wrong-----");
			 }
			Matrix matrixObj = new Matrix();

			matrixObj.postScale((float) 1.5, (float) 1.5);
			Bitmap map = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
					mBitmap.getHeight(), matrixObj, true);

			MyImageSpan span = new MyImageSpan(context, map, 0);
			// The span covers all four chars of "icon", so the image replaces that text. 33 is
			// Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
			mSpanString = new SpannableString("icon");
			((SpannableString) mSpanString).setSpan(span, 0, 4, 33);
			return mSpanString;
		 } catch (Exception e) {
			 // For opt 1 or 2 this falls back to the text tag. For any other opt the tag is still
			 // null, so null is returned.
			 mSpanString = tag;
			 e.printStackTrace();
		 }finally{
                try {
                    InputStream inputStream = null;
                    if(inputStream!=null){
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        return mSpanString;
	}
	
	/**
	 * 获取资源文件中的drawable
	 */
	public static Drawable getDrawableByResource(Context context, @DrawableRes int id){
		Drawable drawable = context.getResources().getDrawable(id);
		// Bounds start empty. Setting them to the intrinsic size lets the drawable draw at that
		// size in spans or compound drawables.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}

	/**
	 * 根据手机的分辨率把dp的单位转成px(像素)
	 */
	public static int dp2px(Context context, float dpValue) {
		// density is the scale relative to a 160 dpi screen, for example 1.5 at 240 dpi.
		float scale = context.getResources().getDisplayMetrics().density;
		// Math.round rounds to the nearest pixel; with density 2 and 10 dp this gives 20 px.
		return Math.round(dpValue * scale);
	}

}
