/*
 * Fetches the Epds rows whose id column equals the given paperId through the shared DB handle. A
 * DbException is printed and yields null.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Epds;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class EpdsDao {

	/*
	 * 根据答题卡集合
	 */
	public List<Epds> getEpds(int paperId) {
		// Stays null when the query throws, so callers have to handle null.
		List<Epds> list = null;
		try {
			List<Epds> list2 = DB.getDB(AppEnv.getContext()).findAll(Epds.class);
			list = DB
					.getDB(AppEnv.getContext())
					.findAll(
							Selector.from(Epds.class).where("id", "=", paperId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
}
