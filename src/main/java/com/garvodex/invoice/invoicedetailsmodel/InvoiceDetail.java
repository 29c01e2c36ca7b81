/*
 * Gson maps each field from the snake_case key in its @SerializedName, and any key missing from
 * the reply leaves that field null. Every amount, date and info field is kept as the server's
 * text, so nothing here parses numbers or dates; formatting and any arithmetic belong to the
 * screen that shows them.
 */
package com.garvodex.invoice.invoicedetailsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One detail line of an invoice. InvoiceDetailsActivity takes the header (date, number, status,
 * totals, product) from the first line.
 */
public class InvoiceDetail {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("invoice_number")
    @Expose
    private String invoiceNumber;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("sub_total")
    @Expose
    private String subTotal;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("GST_tax_info")
    @Expose
    private String gSTTaxInfo;
    @SerializedName("product_price_info")
    @Expose
    private String productPriceInfo;
    /**
     * The postings billed on this line: null when contract_list is absent, and empty when the
     * server sends an empty array.
     */
    @SerializedName("contract_list")
    @Expose
    private List<ContractList> contractList = null;

    public String getDate() {
        return date;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTotal() {
        return total;
    }

    public String getProductName() {
        return productName;
    }

    public String getGSTTaxInfo() {
        return gSTTaxInfo;
    }

    public String getProductPriceInfo() {
        return productPriceInfo;
    }

    public List<ContractList> getContractList() {
        return contractList;
    }

}
