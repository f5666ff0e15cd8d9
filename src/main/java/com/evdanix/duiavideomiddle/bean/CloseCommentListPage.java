package com.evdanix.duiavideomiddle.bean;

/** Event: close the lecture's comment list page. */
public class CloseCommentListPage {
}
