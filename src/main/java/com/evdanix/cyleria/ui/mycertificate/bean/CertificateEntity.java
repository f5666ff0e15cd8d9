package com.evdanix.cyleria.ui.mycertificate.bean;

import java.io.Serializable;

/**
 * One certificate of the user (classes/getProfessionalCertificate): its title and image address.
 */
public class CertificateEntity implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
