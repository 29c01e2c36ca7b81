/*
 * result carries the reply's status text and functionResult the parsed payload; Gson leaves either
 * one null when its key is missing from the reply.
 */
package com.garvodex.invoice.invoicedetailsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of view_invoice: {"result":"success", "function_result":{"invoice":{"invoice_details":[...]}}}.
 */
public class InvoiceDetailsResult {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("function_result")
    @Expose
    private FunctionResult functionResult;

    public String getResult() {
        return result;
    }

    public FunctionResult getFunctionResult() {
        return functionResult;
    }

}
