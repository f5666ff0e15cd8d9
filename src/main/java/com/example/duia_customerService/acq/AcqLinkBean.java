package com.example.duia_customerService.acq;

/**
 * The ACQ link of gatherAcqLink: the sales' QR code page to open (empty when there is none).
 */
public class AcqLinkBean {

    private String salesQRCode;

    public String getSalesQRCode() {
        return salesQRCode;
    }

    public void setSalesQRCode(String salesQRCode) {
        this.salesQRCode = salesQRCode;
    }
}
