/*
 * Handles results of requests sent through HttpAsyncUtil. On success it records the request in the
 * MyHttpCache table so postCache can skip a repeat; on failure it reports to the caller's Handler.
 * postCache supplies the key and time through the setters. The Message, Bundle and Handler given
 * to the constructor are used only on failure.
 */
package com.evdanix.lorlevia.fm.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdanix.lorlevia.entity.business.system.MyHttpCache;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class MyRequestCallBack extends RequestCallBack<String> {

    Message msg;
    Bundle data;
    Handler handler;

    /**
     * Set by postCache before sending; together they form the key of the MyHttpCache row saved on
     * success.
     */
    private String timeDb;
    private String urlDb;

    public MyRequestCallBack(Message msg, Bundle data, Handler handler) {
        this.msg = msg;
        this.data = data;
        this.handler = handler;
    }

    public String getUrlDb() {
        return urlDb;
    }

    public void setUrlDb(String urlDb) {
        this.urlDb = urlDb;
    }

    public String getTimeDb() {
        return timeDb;
    }

    public void setTimeDb(String timeDb) {
        this.timeDb = timeDb;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            MyHttpCache callBackUrl = DB.getDB().findFirst(Selector.from(MyHttpCache.class).where("url", "=", urlDb).and("connectTime", "=", timeDb));
            // A row is added only when none exists for the pair and AppUtils.isEmpty rejects
            // neither value. A DbException is swallowed, so a failed write leaves no row and
            // postCache will send the same key and time again.
            if (callBackUrl == null && !AppUtils.isEmpty(urlDb) && !AppUtils.isEmpty(timeDb)) { // 查询并不存在本次请求，缓存一条

                MyHttpCache cache = new MyHttpCache(urlDb, timeDb);
                DB.getDB().save(cache);
                LogUtils.e("---------------------save-----------------------" + urlDb);
            }
        } catch (DbException e) {
            // 写入数据库异常
        }
    }

    @Override
    public void onFailure(HttpException error, String errMsg) {
        // Sends a separate GET to a fixed external address and only logs the outcome; it does not
        // change what is reported to the handler.
        HttpAsyncUtil.getInstance().get("http://www.baidu.com", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("=========================ping baidu success");
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.e("=========================ping baidu fail");
            }
        });
        // Fills the constructor's Bundle with STATE_FAIL and the localized connect_error text,
        // which ServerHandler routes to onFail. The same Message object is sent each time, and
        // Android rejects a Message that is already in use, so one callback instance can report
        // only one failure.
        data.putInt(ResponseCons.STATE, ResponseCons.STATE_FAIL);
        data.putString(ResponseCons.STATEINFO, LorleVia.getInstance().getApplicationContext().getString(R.string.connect_error));
        msg.setData(data);
        handler.sendMessage(msg);
        LogUtils.e("" + errMsg);
    }
}
