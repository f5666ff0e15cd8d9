package com.evdanix.lorlevia.ui.classes;

import android.view.View;
import android.widget.AdapterView;

/** A chosen month count (the list's position + 1) is shown in the field and sent with the request. */
class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final SuspensionPupActivity activity;

    SpinnerItemClickListener(SuspensionPupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedMonth = position + 1;
        activity.spinnerText.setText(activity.monthItems[position]);
        activity.spinnerPopup.dismiss();
    }
}
