/*
 * Extends the base data-set contract with a maximum visible count.
 */
package chartdata;

import com.github.mikephil.charting.data.Entry;

public interface IEntryDataSet<T extends Entry> extends IDataSet<T> {

    int getMaxVisibleCount();
}
