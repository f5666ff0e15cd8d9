/*
 * Declares one callback that receives a SingleSkuEntity when it is selected.
 */
package com.evdanix.lorlevia.home.view;

import com.evdanix.lorlevia.entity.SingleSkuEntity;

public interface SkuSelectListener {
    void onSkuSelected(SingleSkuEntity entity);
}
