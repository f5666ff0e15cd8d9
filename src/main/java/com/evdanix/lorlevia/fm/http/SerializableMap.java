package com.evdanix.lorlevia.fm.http;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Carries a map (each exam's banners by SKU code) through a Bundle. */
public class SerializableMap implements Serializable {
    private Map<Integer, ? extends List<?>> map;

    public Map<Integer, ? extends List<?>> getMap() {
        return map;
    }

    public void setMap(Map<Integer, ? extends List<?>> map) {
        this.map = map;
    }
}
