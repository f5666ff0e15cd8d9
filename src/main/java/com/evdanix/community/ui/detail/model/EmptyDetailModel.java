/*
 * Model for the empty detail screen; it adds nothing to BbsRequestModel beyond keeping the passed
 * Context.
 */
package com.evdanix.community.ui.detail.model;

import android.content.Context;

import com.evdanix.community.ui.base.modle.BbsRequestModel;

public class EmptyDetailModel extends BbsRequestModel {
    private Context context3;

    public EmptyDetailModel(Context context) {
        super(context);
        this.context3=context;
    }
}
