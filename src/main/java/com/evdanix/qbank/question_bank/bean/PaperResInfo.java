/*
 * A Serializable container that groups a list of ItemConfig entries with a list of Paper records;
 * both lists stay null until their setters are called.
 */
package com.evdanix.qbank.question_bank.bean;

import java.io.Serializable;
import java.util.List;

public class PaperResInfo implements Serializable{

	private List<ItemConfig> itemConfig;
	private List<Paper> paper;

	public List<ItemConfig> getItemConfig() {
		return itemConfig;
	}

	public List<Paper> getPaper() {
		return paper;
	}

	public void setItemConfig(List<ItemConfig> itemConfig) {
		this.itemConfig = itemConfig;
	}

	public void setPaper(List<Paper> paper) {
		this.paper = paper;
	}

}
