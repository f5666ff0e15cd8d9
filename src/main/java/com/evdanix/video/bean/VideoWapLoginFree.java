/*
 * Extends WapLoginFree with one extra int, xnNum, read and written through a plain getter and
 * setter.
 */
package com.evdanix.video.bean;

import com.evdanix.freelogin.WapLoginFree;

public class VideoWapLoginFree extends WapLoginFree {

	private int xnNum;

	public int getXnNum() {
		return xnNum;
	}

	public void setXnNum(int xnNum) {
		this.xnNum = xnNum;
	}
	
}
