package contract;

import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

import listener.HomeSectionListener;

/**
 * The recent open courses page (mvp): today's open classes and the notices of the coming days; the
 * data source asks the server for the notices of a sku.
 */
public interface RecentNoticeContract {

    interface RecentNoticeView extends HomeSectionListener {
        void refreshAdapter(int subscribeNum);

        void showNotices(List<Object> notices);

        void showEmptyState();

        void onClassesLoaded(List<SyteTroEntity> syteTro);

        void reloadData();

        void hideWait();

        void showWait();

        void showLivingRedDialog(ArrayList<String> selectList);
    }

    interface RecentNoticeDataSource {
        void loadCourses(long skuId, MVPModelCallbacks callback);
    }
}
