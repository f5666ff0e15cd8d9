package com.evdanix.lorlevia.fm.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** The pictures the older screens have read (background, profile and record photos), kept until recycled. */
public class PhotoActivity {
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<Bitmap> bitmapList = new ArrayList<Bitmap>();
}
