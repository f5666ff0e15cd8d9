/*
 * Presenter for a single exchangeable commodity page: it fetches the commodity's details through
 * IntegralModelImpl and shows them on the CommodityView. It also matches one commodity against
 * local download records. filterDownloadedCommodity reads TextDownBean rows with DownType 3 from
 * the greenDAO session and puts the row for the commodity into the caller's map. It then drops
 * entries whose files are gone and writes state 1 back for entries the download manager does not
 * know. The map belongs to the caller and is changed in place.
 */
package com.evdanix.integral.ui.presenter;

import com.evdanix.integral.entity.CommodityInfoEntity;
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
 * 单个兑换商品页面presenter
 */
public class CommodityPresenter {

    /**
     * Both fields are set once in the constructor. The view may be null, which is why callbacks
     * check it.
     */
    IntegralContract.IntegralModel model;
    IntegralContract.CommodityView view;

    public CommodityPresenter(IntegralContract.CommodityView view) {
        this.model = new IntegralModelImpl();
        this.view = view;
    }

    /**
     * 获取单个商品信息
     */
    public void loadCommodityInfo(int commodityId) {
        // Failures are ignored and a null entity is not shown, so the view only ever receives a
        // real commodity.
        model.loadCommodity(commodityId, new MVPModelCallbacks<CommodityInfoEntity>() {

            @Override
            public void onSuccess(CommodityInfoEntity entity) {
                if (view != null && entity != null) {
                    view.showCommodity(entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * 过滤单个已下载商品
     *
     * @param commId         商品id
     */
    public void filterDownloadedCommodity(String commId, TextDownManager mTextDownManager, Map<String, TextDownBean> textDownBeanMap) {
        // The DAO is used as a raw AbstractDao, so the query result is an unchecked list assigned
        // to List<TextDownBean>.
        AbstractDao mTextDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        List<TextDownBean> dbList = mTextDownBeanDao.queryBuilder()
                .where(TextDownBeanDao.Properties.DownType.eq(3))
                .build()
                .list();
        for (TextDownBean tb : dbList) {
            // The numeric textId is compared as its decimal string, e.g. textId 42 matches commId
            // "42" but not "042". The loop stops at the first match, so at most one entry is
            // added.
            if (("" + tb.getTextId()).equals(commId)) {
                textDownBeanMap.put("" + tb.getTextId(), tb);
                break;
            }
        }

        //过滤本地已删除的文件，数据库中没有给删除
        Iterator<Map.Entry<String, TextDownBean>> iterator = textDownBeanMap.entrySet().iterator();
        // An entry is removed only when its state is 1 and both the stored path and its
        // FileUtils2.getRelatedPath form are missing. Entries already in the map before this call
        // are checked too.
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
            // Every remaining map entry is checked, and each one with no task in the manager gets
            // state 1 persisted through the DAO.
            if (mTextDownManager.getByFilepath(tb.getFilePath()) == null) {
                tb.setDownState(1);
                mTextDownBeanDao.update(tb);
            }
        }
        // onCommodityEmpty is called at the end of every run, whether or not a matching record was
        // found.
        if (view != null) {
            view.onCommodityEmpty();
        }
    }
}
