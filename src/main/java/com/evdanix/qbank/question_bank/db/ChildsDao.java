/*
 * Looks up a Childs row by its id and returns that row's dicName. It falls back to an empty string
 * when no row matches or when the query throws a DbException.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Childs;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class ChildsDao {

	//根据科目ID查询科目名
	  public String getSbjNameBySbjId(int sbjId) {
          Childs childs = null;
          // Starts as an empty string so that the catch path also returns "" instead of null.
          String sbjName = "";
          try {
              childs = DB.getDB(AppEnv.getContext()).findFirst(Selector
                      .from(Childs.class).where("id", "=", sbjId));
              if(childs!=null) {
                  sbjName=childs.getDicName();
              }else{
                  sbjName = "";
              }
          } catch (DbException e) {
              e.printStackTrace();
          }
          return sbjName;
    }


}
