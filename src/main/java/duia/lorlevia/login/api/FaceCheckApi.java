/*
 * Calls the face verification endpoints of LoginApiService for the login module. Each method
 * builds its arguments, usually the user id, the device id from LoginConfigHelper as signtoken and
 * a status. The three-image checks also add a signature from HttpUtils.getSignture and multipart
 * bodies. Each method then subscribes to the service call through RxSchedulers.compose. Every
 * observer runs the BaseObserver handling first and then forwards success, error or exception to
 * the caller's MVPModelCallbacks, so results arrive asynchronously.
 */
package duia.lorlevia.login.api;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.HttpUtils;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.BizToken;
import duia.lorlevia.login.core.model.FaceCheckResult;
import duia.lorlevia.login.core.model.FaceEntity.checkFaceEntity;
import duia.lorlevia.login.core.model.FaceEntity.checkFaceLogoutEntity;
import duia.lorlevia.login.core.model.FaceEntity.checkNumEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FaceCheckApi {

    /**
     * Status 1 sends three jpg images with delta and a signature. Status 0 sends only the ids and
     * status, with sign "000". Any other status sends nothing and calls no callback. Exceptions
     * thrown while the request is built reach callbacks.onError.
     */
    public static void checkFaceWithImages(Long userId, int status, String delta, File image1, File image2, File image3, final MVPModelCallbacks<checkFaceEntity> callbacks) {
        try {
            if (status == 1) {
                //组装图片信息
                RequestBody fileBody1 = RequestBody.create(MediaType.parse("image/jpg"), image1);
                RequestBody fileBody2 = RequestBody.create(MediaType.parse("image/jpg"), image2);
                RequestBody fileBody3 = RequestBody.create(MediaType.parse("image/jpg"), image3);
                // A userId of 0 means the logged-in user. Unboxing throws on null, and the catch
                // below reports that and any other failure through callbacks.onError.
                userId = userId == 0 ? LoginUserInfoHelper.getInstance().getUserInfo().getId() : userId;
                // Its string form, after the 0 substitution, is both sent and signed.
                String useridVal = userId.toString();
                // The device id serves as signtoken and is also one of the signed values.
                String signtokenVal = LoginConfigHelper.initAndGetUniqueId();
                String statusVal = String.valueOf(status);
                Map<String, String> md5Map = new HashMap<>();
                md5Map.put("userId", useridVal);
                md5Map.put("signtoken", signtokenVal);
                md5Map.put("status", statusVal);
                // The check type is part of the signed map and is sent as the same "1" in the
                // service call.
                md5Map.put("checkType", "1");
                md5Map.put("delta", delta);
                // The signature is computed over these five entries only; the image parts are not
                // in the map.
                String signVal = HttpUtils.getSignture(md5Map);
                // delta goes both into the signed map and, as this text/plain part, into the
                // request body.
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), delta);
                // Results arrive asynchronously; failures after subscribe come through the
                // observer, not through the catch below.
                ServiceGenerator.getService(LoginApiService.class)
                        .checkFaceAuthWithImages(useridVal, signtokenVal, statusVal, "1", signVal,
                                body, fileBody1, fileBody2, fileBody3)
                        .compose(RxSchedulers.compose())
                        .subscribe(new BaseObserver<checkFaceEntity>() {
                            @Override
                            protected void onSuccess(checkFaceEntity data) {
                                callbacks.onSuccess(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callbacks.onError(e);
                            }

                            @Override
                            protected void onException(BaseModel exception) {
                                super.onException(exception);
                                callbacks.onException(exception);
                            }
                        });
            } else if (status == 0) {
                // Unlike status 1, a userId of 0 is sent as "0" here and nothing is signed; the
                // sign argument is the fixed "000".
                String useridVal = userId.toString();
                String signtokenVal = LoginConfigHelper.initAndGetUniqueId();
                String statusVal = String.valueOf(status);
                ServiceGenerator.getService(LoginApiService.class)
                        .checkFaceAuth(useridVal, signtokenVal, statusVal, "1", "000")
                        .compose(RxSchedulers.compose())
                        .subscribe(new BaseObserver<checkFaceEntity>() {
                            @Override
                            protected void onSuccess(checkFaceEntity data) {
                                callbacks.onSuccess(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callbacks.onError(e);
                            }

                            @Override
                            protected void onException(BaseModel exception) {
                                super.onException(exception);
                                callbacks.onException(exception);
                            }
                        });
            }
        } catch (Exception e) {
            // Covers only failures while building and subscribing, such as a null userId.
            callbacks.onError(e);
        }
    }

    /**
     * @param userId 用户ID
     * @param delta  接口所需delta参数
     */
    public static void checkFaceLogout(Long userId, int status, String delta, File image1, File image2, File image3, final MVPModelCallbacks<checkFaceLogoutEntity> callbacks) {
        //组装图片信息
        RequestBody fileBody1 = RequestBody.create(MediaType.parse("image/jpg"), image1);
        RequestBody fileBody2 = RequestBody.create(MediaType.parse("image/jpg"), image2);
        RequestBody fileBody3 = RequestBody.create(MediaType.parse("image/jpg"), image3);
        // A userId of 0 becomes the logged-in user's id. A null userId throws here, and since this
        // method has no try/catch, such failures reach the caller instead of callbacks.onError.
        userId = userId == 0 ? LoginUserInfoHelper.getInstance().getUserInfo().getId() : userId;
        String useridVal = String.valueOf(userId);
        String signtokenVal = LoginConfigHelper.initAndGetUniqueId();
        String statusVal = String.valueOf(status);
        // Same signed fields as checkFaceWithImages except checkType, which this request does not
        // carry.
        Map<String, String> md5Map = new HashMap<>();
        md5Map.put("userId", useridVal);
        md5Map.put("signtoken", signtokenVal);
        md5Map.put("status", statusVal);
        md5Map.put("delta", delta);
        String signVal = HttpUtils.getSignture(md5Map);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), delta);
        // Sends the same three image parts as status 1 of checkFaceWithImages to
        // checkFaceAuthForDelete, with the signature and the delta body.
        ServiceGenerator.getService(LoginApiService.class)
                .checkFaceAuthForDelete(useridVal,signtokenVal,statusVal,signVal, body, fileBody1, fileBody2, fileBody3)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<checkFaceLogoutEntity>() {
                    @Override
                    protected void onSuccess(checkFaceLogoutEntity data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    /**
     * 获取bizToken
     */
    public static void fetchBizToken(final MVPModelCallbacks<BizToken> callbacks) {
        // No request arguments; the service result is forwarded unchanged.
        ServiceGenerator.getService(LoginApiService.class)
                .getFaceBizToken()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BizToken>() {
                    @Override
                    protected void onSuccess(BizToken data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    /**
     * 获取人脸次数
     */
    public static void checkFaceNum(Long userId, final MVPModelCallbacks<checkNumEntity> callbacks) {
        // userId is passed as given, with no substitution for 0 and no signtoken.
        ServiceGenerator.getService(LoginApiService.class)
                .getFaceAuthNumber(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<checkNumEntity>() {
                    @Override
                    protected void onSuccess(checkNumEntity data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    /**
     * 单次校验
     *
     * @param userId    用户ID
     * @param bizToken  biztoken
     */
    public static void checkFaceResult(String userId, String bizToken, int status, String delta, final MVPModelCallbacks<FaceCheckResult> callbacks) {
        // No signature: userId, bizToken, status and delta go straight to checkFaceAuthV2, with
        // the check type fixed to 1.
        ServiceGenerator.getService(LoginApiService.class)
                .checkFaceAuthV2(userId, bizToken, status, 1, delta)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FaceCheckResult>() {
                    @Override
                    protected void onSuccess(FaceCheckResult data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    /**
     * 查询校验结果
     */
    public static void queryFaceResult(String userId, String bizToken, int status, String delta, final MVPModelCallbacks<FaceCheckResult> callbacks) {
        // Same arguments as checkFaceResult except the check type, sent to
        // checkFaceAuthV2ForDelete.
        ServiceGenerator.getService(LoginApiService.class)
                .checkFaceAuthV2ForDelete(userId, bizToken, status, delta)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FaceCheckResult>() {
                    @Override
                    protected void onSuccess(FaceCheckResult data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    /**
     * 获取faceToken
     */
    public static void fetchFaceToken(String userId, String bizToken, final MVPModelCallbacks<String> callbacks) {
        // Adds the device id from LoginConfigHelper as the third argument; the String result is
        // forwarded as is.
        ServiceGenerator.getService(LoginApiService.class)
                .registerFaceV2(userId, bizToken, LoginConfigHelper.initAndGetUniqueId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    /**
     * 上传人脸图片
     */
    public static void uploadFaceImage(Long userId, File file, final MVPModelCallbacks<String> callbacks) {
        // Sends one file as an image/jpg part with the user id and device id; nothing is signed.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        ServiceGenerator.getService(LoginApiService.class)
                .registerFace(userId, LoginConfigHelper.initAndGetUniqueId(), body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }
}
