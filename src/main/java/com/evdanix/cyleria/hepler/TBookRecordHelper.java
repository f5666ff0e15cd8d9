package com.evdanix.cyleria.hepler;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.dao.TBookRecordEntityDao;
import com.evdanix.cyleria.entity.TBookRecordEntity;
import com.evdanix.cyleria.entity.TBookUploadEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading progress of the class textbooks (the books of the study packs): kept in the class
 * database's TBookRecordEntity table, one row per book, uploaded when a book is left and fetched
 * back from the server.
 */
public class TBookRecordHelper {
    private static volatile TBookRecordHelper instance;

    public static TBookRecordHelper getInstance() {
        if (instance == null) {
            synchronized (TBookRecordHelper.class) {
                if (instance == null) {
                    instance = new TBookRecordHelper();
                }
            }
        }
        return instance;
    }

    private TBookRecordEntityDao dao() {
        return DBHelper.getInstance().getDaoSession().getTBookRecordEntityDao();
    }

    /** The stored progress of a book (bookId is the course id the textbook screen opens). */
    public TBookRecordEntity getRecordById(int classId, int bookId, int studentId) {
        List<TBookRecordEntity> list = dao().queryBuilder()
                .where(TBookRecordEntityDao.Properties.StudyTbookId.eq(bookId)).list();
        return CommonUtils2.isNotEmpty(list) ? list.get(list.size() - 1) : null;
    }

    /** The stored progress of the books (the table holds the signed-in student's records, kept by book id). */
    public List<TBookRecordEntity> getRecordListByClassId(int classId, int studentId) {
        return dao().loadAll();
    }

    private void save(TBookRecordEntity record) {
        dao().queryBuilder().where(TBookRecordEntityDao.Properties.StudyTbookId.eq(record.getStudyTbookId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao().insert(record);
    }

    /** Stores the progress of a book and sends it to the server. */
    public void uploadRecord(int userId, TBookUploadEntity upload) {
        TBookRecordEntity record = new TBookRecordEntity();
        record.setStudyTbookId(upload.getStudyTbookId());
        record.setProgress(upload.getProgress());
        record.setMaxProgress(upload.getMaxProgress());
        record.setTotalLenght(upload.getTotalLenght());
        save(record);
        List<TBookUploadEntity> records = new ArrayList<>();
        records.add(upload);
        ServiceGenerator.getService(TormeVelApi.class)
                .uploadClassTBookRecord(userId, new Gson().toJson(records))
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                    }
                });
    }

    /** Fetches the student's book progress of the last seven days into the table. */
    public void uploadDBClassRecord(int studentId) {
        ServiceGenerator.getService(TormeVelApi.class)
                .downLoadTbookRecord(studentId, System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000)
                .compose(RxSchedulers.<BaseModel<List<TBookRecordEntity>>>compose())
                .subscribe(new BaseObserver<List<TBookRecordEntity>>() {
                    @Override
                    protected void onSuccess(List<TBookRecordEntity> list) {
                        if (list != null) {
                            for (TBookRecordEntity record : list) {
                                save(record);
                            }
                        }
                    }
                });
    }
}
