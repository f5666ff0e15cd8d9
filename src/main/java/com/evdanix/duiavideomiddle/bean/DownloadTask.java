package com.evdanix.duiavideomiddle.bean;

import com.evdanix.textdown.DownTaskEntity;

/** A pending video download as the downloading list shows it: the download task and its edit-mode check. */
public class DownloadTask extends DownTaskEntity {
    public boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
