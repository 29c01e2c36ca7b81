/*
 * Binds a list of Invoice objects to list rows, showing each invoice's date, payment method,
 * status, id and total. Pressing a row's view button records that row in two static fields and
 * then passes the invoice's sid to the hosting context. That context must implement
 * OnInvoiceClickListener.
 */
package com.garvodex.invoice.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garvodex.R;
import com.garvodex.invoice.model.Invoice;

import java.util.List;

public class InvoiceAdapter extends ArrayAdapter<Invoice> {
    /**
     * Static, so every adapter instance shares it; the click handler sets it to 1, and nothing in
     * this class resets it.
     */
    public static int invoicelist=0;
    /**
     * Static; holds the position of the row whose view button was pressed last.
     */
    public static int invoice=0;

    public interface OnInvoiceClickListener {
        void onInvoiceClicked(String sid);
    }

    private final int resource;
    private List<Invoice> invoices;
    private InvoiceAdapter.OnInvoiceClickListener listener;

    public InvoiceAdapter(Context ct, int resourceid, List<Invoice> operators){
        super(ct, resourceid, operators);
        this.resource=resourceid;
        this.invoices = operators;
        // The cast throws ClassCastException unless the Context passed in implements
        // OnInvoiceClickListener.
        this.listener = (InvoiceAdapter.OnInvoiceClickListener) ct;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        LayoutInflater inflater= LayoutInflater.from(this.getContext());
        View view=inflater.inflate(this.resource,parent,false);


        TextView date=(TextView) view.findViewById(R.id.tv30);
        TextView payMethod=(TextView) view.findViewById(R.id.tv_pay_method);
        TextView status=(TextView) view.findViewById(R.id.tv_status);
        TextView invoice=(TextView) view.findViewById(R.id.tv_invoice);
        TextView total=(TextView) view.findViewById(R.id.tv_total);
        Button bt_view = (Button)view.findViewById(R.id.bt_view);

        bt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceAdapter.invoicelist=1;
                InvoiceAdapter.invoice=position;
                if (listener != null){
                    // position is captured when the row is built, so the invoice is looked up in
                    // the list at click time.
                    listener.onInvoiceClicked(invoices.get(position).getSid());
                }

            }
        });

        String[] Split;
        // Keeps only the text before the first space, so a date followed by a time shows just the
        // date; a date without spaces is shown whole.
        Split = invoices.get(position).getDate().split(" ");
        date.setText("Date : "+Split[0]);
        String pay = invoices.get(position).getPaymentMethod();
        payMethod.setText("Payment Method : "+invoices.get(position).getPaymentMethod());
        // The check is case-sensitive: a method containing "cash" replaces the raw text set above
        // with a fixed label, while "Cash" keeps the raw text.
        if (pay.contains("cash")){
            payMethod.setText("Payment Method : Cash Payment");
        }
        if (invoices.get(position).getStatus().contains("Unpaid")){
            status.setTextColor(Color.RED);
        }
        status.setText(invoices.get(position).getStatus());
        invoice.setText(invoices.get(position).getSid());
        total.setText("Total : PGK "+invoices.get(position).getTotal());
        return view;
    }
}
