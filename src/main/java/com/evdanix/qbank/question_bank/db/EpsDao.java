package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Eps;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/** The questions' exam points. */
public class EpsDao {

	/** The exam point of the question, null when it has none. */
	public Eps getEpsByTitleId(int titleId) {
		try {
			return DB.getDB(AppEnv.getContext()).findFirst(Selector.from(Eps.class).where("titleId", "=", titleId));
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}
}
