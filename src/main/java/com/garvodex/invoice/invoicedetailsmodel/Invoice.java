/*
 * Gson maps invoice_details into invoiceDetails; when the key is missing, the list stays null
 * rather than empty.
 */
package com.garvodex.invoice.invoicedetailsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The invoice of view_invoice, holding its detail lines.
 */
public class Invoice {

    @SerializedName("invoice_details")
    @Expose
    private List<InvoiceDetail> invoiceDetails = null;

    public List<InvoiceDetail> getInvoiceDetails() {
        return invoiceDetails;
    }

}
