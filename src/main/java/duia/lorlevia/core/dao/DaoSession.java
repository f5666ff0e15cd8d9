package duia.lorlevia.core.dao;

import duia.lorlevia.core.model.CollegeSkuEntity;
import duia.lorlevia.core.model.CoursewareRecordBean;
import duia.lorlevia.core.model.DownTaskEntity;
import duia.lorlevia.core.model.HomeThemeEntity;
import duia.lorlevia.core.model.Lesson;
import com.evdanix.tool_core.entity.SyteTroEntity;
import duia.lorlevia.core.model.RecordPlayHistory;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.StudyDirectionSkuEntity;
import duia.lorlevia.core.model.TKStateEntity;
import duia.lorlevia.core.model.TKSubjectEntity;
import duia.lorlevia.core.model.TextBookEntity;
import duia.lorlevia.core.model.TextDownBean;
import duia.lorlevia.core.model.UserInfoTable;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;

import java.util.Map;

import org.greenrobot.greendao.c.d_2;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.d.a_2;

/**
 * Owns one DAO per entity, all bound to the same database. Each session configures its own config
 * objects from the shared map.
 */
public class DaoSession extends c_2 {

    private final a_2 singleSkuEntityDaoConfig;
    private final a_2 videoRecordingBeanDaoConfig;
    private final a_2 studyDirectionSkuEntityDaoConfig;
    private final a_2 tKStateEntityDaoConfig;
    private final a_2 collegeSkuEntityDaoConfig;
    private final a_2 textDownBeanDaoConfig;
    private final a_2 syteTroEntityDaoConfig;
    private final a_2 homeThemeEntityDaoConfig;
    private final a_2 coursewareRecordBeanDaoConfig;
    private final a_2 downTaskEntityDaoConfig;
    private final a_2 lessonDaoConfig;
    private final a_2 textBookEntityDaoConfig;
    private final a_2 recordPlayHistoryDaoConfig;
    private final a_2 userInfoTableDaoConfig;
    private final a_2 vipClassEntityDaoConfig;
    private final a_2 tKSubjectEntityDaoConfig;

    private final SingleSkuEntityDao singleSkuEntityDao;
    private final VideoRecordingBeanDao videoRecordingBeanDao;
    private final StudyDirectionSkuEntityDao studyDirectionSkuEntityDao;
    private final TKStateEntityDao tKStateEntityDao;
    private final CollegeSkuEntityDao collegeSkuEntityDao;
    private final TextDownBeanDao textDownBeanDao;
    private final SyteTroEntityDao syteTroEntityDao;
    private final HomeThemeEntityDao homeThemeEntityDao;
    private final CoursewareRecordBeanDao coursewareRecordBeanDao;
    private final DownTaskEntityDao downTaskEntityDao;
    private final LessonDao lessonDao;
    private final TextBookEntityDao textBookEntityDao;
    private final RecordPlayHistoryDao recordPlayHistoryDao;
    private final UserInfoTableDao userInfoTableDao;
    private final VipClassEntityDao vipClassEntityDao;
    private final TKSubjectEntityDao tKSubjectEntityDao;

