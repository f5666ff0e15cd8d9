package com.evdanix.living_sdk.living.ui.living.chain;

/**
 * A guest's open class start: the app's package, the room's address and the guest's user id, for
 * asking the live service for a nickname.
 */
public class GetNamePlayerRequest extends PlayerRequest {

    private String packageName;
    private String urlAddress;
    private String userId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
