package com.garvodex.invoice.invoicedetailsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "function_result" object of view_invoice. Here "invoice" is one object, not the list of
 * lists that my_invoice sends.
 */
public class FunctionResult {

    @SerializedName("invoice")
    @Expose
    private Invoice invoice;

    public Invoice getInvoice() {
        return invoice;
    }

}
