/*
 * Only function_result is mapped, so Gson drops the reply's result status and callers get just the
 * payload or null.
 */
package com.garvodex.invoice.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of empviewprofile: {"result":..., "function_result":{"results":{...}}}.
 */
public class ProfileResult {

    @SerializedName("function_result")
    @Expose
    private FunctionResult functionResult;

    public FunctionResult getFunctionResult() {
        return functionResult;
    }

}
