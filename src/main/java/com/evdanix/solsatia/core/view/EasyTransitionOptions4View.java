/*
 * Records on-screen geometry for a transition that is anchored on a View rather than an Activity.
 * It stores a base view plus the views to measure, and captureViewAttrs snapshots each one's id,
 * screen position and size as Parcelable ViewAttrs. FullScreenVideoView takes this list through
 * setEasyTransitionOptionsAttrs and returns it from getEasyTransitionOptionsAttrs.
 */
package com.evdanix.solsatia.core.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * 以 View 为基准的动画入参实体
 */

public class EasyTransitionOptions4View {
    private View view;
    private View[] views;
    /**
     * Null until captureViewAttrs runs with a non-null views array; each call builds a fresh list.
     */
    private ArrayList<ViewAttrs> viewAttrs;

    public EasyTransitionOptions4View(View view, View[] views) {
        this.view = view;
        this.views = views;
    }

    public static EasyTransitionOptions4View create(View view, View... views) {
        return new EasyTransitionOptions4View(view, views);
    }


    public ArrayList<ViewAttrs> getViewAttrs() {
        return viewAttrs;
    }

    public View getView() {
        return this.view;
    }

    /**
     * Must run after layout, since unmeasured views report width and height 0. An empty array
     * gives an empty list, and a null array leaves the previous value in place.
     */
    public void captureViewAttrs() {
        if (views == null) return;
        viewAttrs = new ArrayList<>();
        for (View v : views) {
            int[] l = new int[2];
            // Screen coordinates, not parent-relative, so the values stay comparable across
            // windows, for example {120, 400}.
            v.getLocationOnScreen(l);
            viewAttrs.add(new ViewAttrs(v.getId(), l[0], l[1], v.getWidth(), v.getHeight()));
        }
    }
    public static class ViewAttrs implements Parcelable {
        public int viewId;
        public float x;
        public float y;
        public float width;
        public float height;

        public ViewAttrs(int viewId, float x, float y, float width, float height) {
            this.viewId = viewId;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /**
         * Field order must mirror writeToParcel exactly: viewId as int, then x, y, width and
         * height as floats.
         */
        protected ViewAttrs(Parcel in) {
            viewId = in.readInt();
            x = in.readFloat();
            y = in.readFloat();
            width = in.readFloat();
            height = in.readFloat();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(viewId);
            dest.writeFloat(x);
            dest.writeFloat(y);
            dest.writeFloat(width);
            dest.writeFloat(height);
        }

        /**
         * Required Parcelable factory; Android uses it to rebuild ViewAttrs objects and arrays
         * from a Parcel.
         */
        public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel in) {
                return new ViewAttrs(in);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };
    }
}
