/*
 * Retrofit interface listing the server calls for profile, invoice list and details, registration
 * and user edits, all sent to the same api path. A function value picks the server operation. It
 * is fixed in the path for getMyProfile and getInvoices and supplied by the caller for the rest,
 * either as a query parameter or as a multipart part. Each method returns a Call that only runs
 * when executed or enqueued.
 */
package com.garvodex.invoice.network;

import com.garvodex.invoice.invoicedetailsmodel.InvoiceDetailsResult;
import com.garvodex.invoice.model.ResponseInvoice;
import com.garvodex.invoice.profile.ProfileResult;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface WebAPI {
    // Profile
    @GET("system/miscellaneous/api?function=empviewprofile")
    Call<ProfileResult> getMyProfile(
            @Query("params[empid]") String empid
    );

    /**
     * The function argument becomes the function query parameter, so the caller chooses the
     * operation name.
     */
    @GET("system/miscellaneous/api?")
    Call<InvoiceDetailsResult> getInvoiceDetails(
            @Query("function") String invoice_details,
            @Query("params[empid]") String empid,
            @Query("params[invoiceid]") String invoiceid
    );

    // Register
    @Multipart
    @POST("system/miscellaneous/api?")
    Call<String> registerUser(
            @Part("params[mobno]") String mobilenumber,
            @Part("params[password]") String password,
            @Part("params[company]") String company,

            @Part("params[email]") String email,
            @Part("params[contactname]") String contact,
            @Part("params[phonenumber]") String cntno,
            @Part MultipartBody.Part logo,
            @Part("function") String function
            );

    @Multipart
    @POST("system/miscellaneous/api?")
    Call<String> registerjobseeker(
            @Part("params[mobno]") String mobilenumber,
            @Part("params[category]") String category,
            @Part MultipartBody.Part pdffile,
            @Part("function") String function);

        // EditUser
    @Multipart
    @POST("system/miscellaneous/api?")
    Call<String> editUser(
            @Part("params[mobno]") String mobilenumber,
            @Part("params[userid]") String userid,
            @Part("params[addr]") String address,
            @Part("params[company]") String company,

            @Part("params[email]") String email,
            @Part("params[contactname]") String contact,
            @Part("params[phonenumber]") String cntno,
            @Part MultipartBody.Part logo,
            @Part("function") String function
    );
    /**
     * The argument named address is sent as params[cate].
     */
    @Multipart
    @POST("system/miscellaneous/api?")
    Call<String> jobseekeditUser(
            @Part("params[fn]") String fname,
            @Part("params[ln]") String lname,
            @Part("params[userid]") String userid,
            @Part("params[cate]") String address,
            @Part("params[prov]") String prov,
            @Part("params[email]") String email,
            @Part("params[rtitle]") String rtitle,
            @Part MultipartBody.Part logo,
            @Part("function") String function
    );

    /**
     * Fetches the invoices for one employee id and parses the response into ResponseInvoice.
     */
    @GET("system/miscellaneous/api?function=my_invoice")
    Call<ResponseInvoice> getInvoices(
            @Query("params[empid]") String empid
    );
    @Multipart
    @POST("system/miscellaneous/api?")
    Call<String> jobseekeraddresume(
            @Part("params[userid]") String userid,
            @Part MultipartBody.Part logo,
            @Part("function") String function
            );
}
