/*
 * One province read from the city file. There are no setters and no constructor taking values, so
 * the fields are filled only by deserialization and otherwise stay null.
 */
package com.evdanix.tool_core.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One province of the city file (city.json): its id, name and cities.
 */
public class CityJson implements Serializable {
    private String id;
    private String province;
    private List<CitiesBean> cities;

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Returns the list itself, or null when absent, so changes made through it change this
     * province.
     */
    public List<CitiesBean> getCities() {
        return cities;
    }

    /**
     * Static, so a city can be built without a province instance.
     */
    public static class CitiesBean implements Serializable {
        private String id;
        private String city;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}
