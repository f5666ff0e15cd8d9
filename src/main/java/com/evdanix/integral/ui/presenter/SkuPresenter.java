/*
 * Presenter for SKU selection on the integral exchange page. loadSkuGroups fetches groups through
 * the model and shows a non-empty list. refreshSkuSelection then puts an "all" group in front and
 * marks the requested group and SKU, reporting their positions to the SkuGroupView. selectSkuGroup
 * does the same by position. The selected flags live on the group and SKU objects, so the caller's
 * list is changed in place. filterDownloadedSkus matches download records against DownType 3 rows
 * in the same way as the other integral presenters.
 */
package com.evdanix.integral.ui.presenter;

import com.evdanix.integral.entity.SkuEntity;
import com.evdanix.integral.entity.SkuGroupEntity;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.integral.ui.model.IntegralModelImpl;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import org.greenrobot.greendao.AbstractDao;

import app.integral.contract.IntegralContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换页的 sku 选择 presenter
 *
 */
public class SkuPresenter {

    IntegralContract.IntegralModel model;
    IntegralContract.SkuGroupView view;

    public SkuPresenter(IntegralContract.SkuGroupView view) {
        this.model = new IntegralModelImpl();
        this.view = view;
    }

    /**
     * 在最前面添加包含全部sku的「全部」组
     */
    private void addAllSkusOption(int exchangeAll, List<SkuGroupEntity> sgList) {
        // The "all" group gets id 0 and an empty list, and is inserted first so the collection
        // loop below includes it. Each call inserts another such group, so running it twice on one
        // list gives two.
        SkuGroupEntity allGroup = new SkuGroupEntity();
        allGroup.setName("全部");
        allGroup.setId(0);
        allGroup.setDuiaSkus(new ArrayList<>());
        sgList.add(0, allGroup);

        // Collection happens before any "all" SKU entries exist, so they are not copied. Example:
        // groups A[a1, a2] and B[b1] give [a1, a2, b1]. The same SkuEntity objects are then shared
        // between the "all" group and their own groups, so a select flag set on one shows in both.
        List<SkuEntity> allSkuEntities = new ArrayList<>();
        for (int i = 0; i < sgList.size(); i++) {
            allSkuEntities.addAll(sgList.get(i).getDuiaSkus());
        }

        // exchangeAll 为 1 时，每个 group 的最前面加入「全部」sku
        if (exchangeAll == 1) {
            // With exchangeAll 1, every group, the new one included, gets an "all" SKU with id 0
            // at its front. The collected SKUs then go after it, e.g. the first group becomes
            // [all, a1, a2, b1] and A becomes [all, a1, a2].
            for (int i = 0; i < sgList.size(); i++) {
                List<SkuEntity> se = sgList.get(i).getDuiaSkus();
                SkuEntity skuEntity = new SkuEntity();
                skuEntity.setName("全部");
                skuEntity.setSkuId(0);
                se.add(0, skuEntity);
            }
            //第一个 group 为全部组，全部 sku 放在其「全部」选项之后
            sgList.get(0).getDuiaSkus().addAll(1, allSkuEntities);
        } else {
            //第一个 group 为全部组，全部 sku 从头放入
            sgList.get(0).getDuiaSkus().addAll(0, allSkuEntities);
        }
    }

