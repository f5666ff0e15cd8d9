/*
 * Describes one purchased subject or category node as plain data with no database annotations, so
 * nothing here ties it to a table. A node points to its parent through parentId and holds child
 * entries in childs, with isDefault marking first-level nodes. links and vipSkuList hang further
 * lists off each node. dicCode, id and parentId are ints, while order, counts and flags are
 * Strings.
 */
package com.evdanix.qbank.question_bank.bean;

import java.util.List;

/**
 * 所购买的科目
 */
public class TikuSku {
    /**
     * List of Childs entries. It is null until setChilds is called, so check for null before
     * iterating.
     */
    private List<Childs> childs;
    /**
     * code
     */
    private String code;
    /**
     * 类别编号
     */
    private int dicCode;
    /**
     * 如果是一级节点，则是图片路径
     */
    private String dicImage;
    /**
     * 中文描述
     */
    private String dicName;
    /**
     * 序号
     */
    private String dicOrder;
    /**
     * 如果是一级节点，则是首拼(Android)
     */
    private String dicShort;
    /**
     * 类型
     */
    private String dicType;
    /**
     * id
     */
    private int id;
    /**
     * 是否是第一级节点
     */
    private String isDefault;
    /**
     * List of Links entries, stored and returned as the same reference with no copy.
     */
    private List<Links> links;
    /**
     * 父辈id
     */
    private int parentId;
    /**
     * 根据VIPSku的IO的类型，是否是QQ部分版的科目编号
     */
    private String qqKey;
    /**
     * 科目的ioType是0，则是购买这版学生人数
     */
    private String studentsNum;
    /**
     * 这版书的有效时间
     */
    private String validSign;
    /**
     * 根据VIPSku的IO的类型，是否是VIP部分版的科目编号
     */
    private String vipSku;
    /**
     * Raw List with no element type, so its elements come back as Object and the reader must cast
     * them.
     */
    private List vipSkuList;

    public List<Childs> getChilds() {
        return childs;
    }

    public String getCode() {
        return code;
    }

    /**
     * dicCode is an int, as are id and parentId, so any of them left unset reads as 0.
     */
    public int getDicCode() {
        return dicCode;
    }

    public String getDicImage() {
        return dicImage;
    }

    public String getDicName() {
        return dicName;
    }

    public String getDicOrder() {
        return dicOrder;
    }

    public String getDicShort() {
        return dicShort;
    }

    public String getDicType() {
        return dicType;
    }

    public int getId() {
        return id;
    }

    /**
     * isDefault is a String flag, so test it with equals against the exact text used, not as a
     * boolean.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public List<Links> getLinks() {
        return links;
    }

    public int getParentId() {
        return parentId;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getStudentsNum() {
        return studentsNum;
    }

    public String getValidSign() {
        return validSign;
    }

    public String getVipSku() {
        return vipSku;
    }

    public List getVipSkuList() {
        return vipSkuList;
    }

    public void setChilds(List<Childs> childs) {
        this.childs = childs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDicCode(int dicCode) {
        this.dicCode = dicCode;
    }

    public void setDicImage(String dicImage) {
        this.dicImage = dicImage;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public void setDicOrder(String dicOrder) {
        this.dicOrder = dicOrder;
    }

    public void setDicShort(String dicShort) {
        this.dicShort = dicShort;
    }

    public void setDicType(String dicType) {
        this.dicType = dicType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setLinks(List<Links> links) {
        this.links = links;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }

    public void setStudentsNum(String studentsNum) {
        this.studentsNum = studentsNum;
    }

    public void setValidSign(String validSign) {
        this.validSign = validSign;
    }

    public void setVipSku(String vipSku) {
        this.vipSku = vipSku;
    }

    public void setVipSkuList(List vipSkuList) {
        this.vipSkuList = vipSkuList;
    }

    @Override
    public String toString() {
        // Debug dump labelled "AA [". It prints vipSkuList through that list's own toString but
        // leaves out childs and links entirely.
        return "AA [code=" + code + ", dicCode=" + dicCode + ", dicImage="
                + dicImage + ", dicName=" + dicName + ", dicOrder=" + dicOrder
                + ", dicShort=" + dicShort + ", dicType=" + dicType + ", id="
                + id + ", isDefault=" 
                + isDefault
                + ", parentId=" + parentId + ", qqKey=" + qqKey + ", studentsNum="
                + studentsNum + ", validSign=" + validSign + ", vipSku=" + vipSku
                + ", vipSkuList=" + vipSkuList + "]";
    }
}
