/*
 * Holds one DAO per table for a single greenDAO session, built from the configs that DaoMaster
 * registered. The constructor clones each registered DaoConfig, gives the copy an identity scope
 * of the requested type, and constructs the DAO on that copy. It then registers the DAO under its
 * entity class so the session's generic entity methods can find it. Because each session works on
 * its own copies, two sessions from one DaoMaster keep separate caches of loaded entities, and
 * clear empties only this session's caches.
 */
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
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.model.UserInfoTable;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DaoMaster configs; each carries the identity scope that clear
     * empties.
     */
    private final DaoConfig singleSkuEntityDaoConfig;
    private final DaoConfig videoRecordingBeanDaoConfig;
    private final DaoConfig studyDirectionSkuEntityDaoConfig;
    private final DaoConfig tKStateEntityDaoConfig;
    private final DaoConfig collegeSkuEntityDaoConfig;
    private final DaoConfig textDownBeanDaoConfig;
    private final DaoConfig syteTroEntityDaoConfig;
    private final DaoConfig homeThemeEntityDaoConfig;
    private final DaoConfig coursewareRecordBeanDaoConfig;
    private final DaoConfig downTaskEntityDaoConfig;
    private final DaoConfig lessonDaoConfig;
    private final DaoConfig textBookEntityDaoConfig;
    private final DaoConfig recordPlayHistoryDaoConfig;
    private final DaoConfig userInfoTableDaoConfig;
    private final DaoConfig vipClassEntityDaoConfig;
    private final DaoConfig tKSubjectEntityDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters for the life of the
     * session.
     */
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
     * The type applies to every DAO in the session. daoConfigMap is the map DaoMaster filled by
     * registering DAO classes, and it is keyed by DAO class.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster never registered, and the clone call
        // then throws, so every DAO listed here must also be registered there. Cloning keeps the
        // identity scope set up on the next line off the shared master config.
        singleSkuEntityDaoConfig = daoConfigMap.get(SingleSkuEntityDao.class).clone();
        // With a caching type such as IdentityScopeType.Session, loading the same key twice in
        // this session returns the same object.
        singleSkuEntityDaoConfig.initIdentityScope(type);

        videoRecordingBeanDaoConfig = daoConfigMap.get(VideoRecordingBeanDao.class).clone();
        videoRecordingBeanDaoConfig.initIdentityScope(type);

        studyDirectionSkuEntityDaoConfig = daoConfigMap.get(StudyDirectionSkuEntityDao.class).clone();
        studyDirectionSkuEntityDaoConfig.initIdentityScope(type);

        tKStateEntityDaoConfig = daoConfigMap.get(TKStateEntityDao.class).clone();
        tKStateEntityDaoConfig.initIdentityScope(type);

        collegeSkuEntityDaoConfig = daoConfigMap.get(CollegeSkuEntityDao.class).clone();
        collegeSkuEntityDaoConfig.initIdentityScope(type);

        textDownBeanDaoConfig = daoConfigMap.get(TextDownBeanDao.class).clone();
        textDownBeanDaoConfig.initIdentityScope(type);

        syteTroEntityDaoConfig = daoConfigMap.get(SyteTroEntityDao.class).clone();
        syteTroEntityDaoConfig.initIdentityScope(type);

        homeThemeEntityDaoConfig = daoConfigMap.get(HomeThemeEntityDao.class).clone();
        homeThemeEntityDaoConfig.initIdentityScope(type);

        // The courseware record config gets the same scope type as every other table, so its
        // cached beans are keyed by classScheduleCourseId.
        coursewareRecordBeanDaoConfig = daoConfigMap.get(CoursewareRecordBeanDao.class).clone();
        coursewareRecordBeanDaoConfig.initIdentityScope(type);

        downTaskEntityDaoConfig = daoConfigMap.get(DownTaskEntityDao.class).clone();
        downTaskEntityDaoConfig.initIdentityScope(type);

        lessonDaoConfig = daoConfigMap.get(LessonDao.class).clone();
        lessonDaoConfig.initIdentityScope(type);

        textBookEntityDaoConfig = daoConfigMap.get(TextBookEntityDao.class).clone();
        textBookEntityDaoConfig.initIdentityScope(type);

        recordPlayHistoryDaoConfig = daoConfigMap.get(RecordPlayHistoryDao.class).clone();
        recordPlayHistoryDaoConfig.initIdentityScope(type);

        userInfoTableDaoConfig = daoConfigMap.get(UserInfoTableDao.class).clone();
        userInfoTableDaoConfig.initIdentityScope(type);

        vipClassEntityDaoConfig = daoConfigMap.get(VipClassEntityDao.class).clone();
        vipClassEntityDaoConfig.initIdentityScope(type);

        tKSubjectEntityDaoConfig = daoConfigMap.get(TKSubjectEntityDao.class).clone();
        tKSubjectEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready. Every DAO except TextDownBeanDao
        // receives this session along with its config.
        singleSkuEntityDao = new SingleSkuEntityDao(singleSkuEntityDaoConfig, this);
        videoRecordingBeanDao = new VideoRecordingBeanDao(videoRecordingBeanDaoConfig, this);
        studyDirectionSkuEntityDao = new StudyDirectionSkuEntityDao(studyDirectionSkuEntityDaoConfig, this);
        tKStateEntityDao = new TKStateEntityDao(tKStateEntityDaoConfig, this);
        collegeSkuEntityDao = new CollegeSkuEntityDao(collegeSkuEntityDaoConfig, this);
        // TextDownBeanDao is built from its config alone, without a reference to this session.
        textDownBeanDao = new TextDownBeanDao(textDownBeanDaoConfig);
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

        // Maps each entity class to its DAO, so session-level calls that take only an entity or an
        // entity class, such as insert or load, reach the right table.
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
     * Empties the cached entities of every DAO in this session without touching the database. It
     * is needed after rows change outside these DAOs, for example through raw SQL, since loads by
     * key could otherwise return objects cached before the change.
     */
    public void clear() {
        singleSkuEntityDaoConfig.clearIdentityScope();
        videoRecordingBeanDaoConfig.clearIdentityScope();
        studyDirectionSkuEntityDaoConfig.clearIdentityScope();
        tKStateEntityDaoConfig.clearIdentityScope();
        collegeSkuEntityDaoConfig.clearIdentityScope();
        textDownBeanDaoConfig.clearIdentityScope();
        syteTroEntityDaoConfig.clearIdentityScope();
        homeThemeEntityDaoConfig.clearIdentityScope();
        coursewareRecordBeanDaoConfig.clearIdentityScope();
        downTaskEntityDaoConfig.clearIdentityScope();
        lessonDaoConfig.clearIdentityScope();
        textBookEntityDaoConfig.clearIdentityScope();
        recordPlayHistoryDaoConfig.clearIdentityScope();
        userInfoTableDaoConfig.clearIdentityScope();
        vipClassEntityDaoConfig.clearIdentityScope();
        tKSubjectEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter hands out the session's single DAO instance for that table, so entities loaded
     * through it share this session's cache.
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

    /**
     * Returns the one DAO in this session that was constructed without the session itself.
     */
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

    /**
     * Last of the getters. A new table needs its own config field, a DAO field, a clone and a
     * registration in the constructor, an entry in clear, and a getter like this one.
     */
    public TKSubjectEntityDao getTKSubjectEntityDao() {
        return tKSubjectEntityDao;
    }

}
