/*
 * Bundles a source Activity with the views whose on-screen geometry a transition animation needs.
 * The constructor or create stores both, then captureViewAttrs records each view's id, screen
 * position and size as a ViewAttrs entry, and getViewAttrs returns that list. ViewAttrs is
 * Parcelable, so the list can be put into an Intent or Bundle and rebuilt on the receiving screen.
 */
package com.evdanix.solsatia.core.view;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * 动画的入参实体
 */
public class EasyTransitionOptions {

    private Activity activity;
    private View[] views;
    /**
     * Null until captureViewAttrs runs with a non-null views array; each call replaces it with a
     * new list.
     */
    private ArrayList<ViewAttrs> viewAttrs;

    public EasyTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    public static EasyTransitionOptions create(Activity activity, View... views) {
        return new EasyTransitionOptions(activity, views);
    }

    public Activity getActivity() {
        return activity;
    }

    public ArrayList<ViewAttrs> getViewAttrs() {
        return viewAttrs;
    }

    /**
     * Call after the views are laid out, because getWidth and getHeight report 0 before layout. An
     * empty views array yields an empty list, and a null array leaves viewAttrs unchanged.
     */
    public void captureViewAttrs() {
        if (views == null) return;
        viewAttrs = new ArrayList<>();
        for (View v : views) {
            int[] l = new int[2];
            // Fills l with the view's top-left corner in screen pixels, for example {0, 240} for a
            // view 240 px below the top edge; the ints are widened to float in ViewAttrs.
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
         * Reads the fields in exactly the order writeToParcel writes them (one int, then x, y,
         * width, height); changing one side without the other scrambles the values.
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
         * Android calls this to rebuild single ViewAttrs objects and arrays of them from a Parcel.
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
