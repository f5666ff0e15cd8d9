/*
 * Wraps an Integer-to-Integer map. The constructor and setter store the given map itself and the
 * getter returns it, so changes show through every holder.
 */
package com.example.uikit_lib.entity;

import java.util.Map;

public class EventUnReadMsgMap {
    Map<Integer, Integer> idsList;

    public EventUnReadMsgMap(Map<Integer, Integer> idsList) {
        this.idsList = idsList;
    }

    public Map<Integer, Integer> getIdsList() {
        return idsList;
    }

    public void setIdsList(Map<Integer, Integer> idsList) {
        this.idsList = idsList;
    }
}
