package result;

/**
 * What LivenessSdk.parseRecord gives back: a code (1000 success, 2000/2100/3000 failures), the
 * liveness type of the record and the files taken out of it.
 */
public class DetectResult {
    private int code;
    private String livenessType;
    private MediaFile[] files;

    public DetectResult() {
    }

    public DetectResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLivenessType() {
        return livenessType;
    }

    public void setLivenessType(String livenessType) {
        this.livenessType = livenessType;
    }

    public MediaFile[] getFiles() {
        return files;
    }

    public void setFiles(MediaFile[] files) {
        this.files = files;
    }
}
