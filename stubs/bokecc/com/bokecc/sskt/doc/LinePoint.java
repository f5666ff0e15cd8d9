// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a point of a line drawn on the
// board.
package com.bokecc.sskt.doc;

public class LinePoint {
    public float x;
    public float y;
}
