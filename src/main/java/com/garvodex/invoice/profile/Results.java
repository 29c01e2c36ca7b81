/*
 * Gson model for one profile record. The record carries positional keys "0" to "6" alongside named
 * keys such as username and contactNumber; both kinds are mapped and declared here in alternating
 * pairs. Every value is a String, and a key missing from the response leaves its field null.
 */
package com.garvodex.invoice.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {

    @SerializedName("0")
    @Expose
    private String _0;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("user_group_sid")
    @Expose
    private String userGroupSid;
    @SerializedName("3")
    @Expose
    private String _3;
    /**
     * A flag held as text; any check on it must compare strings.
     */
    @SerializedName("sendmail")
    @Expose
    private String sendmail;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("ContactName")
    @Expose
    private String contactName;
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;

    public String get0() {
        return _0;
    }

    public void set0(String _0) {
        this._0 = _0;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String getUserGroupSid() {
        return userGroupSid;
    }

    public void setUserGroupSid(String userGroupSid) {
        this.userGroupSid = userGroupSid;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String getSendmail() {
        return sendmail;
    }

    public void setSendmail(String sendmail) {
        this.sendmail = sendmail;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

}
