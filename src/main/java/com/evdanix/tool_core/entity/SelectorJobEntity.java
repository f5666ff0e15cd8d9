package com.evdanix.tool_core.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A job category of the recruitment filter, with its jobs; id -1 is the "all" choice.
 */
public class SelectorJobEntity implements Serializable {
    private int id;
    private String name;
    private List<JobEntity> datas;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JobEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<JobEntity> datas) {
        this.datas = datas;
    }

    /** A job of the category; id -1 is the "all" choice. */
    public class JobEntity implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
