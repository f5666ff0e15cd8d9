/*
 * Loads AI course data for ChapterContract's model by getting API services from ServiceGenerator
 * and passing their streams to the caller's observer. Each call applies the shared RxSchedulers
 * transformer, then the caller's LifecycleTransformer, and then subscribes. The caller supplies
 * both the transformer and the observer.
 */
package app.tormevel.api

import app.chapter.ChapterContract
import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.cyleria.entity.ClassChapterBeam
import com.evdanix.module_frame.cyleria.AiFrameApi
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observer
import java.util.HashMap

/**
 * AI课 接口请求
 */
class AiCourseRepository : ChapterContract.ChapterModel{
    override fun loadCourseExtraInfo(lifecycleTransformer: LifecycleTransformer<BaseModel<CourseExtraInfoBean>>,
        courseId: Int,
        skuId: Int,
        classId: Int,
        observer: Observer<BaseModel<CourseExtraInfoBean>>) {
        // courseId, skuId and classId are passed to getCourseExtraInfo in that order. All three
        // are Int, so a swap would compile without error.
        ServiceGenerator.getService(AiFrameApi::class.java)
            .getCourseExtraInfo(courseId, skuId, classId)
            .compose(RxSchedulers.compose())
            .compose(lifecycleTransformer)
            .subscribe(observer)
    }

    override fun loadChapters(lifecycleTransformer: LifecycleTransformer<BaseModel<List<ClassChapterBeam>>>, map: HashMap<String, Any>, observer: Observer<BaseModel<List<ClassChapterBeam>>>) {
        // The map is passed as-is to getWrokCollect, so the caller decides its keys and values.
        ServiceGenerator.getService(TormeVelApi::class.java)
            .getWrokCollect(map)
            .compose(RxSchedulers.compose())
            .compose(lifecycleTransformer)
            .subscribe(observer)
    }
}
