// Stand-in for MobTech ShareSDK (not served): no share or sign-in service can be reached here, so every share or
// sign-in reports failure to its listener, never success.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public abstract int getSortId();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** The platform's own client app is never installed here. */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    /**
     * The flag is ignored in this stub, whereas in ShareSDK passing true turns off sign-in through
     * the platform's client app and signs in through a web page instead.
     */
    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    /**
     * In ShareSDK this fetches the account's profile and hands it to onComplete with
     * ACTION_USER_INFOR; this stub only reports onError for that action, so no profile ever
     * arrives.
     */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException(getName() + " cannot be reached: no share service here"));
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;
        private int shareType;
        private String wxUserName;
        private String wxPath;
        private int wxMiniProgramType;
        private boolean shareTencentWeibo;

        public String getTitle() {
            return title;
        }

        /** Whether a QQ Zone share also goes to Tencent Weibo. */
        public void setShareTencentWeibo(boolean shareTencentWeibo) {
            this.shareTencentWeibo = shareTencentWeibo;
        }

        public boolean isShareTencentWeibo() {
            return shareTencentWeibo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getWxUserName() {
            return wxUserName;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public String getWxPath() {
            return wxPath;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public int getWxMiniProgramType() {
            return wxMiniProgramType;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }
    }
}