    /**
     * daoConfigMap must contain every DAO class listed below, as registered in DaoMaster's
     * constructor; a missing entry makes get return null and throws here.
     */
    public DaoSession(org.greenrobot.greendao.b.a_2 db, d_2 type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // The config is taken from the result of a() rather than used straight from the map, and
        // type is applied to that result. A session type set this way therefore stays scoped to
        // this session.
        singleSkuEntityDaoConfig = daoConfigMap.get(SingleSkuEntityDao.class).a();
        singleSkuEntityDaoConfig.a(type);

        videoRecordingBeanDaoConfig = daoConfigMap.get(VideoRecordingBeanDao.class).a();
        videoRecordingBeanDaoConfig.a(type);

        studyDirectionSkuEntityDaoConfig = daoConfigMap.get(StudyDirectionSkuEntityDao.class).a();
        studyDirectionSkuEntityDaoConfig.a(type);

        tKStateEntityDaoConfig = daoConfigMap.get(TKStateEntityDao.class).a();
        tKStateEntityDaoConfig.a(type);

        collegeSkuEntityDaoConfig = daoConfigMap.get(CollegeSkuEntityDao.class).a();
        collegeSkuEntityDaoConfig.a(type);

        textDownBeanDaoConfig = daoConfigMap.get(TextDownBeanDao.class).a();
        textDownBeanDaoConfig.a(type);

        syteTroEntityDaoConfig = daoConfigMap.get(SyteTroEntityDao.class).a();
        syteTroEntityDaoConfig.a(type);

        homeThemeEntityDaoConfig = daoConfigMap.get(HomeThemeEntityDao.class).a();
        homeThemeEntityDaoConfig.a(type);

        coursewareRecordBeanDaoConfig = daoConfigMap.get(CoursewareRecordBeanDao.class).a();
        coursewareRecordBeanDaoConfig.a(type);

        downTaskEntityDaoConfig = daoConfigMap.get(DownTaskEntityDao.class).a();
        downTaskEntityDaoConfig.a(type);

        lessonDaoConfig = daoConfigMap.get(LessonDao.class).a();
        lessonDaoConfig.a(type);

        textBookEntityDaoConfig = daoConfigMap.get(TextBookEntityDao.class).a();
        textBookEntityDaoConfig.a(type);

        recordPlayHistoryDaoConfig = daoConfigMap.get(RecordPlayHistoryDao.class).a();
        recordPlayHistoryDaoConfig.a(type);

        userInfoTableDaoConfig = daoConfigMap.get(UserInfoTableDao.class).a();
        userInfoTableDaoConfig.a(type);

        vipClassEntityDaoConfig = daoConfigMap.get(VipClassEntityDao.class).a();
        vipClassEntityDaoConfig.a(type);

        tKSubjectEntityDaoConfig = daoConfigMap.get(TKSubjectEntityDao.class).a();
        tKSubjectEntityDaoConfig.a(type);

        // DAOs are built only after all configs have had type applied, so each DAO starts with its
        // final config. Passing this ties each DAO to the session.
        singleSkuEntityDao = new SingleSkuEntityDao(singleSkuEntityDaoConfig, this);
        videoRecordingBeanDao = new VideoRecordingBeanDao(videoRecordingBeanDaoConfig, this);
        studyDirectionSkuEntityDao = new StudyDirectionSkuEntityDao(studyDirectionSkuEntityDaoConfig, this);
        tKStateEntityDao = new TKStateEntityDao(tKStateEntityDaoConfig, this);
        collegeSkuEntityDao = new CollegeSkuEntityDao(collegeSkuEntityDaoConfig, this);
        textDownBeanDao = new TextDownBeanDao(textDownBeanDaoConfig, this);
        syteTroEntityDao = new SyteTroEntityDao(syteTroEntityDaoConfig, this);
        homeThemeEntityDao = new HomeThemeEntityDao(homeThemeEntityDaoConfig, this);
        coursewareRecordBeanDao = new CoursewareRecordBeanDao(coursewareRecordBeanDaoConfig, this);
        downTaskEntityDao = new DownTaskEntityDao(downTaskEntityDaoConfig, this);
        lessonDao = new LessonDao(lessonDaoConfig, this);
        textBookEntityDao = new TextBookEntityDao(textBookEntityDaoConfig, this);
        recordPlayHistoryDao = new RecordPlayHistoryDao(recordPlayHistoryDaoConfig, this);
        userInfoTableDao = new UserInfoTableDao(userInfoTableDaoConfig, this);
        vipClassEntityDao = new VipClassEntityDao(vipClassEntityDaoConfig, this);
        tKSubjectEntityDao = new TKSubjectEntityDao(tKSubjectEntityDaoConfig, this);

        // Links each entity class to its DAO so that session-level operations can find the DAO
        // from an entity's class. The entity class must be the one the DAO's generic type names.
        registerDao(SingleSkuEntity.class, singleSkuEntityDao);
        registerDao(VideoRecordingBean.class, videoRecordingBeanDao);
        registerDao(StudyDirectionSkuEntity.class, studyDirectionSkuEntityDao);
        registerDao(TKStateEntity.class, tKStateEntityDao);
        registerDao(CollegeSkuEntity.class, collegeSkuEntityDao);
        registerDao(TextDownBean.class, textDownBeanDao);
        registerDao(SyteTroEntity.class, syteTroEntityDao);
        registerDao(HomeThemeEntity.class, homeThemeEntityDao);
        registerDao(CoursewareRecordBean.class, coursewareRecordBeanDao);
        registerDao(DownTaskEntity.class, downTaskEntityDao);
        registerDao(Lesson.class, lessonDao);
        registerDao(TextBookEntity.class, textBookEntityDao);
        registerDao(RecordPlayHistory.class, recordPlayHistoryDao);
        registerDao(UserInfoTable.class, userInfoTableDao);
        registerDao(VipClassEntity.class, vipClassEntityDao);
        registerDao(TKSubjectEntity.class, tKSubjectEntityDao);
    }
    
