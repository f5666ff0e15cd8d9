/*
 * Event holder pairing an integer type code with an untyped payload; the no-arg constructor leaves
 * the type at 0.
 */
package com.netease.nim.uikit.utils;

public class MyEvent {
	public MyEvent(){

	}
	public MyEvent(int eventType){
		this.eventType = eventType;
	}
	public int eventType;
	// 可以将这个改成对应的类型
	public Object data;
}
