// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the shrunk Indicator of the older API (c_2), with its adapter
// (b_2) and listeners (c_3 item click, d_2 item select, e_2 transition).
package com.shizhefei.view.indicator;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public interface c_2 {
    void setAdapter(b_2 adapter);

    b_2 getIndicatorAdapter();

    void setOnTransitionListener(e_2 listener);

    void setOnItemSelectListener(d_2 listener);

    void setCurrentItem(int position);

    int getCurrentItem();

    /** The tab view at this position. */
    View e(int position);

    /** The tabs' adapter: a count and a view per tab. */
    abstract class b_2 {
        private final List<DataSetObserver> observers = new ArrayList<>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
        }

        public void notifyDataSetChanged() {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }
    }

    interface c_3 {
        boolean a(View clickItemView, int position);
    }

    interface d_2 {
        void a(View selectItemView, int select, int preSelect);
    }

    interface e_2 {
        void a(View view, int position, float selectPercent);
    }
}
