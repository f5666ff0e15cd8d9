package com.evdanix.cyleria.ui.textdown.utils;

import com.evdanix.cyleria.entity.TextBookEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;

import java.util.List;

/**
 * Keeps the cached textbooks of a class in step with the class's textbook list: each downloaded
 * textbook (down type 1) takes the list's title and cover and the class it is shown under in the
 * offline cache.
 */
public class TextBookCacheHelper {

    public static void saveTextBooks(List<TextBookEntity> textBooks, int classTypeId, int classId, String className,
                                     String classCoverUrl) {
        if (textBooks == null || textBooks.isEmpty()) {
            return;
        }
        TextDownBeanDao dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        for (TextBookEntity book : textBooks) {
            if (book.getId() == null) {
                continue;
            }
            List<TextDownBean> cached = dao.queryBuilder().where(TextDownBeanDao.Properties.DownType.eq(1),
                    TextDownBeanDao.Properties.CourseId.eq(book.getId())).list();
            for (TextDownBean bean : cached) {
                bean.setTitle(book.getTitle());
                bean.setCoverUrl(book.getCoverUrl());
                bean.setClassId(classId);
                bean.setClasstype(classTypeId);
                bean.setClassName(className);
                bean.setClassCoverUrl(classCoverUrl);
                dao.update(bean);
            }
        }
    }
}
