/*
 * Holds host names and address tables for choosing request targets: default address lists for the
 * DNS and registration hosts, plus a per-domain address map and an HTTPS domain map that are
 * replaced as a whole. Lookups pick an entry by index modulo the list size, so a rising retry
 * counter cycles through the addresses, and getIP without an index picks one at random. It also
 * carries an SSL socket factory and hostname verifier for callers to fetch. Replacement clears and
 * then refills each map, so a reader running at the same time may see it empty or partly filled.
 */
package com.valnetec.base.http.utils;

import com.valnetec.base.log.SLog;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class HttpConfig {
    private static final String TAG = "HttpConfig";

    /**
     * Default host names; setDnsHost and setRegHost replace them.
     */
    private String dnsHost = "dns.app.example";
    private String[] dnsDefAddressList;
    private String regHost = "reg.app.example";
    private String[] regDefAddressList;

    private Random mRandom;
    private ConcurrentHashMap<String, List<String>> hostAddressMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> hostHttpsMap = new ConcurrentHashMap<>();
    private SSLSocketFactory cocoSSLSocketFactory;
    private HostnameVerifier cocoHostnameVerifier;

    public HttpConfig() {
        mRandom = new Random();
    }

    public String getDnsHost() {
        return dnsHost;
    }

    public void setDnsHost(String dnsHost) {
        this.dnsHost = dnsHost;
    }

    public void setDnsDefAddressList(String[] dnsDefAddressList) {
        this.dnsDefAddressList = dnsDefAddressList;
    }

    public String getRegHost() {
        return regHost;
    }

    public void setRegHost(String regHost) {
        this.regHost = regHost;
    }

    public void setRegDefAddressList(String[] regDefAddressList) {
        this.regDefAddressList = regDefAddressList;
    }

    public void setHostAddressMap(ConcurrentHashMap<String, List<String>> hostAddressMap) {
        SLog.i(TAG, "setHostAddressMap hostAddressMap = " + hostAddressMap);
        if (hostAddressMap != null) {
            // A null argument keeps the current entries; otherwise entries are copied, so later
            // puts into the passed map do not reach this one.
            this.hostAddressMap.clear();
            this.hostAddressMap.putAll(hostAddressMap);
        }
    }

    public String getDnsBackupIp(int retryIndex) {
        if (dnsDefAddressList != null && dnsDefAddressList.length > 0) {
            // Negative indexes are clamped to 0; with three addresses, retryIndex 4 selects index
            // 1 and retryIndex 5 selects index 2.
            if (retryIndex < 0) {
                retryIndex = 0;
            }
            return dnsDefAddressList[retryIndex % dnsDefAddressList.length];
        }
        // Null when no default list was set or it is empty.
        return null;
    }

    public String getRegBackupIp(int retryIndex) {
        if (regDefAddressList != null && regDefAddressList.length > 0) {
            if (retryIndex < 0) {
                retryIndex = 0;
            }
            return regDefAddressList[retryIndex % regDefAddressList.length];
        }
        return null;
    }

    public String getIP(String domain) {
        // The random int may be negative, which the Math.abs in the overload below handles.
        return getIP(domain, mRandom.nextInt());
    }

    public String getIP(String domain, int retryCount) {
        final List<String> addressList = hostAddressMap.get(domain);
        final String ip;
        if (addressList != null && addressList.size() > 0) {
            // With two addresses, retryCount 5 or -3 both select index 1; an unknown domain or an
            // empty list gives null.
            ip = addressList.get(Math.abs(retryCount) % addressList.size());
        } else {
            ip = null;
        }
        return ip;
    }

    public SSLSocketFactory getCocoSSLSocketFactory() {
        return cocoSSLSocketFactory;
    }

    public void setCocoSSLSocketFactory(SSLSocketFactory cocoSSLSocketFactory) {
        this.cocoSSLSocketFactory = cocoSSLSocketFactory;
    }

    public HostnameVerifier getCocoHostnameVerifier() {
        return cocoHostnameVerifier;
    }

    public void setCocoHostnameVerifier(HostnameVerifier cocoHostnameVerifier) {
        this.cocoHostnameVerifier = cocoHostnameVerifier;
    }

    public boolean isCocoRegRequest(String url) {
        // A substring test on the whole URL, so the host text may appear anywhere after the
        // scheme.
        return url != null && url.startsWith("https://") && url.contains("reg.app.example");
    }

    public void setHostHttpsMap(ConcurrentHashMap<String, String> hostHttpsMap) {
        SLog.i(TAG, "setHostHttpsMap hostHttpsMap = " + hostHttpsMap);
        if (hostHttpsMap != null) {
            this.hostHttpsMap.clear();
            this.hostHttpsMap.putAll(hostHttpsMap);
        }
    }

    public boolean isHttps(String domain, int port) {
        // True only for port 0 and a domain present as a key; the map's values are never read.
        return port == 0 && hostHttpsMap.containsKey(domain);
    }
}
