// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): the timings of one
// HTTP request (address, parameters, DNS, TCP, TLS, server and download times) that the network report sends.
package com.bokecc.common.http.model;

/**
 * A plain holder with one getter and one setter per field and no checks on what is set; the
 * strings start as null and the times as 0 until set.
 */
public class RequestInfo {
    private String url;
    private String params;
    private String domain;
    private String httpDnsIp;
    private String path;
    private long time;
    private long httpDnsTime;
    private long dnsTime;
    private long tcpTime;
    private long sslTime;
    private long serverTime;
    private long downloadTime;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getParams() { return params; }
    public void setParams(String params) { this.params = params; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getHttpDnsIp() { return httpDnsIp; }
    public void setHttpDnsIp(String httpDnsIp) { this.httpDnsIp = httpDnsIp; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getHttpDnsTime() { return httpDnsTime; }
    public void setHttpDnsTime(long httpDnsTime) { this.httpDnsTime = httpDnsTime; }
    public long getDnsTime() { return dnsTime; }
    public void setDnsTime(long dnsTime) { this.dnsTime = dnsTime; }
    public long getTcpTime() { return tcpTime; }
    public void setTcpTime(long tcpTime) { this.tcpTime = tcpTime; }
    public long getSslTime() { return sslTime; }
    public void setSslTime(long sslTime) { this.sslTime = sslTime; }
    public long getServerTime() { return serverTime; }
    public void setServerTime(long serverTime) { this.serverTime = serverTime; }
    public long getDownloadTime() { return downloadTime; }
    public void setDownloadTime(long downloadTime) { this.downloadTime = downloadTime; }
}
