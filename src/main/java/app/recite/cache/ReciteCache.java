/*
 * Process-wide holder for one list of recite details, reached through a lazily created singleton.
 */
package app.recite.cache;

import com.evdanix.qbank.bean.recite.ReciteDetailVo;

import java.util.List;

public class ReciteCache {

    private static ReciteCache instance;
    private List<ReciteDetailVo> details;

    private ReciteCache() {
    }

    public static ReciteCache getInstance() {

        if (instance == null) {
            instance = new ReciteCache();
        }
        return instance;
    }

    /**
     * Drops the reference, so getDetails returns null until setDetails is called again.
     */
    public void clear() {
        details = null;
    }

    public List<ReciteDetailVo> getDetails() {

        // Returns null before any set or after clear. Otherwise it returns the same list reference
        // that was stored, not a copy.
        return details != null ? details : null;
    }


    public void setDetails(List<ReciteDetailVo> details) {
        this.details = details;
    }
}
