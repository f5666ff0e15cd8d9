/*
 * Declares Retrofit endpoints for student records and job intentions; each call is a form-encoded
 * POST whose Observable emits one BaseModel wrapper. Two calls read student info, one reads résumé
 * data by type, one saves a job intention, and four post to the same updateStudentInfo-V3 path.
 * Those four differ only in whether they send an id and whether they include the personal-detail
 * fields. Field keys are either literals or the string constants declared last. Retrofit uses the
 * annotation value as the form key, so each constant's text is exactly what the server receives.
 */
package student;

import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.RollCardInfoEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 上课相关的 Api
 */
public interface SchoolApiService {
    /**
     * 获取学生学籍信息
     */
    @FormUrlEncoded
    @POST("classes/getStudent")
    Observable<BaseModel<RollCardInfoEntity>> getStudentName(@Field(USER_ID) long mUserId);

    /**
     * 获取免费学生
     */
    @FormUrlEncoded
    @POST("classes/student/free/info")
    Observable<BaseModel<RollCardInfoEntity>> getStudentInfo(@Field(USER_ID) long mUserId);

    /**
     * 获取求职意向
     */
    @FormUrlEncoded
    @POST("resume/getMyResumeData")
    Observable<BaseModel<ResumeJobIntensionBean>> getResumeInfo(@Field(USER_ID) long mUserId, @Field("type") int type);


    /**
     * 保存求职意向
     */
    @FormUrlEncoded
    @POST("resume/recommendJob/resumeJobIntension/save")
    Observable<BaseModel<Object>> saveJobPurposeNew(
            @Field(USER_ID) long userId,
            @Field(JOB) String job,         //期望工作名称
            @Field(SALARY) int salary,          //期望薪资
            @Field(PROVINCE) String province,    //省级城市
            @Field(PID) String pid, //省级城市id
            @Field(CITY) String city,    //二级城市
            @Field(CID) String cid,      //二级城市id
            @Field(CATE_ID) int cateId,      //职位分类id
            @Field(STATION_ID) int sationId);   //所属行业id


    /**
     * 更新学生信息
     */
    @FormUrlEncoded
    @POST("classStudentDetail/updateStudentInfo-V3")
    Observable<BaseModel<String>> updateStudentInfo(@Field("id") Long id,
                                                    @Field("sid") String sid,
                                                    @Field(USER_ID) int userId,
                                                    @Field("name") String name,
                                                    @Field("sex") int sex,
                                                    @Field("birthdate") long birthday,
                                                    @Field("degree") String degree,
                                                    @Field("degreeId") int degreeId,
                                                    @Field("province") String province,
                                                    @Field("provinceId") int provinceId,
                                                    @Field("city") String city,
                                                    @Field("cityId") int cityId,
                                                    @Field("profession") String profession,
                                                    @Field("professionId") int professionId,
                                                    @Field("maritalStatus") String maritalStatus,
                                                    @Field("maritalStatusId") int maritalStatusId,
                                                    @Field("level") String level,
                                                    @Field("levelId") int levelId,
                                                    @Field("recommendWork") int recommendWork);


    /**
     * 更新学生信息
     */
    @FormUrlEncoded
    @POST("classStudentDetail/updateStudentInfo-V3")
    Observable<BaseModel<String>> updateStudentInfoFree(@Field("sid") String sid,
                                                        @Field(USER_ID) int userId,
                                                        @Field("name") String name,
                                                        @Field("sex") int sex,
                                                        @Field("birthdate") long birthday,
                                                        @Field("degree") String degree,
                                                        @Field("degreeId") int degreeId,
                                                        @Field("province") String province,
                                                        @Field("provinceId") int provinceId,
                                                        @Field("city") String city,
                                                        @Field("cityId") int cityId,
                                                        @Field("profession") String profession,
                                                        @Field("professionId") int professionId,
                                                        @Field("maritalStatus") String maritalStatus,
                                                        @Field("maritalStatusId") int maritalStatusId,
                                                        @Field("level") String level,
                                                        @Field("levelId") int levelId,
                                                        @Field("recommendWork") int recommendWork);


    /**
     * 更新学生信息
     */
    @FormUrlEncoded
    @POST("classStudentDetail/updateStudentInfo-V3")
    Observable<BaseModel<String>> updateStudentInfo(@Field("id") Long id,
                                                    @Field("sid") String sid,
                                                    @Field(USER_ID) int userId,
                                                    @Field("name") String name,
                                                    @Field("level") String level,
                                                    @Field("levelId") int levelId,
                                                    @Field("recommendWork") int recommendWork);

    /**
     * 更新学生信息
     */
    @FormUrlEncoded
    @POST("classStudentDetail/updateStudentInfo-V3")
    Observable<BaseModel<String>> updateStudentLevel(@Field("sid") String sid,
                                                     @Field(USER_ID) int userId,
                                                     @Field("name") String name,
                                                     @Field("level") String level,
                                                     @Field("levelId") int levelId,
                                                     @Field("recommendWork") int recommendWork);


    /**
     * Every method in this interface sends the user id under this key, as a long in the read and
     * save calls and as an int in the update calls.
     */
    String USER_ID = "userId";          //学生id
    /**
     * Used only by saveJobPurposeNew; the update methods write the literal "province", which is
     * the same key.
     */
    String PROVINCE = "province";    //省级城市
    /**
     * Sent as a string even though it is an id, whereas the update methods send provinceId as an
     * int.
     */
    String PID = "pid"; //省级城市id
    /**
     * Same key as the literal "city" in the update methods.
     */
    String CITY = "city";    //二级城市
    /**
     * String id paired with CITY in saveJobPurposeNew; the update methods send cityId as an int
     * instead.
     */
    String CID = "cid";      //二级城市id
    /**
     * Sent as an int by saveJobPurposeNew.
     */
    String CATE_ID = "cateId";      //职位分类id
    /**
     * The key text is sationId, matching the parameter name; changing it alters the form key the
     * server receives.
     */
    String STATION_ID = "sationId";   //所属行业id
    /**
     * Job name sent as a string, only by saveJobPurposeNew.
     */
    String JOB = "job";         //期望工作名称
    /**
     * Salary sent as an int, only by saveJobPurposeNew.
     */
    String SALARY = "salary";          //期望薪资
    String APP_TYPE = "appType";
}
