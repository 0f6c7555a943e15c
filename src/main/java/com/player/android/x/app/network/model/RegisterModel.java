/*
 * Carries registration data: account email, password, full name, WhatsApp contact, an original
 * flag, device id, hash data, session-start and CSRF values, app version code and name, and a
 * referer code. One constructor takes no arguments so fields can be set one at a time. The other
 * sets every field except refererCode. Two accessor pairs, getUsermailapp/setUsermailapp and
 * getusermailapp/setusermailapp, read and write the same field.
 */
package com.player.android.x.app.network.model;

public class RegisterModel {
    private String usermailapp;
    private String password;
    private String NombreYapellido;
    private String WhatsappDelCliente;
    /**
     * Defaults to false. The no-argument constructor therefore leaves it false unless setOriginal
     * is called.
     */
    private boolean original = false;
    private String android_id;
    private String hashData;
    private String XSESSION_START;
    private String XCSRFToken;
    private String appVersionCode;
    private String appVersionName;

    /**
     * Not covered by the full constructor, so it stays null unless setRefererCode is called.
     */
    private String refererCode;

    public RegisterModel() {
    }

    /**
     * The parameter spelled Nombreyapellido, with a lowercase y, fills the field NombreYapellido.
     */
    public RegisterModel(String usermailapp, String password, String Nombreyapellido, String WhatsappDelCliente, boolean original, String android_id, String hashData, String XSESSION_START,String XCSRFToken, String appVersionCode,String appVersionName) {
        this.usermailapp = usermailapp;
        this.password = password;
        this.NombreYapellido = Nombreyapellido;
        this.WhatsappDelCliente = WhatsappDelCliente;
        this.original = original;
        this.android_id = android_id;
        this.hashData = hashData;
        this.XSESSION_START = XSESSION_START;
        this.XCSRFToken = XCSRFToken;
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
    }

    public String getUsermailapp() {
        return usermailapp;
    }

    public void setUsermailapp(String usermailapp) {
        this.usermailapp = usermailapp;
    }

    public String getRefererCode() {
        return refererCode;
    }

    public void setRefererCode(String refererCode) {
        this.refererCode = refererCode;
    }

    public String getHashData() {
        return hashData;
    }

    public void setHashData(String hashData) {
        this.hashData = hashData;
    }

    public String getXCSRFToken() {
        return XCSRFToken;
    }

    public void setXCSRFToken(String XCSRFToken) {
        this.XCSRFToken = XCSRFToken;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getXSESSION_START() {
        return XSESSION_START;
    }

    public void setXSESSION_START(String XSESSION_START) {
        this.XSESSION_START = XSESSION_START;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    /**
     * Duplicates getUsermailapp, reading the same field, so callers may use either spelling.
     */
    public String getusermailapp() {
        return usermailapp;
    }

    /**
     * The parameter named email is stored in usermailapp, the same field setUsermailapp writes.
     */
    public void setusermailapp(String email) {
        this.usermailapp = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNombreYapellido() {
        return NombreYapellido;
    }

    public void setNombreYapellido(String NombreYapellido) {
        this.NombreYapellido = NombreYapellido;
    }

    public String getWhatsappDelCliente() {
        return WhatsappDelCliente;
    }

    /**
     * The parameter named whatsapp is stored in WhatsappDelCliente.
     */
    public void setWhatsappDelCliente(String whatsapp) {
        this.WhatsappDelCliente = whatsapp;
    }

}