    /**
     * 过滤下载完成的备考资料，结果放入 textDownBeanMap
     */
    public void filterDownloadedSkus(List<UserIntegralInfoEntity> datas, TextDownManager mTextDownManager, Map<String, TextDownBean> textDownBeanMap) {
        // Only DownType 3 rows are read, fresh on each call.
        AbstractDao mTextDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        List<TextDownBean> dbList = mTextDownBeanDao.queryBuilder()
                .where(TextDownBeanDao.Properties.DownType.eq(3))
                .build()
                .list();
        //过滤不是已下载的备考资料
        for (UserIntegralInfoEntity integralInfoEntity : datas) {
            for (TextDownBean tb : dbList) {
                // The first row whose textId equals the item's commodity id is stored under that
                // id's string, and further rows for the same item are skipped.
                if (tb.getTextId() == integralInfoEntity.getCommodityId()) {
                    textDownBeanMap.put("" + tb.getTextId(), tb);
                    break;
                }
            }
        }

        //过滤本地已删除的文件，数据库中没有给删除
        Iterator<Map.Entry<String, TextDownBean>> iterator = textDownBeanMap.entrySet().iterator();
        // A state-1 entry is removed only when both the stored path and its related path are
        // missing.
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
            // Entries the download manager has no task for get state 1 written back, including
            // entries the caller put in the map earlier.
            if (mTextDownManager.getByFilepath(tb.getFilePath()) == null) {
                tb.setDownState(1);
                mTextDownBeanDao.update(tb);
            }
        }
    }

    /**
     * 加载 group 及其 sku 项。
     */
    public void loadSkuGroups(int exchangeAll, int mode) {
        // An empty list and any failure leave the view untouched.
        model.loadSkuGroups(exchangeAll, mode, new MVPModelCallbacks<List<SkuGroupEntity>>() {

            @Override
            public void onSuccess(List<SkuGroupEntity> list) {
                if (view != null && CommonUtils2.isNotEmpty(list)) {
                    view.showSkuGroups(list);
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
     * 选择 group 数据，并将对应 sku 选中。
     */
    public void selectSku(int groupId, int skuId, List<SkuGroupEntity> sgList) {
        // If no group id matches, group 0 and SKU -1 are reported and every group ends up
        // unselected. If several groups share the id, all are selected and the last index is
        // reported. SKUs in other groups keep their flags, but shared entries selected here also
        // appear selected in the "all" group.
        int selectedGroup = 0;
        int selectedSku = -1;
        for (int i = 0; i < sgList.size(); i++) {
            SkuGroupEntity skuGroup = sgList.get(i);
            if (groupId == skuGroup.getId()) {
                selectedGroup = i;
                skuGroup.setSelect(true);
                // 仅选中对应 sku
                for (int j = 0; j < skuGroup.getDuiaSkus().size(); j++) {
                    SkuEntity sku = skuGroup.getDuiaSkus().get(j);
                    if (skuId == sku.getSkuId()) {
                        selectedSku = j;
                        sku.setSelect(true);
                    } else {
                        sku.setSelect(false);
                    }
                }
            } else {
                skuGroup.setSelect(false);
            }
        }
        // The view is not null-checked here. refreshSkuSelection checks it before calling this
        // method.
        view.showSkuProgress(selectedGroup, selectedSku);
        view.showSkuStatus(selectedGroup, selectedSku);
    }

    /**
     * 按位置选择 group 数据，并将对应位置的 sku 选中。
     */
    public void selectSkuGroup(int selectGPIndex, int selectSKIndex, List<SkuGroupEntity> sgList) {
        // The view is told before the flags change, so anything it reads from the list during that
        // call still shows the old selection. An out-of-range group index leaves every group
        // unselected.
        view.showSkuProgress(selectGPIndex, selectSKIndex);
        for (int i = 0; i < sgList.size(); i++) {
            SkuGroupEntity skuGroup = sgList.get(i);
            if (selectGPIndex == i) {
                skuGroup.setSelect(true);
                // 仅选中该 group 中对应位置的 sku
                for (int j = 0; j < skuGroup.getDuiaSkus().size(); j++) {
                    SkuEntity sku = skuGroup.getDuiaSkus().get(j);
                    if (selectSKIndex == j) {
                        sku.setSelect(true);
                    } else {
                        sku.setSelect(false);
                    }
                }
            } else {
                skuGroup.setSelect(false);
            }
        }
    }

    /**
     * Nothing happens, and no "all" group is added, when the list is empty or the view is null.
     */
    public void refreshSkuSelection(int exchangeAll, List<SkuGroupEntity> sgList, int groupId, int skuId) {
        if (CommonUtils2.isNotEmpty(sgList) && view != null) {
            addAllSkusOption(exchangeAll, sgList);
            selectSku(groupId, skuId, sgList);
        }
    }

}
