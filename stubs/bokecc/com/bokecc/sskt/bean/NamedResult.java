// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): whether a roll call may start, and
// the members it is sent to.
package com.bokecc.sskt.bean;

import java.util.ArrayList;

public class NamedResult {
    public boolean allow;
    public ArrayList<String> namedids = new ArrayList<>();

    public boolean isAllow() {
        return allow;
    }

    public ArrayList<String> getNamedids() {
        return namedids;
    }
}
