package com.evdanix.online_qbank.ui;

import com.example.duia.olqbank.bean.SkuSubject;

/** The home's subject picker: a subject chosen. */
public interface onItemSelectLisntener {
    void onItemSelect(SkuSubject skuSubject);
}
