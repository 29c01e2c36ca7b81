/*
 * Gson fills both fields from the entry's jobid and jobdescription keys; either stays null when
 * its key is absent, and both are kept as strings.
 */
package com.garvodex.invoice.invoicedetailsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One job posting covered by an invoice line.
 */
public class ContractList {

    @SerializedName("jobdescription")
    @Expose
    private String jobdescription;
    @SerializedName("jobid")
    @Expose
    private String jobid;

    public String getJobdescription() {
        return jobdescription;
    }

    public String getJobid() {
        return jobid;
    }

}
