package com.evdanix.cyleria.ui.mycertificate.bean;

import java.io.Serializable;

public class CertificateEntity implements Serializable {
}
