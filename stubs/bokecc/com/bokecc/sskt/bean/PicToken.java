// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the token a chat picture is uploaded
// with (none is given here: the class service can't be had).
package com.bokecc.sskt.bean;

public class PicToken {
}
