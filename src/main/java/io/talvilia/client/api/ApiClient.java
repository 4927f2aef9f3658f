package io.talvilia.client.api;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.talvilia.client.util.CommonHeaderInterceptor;

/**
 * Both clients target the same base URL and the same date format. The second builder also
 * registers RxJavaCallAdapterFactory.create(), so services from createRxService are built differently from those from
 * createService.
 */
public class ApiClient {
    // The server both clients talk to; the system property "talvilia.api.url" points it elsewhere.
    public static String baseUrl = System.getProperty("talvilia.api.url", "https://api.example/api/v2/");
    private static OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new CommonHeaderInterceptor())
            .addNetworkInterceptor(new com.facebook.stetho.okhttp3.StethoInterceptor())
            .build();
    /**
     * Dates must follow "yyyy-MM-dd HH:mm:ss Z": a space-separated date and time, then a numeric
     * zone offset such as +0800. Payloads in any other shape fail to parse.
     */
    private static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
            .create();
    private static Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient).addConverterFactory(GsonConverterFactory.create(gson)).build();


    private static OkHttpClient rxHttpClient = new OkHttpClient.Builder().addInterceptor(new CommonHeaderInterceptor())
            .addNetworkInterceptor(new com.facebook.stetho.okhttp3.StethoInterceptor())
            .build();
    private static Gson rxGson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
            .create();
    private static Retrofit rxRetrofit = new Retrofit.Builder().baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(rxHttpClient).addConverterFactory(GsonConverterFactory.create(rxGson)).build();


    /**
     * Services from this method go through the first client. Use createRxService for the variant
     * built with RxJavaCallAdapterFactory.create().
     */
    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public static <S> S createRxService(Class<S> serviceClass) {
        return rxRetrofit.create(serviceClass);
    }
}
