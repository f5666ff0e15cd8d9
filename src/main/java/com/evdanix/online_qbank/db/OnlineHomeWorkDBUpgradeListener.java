/*
 * Upgrade hook for the shared homework database that switches on the new version only: moving to
 * version 2 adds two text columns to ti_title. A DbException from either ALTER is swallowed, and
 * if the first fails the second is skipped.
 */
package com.evdanix.online_qbank.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

final class OnlineHomeWorkDBUpgradeListener implements
        DbUtils.DbUpgradeListener {
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        switch (newVersion) {
            case 2:
                try {
                    db.execNonQuery("ALTER TABLE ti_title ADD column letv_uu_id text; ");
                    db.execNonQuery("ALTER TABLE ti_title ADD column letv_vu_id text; ");
                } catch (DbException e) {
                }
                break;
        }
    }
}
