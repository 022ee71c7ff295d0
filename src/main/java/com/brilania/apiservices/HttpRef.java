package com.brilania.apiservices;

import com.brilania.app.AppController;
import com.brilania.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit factories for ApiService. Every endpoint is an absolute URL, so the base URLs only
 * satisfy Retrofit. When the system property API_BASE_PROPERTY holds a URL such as
 * "http://127.0.0.1:8080", every request is sent to that scheme, host and port instead, keeping
 * its path and query.
 */
public class HttpRef {

    public static final String API_BASE_PROPERTY = "brilania.api.base";

    private static final String BASE_URL = "https://api.reader.example/";
    private static final String SEARCH_BASE_URL = "https://www.reader.example/";

    private static final Interceptor HOST_REWRITE = chain -> {
        Request request = chain.request();
        String base = System.getProperty(API_BASE_PROPERTY);
        HttpUrl target = base == null || base.trim().isEmpty() ? null : HttpUrl.parse(base.trim());
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    };

    private static ApiService withHeader, multipart, withoutAuth, newSearch;

    public static Interceptor hostRewrite() {
        return HOST_REWRITE;
    }

    /** Sends the stored auth token and signature, with a form content type. */
    public static synchronized ApiService createServiceWitHeader() {
        if (withHeader == null) {
            withHeader = build(BASE_URL, true, true);
        }
        return withHeader;
    }

    /** Sends the stored auth token and signature; the multipart body sets its own content type. */
    public static synchronized ApiService createServiceWithHeaderMultipart() {
        if (multipart == null) {
            multipart = build(BASE_URL, true, false);
        }
        return multipart;
    }

    public static synchronized ApiService createServiceWithoutAuth() {
        if (withoutAuth == null) {
            withoutAuth = build(BASE_URL, false, false);
        }
        return withoutAuth;
    }

    public static ApiService createService() {
        return createServiceWithoutAuth();
    }

    public static synchronized ApiService createServiceWithoutAuthNewSearch() {
        if (newSearch == null) {
            newSearch = build(SEARCH_BASE_URL, false, false);
        }
        return newSearch;
    }

    public ApiService getRetrofitInstance() {
        return createServiceWitHeader();
    }

    private static ApiService build(String baseUrl, boolean auth, boolean formContentType) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(540, TimeUnit.SECONDS)
                .writeTimeout(540, TimeUnit.SECONDS)
                .callTimeout(540, TimeUnit.SECONDS)
                .addInterceptor(HOST_REWRITE);
        if (auth || formContentType) {
            client.addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                if (auth) {
                    // Read per request, so a login after the client was built is picked up.
                    builder.header("token", Store.getStrPref(AppController.getInstance(), AppInfo.USER_AUTH, ""))
                            .header("signature", Store.getStrPref(AppController.getInstance(), Constants.hashHmacKey, ""));
                }
                if (formContentType) {
                    builder.header("Content-Type", "application/x-www-form-urlencoded");
                }
                return chain.proceed(builder.build());
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build()
                .create(ApiService.class);
    }
}
