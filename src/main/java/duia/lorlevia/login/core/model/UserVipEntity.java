package duia.lorlevia.login.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的VIP信息: the classes, skus and question-bank skus the user has bought; stored as JSON in the
 * login table's VIP column (login.db.LoginDataManager).
 */
public class UserVipEntity implements Serializable {

    private List<Integer> classIds;
    private List<SkuIdsBean> skuIds;
    private List<Long> vipSkuIds;

    public List<Integer> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<Integer> classIds) {
        this.classIds = classIds;
    }

    public List<SkuIdsBean> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<SkuIdsBean> skuIds) {
        this.skuIds = skuIds;
    }

    public List<Long> getVipSkuIds() {
        return vipSkuIds;
    }

    public void setVipSkuIds(List<Long> vipSkuIds) {
        this.vipSkuIds = vipSkuIds;
    }

    /**
     * A bought sku; state 1 marks an instalment purchase.
     */
    public static class SkuIdsBean implements Serializable {
        private long skuId;
        private int state;

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
