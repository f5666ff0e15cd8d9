/*
 * Maps HomeThemeEntity objects to the 21-column HOME_THEME_ENTITY table for greenDAO's
 * AbstractDao. The id is a nullable AUTOINCREMENT key, nineteen columns are nullable TEXT, and
 * START_DATE and END_DATE are required integers. bindValues writes the fields into a statement's
 * parameters in column order, and readEntity reads them back from a cursor at an offset. So the
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * all agree. After an insert the row id becomes the entity's key.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import duia.lorlevia.core.model.HomeThemeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "HOME_THEME_ENTITY".
*/
public class HomeThemeEntityDao extends AbstractDao<HomeThemeEntity, Long> {

    /**
     * The table name as written out in createTable and dropTable, which spell it again rather than
     * use this constant.
     */
    public static final String TABLENAME = "HOME_THEME_ENTITY";

    /**
     * Properties of entity HomeThemeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key column; each later ordinal n is read at cursor offset + n and
         * bound at statement index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NavSkuNameColor = new Property(1, String.class, "navSkuNameColor", false, "NAV_SKU_NAME_COLOR");
        public final static Property NavClassifyNameColor = new Property(2, String.class, "navClassifyNameColor", false, "NAV_CLASSIFY_NAME_COLOR");
        public final static Property TopVideoPicUrl = new Property(3, String.class, "topVideoPicUrl", false, "TOP_VIDEO_PIC_URL");
        public final static Property TopTikuPicUrl = new Property(4, String.class, "topTikuPicUrl", false, "TOP_TIKU_PIC_URL");
        public final static Property TopBbsPicUrl = new Property(5, String.class, "topBbsPicUrl", false, "TOP_BBS_PIC_URL");
        public final static Property TopClassReportPicUrl = new Property(6, String.class, "topClassReportPicUrl", false, "TOP_CLASS_REPORT_PIC_URL");
        public final static Property TopFontColor = new Property(7, String.class, "topFontColor", false, "TOP_FONT_COLOR");
        public final static Property BottomNavBackground = new Property(8, String.class, "bottomNavBackground", false, "BOTTOM_NAV_BACKGROUND");
        public final static Property BottomUnselectedHomePagePicUrl = new Property(9, String.class, "bottomUnselectedHomePagePicUrl", false, "BOTTOM_UNSELECTED_HOME_PAGE_PIC_URL");
        public final static Property BottomUnselectedClassPicUrl = new Property(10, String.class, "bottomUnselectedClassPicUrl", false, "BOTTOM_UNSELECTED_CLASS_PIC_URL");
        public final static Property BottomUnselectedResume = new Property(11, String.class, "bottomUnselectedResume", false, "BOTTOM_UNSELECTED_RESUME");
        public final static Property BottomUnselectedMyPicUrl = new Property(12, String.class, "bottomUnselectedMyPicUrl", false, "BOTTOM_UNSELECTED_MY_PIC_URL");
        public final static Property BottomSelectedHomePagePicUrl = new Property(13, String.class, "bottomSelectedHomePagePicUrl", false, "BOTTOM_SELECTED_HOME_PAGE_PIC_URL");
        public final static Property BottomSelectedClassPicUrl = new Property(14, String.class, "bottomSelectedClassPicUrl", false, "BOTTOM_SELECTED_CLASS_PIC_URL");
        public final static Property BottomSelectedResume = new Property(15, String.class, "bottomSelectedResume", false, "BOTTOM_SELECTED_RESUME");
        public final static Property BottomSelectedMyPicUrl = new Property(16, String.class, "bottomSelectedMyPicUrl", false, "BOTTOM_SELECTED_MY_PIC_URL");
        public final static Property BottomSelectedFontColor = new Property(17, String.class, "bottomSelectedFontColor", false, "BOTTOM_SELECTED_FONT_COLOR");
        public final static Property BottomUnselectedFontColor = new Property(18, String.class, "bottomUnselectedFontColor", false, "BOTTOM_UNSELECTED_FONT_COLOR");
        /**
         * startDate and endDate are primitive longs, so unlike the String properties they have no
         * null case: their columns are NOT NULL and bindValues always binds them.
         */
        public final static Property StartDate = new Property(19, long.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(20, long.class, "endDate", false, "END_DATE");
    }


