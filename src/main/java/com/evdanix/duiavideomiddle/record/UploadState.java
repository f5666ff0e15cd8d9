package com.evdanix.duiavideomiddle.record;

/** Where a watch record stands (its ordinal is UploadBean.isUpdate): only LOACAL records are uploaded. */
public enum UploadState {
    LOACAL, UPLOADED, DOWNLOAD
}
