package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.bean.SkuSubject;
import com.example.duia.olqbank.config.CourseConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/** The subjects of the current sku in the question database. */
public class SkuSubjectDao {
	private final Context mContext;

	public SkuSubjectDao(Context mContext) {
		this.mContext = mContext;
	}

	/** The sku's subjects by code; null when the database can't be read. */
	public List<SkuSubject> getSkuSubjectlist() {
		List<SkuSubject> subjects = null;
		try {
			subjects = Read_TikuDB.getDB(mContext).findAll(Selector.from(SkuSubject.class).where("sku_code", "=", CourseConfig.getSkuInfo().getSkuCode()).orderBy("subject_code"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return subjects;
	}
}
