/*
 * Holds one textbook record as plain values: the class-type and sku ids, the title, the chief
 * editor, the cover and file addresses, a file length and a pack id. It has no logic. Each getter
 * returns what the nine-argument constructor or its setter last stored, with no checks.
 */
package duia.lorlevia.core.model;

/**
 * A downloaded textbook, kept in table TEXT_BOOK_ENTITY.
 */
public class TextBookEntity {

    /**
     * Unlike the other records here, the key is a primitive long, so it is never null and reads 0
     * until set; a test for a null id can't tell a new row from a stored one with this class.
     */
    private long id;
    private String classesTypeId;
    private String skuId;
    private String title;
    private String chiefEditor;
    private String coverUrl;
    private String fileUrl;
    /**
     * The file length is a String, stored and returned unparsed.
     */
    private String fileLength;
    /**
     * A primitive int that reads 0 until it is set.
     */
    private int packId;

    public TextBookEntity() {
    }

    /**
     * Takes the nine values in field order. Seven Strings run from classesTypeId to fileLength, so
     * two swapped texts compile without complaint.
     */
    public TextBookEntity(long id, String classesTypeId, String skuId, String title, String chiefEditor, String coverUrl, String fileUrl, String fileLength, int packId) {
        this.id = id;
        this.classesTypeId = classesTypeId;
        this.skuId = skuId;
        this.title = title;
        this.chiefEditor = chiefEditor;
        this.coverUrl = coverUrl;
        this.fileUrl = fileUrl;
        this.fileLength = fileLength;
        this.packId = packId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClassesTypeId() {
        return classesTypeId;
    }

    public void setClassesTypeId(String classesTypeId) {
        this.classesTypeId = classesTypeId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChiefEditor() {
        return chiefEditor;
    }

    public void setChiefEditor(String chiefEditor) {
        this.chiefEditor = chiefEditor;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

}
