package duia.lorlevia.core.model;

/**
 * The core session's name for the textbook/courseware download record: the same entity (same
 * columns, table TEXT_DOWN_BEAN) as the textdown module's bean, so the core DAO and the core
 * callers share its fields and accessors.
 */
public class TextDownBean extends com.evdanix.textdown.TextDownBean {

    public TextDownBean() {
    }

    public TextDownBean(Long id, String filepath, String downUrl, String fileName, String title, String className, String classImg, String coverUrl, String classCoverUrl, String chiefEditor, int classId, int classtype, long courseId, String courseName, int chapterOrder, String chapterName, int downType, int downState, long totalSize, String skuId, String skuName, int readPage, int totalPage, String extraJson, long chapterId, int groupOrder, long timestamp) {
        super(id, filepath, downUrl, fileName, title, className, classImg, coverUrl, classCoverUrl, chiefEditor, classId, classtype, courseId, courseName, chapterOrder, chapterName, downType, downState, totalSize, skuId, skuName, readPage, totalPage, extraJson, chapterId, groupOrder, timestamp);
    }
}
