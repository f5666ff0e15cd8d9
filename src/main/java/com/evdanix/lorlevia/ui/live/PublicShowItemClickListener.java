package com.evdanix.lorlevia.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.lorlevia.entity.business.openLive.OpenLive;

/** A tapped open class opens its live page (PublicPlay, by the class id). */
class PublicShowItemClickListener implements AdapterView.OnItemClickListener {
    final PublicShowFragment fragment;

    PublicShowItemClickListener(PublicShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof OpenLive)) {
            return; // the list's header or footer
        }
        Intent intent = new Intent(fragment.getActivity(), PublicPlay.class);
        intent.putExtra("url", ((OpenLive) item).getClassesId());
        fragment.startActivity(intent);
    }
}
