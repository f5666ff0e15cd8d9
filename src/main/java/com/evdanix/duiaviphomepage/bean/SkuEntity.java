/*
 * Models a selectable SKU that has a list of child SKU entries, each of which has its own
 * selection flag. Selection state lives on both levels, and no code here links a parent's flag to
 * its children's flags.
 */
package com.evdanix.duiaviphomepage.bean;

import java.util.List;

public class SkuEntity {

    private int id;
    private String name;
    private int toGetherCollege;

    /**
     * The accessor pair is isSelect/setSelect, so bean tools see this as a property named select,
     * not isSelect.
     */
    private boolean isSelect;
    /**
     * Null until set; getChildrenList returns this same list, not a copy.
     */
    private List<ChildrenSku> childrenList;

    public List<ChildrenSku> getChildrenList() {
        return childrenList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getToGetherCollege() {
        return toGetherCollege;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChildrenList(List<ChildrenSku> childrenList) {
        this.childrenList = childrenList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setToGetherCollege(int toGetherCollege) {
        this.toGetherCollege = toGetherCollege;
    }

    /**
     * A non-static inner class: each ChildrenSku needs an enclosing SkuEntity (built as parent.new
     * ChildrenSku()) and keeps a hidden reference to it.
     */
    public class ChildrenSku {

        private int id;
        private String name;
        private boolean isSelect;
        /**
         * Nothing checks that this matches the enclosing SkuEntity's id.
         */
        private int skuId;
        private String classPicUrl;

        public String getClassPicUrl() {
            return classPicUrl;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSkuId() {
            return skuId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setClassPicUrl(String classPicUrl) {
            this.classPicUrl = classPicUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }
    }
}
