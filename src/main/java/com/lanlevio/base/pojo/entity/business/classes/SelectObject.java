/*
 * Carries a college and its exams between screens: writeToParcel puts the id, the short name and
 * the exam list into the Parcel in that order, and the Parcel constructor reads them back in the
 * same order through CREATOR. The exams travel as one Serializable ArrayList rather than as
 * parcelables.
 */
package com.lanlevio.base.pojo.entity.business.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.util.ArrayList;

/** A college of the old app's exam chooser (its short name) with its exams; handed to the chooser in a Bundle. */
@Table(name = "SelectObject")
public class SelectObject extends BaseEntityNoAuto implements Parcelable {
    @Column(column = "dicShort")
    private String dicShort;
    private ArrayList<CourseSKU> childs;

    public SelectObject() {
    }

    /**
     * Must read in writeToParcel's order (id, short name, list); any change to one side needs the
     * same change to the other.
     */
    protected SelectObject(Parcel in) {
        setId(in.readInt());
        dicShort = in.readString();
        childs = (ArrayList<CourseSKU>) in.readSerializable();
    }

    public String getDicShort() { return dicShort; }
    public void setDicShort(String dicShort) { this.dicShort = dicShort; }
    public ArrayList<CourseSKU> getChilds() { return childs; }
    public void setChilds(ArrayList<CourseSKU> childs) { this.childs = childs; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(dicShort);
        dest.writeSerializable(childs);
    }

    public static final Creator<SelectObject> CREATOR = new Creator<SelectObject>() {
        @Override
        public SelectObject createFromParcel(Parcel in) {
            return new SelectObject(in);
        }

        @Override
        public SelectObject[] newArray(int size) {
            // Empty slots for arrays of this type.
            return new SelectObject[size];
        }
    };
}
