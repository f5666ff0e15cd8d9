/*
 * Maps HomeThemeEntity objects to and from rows of a SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long stored in the "_id" column. The nested Properties class fixes, for each
 * of the 29 fields, its ordinal, Java type, property name and column name. createTable, both
 * bindValues overloads and both readEntity overloads all depend on that same ordering, so a field
 * added, removed or moved must be changed in every one of them together. Writes go through
 * bindValues, which fills statement parameters numbered one above each ordinal. Reads go through
 * readKey and readEntity, which take columns at the cursor offset plus each ordinal, and after an
 * insert the new row id comes back through updateKeyAfterInsert.
 */
package com.evdanix.lorlevia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.lorlevia.entity.HomeThemeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "HOME_THEME_ENTITY".
*/
public class HomeThemeEntityDao extends AbstractDao<HomeThemeEntity, Long> {

    /**
     * The table name is written out again inside the SQL strings of createTable and dropTable
     * rather than taken from this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "HOME_THEME_ENTITY";

    /**
     * Properties of entity HomeThemeEntity, with their column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Id is
         * the only property flagged as primary key, and its ordinal 0 is the cursor offset readKey
         * uses and one below bind parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 through 26 are all String properties over nullable TEXT columns, so each may
         * be null in the entity and is written as SQL NULL or read back as null.
         */
        public final static Property NavSkuNameColor = new Property(1, String.class, "navSkuNameColor", false, "NAV_SKU_NAME_COLOR");
        public final static Property NavClassifyNameColor = new Property(2, String.class, "navClassifyNameColor", false, "NAV_CLASSIFY_NAME_COLOR");
        public final static Property TopVideoPicUrl = new Property(3, String.class, "topVideoPicUrl", false, "TOP_VIDEO_PIC_URL");
        public final static Property TopTikuPicUrl = new Property(4, String.class, "topTikuPicUrl", false, "TOP_TIKU_PIC_URL");
        public final static Property TopBbsPicUrl = new Property(5, String.class, "topBbsPicUrl", false, "TOP_BBS_PIC_URL");
        public final static Property TopClassReportPicUrl = new Property(6, String.class, "topClassReportPicUrl", false, "TOP_CLASS_REPORT_PIC_URL");
        public final static Property TopGktPicUrl = new Property(7, String.class, "topGktPicUrl", false, "TOP_GKT_PIC_URL");
        public final static Property TopMockPicUrl = new Property(8, String.class, "topMockPicUrl", false, "TOP_MOCK_PIC_URL");
        public final static Property TopTwPicUrl = new Property(9, String.class, "topTwPicUrl", false, "TOP_TW_PIC_URL");
        public final static Property TopJyPicUrl = new Property(10, String.class, "topJyPicUrl", false, "TOP_JY_PIC_URL");
        public final static Property TopHaiPicUrl = new Property(11, String.class, "topHaiPicUrl", false, "TOP_HAI_PIC_URL");
        public final static Property TopJcPicUrl = new Property(12, String.class, "topJcPicUrl", false, "TOP_JC_PIC_URL");
        public final static Property TopFontColor = new Property(13, String.class, "topFontColor", false, "TOP_FONT_COLOR");
        public final static Property BottomNavBackground = new Property(14, String.class, "bottomNavBackground", false, "BOTTOM_NAV_BACKGROUND");
        public final static Property BottomUnselectedHomePagePicUrl = new Property(15, String.class, "bottomUnselectedHomePagePicUrl", false, "BOTTOM_UNSELECTED_HOME_PAGE_PIC_URL");
        public final static Property BottomUnselectedClassPicUrl = new Property(16, String.class, "bottomUnselectedClassPicUrl", false, "BOTTOM_UNSELECTED_CLASS_PIC_URL");
        public final static Property BottomUnselectedResume = new Property(17, String.class, "bottomUnselectedResume", false, "BOTTOM_UNSELECTED_RESUME");
        public final static Property BottomUnselectedSmallVideo = new Property(18, String.class, "bottomUnselectedSmallVideo", false, "BOTTOM_UNSELECTED_SMALL_VIDEO");
        public final static Property BottomUnselectedMyPicUrl = new Property(19, String.class, "bottomUnselectedMyPicUrl", false, "BOTTOM_UNSELECTED_MY_PIC_URL");
        public final static Property BottomSelectedHomePagePicUrl = new Property(20, String.class, "bottomSelectedHomePagePicUrl", false, "BOTTOM_SELECTED_HOME_PAGE_PIC_URL");
        public final static Property BottomSelectedClassPicUrl = new Property(21, String.class, "bottomSelectedClassPicUrl", false, "BOTTOM_SELECTED_CLASS_PIC_URL");
        public final static Property BottomSelectedResume = new Property(22, String.class, "bottomSelectedResume", false, "BOTTOM_SELECTED_RESUME");
        public final static Property BottomSelectedSmallVideo = new Property(23, String.class, "bottomSelectedSmallVideo", false, "BOTTOM_SELECTED_SMALL_VIDEO");
        public final static Property BottomSelectedMyPicUrl = new Property(24, String.class, "bottomSelectedMyPicUrl", false, "BOTTOM_SELECTED_MY_PIC_URL");
        public final static Property BottomSelectedFontColor = new Property(25, String.class, "bottomSelectedFontColor", false, "BOTTOM_SELECTED_FONT_COLOR");
        public final static Property BottomUnselectedFontColor = new Property(26, String.class, "bottomUnselectedFontColor", false, "BOTTOM_UNSELECTED_FONT_COLOR");
        /**
         * StartDate and EndDate use primitive long.class, matching their NOT NULL columns; they
         * are always bound and read with getLong without a null check, unlike every other
         * property.
         */
        public final static Property StartDate = new Property(27, long.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(28, long.class, "endDate", false, "END_DATE");
    }


