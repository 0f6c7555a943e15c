package com.player.android.x.app.network.model;

/**
 * Body of the account login, mapped by field name. The login screens keep the typed email and
 * password in one instance and send another whose fields are AES-encrypted with
 * XSESSION_START + XCSRFToken as key and XCSRFToken as IV; those two travel in clear.
 */
public class LoginRequest {
    private String email;
    private String password;
    private String token;
    private String userid;
    private String appID;
    private String appVersionCode;
    private String appVersionName;
    private String deviceName;
    private String userIP;
    private String authT;
    private String userAgent;
    private String hashData;
    private String time;
    private String XSESSION_START;
    private String XCSRFToken;

    public LoginRequest() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }

    public void setAuthT(String authT) {
        this.authT = authT;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setHashData(String hashData) {
        this.hashData = hashData;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getXSESSION_START() {
        return XSESSION_START;
    }

    public void setXSESSION_START(String XSESSION_START) {
        this.XSESSION_START = XSESSION_START;
    }

    public String getXCSRFToken() {
        return XCSRFToken;
    }

    public void setXCSRFToken(String XCSRFToken) {
        this.XCSRFToken = XCSRFToken;
    }
}
