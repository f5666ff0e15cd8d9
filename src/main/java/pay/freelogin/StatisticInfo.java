package pay.freelogin;

/**
 * The app's statistics a shop page asks for (page function 2), sent to it as JSON: device, ad
 * tracking id, channel, scene, user and version.
 */
public class StatisticInfo {

    private String deviceId;
    private String adverTrack;
    private String cellType;
    private String scence;
    private String userId;
    private String version;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAdverTrack(String adverTrack) {
        this.adverTrack = adverTrack;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setScence(String scence) {
        this.scence = scence;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