    /**
     * Calls c() on every config this session owns. A DAO added to the session must also be added
     * here, or its config is skipped.
     */
    public void clear() {
        singleSkuEntityDaoConfig.c();
        videoRecordingBeanDaoConfig.c();
        studyDirectionSkuEntityDaoConfig.c();
        tKStateEntityDaoConfig.c();
        collegeSkuEntityDaoConfig.c();
        textDownBeanDaoConfig.c();
        syteTroEntityDaoConfig.c();
        homeThemeEntityDaoConfig.c();
        coursewareRecordBeanDaoConfig.c();
        downTaskEntityDaoConfig.c();
        lessonDaoConfig.c();
        textBookEntityDaoConfig.c();
        recordPlayHistoryDaoConfig.c();
        userInfoTableDaoConfig.c();
        vipClassEntityDaoConfig.c();
        tKSubjectEntityDaoConfig.c();
    }

    /**
     * Returns the same instance on every call for the life of the session.
     */
    public SingleSkuEntityDao getSingleSkuEntityDao() {
        return singleSkuEntityDao;
    }

    public VideoRecordingBeanDao getVideoRecordingBeanDao() {
        return videoRecordingBeanDao;
    }

    public StudyDirectionSkuEntityDao getStudyDirectionSkuEntityDao() {
        return studyDirectionSkuEntityDao;
    }

    public TKStateEntityDao getTKStateEntityDao() {
        return tKStateEntityDao;
    }

    public CollegeSkuEntityDao getCollegeSkuEntityDao() {
        return collegeSkuEntityDao;
    }

    public TextDownBeanDao getTextDownBeanDao() {
        return textDownBeanDao;
    }

    public SyteTroEntityDao getSyteTroEntityDao() {
        return syteTroEntityDao;
    }

    public HomeThemeEntityDao getHomeThemeEntityDao() {
        return homeThemeEntityDao;
    }

    public CoursewareRecordBeanDao getCoursewareRecordBeanDao() {
        return coursewareRecordBeanDao;
    }

    public DownTaskEntityDao getDownTaskEntityDao() {
        return downTaskEntityDao;
    }

    public LessonDao getLessonDao() {
        return lessonDao;
    }

    public TextBookEntityDao getTextBookEntityDao() {
        return textBookEntityDao;
    }

    public RecordPlayHistoryDao getRecordPlayHistoryDao() {
        return recordPlayHistoryDao;
    }

    public UserInfoTableDao getUserInfoTableDao() {
        return userInfoTableDao;
    }

    public VipClassEntityDao getVipClassEntityDao() {
        return vipClassEntityDao;
    }

    public TKSubjectEntityDao getTKSubjectEntityDao() {
        return tKSubjectEntityDao;
    }

}
