/*
 * Only function_result is mapped, so Gson drops the reply's result status; FunctionResult here is
 * this package's own class.
 */
package com.garvodex.invoice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of my_invoice: {"result":..., "function_result":{"invoice":[[...]]}}.
 */
public class ResponseInvoice {

    @SerializedName("function_result")
    @Expose
    private FunctionResult functionResult;

    public FunctionResult getFunctionResult() {
        return functionResult;
    }

}
