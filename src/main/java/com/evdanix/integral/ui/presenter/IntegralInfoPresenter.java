/*
 * Presenter for the user's integral list: it pages integral records through IntegralModelImpl and
 * drives the UserInfoView state. The state is 0 when a first page starts, 1 on success and 3 on
 * failure. filterDownloadedIntegralItems matches DownType 3 download rows to the listed
 * commodities and removes entries whose files are gone. For entries the download manager lacks, it
 * writes state 1 back to the database.
 */
package com.evdanix.integral.ui.presenter;

import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.integral.ui.model.IntegralModelImpl;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import org.greenrobot.greendao.AbstractDao;

import app.integral.contract.IntegralContract;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 积分列表 presenter
 */
public class IntegralInfoPresenter {

    IntegralContract.IntegralModel model;
    IntegralContract.UserInfoView view;

    public IntegralInfoPresenter(IntegralContract.UserInfoView view) {
        this.model = new IntegralModelImpl();
        this.view = view;
    }

    /**
     * 过滤已下载的资料，结果放入 textDownBeanMap
     */
    public void filterDownloadedIntegralItems(List<UserIntegralInfoEntity> datas, TextDownManager mTextDownManager, Map<String, TextDownBean> textDownBeanMap){
        // Only rows with DownType 3 are loaded, and the query runs again on every call.
        AbstractDao mTextDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        List<TextDownBean> dbList = mTextDownBeanDao.queryBuilder()
                .where(TextDownBeanDao.Properties.DownType.eq(3))
                .build()
                .list();
        //过滤不是已下载的备考资料
        for (UserIntegralInfoEntity integralInfoEntity : datas) {
            for (TextDownBean tb : dbList) {
                // For each listed item, the first row with the same id is stored under that id's
                // decimal string, and later rows with the same id are skipped. Items without a row
                // add nothing, and duplicate items simply overwrite the same key.
                if (tb.getTextId()== integralInfoEntity.getCommodityId()) {
                    textDownBeanMap.put("" + tb.getTextId(), tb);
                    break;
                }
            }
        }

        //过滤本地已删除的文件，数据库中没有给删除
        Iterator<Map.Entry<String, TextDownBean>> iterator = textDownBeanMap.entrySet().iterator();
        // A state-1 entry stays unless both its stored path and the FileUtils2.getRelatedPath form
        // are missing. Entries in other states are kept whatever is on disk.
        while (iterator.hasNext()) {
            Map.Entry<String, TextDownBean> map = iterator.next();
            TextDownBean tb = map.getValue();
            if (null != tb && tb.getDownState() == 1) {
                File textFile = new File(map.getValue().getFilePath());
                File textNewFile = new File(FileUtils2.getRelatedPath(map.getValue().getFilePath()));
                if (!textFile.exists() && !textNewFile.exists()) {
                    iterator.remove();
                }
            }
        }

        //下载管理器中没有对应任务时，重置下载状态
        for (TextDownBean tb : textDownBeanMap.values()) {
            // This also covers entries the caller put in the map before this call.
            if (mTextDownManager.getByFilepath(tb.getFilePath()) == null) {
                tb.setDownState(1);
                mTextDownBeanDao.update(tb);
            }
        }
    }


    /**
     * 获取积分列表
     *
     * @param nowId 如果是查询第一页，nowId填0
     */
    public void loadIntegralInfo(long nowId, int status) {
        // Only a first-page request sets state 0, so loading later pages leaves the current state
        // view in place. The view must be non-null here, since this line does not check it.
        if (nowId == 0) {
            view.setStateView(0);
        }
        model.loadUserIntegral(nowId, status, new MVPModelCallbacks<List<UserIntegralInfoEntity>>() {

            @Override
            public void onSuccess(List<UserIntegralInfoEntity> entityList) {
                // The list is shown as received, even if it is empty or null, after the state is
                // switched to 1.
                if (view != null) {
                    view.setStateView(1);
                    view.showUserIntegrals(entityList);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.setStateView(3);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (view != null) {
                    view.setStateView(3);
                }
            }
        });
    }
}
