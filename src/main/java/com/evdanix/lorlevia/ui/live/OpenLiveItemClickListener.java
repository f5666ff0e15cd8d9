/*
 * Opens the goods detail screen for a tapped row of a category's goods list. It passes the
 * BusinessType object itself as the extra, so that type has to be accepted by putExtra.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.lorlevia.entity.business.openLive.BusinessType;

/** A tapped goods opens its detail page (GoodsDetailsActivity, the goods as "bean"). */
class OpenLiveItemClickListener implements AdapterView.OnItemClickListener {
    final OpenLiveFragment fragment;

    OpenLiveItemClickListener(OpenLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent rather than the adapter, which keeps positions right
        // when the list has header rows.
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof BusinessType)) {
            return; // the list's header or footer
        }
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("bean", (BusinessType) item);
        fragment.startActivity(intent);
    }
}
