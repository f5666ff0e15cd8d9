/*
 * Manages the local SQLite database "videodata" through ORMLite, as a process-wide helper at
 * schema version 14. onCreate builds every table a fresh install needs in one pass. Most of
 * UploadBean is created with raw SQL so it can have a composite primary key and an index.
 * onUpgrade takes an existing database forward one version at a time, inside a single transaction.
 * getDao hands out DAOs and caches them in a map keyed by simple class name, so repeated calls for
 * one entity return the same DAO object. Callers obtain the shared helper through getInstance
 * rather than the constructor.
 */
package com.evdanix.video.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.evdanix.video.bean.ChaptersLecture;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.PlayRecords;
import com.evdanix.video.bean.PlayState;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.mars.xlog.Log;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Single helper for the whole app. It holds the schema version that drives onUpgrade and a cache
 * of DAOs that getDao fills and close walks over.
 */
@NBSInstrumented
public class SQLiteHelperOrm extends OrmLiteSqliteOpenHelper {
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static SQLiteHelperOrm instance = null;
    /**
     * Cache of DAOs keyed by Class.getSimpleName(), filled on first request in getDao.
     */
    private Map<String,Dao> daoMap=new HashMap<String, Dao>();
    /**
     * Used only to show the Toast when onCreate fails.
     */
    private Context context;
    public SQLiteHelperOrm(Context context) {
        // Arguments are the database file name, no custom cursor factory, and schema version 14.
        // Raising the version makes the framework call onUpgrade with the stored version as
        // oldVersion, so each bump needs a matching case in the switch there.
        super(context,"videodata", null, 14);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

        // All creation steps share one try. If any step throws, the steps after it are skipped.
        // For example, a failure on PlayRecords means the PlayState tables, UploadBean and
        // LectureNotes are not created.
        try {
            TableUtils.createTable(connectionSource, Video.Course.class);
            TableUtils.createTable(connectionSource, Video.Lecture.class);
            TableUtils.createTable(connectionSource, Video.Chapters.class);
            TableUtils.createTable(connectionSource, DownLoadVideo.class);
            TableUtils.createTable(connectionSource, DownLoadCourse.class);
            TableUtils.createTable(connectionSource, UserVideoInfo.class);
            TableUtils.createTable(connectionSource, ChaptersLecture.class);
            TableUtils.createTable(connectionSource, PlayRecords.class);
            TableUtils.createTable(connectionSource, PlayState.PlayStateLectureByUser.class);
            TableUtils.createTable(connectionSource, PlayState.PlayStateChapterByUser.class);
            // db is declared as SQLiteDatabase, so this test passes for any non-null db and the
            // statement goes through NBSSQLiteInstrumentation.execSQL. The same pattern repeats
            // for every raw statement below.
            if(db instanceof SQLiteDatabase) {
                // UploadBean is built here with the final column set and a (userId, lectureId)
                // composite key. This is the same shape onUpgrade reaches through its case 5, 7
                // and 9 steps, so fresh and upgraded databases match.
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create table UploadBean(userId INT not null, progress text ,appType INT ,timeProgress text ,lectureId int not null, courseId int ,updateTime long , isUpdate int , isFinish int , watchDate text ,lectureName text,videoLength text,title text,chapterName text,chapterOrder int,lectureOrder int,skuId int, PRIMARY KEY(userId,lectureId))");
            }else{
                db.execSQL("create table UploadBean(userId INT not null, progress text ,appType INT ,timeProgress text ,lectureId int not null, courseId int ,updateTime long , isUpdate int , isFinish int , watchDate text ,lectureName text,videoLength text,title text,chapterName text,chapterOrder int,lectureOrder int,skuId int, PRIMARY KEY(userId,lectureId))");
            }
            // Must follow the UploadBean create, because the index lists columns of that table,
            // including watchDate.
            if(db instanceof SQLiteDatabase) {
                // Same index name and columns that upgrade step 8 creates.
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create index index_cu on UploadBean(userId,courseId,lectureId,updateTime,isUpdate,isFinish,watchDate)");
            }else{
                db.execSQL("create index index_cu on UploadBean(userId,courseId,lectureId,updateTime,isUpdate,isFinish,watchDate)");
            }
            // LectureNotes is created last. It is also created in upgrade step 5, so databases
            // from before that version gain it there.
            TableUtils.createTable(connectionSource, LectureNotes.class);
        } catch (Exception e) {
            if(e!=null) {
                // The failure is logged and shown as a short Toast but not rethrown, so opening
                // the database still completes normally.
                Log.e("lolog",e.toString());
                Toast.makeText(context,"exception",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Any exception that reaches the outer catch skips setTransactionSuccessful.
        // endTransaction in finally then rolls back every step already run in this upgrade.
        try {
            // One transaction covers all version steps, so a multi-version jump commits or rolls
            // back as a whole.
            db.beginTransaction();
            // Applies each intermediate version in order. For example, oldVersion 9 and newVersion
            // 14 runs cases 10, 11, 12, 13 and 14, and a database at version 1 passes through
            // every case from 2 upward.
            for(int i = oldVersion +1;i <=newVersion;i++ ){
                // Versions without a case, namely 4 and 6, change nothing and the loop moves on.
                switch (i){
                    // Unlike later steps, these statements are not wrapped one by one. An error
                    // here, such as a column that already exists, goes straight to the outer catch
                    // and rolls back the upgrade.
                    case 2:
                        if(db instanceof SQLiteDatabase) {
                            // Odd column names such as deleteXiaoNeng must be kept exactly, since
                            // the entity mapping reads columns by name. The default applies to
                            // existing rows.
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE UserVideoInfo ADD COLUMN deleteXiaoNeng TEXT default 'false'");
                        }else{
                            db.execSQL("ALTER TABLE UserVideoInfo ADD COLUMN deleteXiaoNeng TEXT default 'false'");
                        }
                        if(db instanceof SQLiteDatabase) {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE UserVideoInfo ADD COLUMN deleteSollezo TEXT default 'false'");
                        }else{
                            db.execSQL("ALTER TABLE UserVideoInfo ADD COLUMN deleteSollezo TEXT default 'false'");
                        }
                        if(db instanceof SQLiteDatabase) {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE UserVideoInfo ADD COLUMN deleteShare TEXT default 'true'");
                        }else{
                            db.execSQL("ALTER TABLE UserVideoInfo ADD COLUMN deleteShare TEXT default 'true'");
                        }
                        break;
                    // Also unwrapped. A failure in any of these three statements ends the whole
                    // upgrade through the outer catch.
                    case 3:
                        if(db instanceof SQLiteDatabase) {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE DownLoadCourse ADD COLUMN courseId INT default -1");
                        }else{
                            db.execSQL("ALTER TABLE DownLoadCourse ADD COLUMN courseId INT default -1");
                        }
                        if(db instanceof SQLiteDatabase) {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE UserVideoInfo ADD COLUMN checkvip TEXT default 'false'");
                        }else{
                            db.execSQL("ALTER TABLE UserVideoInfo ADD COLUMN checkvip TEXT default 'false'");
                        }
                        // This first UploadBean comes from the annotated entity class via
                        // TableUtils. Step 5 later replaces it with a raw-SQL table that has a
                        // composite key.
                        TableUtils.createTable(connectionSource, UploadBean.class);
                        break;
                    // Each statement in this step has its own try with an empty catch. A column or
                    // table that already exists fails alone, and the remaining statements still
                    // run.
                    case 5:
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE Lecture ADD COLUMN type INT default 0");
                            }else {
                                db.execSQL("ALTER TABLE Lecture ADD COLUMN type INT default 0");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE Lecture ADD COLUMN lectureHandoutsUrl text");
                            }else {
                                db.execSQL("ALTER TABLE Lecture ADD COLUMN lectureHandoutsUrl text");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE DownLoadVideo ADD COLUMN studyNum INT");
                            }else {
                                db.execSQL("ALTER TABLE DownLoadVideo ADD COLUMN studyNum INT");
                            }
                        }catch (Exception e2){
                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE DownLoadVideo ADD COLUMN videoLength TEXT");
                            }else {
                                db.execSQL("ALTER TABLE DownLoadVideo ADD COLUMN videoLength TEXT");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE Lecture ADD COLUMN progress INT");
                            }else {
                                db.execSQL("ALTER TABLE Lecture ADD COLUMN progress INT");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE Course ADD COLUMN image text");
                            }else {
                                db.execSQL("ALTER TABLE Course ADD COLUMN image text");
                            }
                        }catch (Exception e2){

                        }
                        // These three columns are added before the copy below. The insert-select
                        // names updateTime, isUpdate and isFinish, so the copy fails if the old
                        // table lacks them, for example one created at step 3.
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE UploadBean ADD COLUMN updateTime long");
                            }else {
                                db.execSQL("ALTER TABLE UploadBean ADD COLUMN updateTime long");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE UploadBean ADD COLUMN isUpdate int");
                            }else {
                                db.execSQL("ALTER TABLE UploadBean ADD COLUMN isUpdate int");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN isFinish int");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN isFinish int");
                            }
                        }catch (Exception e2){

                        }
                        // New table with the composite key (userId, lectureId). The insert below
                        // fills it, and the two renames then swap it in for the old table.
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create table UploadBean2(userId INT not null, progress text ,appType INT ,timeProgress text ,lectureId int not null, courseId int ,updateTime long , isUpdate int , isFinish int  ,PRIMARY KEY(userId,lectureId))");
                            }else {
                                db.execSQL("create table UploadBean2(userId INT not null, progress text ,appType INT ,timeProgress text ,lectureId int not null, courseId int ,updateTime long , isUpdate int , isFinish int  ,PRIMARY KEY(userId,lectureId))");
                            }
                        }catch (Exception e2){

                        }
                        // The nine columns of UploadBean2 are copied by name, so extra columns or a
                        // different column order in the old table do not break the copy. Old rows
                        // that share a (userId, lectureId) pair are merged under the new key, the
                        // later row replacing the earlier one.
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "insert or replace into UploadBean2(userId,progress,appType,timeProgress,lectureId,courseId,updateTime,isUpdate,isFinish) select userId,progress,appType,timeProgress,lectureId,courseId,updateTime,isUpdate,isFinish from UploadBean ");
                            }else {
                                db.execSQL("insert or replace into UploadBean2(userId,progress,appType,timeProgress,lectureId,courseId,updateTime,isUpdate,isFinish) select userId,progress,appType,timeProgress,lectureId,courseId,updateTime,isUpdate,isFinish from UploadBean ");
                            }
                        }catch (Exception e2){

                        }
                        // The old table is kept under the name UploadBean3 rather than dropped.
                        // This frees the name UploadBean for the rebuilt table.
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALter table UploadBean rename to UploadBean3 ");
                            }else {
                                db.execSQL("ALter table UploadBean rename to UploadBean3 ");
                            }
                        }catch (Exception e2){

                        }
                        // After this rename the entity's table name points at the rebuilt table,
                        // whose key is the composite pair.
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALter table UploadBean2 rename to UploadBean ");
                            }else {
                                db.execSQL("ALter table UploadBean2 rename to UploadBean ");
                            }
                        }catch (Exception e2){

                        }
                        // Also created in onCreate. Here it covers databases that existed before
                        // this step.
                        try {
                            TableUtils.createTable(connectionSource, LectureNotes.class);
                        }catch (Exception e2){

                        }

                        break;
                    // watchDate is added here, before step 8, because index_cu in step 8 includes
                    // that column.
                    case 7:
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  Lecture ADD COLUMN ccVideoId TEXT");
                            }else {
                                db.execSQL("ALTER TABLE  Lecture ADD COLUMN ccVideoId TEXT");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN watchDate TEXT");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN watchDate TEXT");
                            }
                        }catch (Exception e2){

                        }
                        break;
                    // Each index is created separately. If a listed column is missing, that index
                    // alone fails quietly and the others are still built.
                    case 8:
                        //索引
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create index index_lecture on Lecture(id,chapterId,dicCodeId,courseId,videoId)");
                            }else {
                                db.execSQL("create index index_lecture on Lecture(id,chapterId,dicCodeId,courseId,videoId)");
                            }
                        }catch (Exception e2){
                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create index index_chapters on Chapters(id,dicCodeId,courseId)");
                            }else {
                                db.execSQL("create index index_chapters on Chapters(id,dicCodeId,courseId)");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create index index_course on Course(id,dicCodeId)");
                            }else {
                                db.execSQL("create index index_course on Course(id,dicCodeId)");
                            }
                        }catch (Exception e2){

                        }
                        // Same name and columns as the index onCreate builds, so upgraded and
                        // fresh databases carry the same index on UploadBean.
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create index index_cu on UploadBean(userId,courseId,lectureId,updateTime,isUpdate,isFinish,watchDate)");
                            }else {
                                db.execSQL("create index index_cu on UploadBean(userId,courseId,lectureId,updateTime,isUpdate,isFinish,watchDate)");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create index i_userVideoInfo on UserVideoInfo(userId,skuId,dicCodeId,courseId)");
                            }else {
                                db.execSQL("create index i_userVideoInfo on UserVideoInfo(userId,skuId,dicCodeId,courseId)");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create index index_downloadvideo on DownLoadVideo(duiaId,dicCodeId,courseId,downloadState)");
                            }else {
                                db.execSQL("create index index_downloadvideo on DownLoadVideo(duiaId,dicCodeId,courseId,downloadState)");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create index i_downLoadCourse on DownLoadCourse(courseId,diccodeId,hasrestore)");
                            }else {
                                db.execSQL("create index i_downLoadCourse on DownLoadCourse(courseId,diccodeId,hasrestore)");
                            }
                        }catch (Exception e2){

                        }
                        break;
                    // Adds the descriptive columns that bring UploadBean up to the column list
                    // onCreate uses for fresh installs. Existing rows get NULL in each new column.
                    case 9:
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN lectureName TEXT");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN lectureName TEXT");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN videoLength TEXT");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN videoLength TEXT");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN chapterName TEXT");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN chapterName TEXT");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN title TEXT");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN title TEXT");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN chapterOrder int");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN chapterOrder int");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN lectureOrder int");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN lectureOrder int");
                            }
                        }catch (Exception e2){

                        }
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UploadBean ADD COLUMN skuId int");
                            }else {
                                db.execSQL("ALTER TABLE  UploadBean ADD COLUMN skuId int");
                            }
                        }catch (Exception e2){

                        }
                        break;
                    // Single-column step. A failure is swallowed and the upgrade continues.
                    case 10:
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UserVideoInfo ADD COLUMN password TEXT");
                            }else {
                                db.execSQL("ALTER TABLE  UserVideoInfo ADD COLUMN password TEXT");
                            }
                        }catch (Exception e2){

                        }
                        break;
                    // Added as a nullable int with no default, so existing rows hold NULL.
                    case 11:
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UserVideoInfo ADD COLUMN rskuId int");
                            }else {
                                db.execSQL("ALTER TABLE  UserVideoInfo ADD COLUMN rskuId int");
                            }
                        }catch (Exception e2){

                        }
                        break;
                    // Existing rows read 0 for the new videoType column.
                    case 12:
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  DownLoadVideo ADD COLUMN videoType int default 0");
                            }else {
                                db.execSQL("ALTER TABLE  DownLoadVideo ADD COLUMN videoType int default 0");
                            }
                        }catch (Exception e2){

                        }
                        break;
                    // Existing rows read 1 for the new webViewType column.
                    case 13:
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE  UserVideoInfo ADD COLUMN webViewType int default 1");
                            }else {
                                db.execSQL("ALTER TABLE  UserVideoInfo ADD COLUMN webViewType int default 1");
                            }
                        }catch (Exception e2){

                        }
                        break;
                    // Current last step, matching version 14 in the constructor. A new schema
                    // change needs a case 15 here and a version bump there.
                    case 14:
                        try {
                            if(db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE DownLoadVideo ADD COLUMN lectureOrder INT default 0");
                            }else {
                                db.execSQL("ALTER TABLE DownLoadVideo ADD COLUMN lectureOrder INT default 0");
                            }
                        }catch (Exception e2){

                        }
                        break;
                }
            }
            // Reached only when no exception escapes the loop. Without this call, endTransaction
            // rolls back all the steps.
            db.setTransactionSuccessful();
        }catch (Exception e){
            // The error is logged and not rethrown, so the caller of onUpgrade does not see the
            // failure.
            Log.e("SQLiteHelperOrm","e:"+e.toString());
            e.printStackTrace();
        }finally {
            // In finally, so the transaction is closed on every path. It commits if marked
            // successful and rolls back otherwise.
            db.endTransaction();
        }
    }

    /**
     * Static and synchronized. The first call builds the helper and later calls return it,
     * ignoring their argument.
     */
    public static synchronized SQLiteHelperOrm getInstance(Context cxt) {
        // The application context is stored instead of the caller's, so the long-lived singleton
        // does not keep an Activity or other short-lived context.
        Context appContext = cxt.getApplicationContext();
        if (instance == null) {
            synchronized (SQLiteHelperOrm.class) {
                if (instance == null) {
                    instance =  new SQLiteHelperOrm(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Opens the same "videodata" file directly by path. This bypasses the open helper, so onCreate
     * and onUpgrade are not run by this call.
     */
    public synchronized SQLiteDatabase openDatabase(Context context) {
        return SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath("videodata"), null);
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao=null;
        // The key is the simple name only, so nested entities such as Video.Course are cached
        // under "Course".
        String className=clazz.getSimpleName();
        if(daoMap.containsKey(className)){
            dao=daoMap.get(className);
        }
        // On a cache miss, or when the stored value is null, a DAO is created through ORMLite and
        // stored for later calls.
        if(dao==null){
            dao=super.getDao(clazz);
            daoMap.put(className,dao);
        }
        return dao;
    }

    @Override
    public void close() {
        // Closes the ORMLite connection source held by the base helper.
        super.close();
        for (String key : daoMap.keySet()) {
            Dao dao=daoMap.get(key);
            dao=null;
        }
    }

    /**
     * Looks the DAO up under the same simple-name key that getDao uses.
     */
    public  void releaseDao(Class clazz){
        Dao dao = daoMap.get(clazz.getSimpleName());
        dao= null;
    }
}
