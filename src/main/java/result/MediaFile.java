package result;

/**
 * One file taken out of a liveness record: where it was written, its type ("image" or video) and
 * the action it shows.
 */
public class MediaFile {
    private final String path;
    private final String fileType;
    private final String actionType;

    public MediaFile(String path, String fileType, String actionType) {
        this.path = path;
        this.fileType = fileType;
        this.actionType = actionType;
    }

    public String getPath() {
        return path;
    }

    public String getFileType() {
        return fileType;
    }

    public String getActionType() {
        return actionType;
    }
}
