/*
 * Mutable holder pairing an image resource int with two further int values, type and mock.
 */
package com.evdanix.lorlevia.home.bean;

import androidx.annotation.RawRes;

public class HomeMockBean {
    @RawRes
    private int pic;
    private int mock;
    private int type;
    /**
     * Argument order is pic, type, mock, which differs from the field order; all three are int, so
     * a swap still compiles.
     */
    public HomeMockBean(int pic, int type, int mock) {
        this.pic = pic;
        this.type = type;
        this.mock = mock;
    }

    public int getMock() {
        return mock;
    }

    public int getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public void setMock(int mock) {
        this.mock = mock;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setType(int type) {
        this.type = type;
    }
}
