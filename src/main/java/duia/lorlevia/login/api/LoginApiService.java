/*
 * Declares the Retrofit calls for account flows: password, SMS, WeChat, third-party, one-key, face
 * and device-bound login; registration; sending and checking codes; password, name and avatar
 * changes; logout; account deletion; and WeChat binding. Each method maps to one POST and returns
 * an RxJava Observable emitting the server's BaseModel envelope around a typed payload, so the
 * request runs only when a caller subscribes. Form methods send @Field pairs, while multipart
 * methods put scalars in the query string and files in @Part bodies. getFaceBizToken returns a
 * BizToken, and registerFaceV2, checkFaceAuthV2 and checkFaceAuthV2ForDelete each take a bizToken
 * field.
 */
package duia.lorlevia.login.api;

import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.net.BaseModel;

import duia.lorlevia.login.core.model.BindWeixinEntity;
import duia.lorlevia.login.core.model.BizToken;
import duia.lorlevia.login.core.model.DelUserModeEntity;
import duia.lorlevia.login.core.model.FaceCheckResult;
import duia.lorlevia.login.core.model.FaceEntity;
import duia.lorlevia.login.core.model.OnekeyLoginCloseState;
import duia.lorlevia.login.core.model.OnekeyUserInfoEntity;
import duia.lorlevia.login.core.model.StudentIEntity;
import duia.lorlevia.login.core.model.UserBirthdayInfo;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;
import duia.lorlevia.login.core.model.WauthBindEntity;
import duia.lorlevia.login.core.model.WeChatBindResult;

import loginresult.LoginResultEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit creates the implementation at runtime; LoginSessionHelper obtains it from
 * ServiceGenerator.getService for profile calls and from getQRService for the token calls. Under
 * Retrofit's URL resolution a path starting with a slash, such as /app/check, replaces the base
 * URL's path, while one without, such as users/sid, is appended to it, so adding or removing a
 * leading slash changes the target whenever the base URL carries a path. Some endpoints are
 * declared twice with different encodings, such as users/regist-v2 and /users/face/checkFaceAuth.
 */
public interface LoginApiService {
    
    @POST("common/findAppUpdateAgreePop")
    Observable<BaseModel<UpdateAgreeEntity>> getUpdateAgreement();

    /**
     * 登录接口(账号密码登录)
     *
     * @param u
     * @param encryption 加密方式
     * @param p
     * @param appType
     * @param token
     * @param type       登录方式
     * @return
     */
    @POST("enc/users/login")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> loginByPassword(@Field("loginAccount") String u, @Field("encryption") int encryption, @Field("passWord") String p, @Field("appType") int appType, @Field("token") String token, @Field("type") int type);

