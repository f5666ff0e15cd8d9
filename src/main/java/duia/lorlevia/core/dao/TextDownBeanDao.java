package duia.lorlevia.core.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import duia.lorlevia.core.model.TextDownBean;

/**
 * DAO for table "TEXT_DOWN_BEAN".
 */
public class TextDownBeanDao extends AbstractDao<TextDownBean, Long> {

    public static final String TABLENAME = "TEXT_DOWN_BEAN";

    /**
     * Properties of entity TextDownBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Filepath = new Property(1, String.class, "filepath", false, "FILEPATH");
        public final static Property DownUrl = new Property(2, String.class, "downUrl", false, "DOWN_URL");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property ClassName = new Property(5, String.class, "className", false, "CLASS_NAME");
        public final static Property ClassImg = new Property(6, String.class, "classImg", false, "CLASS_IMG");
        public final static Property CoverUrl = new Property(7, String.class, "coverUrl", false, "COVER_URL");
        public final static Property ClassCoverUrl = new Property(8, String.class, "classCoverUrl", false, "CLASS_COVER_URL");
        public final static Property ChiefEditor = new Property(9, String.class, "chiefEditor", false, "CHIEF_EDITOR");
        public final static Property ClassId = new Property(10, int.class, "classId", false, "CLASS_ID");
        public final static Property Classtype = new Property(11, int.class, "classtype", false, "CLASSTYPE");
        public final static Property CourseId = new Property(12, long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(13, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ChapterOrder = new Property(14, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property ChapterName = new Property(15, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property DownType = new Property(16, int.class, "downType", false, "DOWN_TYPE");
        public final static Property DownState = new Property(17, int.class, "downState", false, "DOWN_STATE");
        public final static Property TotalSize = new Property(18, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property SkuId = new Property(19, String.class, "skuId", false, "SKU_ID");
        public final static Property SkuName = new Property(20, String.class, "skuName", false, "SKU_NAME");
        public final static Property ReadPage = new Property(21, int.class, "readPage", false, "READ_PAGE");
        public final static Property TotalPage = new Property(22, int.class, "totalPage", false, "TOTAL_PAGE");
        public final static Property ExtraJson = new Property(23, String.class, "extraJson", false, "EXTRA_JSON");
        public final static Property ChapterId = new Property(24, long.class, "chapterId", false, "CHAPTER_ID");
        public final static Property GroupOrder = new Property(25, int.class, "groupOrder", false, "GROUP_ORDER");
        public final static Property Timestamp = new Property(26, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property CurrentPage = new Property(27, int.class, "currentPage", false, "CURRENT_PAGE");
    }

    public TextDownBeanDao(DaoConfig config) {
        super(config);
    }

    public TextDownBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_DOWN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILEPATH\" TEXT ," + // 1: filepath
                "\"DOWN_URL\" TEXT ," + // 2: downUrl
                "\"FILE_NAME\" TEXT ," + // 3: fileName
                "\"TITLE\" TEXT ," + // 4: title
                "\"CLASS_NAME\" TEXT ," + // 5: className
                "\"CLASS_IMG\" TEXT ," + // 6: classImg
                "\"COVER_URL\" TEXT ," + // 7: coverUrl
                "\"CLASS_COVER_URL\" TEXT ," + // 8: classCoverUrl
                "\"CHIEF_EDITOR\" TEXT ," + // 9: chiefEditor
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 10: classId
                "\"CLASSTYPE\" INTEGER NOT NULL ," + // 11: classtype
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 12: courseId
                "\"COURSE_NAME\" TEXT ," + // 13: courseName
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," + // 14: chapterOrder
                "\"CHAPTER_NAME\" TEXT ," + // 15: chapterName
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 16: downType
                "\"DOWN_STATE\" INTEGER NOT NULL ," + // 17: downState
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 18: totalSize
                "\"SKU_ID\" TEXT ," + // 19: skuId
                "\"SKU_NAME\" TEXT ," + // 20: skuName
                "\"READ_PAGE\" INTEGER NOT NULL ," + // 21: readPage
                "\"TOTAL_PAGE\" INTEGER NOT NULL ," + // 22: totalPage
                "\"EXTRA_JSON\" TEXT ," + // 23: extraJson
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 24: chapterId
                "\"GROUP_ORDER\" INTEGER NOT NULL ," + // 25: groupOrder
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 26: timestamp
                "\"CURRENT_PAGE\" INTEGER NOT NULL);"); // 27: currentPage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_DOWN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextDownBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(2, filepath);
        }
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(3, downUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(6, className);
        }
        String classImg = entity.getClassImg();
        if (classImg != null) {
            stmt.bindString(7, classImg);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(8, coverUrl);
        }
        String classCoverUrl = entity.getClassCoverUrl();
        if (classCoverUrl != null) {
            stmt.bindString(9, classCoverUrl);
        }
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(10, chiefEditor);
        }
        stmt.bindLong(11, entity.getClassId());
        stmt.bindLong(12, entity.getClasstype());
        stmt.bindLong(13, entity.getCourseId());
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(14, courseName);
        }
        stmt.bindLong(15, entity.getChapterOrder());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(16, chapterName);
        }
        stmt.bindLong(17, entity.getDownType());
        stmt.bindLong(18, entity.getDownState());
        stmt.bindLong(19, entity.getTotalSize());
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(20, skuId);
        }
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(21, skuName);
        }
        stmt.bindLong(22, entity.getReadPage());
        stmt.bindLong(23, entity.getTotalPage());
        String extraJson = entity.getExtraJson();
        if (extraJson != null) {
            stmt.bindString(24, extraJson);
        }
        stmt.bindLong(25, entity.getChapterId());
        stmt.bindLong(26, entity.getGroupOrder());
        stmt.bindLong(27, entity.getTimestamp());
        stmt.bindLong(28, entity.getCurrentPage());
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, TextDownBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(2, filepath);
        }
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(3, downUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(6, className);
        }
        String classImg = entity.getClassImg();
        if (classImg != null) {
            stmt.bindString(7, classImg);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(8, coverUrl);
        }
        String classCoverUrl = entity.getClassCoverUrl();
        if (classCoverUrl != null) {
            stmt.bindString(9, classCoverUrl);
        }
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(10, chiefEditor);
        }
        stmt.bindLong(11, entity.getClassId());
        stmt.bindLong(12, entity.getClasstype());
        stmt.bindLong(13, entity.getCourseId());
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(14, courseName);
        }
        stmt.bindLong(15, entity.getChapterOrder());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(16, chapterName);
        }
        stmt.bindLong(17, entity.getDownType());
        stmt.bindLong(18, entity.getDownState());
        stmt.bindLong(19, entity.getTotalSize());
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(20, skuId);
        }
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(21, skuName);
        }
        stmt.bindLong(22, entity.getReadPage());
        stmt.bindLong(23, entity.getTotalPage());
        String extraJson = entity.getExtraJson();
        if (extraJson != null) {
            stmt.bindString(24, extraJson);
        }
        stmt.bindLong(25, entity.getChapterId());
        stmt.bindLong(26, entity.getGroupOrder());
        stmt.bindLong(27, entity.getTimestamp());
        stmt.bindLong(28, entity.getCurrentPage());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TextDownBean readEntity(Cursor cursor, int offset) {
        TextDownBean entity = new TextDownBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filepath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // className
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // classImg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coverUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // classCoverUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chiefEditor
            cursor.getInt(offset + 10), // classId
            cursor.getInt(offset + 11), // classtype
            cursor.getLong(offset + 12), // courseId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // courseName
            cursor.getInt(offset + 14), // chapterOrder
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // chapterName
            cursor.getInt(offset + 16), // downType
            cursor.getInt(offset + 17), // downState
            cursor.getLong(offset + 18), // totalSize
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // skuId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // skuName
            cursor.getInt(offset + 21), // readPage
            cursor.getInt(offset + 22), // totalPage
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // extraJson
            cursor.getLong(offset + 24), // chapterId
            cursor.getInt(offset + 25), // groupOrder
            cursor.getLong(offset + 26) // timestamp
        );
        entity.setCurrentPage(cursor.getInt(offset + 27));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TextDownBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilepath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClassImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoverUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClassCoverUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChiefEditor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClassId(cursor.getInt(offset + 10));
        entity.setClasstype(cursor.getInt(offset + 11));
        entity.setCourseId(cursor.getLong(offset + 12));
        entity.setCourseName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChapterOrder(cursor.getInt(offset + 14));
        entity.setChapterName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDownType(cursor.getInt(offset + 16));
        entity.setDownState(cursor.getInt(offset + 17));
        entity.setTotalSize(cursor.getLong(offset + 18));
        entity.setSkuId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSkuName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReadPage(cursor.getInt(offset + 21));
        entity.setTotalPage(cursor.getInt(offset + 22));
        entity.setExtraJson(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setChapterId(cursor.getLong(offset + 24));
        entity.setGroupOrder(cursor.getInt(offset + 25));
        entity.setTimestamp(cursor.getLong(offset + 26));
        entity.setCurrentPage(cursor.getInt(offset + 27));
    }

    @Override
    protected final Long updateKeyAfterInsert(TextDownBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TextDownBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TextDownBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
