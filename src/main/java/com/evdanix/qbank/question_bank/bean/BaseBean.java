/*
 * Abstract serializable base whose code field starts at -10000 and msg at null.
 */
package com.evdanix.qbank.question_bank.bean;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {
	private static final long serialVersionUID = 5375804597574885028L;
	
	public int code = -10000;
	public String msg;

}
