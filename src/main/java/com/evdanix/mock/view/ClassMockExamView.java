/*
 * Declares the callbacks a class mock exam list screen implements, so a caller can set its loading
 * states, show posters and a dialog of names, and show exams with download records keyed by Long
 * id.
 */
package com.evdanix.mock.view;

import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.textdown.TextDownBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ClassMockExamView {
    void setLoadingLayoutState(int status);

    void hideLoading();

    void showShareLoading();

    void hideShareLoading();

    void showPosters(List<PosterBean> posters);

    void showLivingRedDialog(ArrayList<String> names);

    void showClassMockExams(List<ClassMockExamsBean> list, Map<Long, TextDownBean> downmap);
}
