/*
 * Queues a PDF for download and records it in the local download database, starting from either a
 * commodity entry or a user-integral entry. Both start2Down overloads take the same steps. They
 * check the URL and build a TextDownTaskInfo, then pick its initial status from the network type
 * and a stored mobile-data permission. Next they fill in names and the save path and insert a
 * TextDownBean row. Finally they put that row into the caller's map under the id, add the task to
 * TextDownManager and notify the callback. Each pre2Down wraps one overload and drops any
 * Throwable it throws. The constructor's Context is used for preferences, network checks and the
 * warning dialog.
 */
package com.evdanix.integral.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.evdanix.downtool.duia.DownloadUtils;
import com.evdanix.duiadown.SPManager;
import com.evdanix.integral.entity.CommodityInfoEntity;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.integral.ui.presenter.DownloadCallback;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.utils.SpUtils;

import java.util.Map;

public class PdfDownloadHelper {

    /**
     * Also builds the AlertDialog, so on the mobile-data path it must be a context that can host a
     * dialog, such as an Activity.
     */
    Context activity;

    /**
     * Anything thrown inside start2Down is caught and dropped here. If it is thrown before the
     * callback step, the callback is never called and the caller gets no signal.
     */
    public void pre2Down(CommodityInfoEntity info, TextDownBeanDao dao, Map<String, TextDownBean> mMap, TextDownManager instance, DownloadCallback callback) {
        try{
            start2Down(info,dao,mMap,instance,callback);
        }catch (Throwable e){

        }
    }

