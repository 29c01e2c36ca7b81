/*
 * Gson model holding the "invoice" key as a list of lists of Invoice; the field stays null when
 * the key is absent.
 */
package com.garvodex.invoice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FunctionResult
{

    @SerializedName("invoice")
    @Expose
    private List<List<Invoice>> invoice = null;

    public List<List<Invoice>> getInvoice() {
        return invoice;
    }

    public void setInvoice(List<List<Invoice>> invoice) {
        this.invoice = invoice;
    }

}
