/*
 * Maps a numeric question type code to a Chinese display label. Codes -1 and 1 through 13 each
 * have a label, and any other code yields null.
 */
package com.evdanix.qbank.question_bank.db;

public class TypeCodeUtil {


	/**
	 * 获取类型
	 */
	public String getTypeByTypeCode(int typeCode) {
		String type = null;
		switch (typeCode) {
		case -1:
			type = "综合操作题";
			break;
		case 1:
			type = "单选题";
			break;
		case 2:
			type = "多选题";
			break;
		case 3:
			type = "判断题";
			break;
		case 4:
			type = "案例分析题";
			break;
		case 5:
			type = "计算分析题";
			break;
		case 6:
			type = "填空题题";
			break;
		case 7:
			type = "不定项选择题";
			break;
		case 8:
			type = "会计分录题";
			break;
		case 9:
			type = "实务操作题";
			break;
		case 10:
			type = "简答题";
			break;
		case 11:
			type = "材料分析题";
			break;
		case 12:
			type = "教学设计题";
			break;
		case 13:
			type = "写作题";
			break;
		// Unknown codes, including 0, return null, so callers should check the result before
		// displaying it.
		default:
			type = null;
			break;
		}
		return type;
	}
}
