/*
 * Carries one sku's settings between screens by writing its fields to a Parcel and reading them
 * back. writeToParcel and the Parcel constructor walk the same twelve fields in the same order,
 * ending with the nested Sort, which parcels its own ten strings the same way. Android rebuilds
 * both classes through their CREATOR fields. Everything else is plain getters and setters with no
 * checks.
 */
package com.evdanix.tool_core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings of one sku (exam): its id and name, the features it has (function), its
 * consultation channels and the order of its home sections (sort). Passed between screens as a
 * Parcelable.
 */
public class SingleSkuInfoEntity implements Parcelable {
    /**
     * A long, so it is written with writeLong and read with readLong; if one side changed width,
     * every later field would be read from the wrong bytes.
     */
    private long sku;
    private String name;
    private int directionId;
    private int groupId;
    /**
     * Kept as one string; any splitting into separate features is left to callers.
     */
    private String function;
    private String xiaoneng;
    private String meiQiaId;
    private String wechat;
    private String qqNum;
    private String class_integral;
    private String chatbot;
    private Sort sort;

    /**
     * Lets the object be built empty and filled through setters, alongside the Parcel constructor.
     */
    public SingleSkuInfoEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel holds no field names, so swapping
     * two lines or adding a field on only one side shifts every later value.
     */
    protected SingleSkuInfoEntity(Parcel in) {
        sku = in.readLong();
        // readString gives back null where null was written, so null strings survive the round
        // trip.
        name = in.readString();
        directionId = in.readInt();
        groupId = in.readInt();
        function = in.readString();
        xiaoneng = in.readString();
        meiQiaId = in.readString();
        wechat = in.readString();
        qqNum = in.readString();
        class_integral = in.readString();
        chatbot = in.readString();
        // Sort's class loader is passed so the nested class can be found when it is read back; a
        // null sort written by writeParcelable comes back as null.
        sort = in.readParcelable(Sort.class.getClassLoader());
    }

    /**
     * The flags are passed on unchanged to the nested Sort.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sku);
        dest.writeString(name);
        dest.writeInt(directionId);
        dest.writeInt(groupId);
        dest.writeString(function);
        dest.writeString(xiaoneng);
        dest.writeString(meiQiaId);
        dest.writeString(wechat);
        dest.writeString(qqNum);
        dest.writeString(class_integral);
        dest.writeString(chatbot);
        // Written last, so it must also be read last.
        dest.writeParcelable(sort, flags);
    }

    @Override
    public int describeContents() {
        // 0, because the contents hold no file descriptors.
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR, because Android looks the field up by that name
     * to rebuild the object.
     */
    public static final Creator<SingleSkuInfoEntity> CREATOR = new Creator<SingleSkuInfoEntity>() {
        @Override
        public SingleSkuInfoEntity createFromParcel(Parcel in) {
            return new SingleSkuInfoEntity(in);
        }

        @Override
        public SingleSkuInfoEntity[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new SingleSkuInfoEntity[size];
        }
    };

    public long getSku() {
        return sku;
    }

    public void setSku(long sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDirectionId() {
        return directionId;
    }

    public void setDirectionId(int directionId) {
        this.directionId = directionId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getXiaoneng() {
        return xiaoneng;
    }

    public void setXiaoneng(String xiaoneng) {
        this.xiaoneng = xiaoneng;
    }

    public String getMeiQiaId() {
        return meiQiaId;
    }

    public void setMeiQiaId(String meiQiaId) {
        this.meiQiaId = meiQiaId;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getClass_integral() {
        return class_integral;
    }

    public void setClass_integral(String class_integral) {
        this.class_integral = class_integral;
    }

    public String getChatbot() {
        return chatbot;
    }

    public void setChatbot(String chatbot) {
        this.chatbot = chatbot;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    /** The order of the home sections, one value per section. */
    public static class Sort implements Parcelable {
        /**
         * Each section's value is kept as a string, exactly as given; nothing here parses it as a
         * number or checks that values differ.
         */
        private String bb;
        private String sp;
        private String tk;
        private String dy;
        private String gkt;
        private String mock;
        private String tw;
        private String jy;
        private String jc;
        private String ai;

        /**
         * Lets a Sort be built empty and filled through setters.
         */
        public Sort() {
        }

        /**
         * Same rule as the outer class: reads must follow writeToParcel's order, bb first and ai
         * last.
         */
        protected Sort(Parcel in) {
            bb = in.readString();
            sp = in.readString();
            tk = in.readString();
            dy = in.readString();
            gkt = in.readString();
            mock = in.readString();
            tw = in.readString();
            jy = in.readString();
            jc = in.readString();
            ai = in.readString();
        }

        /**
         * Only strings are written, so the flags change nothing here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bb);
            dest.writeString(sp);
            dest.writeString(tk);
            dest.writeString(dy);
            dest.writeString(gkt);
            dest.writeString(mock);
            dest.writeString(tw);
            dest.writeString(jy);
            dest.writeString(jc);
            dest.writeString(ai);
        }

        @Override
        public int describeContents() {
            // 0, because no file descriptors are written.
            return 0;
        }

        /**
         * Found by Android under this exact name, which is also what lets readParcelable in the
         * outer class rebuild a Sort.
         */
        public static final Creator<Sort> CREATOR = new Creator<Sort>() {
            @Override
            public Sort createFromParcel(Parcel in) {
                return new Sort(in);
            }

            @Override
            public Sort[] newArray(int size) {
                return new Sort[size];
            }
        };

        public String getBb() {
            return bb;
        }

        public void setBb(String bb) {
            this.bb = bb;
        }

        public String getSp() {
            return sp;
        }

        public void setSp(String sp) {
            this.sp = sp;
        }

        public String getTk() {
            return tk;
        }

        public void setTk(String tk) {
            this.tk = tk;
        }

        public String getDy() {
            return dy;
        }

        public void setDy(String dy) {
            this.dy = dy;
        }

        public String getGkt() {
            return gkt;
        }

        public void setGkt(String gkt) {
            this.gkt = gkt;
        }

        public String getMock() {
            return mock;
        }

        public void setMock(String mock) {
            this.mock = mock;
        }

        public String getTw() {
            return tw;
        }

        public void setTw(String tw) {
            this.tw = tw;
        }

        public String getJy() {
            return jy;
        }

        public void setJy(String jy) {
            this.jy = jy;
        }

        public String getJc() {
            return jc;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public String getAi() {
            return ai;
        }

        public void setAi(String ai) {
            this.ai = ai;
        }
    }
}
