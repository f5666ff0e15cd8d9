/*
 * View contract for the empty detail screen; it adds nothing to BbsActionView.
 */
package com.evdanix.community.ui.detail.view;

import com.evdanix.community.ui.base.view.BbsActionView;

public interface DetailMarkerView extends BbsActionView {



}
