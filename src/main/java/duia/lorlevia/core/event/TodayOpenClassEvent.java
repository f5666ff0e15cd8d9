package duia.lorlevia.core.event;

import com.evdanix.tool_core.entity.SyteTroEntity;

import java.util.List;

/** Today's open classes of the current sku, as the home page loaded them. */
public class TodayOpenClassEvent {
    private final List<SyteTroEntity> list;

    public TodayOpenClassEvent(List<SyteTroEntity> list) {
        this.list = list;
    }

    public List<SyteTroEntity> getList() {
        return list;
    }
}