    public HomeThemeEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the base class; this DAO keeps no session field and does not
     * override attachEntity.
     */
    public HomeThemeEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so the call does nothing when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions readEntity uses: _id is column 0 and
        // END_DATE is column 20.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_THEME_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAV_SKU_NAME_COLOR\" TEXT," + // 1: navSkuNameColor
                "\"NAV_CLASSIFY_NAME_COLOR\" TEXT," + // 2: navClassifyNameColor
                "\"TOP_VIDEO_PIC_URL\" TEXT," + // 3: topVideoPicUrl
                "\"TOP_TIKU_PIC_URL\" TEXT," + // 4: topTikuPicUrl
                "\"TOP_BBS_PIC_URL\" TEXT," + // 5: topBbsPicUrl
                "\"TOP_CLASS_REPORT_PIC_URL\" TEXT," + // 6: topClassReportPicUrl
                "\"TOP_FONT_COLOR\" TEXT," + // 7: topFontColor
                "\"BOTTOM_NAV_BACKGROUND\" TEXT," + // 8: bottomNavBackground
                "\"BOTTOM_UNSELECTED_HOME_PAGE_PIC_URL\" TEXT," + // 9: bottomUnselectedHomePagePicUrl
                "\"BOTTOM_UNSELECTED_CLASS_PIC_URL\" TEXT," + // 10: bottomUnselectedClassPicUrl
                "\"BOTTOM_UNSELECTED_RESUME\" TEXT," + // 11: bottomUnselectedResume
                "\"BOTTOM_UNSELECTED_MY_PIC_URL\" TEXT," + // 12: bottomUnselectedMyPicUrl
                "\"BOTTOM_SELECTED_HOME_PAGE_PIC_URL\" TEXT," + // 13: bottomSelectedHomePagePicUrl
                "\"BOTTOM_SELECTED_CLASS_PIC_URL\" TEXT," + // 14: bottomSelectedClassPicUrl
                "\"BOTTOM_SELECTED_RESUME\" TEXT," + // 15: bottomSelectedResume
                "\"BOTTOM_SELECTED_MY_PIC_URL\" TEXT," + // 16: bottomSelectedMyPicUrl
                "\"BOTTOM_SELECTED_FONT_COLOR\" TEXT," + // 17: bottomSelectedFontColor
                "\"BOTTOM_UNSELECTED_FONT_COLOR\" TEXT," + // 18: bottomUnselectedFontColor
                "\"START_DATE\" INTEGER NOT NULL," + // 19: startDate
                "\"END_DATE\" INTEGER NOT NULL );"); // 20: endDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_THEME_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeThemeEntity entity) {
        // The statement is reused between rows, so clearing first makes every string field left
        // unbound below go in as NULL rather than as the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite assigns the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        String navSkuNameColor = entity.getNavSkuNameColor();
        if (navSkuNameColor != null) {
            // Bind index 2 is NAV_SKU_NAME_COLOR, ordinal 1 plus one; the string is stored as
            // given, with no parsing.
            stmt.bindString(2, navSkuNameColor);
        }
 
        String navClassifyNameColor = entity.getNavClassifyNameColor();
        if (navClassifyNameColor != null) {
            // NAV_CLASSIFY_NAME_COLOR at index 3 completes the two NAV_ columns.
            stmt.bindString(3, navClassifyNameColor);
        }
 
        String topVideoPicUrl = entity.getTopVideoPicUrl();
        if (topVideoPicUrl != null) {
            // Each text field follows the same rule: only a non-null value is bound, and its index
            // is its Properties ordinal plus one (topVideoPicUrl, ordinal 3, goes to index 4).
            stmt.bindString(4, topVideoPicUrl);
        }
 
        String topTikuPicUrl = entity.getTopTikuPicUrl();
        if (topTikuPicUrl != null) {
            stmt.bindString(5, topTikuPicUrl);
        }
 
        String topBbsPicUrl = entity.getTopBbsPicUrl();
        if (topBbsPicUrl != null) {
            stmt.bindString(6, topBbsPicUrl);
        }
 
        String topClassReportPicUrl = entity.getTopClassReportPicUrl();
        if (topClassReportPicUrl != null) {
            // topClassReportPicUrl at index 7 and topFontColor at index 8 close the TOP_ group
            // that began at index 4.
            stmt.bindString(7, topClassReportPicUrl);
        }
 
        String topFontColor = entity.getTopFontColor();
        if (topFontColor != null) {
            stmt.bindString(8, topFontColor);
        }
 
        String bottomNavBackground = entity.getBottomNavBackground();
        if (bottomNavBackground != null) {
            // Index 9 holds bottomNavBackground, the first of the eleven BOTTOM_ text columns,
            // which run through index 19.
            stmt.bindString(9, bottomNavBackground);
        }
 
        String bottomUnselectedHomePagePicUrl = entity.getBottomUnselectedHomePagePicUrl();
        if (bottomUnselectedHomePagePicUrl != null) {
            stmt.bindString(10, bottomUnselectedHomePagePicUrl);
        }
 
        String bottomUnselectedClassPicUrl = entity.getBottomUnselectedClassPicUrl();
        if (bottomUnselectedClassPicUrl != null) {
            stmt.bindString(11, bottomUnselectedClassPicUrl);
        }
 
        String bottomUnselectedResume = entity.getBottomUnselectedResume();
        if (bottomUnselectedResume != null) {
            stmt.bindString(12, bottomUnselectedResume);
        }
 
        String bottomUnselectedMyPicUrl = entity.getBottomUnselectedMyPicUrl();
        if (bottomUnselectedMyPicUrl != null) {
            stmt.bindString(13, bottomUnselectedMyPicUrl);
        }
 
        String bottomSelectedHomePagePicUrl = entity.getBottomSelectedHomePagePicUrl();
        if (bottomSelectedHomePagePicUrl != null) {
            // The selected picture fields at 14 to 17 sit four indexes after their unselected
            // counterparts at 10 to 13, in the same order.
            stmt.bindString(14, bottomSelectedHomePagePicUrl);
        }
 
        String bottomSelectedClassPicUrl = entity.getBottomSelectedClassPicUrl();
        if (bottomSelectedClassPicUrl != null) {
            stmt.bindString(15, bottomSelectedClassPicUrl);
        }
 
        String bottomSelectedResume = entity.getBottomSelectedResume();
        if (bottomSelectedResume != null) {
            stmt.bindString(16, bottomSelectedResume);
        }
 
        String bottomSelectedMyPicUrl = entity.getBottomSelectedMyPicUrl();
        if (bottomSelectedMyPicUrl != null) {
            stmt.bindString(17, bottomSelectedMyPicUrl);
        }
 
        String bottomSelectedFontColor = entity.getBottomSelectedFontColor();
        if (bottomSelectedFontColor != null) {
            // The two font colors sit at 18 and 19 in selected-then-unselected order, the reverse
            // of the picture fields, so take indexes from Properties rather than from the pattern.
            stmt.bindString(18, bottomSelectedFontColor);
        }
 
        String bottomUnselectedFontColor = entity.getBottomUnselectedFontColor();
        if (bottomUnselectedFontColor != null) {
            // Index 19 is the last nullable column; after it only the two required longs remain.
            stmt.bindString(19, bottomUnselectedFontColor);
        }
        // Bound without a null check because the getters return primitive longs, which fills the
        // NOT NULL columns at indexes 20 and 21 on every write.
        stmt.bindLong(20, entity.getStartDate());
        stmt.bindLong(21, entity.getEndDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeThemeEntity entity) {
        // Same bindings for a raw SQLiteStatement as the DatabaseStatement version above; both
        // must change together when a column is added or moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String navSkuNameColor = entity.getNavSkuNameColor();
        if (navSkuNameColor != null) {
            stmt.bindString(2, navSkuNameColor);
        }
 
        String navClassifyNameColor = entity.getNavClassifyNameColor();
        if (navClassifyNameColor != null) {
            stmt.bindString(3, navClassifyNameColor);
        }
 
        String topVideoPicUrl = entity.getTopVideoPicUrl();
        if (topVideoPicUrl != null) {
            stmt.bindString(4, topVideoPicUrl);
        }
 
        String topTikuPicUrl = entity.getTopTikuPicUrl();
        if (topTikuPicUrl != null) {
            stmt.bindString(5, topTikuPicUrl);
        }
 
        String topBbsPicUrl = entity.getTopBbsPicUrl();
        if (topBbsPicUrl != null) {
            stmt.bindString(6, topBbsPicUrl);
        }
 
        String topClassReportPicUrl = entity.getTopClassReportPicUrl();
        if (topClassReportPicUrl != null) {
            stmt.bindString(7, topClassReportPicUrl);
        }
 
        String topFontColor = entity.getTopFontColor();
        if (topFontColor != null) {
            stmt.bindString(8, topFontColor);
        }
 
        String bottomNavBackground = entity.getBottomNavBackground();
        if (bottomNavBackground != null) {
            stmt.bindString(9, bottomNavBackground);
        }
 
        String bottomUnselectedHomePagePicUrl = entity.getBottomUnselectedHomePagePicUrl();
        if (bottomUnselectedHomePagePicUrl != null) {
            stmt.bindString(10, bottomUnselectedHomePagePicUrl);
        }
 
        String bottomUnselectedClassPicUrl = entity.getBottomUnselectedClassPicUrl();
        if (bottomUnselectedClassPicUrl != null) {
            stmt.bindString(11, bottomUnselectedClassPicUrl);
        }
 
        String bottomUnselectedResume = entity.getBottomUnselectedResume();
        if (bottomUnselectedResume != null) {
            stmt.bindString(12, bottomUnselectedResume);
        }
 
        String bottomUnselectedMyPicUrl = entity.getBottomUnselectedMyPicUrl();
        if (bottomUnselectedMyPicUrl != null) {
            stmt.bindString(13, bottomUnselectedMyPicUrl);
        }
 
        String bottomSelectedHomePagePicUrl = entity.getBottomSelectedHomePagePicUrl();
        if (bottomSelectedHomePagePicUrl != null) {
            stmt.bindString(14, bottomSelectedHomePagePicUrl);
        }
 
        String bottomSelectedClassPicUrl = entity.getBottomSelectedClassPicUrl();
        if (bottomSelectedClassPicUrl != null) {
            stmt.bindString(15, bottomSelectedClassPicUrl);
        }
 
        String bottomSelectedResume = entity.getBottomSelectedResume();
        if (bottomSelectedResume != null) {
            stmt.bindString(16, bottomSelectedResume);
        }
 
        String bottomSelectedMyPicUrl = entity.getBottomSelectedMyPicUrl();
        if (bottomSelectedMyPicUrl != null) {
            stmt.bindString(17, bottomSelectedMyPicUrl);
        }
 
        String bottomSelectedFontColor = entity.getBottomSelectedFontColor();
        if (bottomSelectedFontColor != null) {
            stmt.bindString(18, bottomSelectedFontColor);
        }
 
        String bottomUnselectedFontColor = entity.getBottomUnselectedFontColor();
        if (bottomUnselectedFontColor != null) {
            // Index 19 closes the nullable run in this version too, and the dates at 20 and 21
            // follow.
            stmt.bindString(19, bottomUnselectedFontColor);
        }
        stmt.bindLong(20, entity.getStartDate());
        stmt.bindLong(21, entity.getEndDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column 0 at the given offset; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomeThemeEntity readEntity(Cursor cursor, int offset) {
        // The offset lets one cursor row hold other columns before this table's: with offset 5,
        // _id is read from cursor column 5 and END_DATE from column 25, in constructor-argument
        // order.
        HomeThemeEntity entity = new HomeThemeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // navSkuNameColor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // navClassifyNameColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topVideoPicUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // topTikuPicUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // topBbsPicUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topClassReportPicUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // topFontColor
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bottomNavBackground
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bottomUnselectedHomePagePicUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bottomUnselectedClassPicUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bottomUnselectedResume
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bottomUnselectedMyPicUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bottomSelectedHomePagePicUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bottomSelectedClassPicUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bottomSelectedResume
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bottomSelectedMyPicUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bottomSelectedFontColor
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bottomUnselectedFontColor
            cursor.getLong(offset + 19), // startDate
            cursor.getLong(offset + 20) // endDate
        );
        // Returns a new entity on each call; the text columns are tested with isNull so a NULL
        // comes back as null, while the two dates use plain getLong and rely on their NOT NULL
        // columns.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeThemeEntity entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor path
        // above, so both readEntity versions must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNavSkuNameColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNavClassifyNameColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopVideoPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTopTikuPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTopBbsPicUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTopClassReportPicUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTopFontColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBottomNavBackground(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBottomUnselectedHomePagePicUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBottomUnselectedClassPicUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBottomUnselectedResume(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBottomUnselectedMyPicUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBottomSelectedHomePagePicUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBottomSelectedClassPicUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBottomSelectedResume(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBottomSelectedMyPicUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBottomSelectedFontColor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBottomUnselectedFontColor(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The dates are read without a null test here too; a wrong offset would shift every later
        // field, so these last two must stay at 19 and 20.
        entity.setStartDate(cursor.getLong(offset + 19));
        entity.setEndDate(cursor.getLong(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HomeThemeEntity entity, long rowId) {
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so the rowid from the insert is the _id
        // value and the entity now carries the key its row was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HomeThemeEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HomeThemeEntity entity) {
        // Needs a non-null entity; false means the entity has no id yet, as before its first
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that these entities can be updated and refreshed in
        // place.
        return true;
    }
    
}
