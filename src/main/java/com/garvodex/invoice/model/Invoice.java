/*
 * Gson model for one invoice record, mapping the response's snake_case keys onto camelCase fields
 * through @SerializedName. Every value, including amounts, flags and dates, is kept as a String,
 * so no number or boolean parsing happens here. @Expose only matters when the Gson instance is
 * built to exclude fields without that annotation; every field here carries it.
 */
package com.garvodex.invoice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invoice {

    /**
     * Shown in the adapter's invoice column and passed to OnInvoiceClickListener.onInvoiceClicked
     * when a row's button is pressed.
     */
    @SerializedName("sid")
    @Expose
    private String sid;
    @SerializedName("user_sid")
    @Expose
    private String userSid;
    @SerializedName("subuser_sid")
    @Expose
    private String subuserSid;
    /**
     * InvoiceAdapter splits this at the first space and shows only the part before it.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * InvoiceAdapter shows a fixed cash label when this contains the lowercase text "cash".
     * Because the adapter calls contains on it, it must not be null when a row is drawn.
     */
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("sub_total")
    @Expose
    private String subTotal;
    /**
     * The adapter shows this as text after a currency label; it is never parsed as a number here.
     */
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * Kept as the raw serialized text; nothing in this class decodes it.
     */
    @SerializedName("serialized_items_info")
    @Expose
    private String serializedItemsInfo;
    @SerializedName("serialized_tax_info")
    @Expose
    private String serializedTaxInfo;
    /**
     * The adapter colours the status red when it contains "Unpaid"; like date and paymentMethod,
     * it must not be null when a row is drawn.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("include_tax")
    @Expose
    private String includeTax;
    @SerializedName("success_page_url")
    @Expose
    private String successPageUrl;
    @SerializedName("callback_data")
    @Expose
    private String callbackData;
    @SerializedName("verification_response")
    @Expose
    private String verificationResponse;
    /**
     * Like includeTax, this is a flag held as text rather than a boolean, so any check on it must
     * compare strings.
     */
    @SerializedName("is_recurring")
    @Expose
    private String isRecurring;
    @SerializedName("product_sid")
    @Expose
    private String productSid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserSid() {
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getSubuserSid() {
        return subuserSid;
    }

    public void setSubuserSid(String subuserSid) {
        this.subuserSid = subuserSid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSerializedItemsInfo() {
        return serializedItemsInfo;
    }

    public void setSerializedItemsInfo(String serializedItemsInfo) {
        this.serializedItemsInfo = serializedItemsInfo;
    }

    public String getSerializedTaxInfo() {
        return serializedTaxInfo;
    }

    public void setSerializedTaxInfo(String serializedTaxInfo) {
        this.serializedTaxInfo = serializedTaxInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIncludeTax() {
        return includeTax;
    }

    public void setIncludeTax(String includeTax) {
        this.includeTax = includeTax;
    }

    public String getSuccessPageUrl() {
        return successPageUrl;
    }

    public void setSuccessPageUrl(String successPageUrl) {
        this.successPageUrl = successPageUrl;
    }

    public String getCallbackData() {
        return callbackData;
    }

    public void setCallbackData(String callbackData) {
        this.callbackData = callbackData;
    }

    public String getVerificationResponse() {
        return verificationResponse;
    }

    public void setVerificationResponse(String verificationResponse) {
        this.verificationResponse = verificationResponse;
    }

    public String getIsRecurring() {
        return isRecurring;
    }

    public void setIsRecurring(String isRecurring) {
        this.isRecurring = isRecurring;
    }

    public String getProductSid() {
        return productSid;
    }

    public void setProductSid(String productSid) {
        this.productSid = productSid;
    }

}
