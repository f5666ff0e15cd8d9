package contract;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.api.HomeCallback;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;

import java.util.List;

/**
 * The recommended courses of an exam (the home's "video list" screen): the model reads them from the cache
 * and the server, the view shows the wait, the list, or that there is none or no network.
 */
public interface RecommendCourseContract {

    interface View {
        void showWait();

        void hideWait();

        void onEmpty();

        void onError();

        void onRecommendCourses(List<RecommendCourseEntity> entityList);
    }

    interface Model {
        void loadCoursesFromCache(SingleSkuEntity skuEntity, HomeCallback callback);

        void loadCoursesFromServer(SingleSkuEntity skuEntity, HomeCallback callback);
    }
}
