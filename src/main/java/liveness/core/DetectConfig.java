package liveness.core;

import java.io.Serializable;

/**
 * What a liveness check is started with: the business token of the check, the service host, the
 * model file and the language. It travels to the detection screens as an intent extra.
 */
public class DetectConfig implements Serializable {
    private String bizToken;
    private String host;
    private String modelPath;
    private String language;

    public String getBizToken() {
        return bizToken;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getModelPath() {
        return modelPath;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
