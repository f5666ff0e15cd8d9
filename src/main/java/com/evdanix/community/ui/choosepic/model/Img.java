/*
 * Parcelable holder for one image's path, display name and checked flag, passed between the picker
 * screens in bundles; equality compares paths only.
 */
package com.evdanix.community.ui.choosepic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Img implements Parcelable {

    private String path;
    private boolean checked;
    private String name;

    public Img() {
    }
    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads fields in the order writeToParcel writes them: path, checked as one byte, then name.
     * Changing one order without the other mixes the fields up.
     */
    protected Img(Parcel in) {
        path = in.readString();
        checked = in.readByte() != 0;
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(name);
    }

    public static final Creator<Img> CREATOR = new Creator<Img>() {
        @Override
        public Img createFromParcel(Parcel in) {
            return new Img(in);
        }

        @Override
        public Img[] newArray(int size) {
            return new Img[size];
        }
    };
    /**
     * Two Img objects are equal when their paths match, whatever their name or checked flag;
     * ArrayList.remove and the preselection match in the picker depend on this.
     */
    @Override
    public boolean equals(Object o) {
        if(o!=null){
            String path1 = this.path;
            String path2 = ((Img) o).getPath();
            return path1.equals(path2);
        }else{
            return false;
        }

    }
}
