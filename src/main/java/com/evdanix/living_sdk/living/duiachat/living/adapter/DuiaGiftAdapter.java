/*
 * Fills a grid of gift items from the name-to-drawable map that ChatKitTools.getGiftMap returns,
 * copying it once in the constructor into a list of pairs. getView inflates or reuses a cell,
 * paints the gift drawable as the cooling view's background, and wires a click that hands the
 * gift's name, drawable and clicked view to the SelectInterface given at construction. Because the
 * list is built only once, later changes to the gift map do not reach this adapter.
 */
package com.evdanix.living_sdk.living.duiachat.living.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.gensee.view.CoolingView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DuiaGiftAdapter extends BaseAdapter {

	/**
	 * Gift entries in the map's iteration order; stays null when the context or the gift map is
	 * null, which getCount reports as zero items.
	 */
	private List<Pair<String, Drawable>> mList;
	private Context context;
	private SelectInterface selectInterface;
	public DuiaGiftAdapter(Context context,SelectInterface selectInterface) {
		super();
		this.context = context;
		this.selectInterface = selectInterface;
		initData(context);
	}


	public interface SelectInterface {
		void select(String name, Drawable drawable, View view);
	}



	/**
	 * Raw Map.Entry casts are why raw-type warnings are suppressed; each key is cast to String and
	 * each value to Drawable, so the map must hold only those types.
	 */
	@SuppressWarnings("rawtypes")
	private void initData(Context con) {
		if (con != null) {
			Map<String, Drawable> giftMap = ChatKitTools.getGiftMap(con);
			if (giftMap != null) {
				mList = new ArrayList<Pair<String, Drawable>>();
				Iterator it = giftMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					String key = (String) entry.getKey();
					Drawable drawable = (Drawable) entry.getValue();
					mList.add(new Pair<String, Drawable>(key, drawable));
				}
			}

		}
	}



	@Override
	public int getCount() {

		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes if the list order changes.
		return position;
	}

	/**
	 * Keeps the cooling view lookup in the cell's tag so recycled cells skip findViewById.
	 */
	class ViewHolder {

		CoolingView coolview_gift_item;

		public ViewHolder(View view) {
			coolview_gift_item = (CoolingView) view
					.findViewById(R.id.coolview_gift_item);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			// Inflated with a null parent, so the grid does not supply layout parameters for the
			// layout's root.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.duia_living_item_gridgift,
					null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final Pair<String, Drawable> pair = mList.get(position);
		mHolder.coolview_gift_item.setCoolingViewBackGround(pair.second);
		// A new listener is set on every bind so a recycled view reports the gift now at this
		// position, not the one it first showed.
		mHolder.coolview_gift_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trace enter and exit calls bracket the callback; the exit call runs only if
				// select returns normally.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				selectInterface.select(pair.first, pair.second, v);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		return convertView;
	}
}
