package io.talvilia.client.api;

import c.ah;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import e.a.a.g;
import e.v;

import io.talvilia.client.util.CommonHeaderInterceptor;

/**
 * Both clients target the same base URL and the same date format. The second builder also
 * registers g.a(), so services from createRxService are built differently from those from
 * createService.
 */
public class ApiClient {
    public static String baseUrl;
    private static ah httpClient = new ah.a_2().a(new CommonHeaderInterceptor())
            .b(new com.facebook.stetho.okhttp3.StethoInterceptor())
            .b();
    /**
     * Dates must follow "yyyy-MM-dd HH:mm:ss Z": a space-separated date and time, then a numeric
     * zone offset such as +0800. Payloads in any other shape fail to parse.
     */
    private static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
            .create();
    private static v retrofit = new v.a_2().a("https://api.example/api/v2/").a(httpClient).a(e.b.a.a_2.a(gson)).a();


    private static ah rxHttpClient = new ah.a_2().a(new CommonHeaderInterceptor())
            .b(new com.facebook.stetho.okhttp3.StethoInterceptor())
            .b();
    private static Gson rxGson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
            .create();
    private static v rxRetrofit = new v.a_2().a("https://api.example/api/v2/")
            .a(g.a())
            .a(rxHttpClient).a(e.b.a.a_2.a(rxGson)).a();


    /**
     * Services from this method go through the first client. Use createRxService for the variant
     * built with g.a().
     */
    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.a(serviceClass);
    }

    public static <S> S createRxService(Class<S> serviceClass) {
        return rxRetrofit.a(serviceClass);
    }
}
