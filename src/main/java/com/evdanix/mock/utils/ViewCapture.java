/*
 * Captures a view into a PNG file under an Android/data directory on external storage.
 * saveViewAsImage lays the view out at screen width with a height capped at 16:9. saveBitmapToFile
 * then draws the view, writes the file and posts 1 or 2 to a Handler. That Handler turns the
 * result into the success or error call on the StringCallback.
 */
package com.evdanix.mock.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evdanix.tool_core.utils.CommonUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: canvas截屏
 */
public class ViewCapture  {


	static String getVideoDir() {
		return  buildVideoDir();
	}

	private static String buildVideoDir() {
		return Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator+"Android/data/"+"com.evdanix.video/"+ File.separator;
	}


	//测量view
	public static void measureAndLayout(View v, int width, int height){

		// AT_MOST lets the view size itself smaller than the given bounds; layout then fixes it at
		// its measured size from the origin.
		v.measure(View.MeasureSpec.makeMeasureSpec(width,
				View.MeasureSpec.AT_MOST), View.MeasureSpec
				.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));

		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	}
	 public static Bitmap createViewBitmap(View v){
		int w=v.getWidth();
		int h=v.getHeight();
		// Uses the view's current size, so the view must already be laid out; a zero width or
		// height makes createBitmap throw.
		Bitmap bmp = Bitmap
				.createBitmap(w , h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		v.layout(0, 0, w, h);
		v.draw(canvas);
		return  bmp;
	}




	public static void saveViewAsImage(final View viewTaped,final String fileName,final StringCallback callback){
		int width = CommonUtils2.getRealWidth();
		int height =CommonUtils2.getRealHeight();
		// Divides before multiplying: width 1080 gives 1920, and width 1000 gives 111 * 16 = 1776.
		int hight16 =width/9*16;
		if(hight16<height){
			measureAndLayout(viewTaped, width, width/9*16);
		}else {
			measureAndLayout(viewTaped, width, height);
		}

		// The no-argument Handler binds to the calling thread's Looper, so this must run on a
		// thread that has one, and the callback runs there.
		saveBitmapToFile(viewTaped,fileName,new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						callback.onSuccess(getVideoDir()+fileName);
						break;
					default:
						callback.onError();
						break;
				}
			}
		});
	}





	/**
	 * Writes a PNG and signals 1 if the file exists afterward, otherwise 2. After a write error,
	 * only 2 is sent.
	 */
	public static void saveBitmapToFile(View view,String strFileName,Handler handler) {
		Bitmap bitmap = createViewBitmap(view);

		String path = getVideoDir() ;
		File dir = new File(path);
		if(!dir.exists())
			dir.mkdirs();
		File file = new File(dir,strFileName);
		try (FileOutputStream fos = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
			return;
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
			return;
		}
		view.destroyDrawingCache();
		if(file.exists()){
			handler.sendEmptyMessage(1);
		}else {
			handler.sendEmptyMessage(2);
		}
	}


}
