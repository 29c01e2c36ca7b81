package com.garvodex.invoice.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "function_result" object of empviewprofile. The profile row sits under "results"; some
 * functions of this server name such a key "results=", which is read too.
 */
public class FunctionResult {

    @SerializedName(value = "results", alternate = {"results="})
    @Expose
    private Results results;

    public Results getResults() {
        return results;
    }

}
