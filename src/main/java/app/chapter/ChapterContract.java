/*
 * Declares the contract for a chapter screen's model, view and list items. The model loads a
 * course's extra info and its chapter list, delivering each result wrapped in BaseModel to an
 * RxJava Observer. The view renders loading, empty, error, chapter, detail and completion states.
 * The item listener carries clicks, expansion and completion changes up from the list.
 */
package app.chapter;

import android.content.Intent;

import com.evdanix.cyleria.entity.ClassChapterBeam;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.tool_core.net.BaseModel;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChapterContract {

    interface ChapterModel {

        /**
         * The course is identified by class, course and subject ids; the LifecycleTransformer lets
         * the caller bind the request to its own lifecycle.
         */
        void loadCourseExtraInfo(@NotNull LifecycleTransformer<BaseModel<CourseExtraInfoBean>> lifecycle,
                                 int classId,
                                 int courseId, int subjectId,
                                 @NotNull Observer<BaseModel<CourseExtraInfoBean>> listener);

        /**
         * The course info map is passed as request parameters in whatever form the caller built
         * it.
         */
        void loadChapters(@NotNull LifecycleTransformer<BaseModel<List<ClassChapterBeam>>> lifecycle,
                          @NotNull HashMap<String, Object> courseInfo,
                          @NotNull Observer<BaseModel<List<ClassChapterBeam>>> listener);
    }

    interface ChapterView{

        void showCompletionState(boolean visible, boolean completed);

        void showChapters(@NotNull List<? extends ClassChapterBeam> chapters, boolean isCN);

        /**
         * Course info may be null, unlike in loadChapters, where it is required.
         */
        void showCourseDetail(boolean completed, @NotNull ClassChapterBeam.CourseListBean chapter, @Nullable HashMap<String, Object> courseInfo);

        void showExtraInfo(@Nullable HashMap<String, Object> info);

        void showEmptyState(boolean visible);

        void showLoading(boolean state);

        void showError();

        void hideLoading();
    }

    interface ChapterItemListener {

        void onLaunchIntent(@NotNull Intent intent);

        void onExpandChanged(boolean expanded);

        void onCourseClick(@NotNull ClassChapterBeam.CourseListBean data, int position);

        void onCompletedChanged(boolean completed);

        void onSecondClick();

        void onFirstClick();
    }
}