    public void start2Down(CommodityInfoEntity info, TextDownBeanDao dao, Map<String, TextDownBean> mMap, TextDownManager instance, DownloadCallback callback) {
        //是否有网络
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            // Execution continues after this message; the isConnected check further down decides
            // whether to return.
            ToastUtils2.showLongText("当前网络不可用");
        }
        final String fileurl = info.getCommodityUrl();
        // A null or empty URL stops the method before any task or row is created.
        if (TextUtils.isEmpty(fileurl)) {
            ToastUtils2.showLongText("文件下载地址错误");
            return;
        }
        final TextDownTaskInfo downinfo = new TextDownTaskInfo();
        // The file name is taken from the URL and stored both on the task and on the row, so both
        // refer to the same file.
        downinfo.setFilepath(ImageUrlUtils.getFileName(fileurl));
        downinfo.setType(3);
        // Checks run in order: no connection returns; mobile data consults the stored permission;
        // WiFi starts at once. The last branch only shows a message and leaves the status as
        // constructed.
        if (!NetworkUtils2.isConnected()) {
            ToastUtils2.showShortText("暂无网络连接！");
            return;
        } else if (NetworkUtils2.isMobileConnected(AppContext.getApplication())) {
            //是否曾设置允许下载
            boolean isallow = SPManager.getInstance().getBooleanData(activity, "NET_ALLOW", false);
            if (!isallow) {
                SpUtils spUtils = new SpUtils(activity, "TEXT_DOWN");
                //提示
                if (spUtils.getInt("DOWN_WARN_K", 0) == 0) {
                    //缓存暂停
                    downinfo.setStatus(2);
                    // The dialog does not block: the method goes on and queues the task paused
                    // before the user answers. Each button later acts on this same downinfo
                    // through TextDownManager.
                    new AlertDialog.Builder(activity)
                            .setMessage("添加成功，在2G/3G/4G网络下已为您暂停缓存，继续缓存可能产生超额流量费")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel leaves NET_ALLOW false, so the next mobile download
                                    // is paused again.
                                    TextDownManager.getInstance().pauseTask(downinfo);

                                }
                            }).setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //设置允许2/3/4G下载
                            SPManager.getInstance().putBooleanData(activity, "NET_ALLOW", true);
                            // Saves the permission first, then resumes the task that was queued
                            // paused.
                            TextDownManager.getInstance().resumeTask(downinfo);

                        }
                    }).create().show();
                    // Written right after show(), whichever button is tapped or if the dialog is
                    // dismissed.
                    spUtils.putInt("DOWN_WARN_K", 1);
                } else {
                    ToastUtils2.showShortText("当前为非WiFi网络，已为您暂停缓存");
                    downinfo.setStatus(2);
                }
            } else {//允许下载
                downinfo.setStatus(0);
            }

        } else if (NetworkUtils2.isWifiTransportActive(AppContext.getApplication())) {
            //WiFi下载
            downinfo.setStatus(0);
        } else {
            //其它
            ToastUtils2.showShortText("当前为非WiFi网络，已为您暂停缓存");
        }
        downinfo.setName(info.getName());
        // Concatenating with "" turns the numeric sku id into a String.
        downinfo.setSkuId("" + info.getSkuId());
        downinfo.setSkuName(info.getSkuNames());
        downinfo.setCoursewareId(info.getId());
        downinfo.setClassImg(info.getPicUrl());
        // The same path goes into both the task and the database row, so the row can find the
        // downloaded file.
        String path = DownloadUtils.buildPdfPath("" + info.getSkuId(), 3, 1, info.getId());
        downinfo.setSavePath(path);
        // A caller without a DAO falls back to the shared courseware session's DAO.
        if (dao == null) {
            dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        }
        //数据库存储
        TextDownBean downBean = new TextDownBean();
        downBean.setCoursewareId(info.getId());
        // These row fields are fixed values and do not depend on which network branch ran above.
        downBean.setStatus(0);
        downBean.setTitle(info.getName());
        downBean.setFilePath(path);
        downBean.setSkuName(info.getSkuNames());
        downBean.setFileName(info.getName());
        downBean.setTextType(3);
        downBean.setName(info.getName());
        downBean.setFilepath(ImageUrlUtils.getFileName(fileurl));
        downBean.setDownState(1);
        downBean.setReadPage(-1);
        downBean.setSkuId("" + info.getSkuId());
        downBean.setCoverUrl(info.getPicUrl());
        // The row is inserted before the task is queued. If the insert throws, pre2Down swallows
        // it and nothing is queued.
        dao.insert(downBean);
        // Keyed by the id as a String; an existing entry with the same id is replaced.
        mMap.put("" + info.getId(), downBean);
        //加入队列
        TextDownManager.addDownloadTask(downinfo);
        // Fires once the task is queued, even if it was queued paused.
        if (callback != null) {
            callback.onSuccess();
        }
        //Toast弹窗
        if (NetworkUtils2.isWifiTransportActive(AppContext.getApplication())) {
            ToastUtils2.showShortText("已加入缓存列表！");
        }
    }

    /**
     * Same wrapper for the user-integral overload; thrown errors are dropped the same way.
     */
    public void pre2Down(UserIntegralInfoEntity info, TextDownBeanDao dao, Map<String, TextDownBean> mMap, TextDownManager instance, DownloadCallback callback) {
        try{
            start2Down(info,dao,mMap,instance,callback);
        }catch (Throwable e){

        }
    }

    /**
     * Same flow as the commodity overload. Here remark supplies the name, title and file name,
     * commodityId the id, and the e-book picture the cover.
     */
    public void start2Down(UserIntegralInfoEntity info, TextDownBeanDao dao, Map<String, TextDownBean> mMap, TextDownManager instance, DownloadCallback callback) {
        //是否有网络
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastUtils2.showLongText("当前网络不可用");
        }
        final String fileurl = info.getCommodityUrl();
        if (TextUtils.isEmpty(fileurl)) {
            ToastUtils2.showLongText("文件下载地址错误");
            return;
        }
        final TextDownTaskInfo downinfo = new TextDownTaskInfo();
        downinfo.setFilepath(ImageUrlUtils.getFileName(fileurl));
        downinfo.setType(3);
        if (!NetworkUtils2.isConnected()) {
            ToastUtils2.showShortText("暂无网络连接！");
            return;
        } else if (NetworkUtils2.isMobileConnected(AppContext.getApplication())) {
            //是否曾设置允许下载
            boolean isallow = SPManager.getInstance().getBooleanData(activity, "NET_ALLOW", false);
            if (!isallow) {
                SpUtils spUtils = new SpUtils(activity, "TEXT_DOWN");
                //提示
                if (spUtils.getInt("DOWN_WARN_K", 0) == 0) {
                    //缓存暂停
                    downinfo.setStatus(2);
                    new AlertDialog.Builder(activity)
                            .setMessage("添加成功，在2G/3G/4G网络下已为您暂停缓存，继续缓存可能产生超额流量费")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TextDownManager.getInstance().pauseTask(downinfo);

                                }
                            }).setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //设置允许2/3/4G下载
                            SPManager.getInstance().putBooleanData(activity, "NET_ALLOW", true);
                            TextDownManager.getInstance().resumeTask(downinfo);

                        }
                    }).create().show();
                    spUtils.putInt("DOWN_WARN_K", 1);
                } else {
                    ToastUtils2.showShortText("当前为非WiFi网络，已为您暂停缓存");
                    downinfo.setStatus(2);
                }
            } else {//允许下载
                downinfo.setStatus(0);
            }

        } else if (NetworkUtils2.isWifiTransportActive(AppContext.getApplication())) {
            //WiFi下载
            downinfo.setStatus(0);
        } else {
            //其它
            ToastUtils2.showShortText("当前为非WiFi网络，已为您暂停缓存");
        }
        downinfo.setName(info.getRemark());
        downinfo.setSkuId("" + info.getSkuId());
        downinfo.setSkuName(info.getSkuName());
        // commodityId serves as courseware id, path component and map key, like getId in the other
        // overload.
        downinfo.setCoursewareId(info.getCommodityId());
        downinfo.setClassImg(info.geteBookPicUrl());
        String path = DownloadUtils.buildPdfPath("" + info.getSkuId(), 3, 1, info.getCommodityId());
        downinfo.setSavePath(path);
        if (dao == null) {
            dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        }
        //数据库存储
        TextDownBean downBean = new TextDownBean();
        downBean.setCoursewareId(info.getCommodityId());
        downBean.setStatus(0);
        downBean.setTitle(info.getRemark());
        downBean.setFilePath(path);
        downBean.setSkuName(info.getSkuName());
        downBean.setFileName(info.getRemark());
        downBean.setTextType(3);
        downBean.setName(info.getRemark());
        downBean.setFilepath(ImageUrlUtils.getFileName(fileurl));
        downBean.setDownState(1);
        downBean.setReadPage(-1);
        downBean.setSkuId("" + info.getSkuId());
        downBean.setCoverUrl(info.geteBookPicUrl());
        dao.insert(downBean);
        mMap.put("" + info.getCommodityId(), downBean);
        //加入队列
        TextDownManager.addDownloadTask(downinfo);
        if (callback != null) {
            callback.onSuccess();
        }
        //Toast弹窗
        if (NetworkUtils2.isWifiTransportActive(AppContext.getApplication())) {
            ToastUtils2.showShortText("已加入缓存列表！");
        }
    }

    public PdfDownloadHelper(Context activity) {
        this.activity = activity;
    }
}
