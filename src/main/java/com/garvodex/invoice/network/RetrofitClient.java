package com.garvodex.invoice.network;

import android.os.Handler;
import android.os.Looper;

import com.garvodex.HelperHttp;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the WebAPI service on the server root. Scalars comes before Gson, so Call<String> replies
 * stay raw text and @Part String values go out unquoted; Gson reads the typed models.
 */
public class RetrofitClient {

    public WebAPI getService() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HelperHttp.SERVER)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread (what Retrofit does by
                // itself only when it detects a Dalvik VM).
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        return retrofit.create(WebAPI.class);
    }
}