    /**
     * Passes the configuration straight to AbstractDao; no DaoSession is attached on this path.
     */
    public HomeThemeEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the session to the base class.
     */
    public HomeThemeEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The flag only changes the SQL prefix: with true the statement starts "CREATE TABLE IF
        // NOT EXISTS "HOME_THEME_ENTITY" (", so calling it on an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here follows the Properties ordinals. In SQLite an INTEGER PRIMARY KEY
        // column aliases the rowid, so a row inserted with "_id" left NULL gets a fresh id
        // assigned by the database. Only START_DATE and END_DATE are NOT NULL; every TEXT column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_THEME_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAV_SKU_NAME_COLOR\" TEXT," + // 1: navSkuNameColor
                "\"NAV_CLASSIFY_NAME_COLOR\" TEXT," + // 2: navClassifyNameColor
                "\"TOP_VIDEO_PIC_URL\" TEXT," + // 3: topVideoPicUrl
                "\"TOP_TIKU_PIC_URL\" TEXT," + // 4: topTikuPicUrl
                "\"TOP_BBS_PIC_URL\" TEXT," + // 5: topBbsPicUrl
                "\"TOP_CLASS_REPORT_PIC_URL\" TEXT," + // 6: topClassReportPicUrl
                "\"TOP_GKT_PIC_URL\" TEXT," + // 7: topGktPicUrl
                "\"TOP_MOCK_PIC_URL\" TEXT," + // 8: topMockPicUrl
                "\"TOP_TW_PIC_URL\" TEXT," + // 9: topTwPicUrl
                "\"TOP_JY_PIC_URL\" TEXT," + // 10: topJyPicUrl
                "\"TOP_HAI_PIC_URL\" TEXT," + // 11: topHaiPicUrl
                "\"TOP_JC_PIC_URL\" TEXT," + // 12: topJcPicUrl
                "\"TOP_FONT_COLOR\" TEXT," + // 13: topFontColor
                "\"BOTTOM_NAV_BACKGROUND\" TEXT," + // 14: bottomNavBackground
                "\"BOTTOM_UNSELECTED_HOME_PAGE_PIC_URL\" TEXT," + // 15: bottomUnselectedHomePagePicUrl
                "\"BOTTOM_UNSELECTED_CLASS_PIC_URL\" TEXT," + // 16: bottomUnselectedClassPicUrl
                "\"BOTTOM_UNSELECTED_RESUME\" TEXT," + // 17: bottomUnselectedResume
                "\"BOTTOM_UNSELECTED_SMALL_VIDEO\" TEXT," + // 18: bottomUnselectedSmallVideo
                "\"BOTTOM_UNSELECTED_MY_PIC_URL\" TEXT," + // 19: bottomUnselectedMyPicUrl
                "\"BOTTOM_SELECTED_HOME_PAGE_PIC_URL\" TEXT," + // 20: bottomSelectedHomePagePicUrl
                "\"BOTTOM_SELECTED_CLASS_PIC_URL\" TEXT," + // 21: bottomSelectedClassPicUrl
                "\"BOTTOM_SELECTED_RESUME\" TEXT," + // 22: bottomSelectedResume
                "\"BOTTOM_SELECTED_SMALL_VIDEO\" TEXT," + // 23: bottomSelectedSmallVideo
                "\"BOTTOM_SELECTED_MY_PIC_URL\" TEXT," + // 24: bottomSelectedMyPicUrl
                "\"BOTTOM_SELECTED_FONT_COLOR\" TEXT," + // 25: bottomSelectedFontColor
                "\"BOTTOM_UNSELECTED_FONT_COLOR\" TEXT," + // 26: bottomUnselectedFontColor
                "\"START_DATE\" INTEGER NOT NULL ," + // 27: startDate
                "\"END_DATE\" INTEGER NOT NULL );"); // 28: endDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false the statement is plain DROP TABLE "HOME_THEME_ENTITY", which makes
        // SQLite raise an error if the table is absent; with true a missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_THEME_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeThemeEntity entity) {
        // Statements are reused across entities and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a skipped field is stored as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert the INTEGER PRIMARY KEY column receives a
        // database-assigned rowid, which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind parameters are 1-based, so each property binds at its ordinal plus one;
        // navSkuNameColor at ordinal 1 goes to parameter 2, and so on up to
        // bottomUnselectedFontColor at ordinal 26 in parameter 27.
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
 
        String topGktPicUrl = entity.getTopGktPicUrl();
        if (topGktPicUrl != null) {
            stmt.bindString(8, topGktPicUrl);
        }
 
        String topMockPicUrl = entity.getTopMockPicUrl();
        if (topMockPicUrl != null) {
            stmt.bindString(9, topMockPicUrl);
        }
 
        String topTwPicUrl = entity.getTopTwPicUrl();
        if (topTwPicUrl != null) {
            stmt.bindString(10, topTwPicUrl);
        }
 
        String topJyPicUrl = entity.getTopJyPicUrl();
        if (topJyPicUrl != null) {
            stmt.bindString(11, topJyPicUrl);
        }
 
        String topHaiPicUrl = entity.getTopHaiPicUrl();
        if (topHaiPicUrl != null) {
            stmt.bindString(12, topHaiPicUrl);
        }
 
        String topJcPicUrl = entity.getTopJcPicUrl();
        if (topJcPicUrl != null) {
            stmt.bindString(13, topJcPicUrl);
        }
 
        String topFontColor = entity.getTopFontColor();
        if (topFontColor != null) {
            stmt.bindString(14, topFontColor);
        }
 
        String bottomNavBackground = entity.getBottomNavBackground();
        if (bottomNavBackground != null) {
            stmt.bindString(15, bottomNavBackground);
        }
 
        String bottomUnselectedHomePagePicUrl = entity.getBottomUnselectedHomePagePicUrl();
        if (bottomUnselectedHomePagePicUrl != null) {
            stmt.bindString(16, bottomUnselectedHomePagePicUrl);
        }
 
        String bottomUnselectedClassPicUrl = entity.getBottomUnselectedClassPicUrl();
        if (bottomUnselectedClassPicUrl != null) {
            stmt.bindString(17, bottomUnselectedClassPicUrl);
        }
 
        String bottomUnselectedResume = entity.getBottomUnselectedResume();
        if (bottomUnselectedResume != null) {
            stmt.bindString(18, bottomUnselectedResume);
        }
 
        String bottomUnselectedSmallVideo = entity.getBottomUnselectedSmallVideo();
        if (bottomUnselectedSmallVideo != null) {
            stmt.bindString(19, bottomUnselectedSmallVideo);
        }
 
        String bottomUnselectedMyPicUrl = entity.getBottomUnselectedMyPicUrl();
        if (bottomUnselectedMyPicUrl != null) {
            stmt.bindString(20, bottomUnselectedMyPicUrl);
        }
 
        String bottomSelectedHomePagePicUrl = entity.getBottomSelectedHomePagePicUrl();
        if (bottomSelectedHomePagePicUrl != null) {
            stmt.bindString(21, bottomSelectedHomePagePicUrl);
        }
 
        String bottomSelectedClassPicUrl = entity.getBottomSelectedClassPicUrl();
        if (bottomSelectedClassPicUrl != null) {
            stmt.bindString(22, bottomSelectedClassPicUrl);
        }
 
        String bottomSelectedResume = entity.getBottomSelectedResume();
        if (bottomSelectedResume != null) {
            stmt.bindString(23, bottomSelectedResume);
        }
 
        String bottomSelectedSmallVideo = entity.getBottomSelectedSmallVideo();
        if (bottomSelectedSmallVideo != null) {
            stmt.bindString(24, bottomSelectedSmallVideo);
        }
 
        String bottomSelectedMyPicUrl = entity.getBottomSelectedMyPicUrl();
        if (bottomSelectedMyPicUrl != null) {
            stmt.bindString(25, bottomSelectedMyPicUrl);
        }
 
        String bottomSelectedFontColor = entity.getBottomSelectedFontColor();
        if (bottomSelectedFontColor != null) {
            stmt.bindString(26, bottomSelectedFontColor);
        }
 
        String bottomUnselectedFontColor = entity.getBottomUnselectedFontColor();
        if (bottomUnselectedFontColor != null) {
            stmt.bindString(27, bottomUnselectedFontColor);
        }
        // The two primitive dates are bound without a null check, at parameters 28 and 29 for
        // ordinals 27 and 28; both are always given a value, which the NOT NULL columns require.
        stmt.bindLong(28, entity.getStartDate());
        stmt.bindLong(29, entity.getEndDate());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for Android's own SQLiteStatement.
     * The two bodies must stay identical in indexes and null handling, or rows written through one
     * path will differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeThemeEntity entity) {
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
 
        String topGktPicUrl = entity.getTopGktPicUrl();
        if (topGktPicUrl != null) {
            stmt.bindString(8, topGktPicUrl);
        }
 
        String topMockPicUrl = entity.getTopMockPicUrl();
        if (topMockPicUrl != null) {
            stmt.bindString(9, topMockPicUrl);
        }
 
        String topTwPicUrl = entity.getTopTwPicUrl();
        if (topTwPicUrl != null) {
            stmt.bindString(10, topTwPicUrl);
        }
 
        String topJyPicUrl = entity.getTopJyPicUrl();
        if (topJyPicUrl != null) {
            stmt.bindString(11, topJyPicUrl);
        }
 
        String topHaiPicUrl = entity.getTopHaiPicUrl();
        if (topHaiPicUrl != null) {
            stmt.bindString(12, topHaiPicUrl);
        }
 
        String topJcPicUrl = entity.getTopJcPicUrl();
        if (topJcPicUrl != null) {
            stmt.bindString(13, topJcPicUrl);
        }
 
        String topFontColor = entity.getTopFontColor();
        if (topFontColor != null) {
            stmt.bindString(14, topFontColor);
        }
 
        String bottomNavBackground = entity.getBottomNavBackground();
        if (bottomNavBackground != null) {
            stmt.bindString(15, bottomNavBackground);
        }
 
        String bottomUnselectedHomePagePicUrl = entity.getBottomUnselectedHomePagePicUrl();
        if (bottomUnselectedHomePagePicUrl != null) {
            stmt.bindString(16, bottomUnselectedHomePagePicUrl);
        }
 
        String bottomUnselectedClassPicUrl = entity.getBottomUnselectedClassPicUrl();
        if (bottomUnselectedClassPicUrl != null) {
            stmt.bindString(17, bottomUnselectedClassPicUrl);
        }
 
        String bottomUnselectedResume = entity.getBottomUnselectedResume();
        if (bottomUnselectedResume != null) {
            stmt.bindString(18, bottomUnselectedResume);
        }
 
        String bottomUnselectedSmallVideo = entity.getBottomUnselectedSmallVideo();
        if (bottomUnselectedSmallVideo != null) {
            stmt.bindString(19, bottomUnselectedSmallVideo);
        }
 
        String bottomUnselectedMyPicUrl = entity.getBottomUnselectedMyPicUrl();
        if (bottomUnselectedMyPicUrl != null) {
            stmt.bindString(20, bottomUnselectedMyPicUrl);
        }
 
        String bottomSelectedHomePagePicUrl = entity.getBottomSelectedHomePagePicUrl();
        if (bottomSelectedHomePagePicUrl != null) {
            stmt.bindString(21, bottomSelectedHomePagePicUrl);
        }
 
        String bottomSelectedClassPicUrl = entity.getBottomSelectedClassPicUrl();
        if (bottomSelectedClassPicUrl != null) {
            stmt.bindString(22, bottomSelectedClassPicUrl);
        }
 
        String bottomSelectedResume = entity.getBottomSelectedResume();
        if (bottomSelectedResume != null) {
            stmt.bindString(23, bottomSelectedResume);
        }
 
        String bottomSelectedSmallVideo = entity.getBottomSelectedSmallVideo();
        if (bottomSelectedSmallVideo != null) {
            stmt.bindString(24, bottomSelectedSmallVideo);
        }
 
        String bottomSelectedMyPicUrl = entity.getBottomSelectedMyPicUrl();
        if (bottomSelectedMyPicUrl != null) {
            stmt.bindString(25, bottomSelectedMyPicUrl);
        }
 
        String bottomSelectedFontColor = entity.getBottomSelectedFontColor();
        if (bottomSelectedFontColor != null) {
            stmt.bindString(26, bottomSelectedFontColor);
        }
 
        String bottomUnselectedFontColor = entity.getBottomUnselectedFontColor();
        if (bottomUnselectedFontColor != null) {
            stmt.bindString(27, bottomUnselectedFontColor);
        }
        stmt.bindLong(28, entity.getStartDate());
        stmt.bindLong(29, entity.getEndDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin within the cursor row, so the key sits
        // at offset + 0; a NULL "_id" gives null rather than the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public HomeThemeEntity readEntity(Cursor cursor, int offset) {
        // Builds a new instance by passing all 29 values to the constructor in ordinal order, so
        // that constructor's parameter order must match the Properties ordinals. String columns
        // turn NULL into null; with offset 0, START_DATE is read from cursor column 27 and
        // END_DATE from column 28.
        HomeThemeEntity entity = new HomeThemeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // navSkuNameColor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // navClassifyNameColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topVideoPicUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // topTikuPicUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // topBbsPicUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topClassReportPicUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // topGktPicUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // topMockPicUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // topTwPicUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // topJyPicUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // topHaiPicUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // topJcPicUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topFontColor
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bottomNavBackground
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bottomUnselectedHomePagePicUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bottomUnselectedClassPicUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bottomUnselectedResume
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bottomUnselectedSmallVideo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bottomUnselectedMyPicUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // bottomSelectedHomePagePicUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // bottomSelectedClassPicUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // bottomSelectedResume
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bottomSelectedSmallVideo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // bottomSelectedMyPicUrl
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // bottomSelectedFontColor
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // bottomUnselectedFontColor
            cursor.getLong(offset + 27), // startDate
            cursor.getLong(offset + 28) // endDate
        );
        // Each call returns a fresh object; the base class decides whether it is also cached.
        return entity;
    }
     
    /**
     * Fills an existing instance in place from the same cursor positions as the constructing
     * overload, so an already-held object can be reloaded without being replaced. Both overloads
     * must use the same offsets.
     */
    @Override
    public void readEntity(Cursor cursor, HomeThemeEntity entity, int offset) {
        // As in readKey, a NULL key column sets the id to null instead of 0, which keeps hasKey
        // false for such a row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNavSkuNameColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNavClassifyNameColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopVideoPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTopTikuPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTopBbsPicUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTopClassReportPicUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTopGktPicUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTopMockPicUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTopTwPicUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTopJyPicUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTopHaiPicUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTopJcPicUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTopFontColor(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBottomNavBackground(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBottomUnselectedHomePagePicUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBottomUnselectedClassPicUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBottomUnselectedResume(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBottomUnselectedSmallVideo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBottomUnselectedMyPicUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBottomSelectedHomePagePicUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBottomSelectedClassPicUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBottomSelectedResume(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBottomSelectedSmallVideo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBottomSelectedMyPicUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBottomSelectedFontColor(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBottomUnselectedFontColor(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // The dates are read without a null check, relying on the NOT NULL constraint that
        // createTable puts on both columns.
        entity.setStartDate(cursor.getLong(offset + 27));
        entity.setEndDate(cursor.getLong(offset + 28));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HomeThemeEntity entity, long rowId) {
        // The row id from the insert is written into the entity so later updates and deletes find
        // the row; for example, an insert that returns 42 leaves getId() as 42, and 42 is also
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeThemeEntity entity) {
        // A null entity gives a null key instead of throwing, and so does an entity whose id has
        // not yet been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeThemeEntity entity) {
        // Requires a non-null entity, since getId is called on it directly; the result is true
        // only once an id is present, from the caller or from updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so the base class treats instances of this entity as updatable in place
        // rather than only insertable.
        return true;
    }
    
}