    /**
     * 登录接口(短信验证码登录)
     *
     * @param phone
     * @param encryption 加密方式
     * @param code
     * @param appType
     * @param token
     * @param type       登录方式
     * @return
     */
    @POST("users/msgLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> loginByMessage(@Field("phone") String phone, @Field("encryption") int encryption, @Field("code") String code, @Field("appType") int appType, @Field("token") String token, @Field("type") int type);

    /**
     * 登录接口(微信登录)
     *
     * @param openId
     * @param unionId
     * @param appType
     * @param signtoken
     * @param type
     * @param face
     * @return
     */
    @POST("enc/login/wechatLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> loginByWechat(@Field("openId") String openId, @Field("unionId") String unionId, @Field("appType") int appType, @Field("signtoken") String signtoken, @Field("type") int type, @Field("face") boolean face);

    /**
     * 注册接口
     *
     * @param userName    登录账号
     * @param encryption  加密方式
     * @param password    密码
     * @param loginAccount 用户名
     * @param loginType   登陆类型
     * @param code        验证码
     * @param registType  注册来源
     * @param inputStream 头像流
     * @param openId
     * @param unionId
     * @param appType
     * @param platform
     * @return
     */
    @POST("users/regist-v2")
    @Multipart
    Observable<BaseModel<UserInfoEntity>> registerUserWithImage(@Query("loginAccount") String userName, @Query("encryption") int encryption, @Part("passWord") RequestBody password,
                                              @Query("userName") String loginAccount, @Query("loginType") String loginType, @Query("token") String token, @Part("code") RequestBody code, @Query("registType") int registType,
                                              @Query("key") String key, @Query("keyType") int keyType,
                                              @Part("inputStream\"; filename=\"image.png") RequestBody inputStream,@Query("openId") String openId, @Query("unionId") String unionId, @Query("appType") int appType, @Query("platform") int platform);

    /**
     * Form-encoded twin of the multipart registerUserWithImage on the same users/regist-v2 path:
     * it sends only the eight account fields, with no avatar, key, keyType, openId, unionId,
     * appType or platform. As in that method, the Java parameter userName is sent under the key
     * loginAccount and the parameter loginAccount under the key userName, so callers must pick
     * values by the server key, not by the parameter name.
     */
    @POST("users/regist-v2")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> registerUser(@Field("loginAccount") String userName, @Field("encryption") int encryption, @Field("passWord") String password,
                                                       @Field("userName") String loginAccount, @Field("loginType") String loginType, @Field("token") String token, @Field("code") String code, @Field("registType") int registType);

    /**
     * sid 获取
     *
     * @param userId 用户id
     */
    @POST("users/sid")
    @FormUrlEncoded
    Observable<BaseModel<String>> getUserSid(@Field("userId") String userId);

    /**
     * 密码找回,提交
     */
    @POST("users/forgetPassWord")
    @FormUrlEncoded
    Observable<BaseModel<String>> forgetPassword(@Field("phone") String pone, @Field("newPassWord") String newPassWord, @Field("code") String code);

    /**
     * 忘记密码，重置密码
     *
     * @param phone
     * @param encryption  加密方式
     * @param code
     * @param newPassWord
     * @return
     */
    @POST("users/forgetUserPassWord")
    @FormUrlEncoded
    Observable<BaseModel<String>> forgetUserPassword(@Field("phone") String phone, @Field("encryption") int encryption, @Field("code") String code, @Field("newPassWord") String newPassWord);

    /**
     * 发送验证码
     *
     * @param mobile
     * @param sendType
     * @param verifyCodeType
     * @return
     */
    @POST("phone/sendCode")
    @FormUrlEncoded
    Observable<BaseModel<LoginResultEntity>> sendCode(@Field("phone") String mobile, @Field("sendType") int sendType, @Field("verifyCodeType") int verifyCodeType);

    /**
     * 密码找回（验证码）
     *
     * @param mobile
     * @param encryption 加密方式
     * @param sendType
     * @param verifyCodeType
     * @return
     */
    @POST("phone/sendVerifyCode")
    @FormUrlEncoded
    Observable<BaseModel<LoginResultEntity>> sendVerifyCode(@Field("phone") String mobile, @Field("encryption") int encryption, @Field("sendType") int sendType, @Field("verifyCodeType") int verifyCodeType);

    /**
     * 密码找回（验证码2）
     *
     * @param mobile
     * @param code
     * @param verifyCodeType
     * @return
     */
    @POST("phone/checkVerifyCode")
    @FormUrlEncoded
    Observable<BaseModel<String>> checkVerifyCode(@Field("phone") String mobile, @Field("code") String code, @Field("verifyCodeType") Integer verifyCodeType);

    /**
     * 第三方登录
     *
     * @param oauth2Key
     * @param loginType
     * @param terminalType
     * @param token
     * @param type
     * @return
     */
    @POST("enc/users/otherLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> loginByOtherAccount(@Field("key") String oauth2Key, @Field("keyType") int loginType, @Field("appType") int terminalType, @Field("token") String token, @Field("type") int type);

    /**
     * 绑定手机号
     *
     * @param studentId
     * @param mobile
     * @param encryption 加密方式
     * @param code
     * @return
     */
    @POST("users/bindPhone")
    @FormUrlEncoded
    Observable<BaseModel<String>> bindPhone(@Field("userId") int studentId, @Field("phone") String mobile, @Field("encryption") int encryption, @Field("code") String code);

    /**
     * 消息登录（验证码）
     *
     * @param mobile
     * @param encryption 加密方式
     * @param code
     * @param unionId
     * @param openId
     * @param nickName
     * @param pic
     * @param signtoken
     * @param type
     * @param face
     * @return
     */
    @POST("/login/msgCheck")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> checkMessageLogin(@Field("phone") String mobile, @Field("encryption") int encryption, @Field("code") String code, @Field("unionId") String unionId, @Field("openId") String openId, @Field("nickName") String nickName, @Field("pic") String pic, @Field("signtoken") String signtoken, @Field("type") String type, @Field("face") boolean face);

    /**
     * 修改密码
     *
     * @param studentId
     * @param oldPassword
     * @param newPassword
     * @return
     */
    @POST("/users/updateUserPassWord")
    @FormUrlEncoded
    Observable<BaseModel<String>> updateUserPassword(@Field("userId") int studentId, @Field("oldPassWord") String oldPassword, @Field("newPassWord") String newPassword);

    /**
     * 退出登录
     *
     * @param studentId
     * @return
     */
    @POST("users/loginOut")
    @FormUrlEncoded
    Observable<BaseModel<String>> logout(@Field("userId") int studentId, @Field("loginToken") String loginToken, @Field("appType") int terminalType);

    /**
     * 头像上传
     *
     * @param inputStream 头像流
     * @return
     */
    @Multipart
    @POST("/users/uploadHeadPic")
    Observable<BaseModel<String>> uploadHeadPic(@Query("userId") int userId,
                                                @Part("inputStream\"; filename=\"image.png") RequestBody inputStream);

    /**
     * 修改昵称
     *
     * @param studentId
     * @param oldUserName
     * @param newUserName
     * @return
     */
    @POST("users/updateUserName")
    @FormUrlEncoded
    Observable<BaseModel<List<String>>> updateUserName(@Field("userId") int studentId, @Field("oldUserName") String oldUserName, @Field("newUserName") String newUserName);

    /**
     * 昵称检验
     *
     * @param userName
     */
    @FormUrlEncoded
    @POST("users/checkUserName")
    Observable<BaseModel<List<String>>> checkUserName(@Field("userName") String userName);

    /**
     * 用户是否注册
     *
     * @param mobile
     * @param encryption 加密方式
     * @return
     */
    @POST("integral/checkRegister")
    @FormUrlEncoded
    Observable<BaseModel<Boolean>> checkRegistered(@Field("mobile") String mobile, @Field("encryption") int encryption);

    /**
     * 切换账号
     *
     * @param mobile
     * @param encryption 加密方式
     * @param code
     * @param appType
     * @param token
     * @return
     */
    @POST("users/changeLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> changeLogin(@Field("phone") String mobile, @Field("encryption") int encryption, @Field("code") String code, @Field("appType") int appType, @Field("token") String token);

    /**
     * 验证码重试功能
     *
     * @param mobile
     * @param encryption 加密方式
     * @param sendType
     * @param verifyCodeType
     * @return
     */
    @POST("phone/sendVerifyCode")
    @FormUrlEncoded
    Observable<BaseModel<LoginResultEntity>> resendVerifyCode(@Field("phone") String mobile, @Field("encryption") int encryption, @Field("sendType") int sendType, @Field("verifyCodeType") int verifyCodeType);

    /**
     * 获取可用vip
     *
     * @param userId
     * @param studentId
     * @return
     */
    @POST("users/getUserVip")
    @FormUrlEncoded
    Observable<BaseModel<UserVipEntity>> getUserVip(@Field("userId") int userId, @Field("studentId") int studentId);

    /**
     * 获取学生id
     *
     * @param userId
     * @return
     */
    @POST("/classes/getStudent")
    @FormUrlEncoded
    Observable<BaseModel<StudentIEntity>> getStudent(@Field("userId") long userId);

    /**
     * 获取一键登录关闭状态
     *
     * @param appType
     * @param platform
     * @return
     */
    @POST("appBack/getVerifyLoginCloseState")
    @FormUrlEncoded
    Observable<BaseModel<OnekeyLoginCloseState>> getOnekeyLoginCloseState(@Field("appType") int appType, @Field("platform") int platform);

    /**
     * 一键登录
     *
     * @param loginToken
     * @param verifyType
     * @param type
     * @param loginType
     * @param signtoken
     * @param platform
     * @return
     */
    @POST("enc/users/verifyLogin")
    @FormUrlEncoded
    Observable<BaseModel<OnekeyUserInfoEntity>> verifyLogin(@Field("loginToken") String loginToken, @Field("verifyType") int verifyType, @Field("type") int type, @Field("loginType") String loginType, @Field("signtoken") String signtoken, @Field("platform") int platform);

    /**
     * 校验 loginToken
     */
    @POST("/app/check")
    @FormUrlEncoded
    Observable<BaseModel<String>> checkApp(@Field("_v191217") String encrypt, @Field("_t") long spid);

    /**
     * 重新获取 loginToken
     */
    @POST("/app/lg")
    @FormUrlEncoded
    Observable<BaseModel<String>> loginAppByTicket(@Field("_v191217") String encrypt, @Field("_t") long spid);

    //人脸识别流程

    /**
     * 获取人脸 bizToken
     *
     * @return
     */
    @POST("users/face/getBizToken")
    Observable<BaseModel<BizToken>> getFaceBizToken();

    /**
     * Posts the user id, a token, the password and the app type as form fields and parses the
     * payload into the nested FaceEntity.faceCheckSingleEntity type; although it sits among the
     * face calls, it takes no image, delta or signtoken itself.
     */
    @POST("users/singleKeepStatus")
    @FormUrlEncoded
    Observable<BaseModel<FaceEntity.faceCheckSingleEntity>> singleKeepStatus(@Field("userId") long userId, @Field("token") String token,
                                                                            @Field("passWord") String passWord, @Field("appType") int appType);

    @Multipart
    @POST("/users/face/registerFace")
    Observable<BaseModel<String>> registerFace(@Query("userId") Long userId, @Query("signtoken") String signtoken,
                                               @Part("inputStream\"; filename=\"image.jpg") RequestBody inputStream);

    /**
     * Deletes the account after SMS verification: the phone with its encryption flag, the code and
     * a logoutMode are sent as form fields. It returns the same DelUserModeEntity type as
     * judgeDelUserMode just below, which takes only the user id; the V2 face check for deletion is
     * a separate call, checkFaceAuthV2ForDelete.
     */
    @POST("/users/face/deleteUser")
    @FormUrlEncoded
    Observable<BaseModel<DelUserModeEntity>> deleteFaceUser(@Field("userId") long userId, @Field("phone") String phone,
                                                            @Field("encryption") int encryption, @Field("code") String code, @Field("logoutMode") int logoutMode);

    /**
     * 判断注销用户方式
     * @param userId
     * @return
     */
    @POST("/users/face/judgeDelUserMode")
    @FormUrlEncoded
    Observable<BaseModel<DelUserModeEntity>> judgeDelUserMode(@Field("userId") long userId);

    @POST("users/face/getFaceAuthNumber")
    @FormUrlEncoded
    Observable<BaseModel<FaceEntity.checkNumEntity>> getFaceAuthNumber(@Field("userId") Long userId);

    /**
     * Form-encoded face check: every value, including status, checkType and the delta payload,
     * goes as a String field, and no image files are sent. The same path is also declared as the
     * multipart checkFaceAuthWithImages below, which adds a signature and three images; the V2
     * call checkFaceAuthV2 uses another path and takes status and checkType as ints.
     */
    @POST("/users/face/checkFaceAuth")
    @FormUrlEncoded
    Observable<BaseModel<FaceEntity.checkFaceEntity>> checkFaceAuth(@Field("userId") String userId, @Field("signtoken") String signtoken, @Field("status") String status, @Field("checkType") String checkType, @Field("delta") String delta);


    /**
     * Multipart form of the same check: the five scalar values, including signature, ride in the
     * query string, while delta and three images go as parts. Only the image part names embed a
     * filename, so delta reaches the server as an ordinary field and image_best, image_env and
     * image_action1 as files each named image.jpg. Retrofit omits any part whose RequestBody is
     * null.
     */
    @Multipart
    @POST("/users/face/checkFaceAuth")
    Observable<BaseModel<FaceEntity.checkFaceEntity>> checkFaceAuthWithImages(@Query("userId") String userId, @Query("signtoken") String signtoken, @Query("status") String status, @Query("checkType") String checkType, @Query("signature") String signature, @Part("delta") RequestBody delta,
                                                                              @Part("image_best\"; filename=\"image.jpg") RequestBody imageBest,
                                                                              @Part("image_env\"; filename=\"image.jpg") RequestBody imageEnv,
                                                                              @Part("image_action1\"; filename=\"image.jpg") RequestBody imageAction1);

    /**
     * Deletion-time face check on its own path: the same shape as checkFaceAuthWithImages but
     * without checkType, and its payload is FaceEntity.checkFaceLogoutEntity rather than
     * checkFaceEntity. This path has no leading slash, unlike the login face check, so under
     * Retrofit it is appended to any path on the base URL.
     */
    @Multipart
    @POST("users/face/delUserCheckFaceAuth")
    Observable<BaseModel<FaceEntity.checkFaceLogoutEntity>> checkFaceAuthForDelete(@Query("userId") String userId, @Query("signtoken") String signtoken, @Query("status") String status, @Query("signature") String signature, @Part("delta") RequestBody delta,
                                                                                   @Part("image_best\"; filename=\"image.jpg") RequestBody imageBest,
                                                                                   @Part("image_env\"; filename=\"image.jpg") RequestBody imageEnv,
                                                                                   @Part("image_action1\"; filename=\"image.jpg") RequestBody imageAction1);

    /**
     * 人脸登录
     *
     * @param userName    用户名
     * @param encryption  加密方式
     * @param passWord    密码
     * @param appType     端类型
     * @param signtoken   签名 token
     * @param loginSource 登录来源
     * @return
     */
    @POST("enc/users/face/login")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> loginByFace(@Field("loginAccount") String userName, @Field("encryption") int encryption, @Field("passWord") String passWord, @Field("appType") int appType,
                                                      @Field("signtoken") String signtoken, @Field("type") int loginSource);

    /**
     * 人脸登录
     *
     * @param phone       手机号
     * @param encryption  加密方式
     * @param code        验证码
     * @param appType     端类型
     * @param signtoken   签名 token
     * @param loginSource 登录来源
     * @return
     */
    @POST("users/face/msgLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> loginByFaceMessage(@Field("phone") String phone, @Field("encryption") int encryption, @Field("code") String code, @Field("appType") int appType,
                                                             @Field("signtoken") String signtoken, @Field("type") int loginSource);


    /**
     * 其他第三方登录--人脸
     *
     * @param oauth2Key    第三方授权获取到的用户ID或UNIONID
     * @param loginType    第三方登录类型
     * @param terminalType 手机终端类型
     * @param signtoken    签名 token
     * @param loginSource  登录来源
     * @return
     */
    @POST("enc/users/face/otherLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> loginByOtherAccountFace(@Field("key") String oauth2Key, @Field("keyType") int loginType, @Field("appType") int terminalType, @Field("signtoken") String signtoken, @Field("type") int loginSource);

    /**
     * 获取用户出生等信息
     *
     * @param userId
     * @return
     */
    @POST("/users/user-birthday-info")
    @FormUrlEncoded
    Observable<BaseModel<UserBirthdayInfo>> getUserBirthdayInfo(@Field("userId") String userId);

    /**
     * 校验验证码
     *
     * @param mobile
     * @param encryption 加密方式
     * @return
     */
    @POST("phone/checkVerifyCode")
    @FormUrlEncoded
    Observable<BaseModel<String>> checkVerifyCodeWithEncryption(@Field("phone") String mobile, @Field("encryption") int encryption,
                                                                @Field("code") String code, @Field("verifyCodeType") Integer verifyCodeType);

    // 刷脸登录（V2）
    @POST("enc/users/face/v2/login")
    @FormUrlEncoded
    Observable<BaseModel<OnekeyUserInfoEntity>> loginByFaceV2(@Field("phone") String phone, @Field("code") String code,
                                                              @Field("appType") int appType, @Field("loginType") int loginType,
                                                              @Field("appVersion") String appVersion, @Field("signtoken") String signtoken,
                                                              @Field("type") int pic);

    // 提交注册刷脸登录（人脸）
    @POST("users/face/v2/registerFace")
    @FormUrlEncoded
    Observable<BaseModel<String>> registerFaceV2(@Field("loginToken") String loginToken, @Field("bizToken") String bizToken, @Field("signtoken") String signtoken);


    // 判断删除后是否需要进行身份校验(返回值：true代表需要校验)
    @FormUrlEncoded
    @POST("/users/face/isLogoutChecking")
    Observable<BaseModel<Boolean>> isLogoutChecking(@Field("userId") long userId);

    // 检测刷脸登录
    @FormUrlEncoded
    @POST("users/face/v2/checkFaceAuth")
    Observable<BaseModel<FaceCheckResult>> checkFaceAuthV2(@Field("loginToken") String loginToken, @Field("signtoken") String signtoken, @Field("status") int status, @Field("checkType") int checkType,
                                                            @Field("bizToken") String bizToken);

    // 检测删除功能
    @FormUrlEncoded
    @POST("users/face/v2/delUserCheckFaceAuth")
    Observable<BaseModel<FaceCheckResult>> checkFaceAuthV2ForDelete(@Field("loginToken") String loginToken, @Field("signtoken") String signtoken, @Field("status") int status,
                                                            @Field("bizToken") String bizToken);

    // 微信信息绑定/更新
    @POST("/wechat/bind")
    @FormUrlEncoded
    Observable<BaseModel<BindWeixinEntity>> bindWechat(@Field("userId") int userId, @Field("appType") int appType,
                                                       @Field("openId") String openId, @Field("unionId") String unionId,
                                                       @Field("nickName") String nickName);


    /**
     * 微信 提现卡片绑定
     *
     * @param userId
     * @param nickName
     * @param openId
     * @param unionId
     * @return
     */
    @POST("wechat/cashBind")
    @FormUrlEncoded
    Observable<BaseModel<WeChatBindResult>> wechatCashBind(@Field("userId") long userId,
                                                                @Field("nickName") String nickName,
                                                                @Field("openId") String openId,
                                                                @Field("unionId") String unionId);

    /**
     * 微信 解绑
     *
     * @param userId
     * @return
     */
    @POST("wechat/unCashBind")
    @FormUrlEncoded
    Observable<BaseModel<String>> wechatUnCashBind(@Field("userId") long userId);

    /**
     * 物理账号绑定
     */
    @POST("enc_auth/user/s2/bind")
    @FormUrlEncoded
    Observable<BaseModel<WauthBindEntity>> bindWauth(@Field("_v") String encrypt, @Field("_t") long spid);

    /**
     * Same request shape as bindWauth, unbindWauth and loginWithAuthToken: an encrypted string in
     * _v and a long in _t; only the key name differs from checkApp and loginAppByTicket, which use
     * _v191217. LoginSessionHelper fills that analogous pair with an SM2-encrypted JSON string and
     * ServerTimeHelper.getServerTime(). This call returns a bare Boolean payload rather than a
     * WauthBindEntity.
     */
    @POST("enc_auth/user/s2/findBind")
    @FormUrlEncoded
    Observable<BaseModel<Boolean>> findWauthBind(@Field("_v") String encrypt, @Field("_t") long spid);

    /**
     * 物理账号解绑
     */
    @POST("enc_auth/user/s2/unbind")
    @FormUrlEncoded
    Observable<BaseModel<WauthBindEntity>> unbindWauth(@Field("_v") String encrypt, @Field("_t") long spid);

    /**
     * 物理账号登录
     */
    @POST("enc_auth/user/s2/login")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> loginWithAuthToken(@Field("_v") String encrypt, @Field("_t") long spid);



}
