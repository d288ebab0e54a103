/*
 * Builds the Retrofit adapter that every REST data source subclass uses to create its API
 * interfaces. Each call to `getApiAdapter` builds a new OkHttp client with three network
 * interceptors: one stamps app, locale, session and white-label headers on the request, one
 * reports 401 responses, and one logs. It also builds a Gson instance with custom Date, Integer
 * and Long adapters. Session values are read from `IxberioSession` when each request is sent, not
 * when the adapter is built.
 */
package com.ixberio.klikinapp.model.rest.datasources;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.events.InvalidSessionEvent;
import com.ixberio.klikinapp.utils.GsonDoubleToIntegerAdapter;
import com.ixberio.klikinapp.utils.GsonDoubleToLongAdapter;
import com.ixberio.klikinapp.utils.gsonUTCdateAdapter;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseRestDataSource {

    /**
     * Nothing is cached, so every caller gets its own client, connection pool and Gson.
     */
    public Retrofit getApiAdapter() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(BuildConfig.RETROFIT_LOG_LEVEL);

        // `Accept-Language` uses the `Locale.toString` form, for example "es_ES", not a BCP-47
        // tag.
        Interceptor customHeaderInterceptor = chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Accept-Language", Locale.getDefault().toString())
                    .addHeader("x-ixberio-os", IxberioApplication.getContext().getPackageName() + " Android v" + Build.VERSION.RELEASE)
                    .addHeader("x-ixberio-source", "app")
                    .addHeader("x-ixberio-appversion", BuildConfig.VERSION_NAME);

            // A null or empty token is left out. When present, the same token goes in both "token"
            // and "x-ixberio-token".
            if (IxberioSession.getInstance().getToken() != null && !IxberioSession.getInstance().getToken().equals("")) {
                requestBuilder.addHeader("token", IxberioSession.getInstance().getToken());
                requestBuilder.addHeader("x-ixberio-token", IxberioSession.getInstance().getToken());
            }
            // The group and contract headers are sent on every request, whether or not a user is
            // logged in.
            requestBuilder.addHeader("x-ixberio-whitelabelgroupid", BuildConfig.WLGROUPID);
            requestBuilder.addHeader("x-ixberio-contractid", BuildConfig.CONTRACTID);

            // The username header is added only when there is a customer whose email is non-null
            // and non-empty.
            if (IxberioSession.getInstance().getCustomer() != null && IxberioSession.getInstance().getCustomer().getEmail() != null && !IxberioSession.getInstance().getCustomer().getEmail().equals("")) {
                requestBuilder.addHeader("x-ixberio-username", IxberioSession.getInstance().getCustomer().getEmail());
            }

            // Rebuilding with the original method and body keeps POST payloads intact while only
            // headers change.
            Request request = requestBuilder.method(original.method(), original.body()).build();
            return chain.proceed(request);
        };

        // A 401 posts an `InvalidSessionEvent` on the default EventBus, but the response is still
        // returned, so the calling observable also sees the failure.
        Interceptor invalidSessionInterceptor = (Interceptor.Chain chain) -> {
            Response response = chain.proceed(chain.request());
            if (response.code() == 401) {
                EventBus.getDefault().post(new InvalidSessionEvent());
            }
            return response;
        };

        // Network interceptors run in the order added, so the logger, registered last, sees the
        // request after the custom headers have been added.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(customHeaderInterceptor)
                .addNetworkInterceptor(invalidSessionInterceptor)
                .addNetworkInterceptor(loggingInterceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();


        // These adapters replace Gson's defaults for Date, Integer and Long fields in every
        // response parsed through this adapter.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new gsonUTCdateAdapter(Locale.getDefault()));
        gsonBuilder.registerTypeAdapter(Integer.class, new GsonDoubleToIntegerAdapter());
        gsonBuilder.registerTypeAdapter(Long.class, new GsonDoubleToLongAdapter());

        Gson gson = gsonBuilder.create();

        // `ENDPOINT` can be overridden with the "ixberio.endpoint" system property. Retrofit
        // expects a base URL that ends in "/", as the default does.
        return new Retrofit.Builder().baseUrl(BuildConfig.ENDPOINT).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(client).build();
    }
}
