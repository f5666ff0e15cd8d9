/*
 * Package-private callback that hands the clicked View to its implementer.
 */
package com.evdanix.qbank.listener;

import android.view.View;

interface OnViewClickListener {
 void onViewClick(View view);
}
