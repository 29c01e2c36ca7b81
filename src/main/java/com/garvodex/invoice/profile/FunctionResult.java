package com.garvodex.invoice.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "function_result" object of empviewprofile. The profile row sits under "results".
 */
public class FunctionResult {

    @SerializedName("results")
    @Expose
    private Results results;

    public Results getResults() {
        return results;
    }

}
