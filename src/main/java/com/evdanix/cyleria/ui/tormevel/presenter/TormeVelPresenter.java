/*
 * Drives a course screen. It trims chapter lists to bought courses, reads stored video records,
 * fetches a course's extra info from the network or the HTTP cache, fetches live playback info,
 * and hands the results to the view. Each constructor sets only one of view and courseView. The
 * load callbacks deliver only to view, so a presenter built with a CourseView shows toasts instead
 * of reaching a screen. requestCoursewareDownload is static and stands apart: it builds an
 * MD5-signed parameter set, Base64-wraps it as JSON and posts it, leaving the response unused.
 */
package com.evdanix.cyleria.ui.tormevel.presenter;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.MengKeLiveInfo;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.hepler.CourseRecordHelper;
import com.evdanix.cyleria.net.QBankObserver;
import com.evdanix.cyleria.ui.tormevel.model.TormeVelModel;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.AiClassContract.AiClassDataSource;
import contract.AiClassContract.AiClassView;
import contract.AiClassContract.CourseView;
import app.facade.UserInfoHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TormeVelPresenter {

    /**
     * Set only by the AiClassView constructor, and null-checked in each callback before use.
     */
    private AiClassView view;
    private AiClassDataSource model = new TormeVelModel();
    private CourseView courseView;
    private TextDownManager downloadManager;

    public TormeVelPresenter(AiClassView view) {
        downloadManager = TextDownManager.getInstance();
        this.view = view;
    }

    /**
     * Leaves view null, so loadLiveInfo shows the no-course toast and loadCourseExtraInfo delivers
     * nothing.
     */
    public TormeVelPresenter(CourseView view) {
        this.courseView = view;
        downloadManager = TextDownManager.getInstance();
    }

    /**
     * 请求课件下载
     */
    public static void requestCoursewareDownload(String scheduleSerialNum, String lectureSerialNum,
                                                 long currentScheduleId, int isStandardClass){
        //签名
        ArrayList<SignatureUtils.Param> params = new ArrayList<>();
        params.add(new SignatureUtils.Param("scheduleSerialNum", scheduleSerialNum));
        params.add(new SignatureUtils.Param("lectureSerialNum", lectureSerialNum + ""));
        params.add(new SignatureUtils.Param("currentScheduleId", currentScheduleId + ""));
        params.add(new SignatureUtils.Param("isStandardClass", isStandardClass + ""));
        // The user id is taken from UserInfoHelper, so it is covered by the signature like the
        // arguments.
        params.add(new SignatureUtils.Param("userId", "" + UserInfoHelper.getUserId2()));
        //按照key升序
        Collections.sort(params, new Comparator<SignatureUtils.Param>() {
            @Override
            public int compare(SignatureUtils.Param t1, SignatureUtils.Param t2) {
                // A case-sensitive key order gives currentScheduleId, isStandardClass,
                // lectureSerialNum, scheduleSerialNum, userId. The hash depends on this order.
                return t1.getKey().compareTo(t2.getKey());
            }
        });
        //key=(key对应的value)&,key2=(key2对应的value)&....
        StringBuilder paramsSb = new StringBuilder();
        for (SignatureUtils.Param param : params) {
            paramsSb.append(param.getKey());
            paramsSb.append("=");
            paramsSb.append(param.getValue());
            paramsSb.append("&");
        }
        // Drops the trailing "&" before the salt is appended directly, e.g. "a=1&b=2&" becomes
        // "a=1&b=2" followed by the salt.
        paramsSb.deleteCharAt(paramsSb.length()-1);
        paramsSb.append("SIGNATURE_SALT_PLACEHOLDER");
        String md5Key = MD5.GetMD5Code(paramsSb.toString());
        // The signature is added after hashing, so it is not part of its own input but is sent
        // with the other keys.
        params.add(new SignatureUtils.Param("signature", md5Key));
        //转成JSON对象 {key:value,key:value}
        JSONObject signatureParams = new JSONObject();
        for (SignatureUtils.Param param : params) {
            signatureParams.put(param.getKey(), param.getValue());
        }
        //base64编码
        String basestr = Base64.encodeToString(JSON.toJSONString(signatureParams).getBytes(), Base64.NO_WRAP);
        //转成接口请求参数对应的格式
        RequestBody signatureBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"track\":\"" + basestr + "\"}");

        TormeVelApi downLoadApi = ServiceGenerator.getAIQbankService(TormeVelApi.class);
        downLoadApi.downloadCourseware(signatureBody)
                .compose(RxSchedulers.compose())
                .subscribe(new QBankObserver<String>() {
                    @Override
                    protected void onSuccess(String value) {

                    }
                });
    }

    /**
     * Returns null, not an empty list, for null or empty input. A course is kept only when it is
     * bought and its homework status is non-zero. Kept chapters are changed in place: their course
     * list is replaced and chapterIsBuy is set true. For example, courses (bought, 1), (bought, 0)
     * and (not bought, 1) leave the chapter with one course, and a chapter with no kept course is
     * dropped unchanged.
     */
    public List<ChapterBean> filterPurchasedChapters(List<ChapterBean> chapterBeans) {
        if(!CommonUtils2.isNotEmpty(chapterBeans))
            return null;

        List<ChapterBean> purchasedChapters = new ArrayList<>();

        for(int i = 0; i< chapterBeans.size(); i++){
            ChapterBean chapterBeanFilter = chapterBeans.get(i);

            List<CourseBean> purchasedCourses = new ArrayList<>();

            for(int j = 0; j< chapterBeanFilter.getCourseList().size(); j++){
                CourseBean courseBean = chapterBeanFilter.getCourseList().get(j);

                if(courseBean.getCourseIsBuy()&&courseBean.getHomeworkStatus()!=0){
                    purchasedCourses.add(courseBean);
                }
            }

            if(CommonUtils2.isNotEmpty(purchasedCourses)){
                chapterBeanFilter.setCourseList(purchasedCourses);
                chapterBeanFilter.setChapterIsBuy(true);
                purchasedChapters.add(chapterBeanFilter);
            }
        }

        return purchasedChapters;
    }

    public Map<Integer, VideoRecordingBean> getClassRecords(int classStudentId, int classTAType){
        // Delegates straight to the record helper's database read, with no caching in the
        // presenter.
        return CourseRecordHelper.getInstance().getClassRecordFromDB(classStudentId, classTAType);
    }

    /**
     * With a network, the server result goes to openQbankHomework when flag is set, or to
     * playCourse otherwise. Offline, the cached copy always goes to playCourse, whatever flag is.
     */
    public void loadCourseExtraInfo(final CourseBean courseBean, final int classStudentId, final int classTAType,
                                    final boolean flag){
        if(NetworkUtils2.isConnected()){
            TormeVelFrameHelper.getCourseExtraInfo(courseBean.getCourseId(), classStudentId, classTAType, new MVPModelCallbacks<CourseExtraInfoBean>() {
                @Override
                public void onSuccess(CourseExtraInfoBean courseExtraInfoBean) {
                    // The response may arrive after the screen has gone, so a null view discards
                    // it silently.
                    if (view == null) return;
                    if (flag) {
                        view.openQbankHomework(courseBean, courseExtraInfoBean);
                    } else {
                        view.playCourse(courseBean, courseExtraInfoBean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors and exceptions only toast, and the view is not told, so any retry is
                    // left to the user.
                    ToastUtils2.showShortText("数据获取失败，请点击重试");
                }

                @Override
                public void onException(BaseModel baseModel) {
                    ToastUtils2.showShortText("数据获取失败，请点击重试");
                }
            });
        }

        else{
            // The key is built from this URL and courseId, classStudentId and classTypeId as
            // strings. A cached entry is found only if it was stored under the identical key.
            String url = ApiUrls.getKetangApiUrl() + "classes/course/extraInfo";
            Map<String, String> params = new HashMap<>();
            params.put("courseId", courseBean.getCourseId()+"");
            params.put("classStudentId", classStudentId+"");
            params.put("classTypeId", classTAType+"");
            String response = HttpCacheHelper2.buildCacheKey(url, params);

            Type type = new TypeToken<BaseModel<CourseExtraInfoBean>>() {}.getType();
            // A missing cache entry gives a null string, which Gson turns into a null model, so it
            // falls into the toast branch below.
            BaseModel<CourseExtraInfoBean> baseModel = new Gson().fromJson(HttpCacheHelper2.getCachedString(response), type);

            if(baseModel==null||baseModel.getResInfo()==null){
                ToastUtils2.showShortText("数据获取失败，请点击重试");
            }else{
                if(view!=null){
                    view.playCourse(courseBean, baseModel.getResInfo());
                }
            }
        }
    }

    /**
     * Errors and exceptions show the retry toast. A null result shows the toast, and so
     * does a null view.
     */
    public void loadLiveInfo(final CourseExtraInfoBean courseExtraInfoBean, final CourseBean courseBean){
        // The live info is looked up by the current user id and the course's video id, not by
        // course id.
        model.getMengKeLiveInfo2(UserInfoHelper.getUserId2(), courseBean.getCourseVideoId(),
                new MVPModelCallbacks<MengKeLiveInfo>() {
                    @Override
                    public void onSuccess(MengKeLiveInfo mengKeLiveInfo) {
                        if(view!=null&&mengKeLiveInfo!=null){
                            view.playAliyunVideo(courseExtraInfoBean, mengKeLiveInfo, courseBean);
                        }else{
                            ToastUtils2.showShortText("无课程信息");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.showShortText("数据获取失败，请点击重试");
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        ToastUtils2.showShortText("数据获取失败，请点击重试");
                    }
                });
    }

    public void detachView(){
        courseView = null;
    }
}
