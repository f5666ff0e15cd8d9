/*
 * Holds three coupon counts as boxed Integers, each set through its own setter;
 * MeModelImpl.fetchPayDiscount passes an instance to its callback.
 */
package com.evdanix.lorlevia.me.bean;

public class PayDiscount {

    /**
     * 未使用优惠券的数量
     */
    private Integer notUsedAmount;
    /**
     * 过期的优惠券的数量
     */
    private Integer invalidAmount;

    /**
     * Boxed like the other two, so a count that was never set reads as null, not 0, and unboxing
     * it without a check throws.
     */
    private Integer usedAmount;

    public PayDiscount() {
    }

    public Integer getInvalidAmount() {
        return invalidAmount;
    }

    public Integer getNotUsedAmount() {
        return notUsedAmount;
    }

    public Integer getUsedAmount() {
        return usedAmount;
    }

    public void setInvalidAmount(Integer invalidAmount) {
        this.invalidAmount = invalidAmount;
    }

    public void setNotUsedAmount(Integer notUsedAmount) {
        this.notUsedAmount = notUsedAmount;
    }

    public void setUsedAmount(Integer usedAmount) {
        this.usedAmount = usedAmount;
    }
}
