/*
 * Declares the view and model interfaces for the user, task, purchase, commodity and SKU-group
 * screens in a model-view-presenter split. Model methods return nothing; each reports its result
 * later through the MVPModelCallbacks it is given. View interfaces then receive the resulting
 * lists, entities or int codes. The generic ItemCallback and UpdateCallback let a single row be
 * changed or inserted by its position. No state lives here.
 */
package app.integral.contract;

import com.evdanix.integral.entity.CommodityInfoEntity;
import com.evdanix.integral.entity.IntegralBuyExecuteEntity;
import com.evdanix.integral.entity.IntegralKnowledgeExecuteEntity;
import com.evdanix.integral.entity.SkuGroupEntity;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.integral.entity.UserTaskEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public interface IntegralContract {

    interface MessageView {
        void showMessage(String msg);
    }

    /**
     * 个人用户信息Views
     */
    interface UserInfoView {

        void showUserIntegrals(List<UserIntegralInfoEntity> data);

        void setStateView(int sl);

    }

    interface IntegralModel {
        void loadUserIntegral(long userIntegralInfoEntitys, int appType, MVPModelCallbacks<List<UserIntegralInfoEntity>> callbacks);

        void loadTasks(MVPModelCallbacks<List<UserTaskEntity>> callbacks);

        void loadBuyRecords(MVPModelCallbacks<List<IntegralBuyExecuteEntity>> callbacks);

        /**
         * The callback comes before commodityId here, the reverse of loadCommodity, so watch the
         * argument order when calling.
         */
        void loadKnowledgeExecute(MVPModelCallbacks<IntegralKnowledgeExecuteEntity> callbacks, int commodityId);

        void loadCommodity(int commodityId, MVPModelCallbacks<CommodityInfoEntity> callbacks);

        void loadSkuGroups(int appType, int userId, MVPModelCallbacks<List<SkuGroupEntity>> callbacks);

        /**
         * The callback is a raw type, so this signature fixes no result type and the compiler does
         * not check what is delivered.
         */
        void loadSkuStatus(int skuId, MVPModelCallbacks callbacks);
    }

    /**
     * 任务Views
     */
    interface TaskView {
        void showTasks(List<UserTaskEntity> userTaskEntities);

        void hideWait();

        void setTaskStatus(int status);

        void showWait();
    }

    /**
     * 购买请求Views
     */
    interface BuyRecordView {
        void showBuyRecords(List<IntegralBuyExecuteEntity> intergralBuyExecuteEntity);

        void showKnowledgeResult(IntegralKnowledgeExecuteEntity result);
    }

    interface CommodityView {
        void showCommodity(CommodityInfoEntity result);

        void onCommodityEmpty();
    }

    /**
     * Separates an in-place update from an insertion at a position, so an adapter can refresh one
     * row instead of the whole list.
     */
    interface ItemCallback<T> {
        void onItemUpdated(int position, T data);

        void onItemInserted(int position, T data);
    }

    /**
     * 更新数据后回调
     */
    interface UpdateCallback<T>{
        void onItemChanged(int position, T data);
    }

    /**
     * SKU组Views
     */
    interface SkuGroupView {
        void showSkuGroups(List<SkuGroupEntity> skuGroupEntities);

        /**
         * Status and progress are addressed by position rather than by SKU id.
         */
        void showSkuStatus(int position, int status);

        void showSkuProgress(int position, int progress);
    }

}
