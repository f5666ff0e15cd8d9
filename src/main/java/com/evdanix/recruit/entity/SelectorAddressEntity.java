/*
 * A serializable province entry for the region picker, holding its id, parent id, name, a
 * selection flag and its cities. Each city is an inner CityEntity that carries the same id, parent
 * id, name and flag, but no list of its own.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 地区选择的省份与其城市
 */
public class SelectorAddressEntity implements Serializable {

    private int id;
    private int parentId;
    private String name;
    private boolean select;
    /**
     * The getter hands back this same list, not a copy, so changes made through it change this
     * entity. The list is null until setData is called.
     */
    private List<CityEntity> data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CityEntity> getData() {
        return data;
    }

    public void setData(List<CityEntity> data) {
        this.data = data;
    }

    /** 一个城市 */
    public class CityEntity implements Serializable {

        /**
         * CityEntity is a non-static inner class, so creating one needs a SelectorAddressEntity
         * instance. Each city also keeps a hidden reference to that province, which Java
         * serialization writes out along with the city.
         */
        private int id;
        private int parentId;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
