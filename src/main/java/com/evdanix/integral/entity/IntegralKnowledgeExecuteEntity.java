/*
 * Groups three lists: e-book offers as IntegralHotBooksEntity, and discount and vip entries, both
 * as IntegralKnowledgeVip. A list that was never set reads null rather than empty.
 */
package com.evdanix.integral.entity;

import java.util.List;

public class IntegralKnowledgeExecuteEntity {

    private List<IntegralHotBooksEntity> eBook;
    private List<IntegralKnowledgeVip> discount;
    private List<IntegralKnowledgeVip> vip;

    public List<IntegralHotBooksEntity> geteBook() {
        return eBook;
    }

    public void seteBook(List<IntegralHotBooksEntity> eBook) {
        this.eBook = eBook;
    }

    public List<IntegralKnowledgeVip> getDiscount() {
        return discount;
    }

    public void setDiscount(List<IntegralKnowledgeVip> discount) {
        this.discount = discount;
    }

    public List<IntegralKnowledgeVip> getVip() {
        return vip;
    }

    public void setVip(List<IntegralKnowledgeVip> vip) {
        this.vip = vip;
    }
}
