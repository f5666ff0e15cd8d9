// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the kind of Gensee service a recording is on.
package com.gensee.common;

public enum ServiceType {
    ST_CASTLINE
}
