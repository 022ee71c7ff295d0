/*
 * Supplies the networking objects and repositories the app injects: three ApiService variants told
 * apart by qualifier, an HmacHash, a hash key string and a logging interceptor. The unqualified
 * ApiService comes from HttpRef. The "APIService" and "SampleDownload" services each wrap a
 * Retrofit instance over an OkHttpClient that rewrites the host, adds headers read from stored
 * preferences at request time, and then logs. Every repository receives the "APIService" variant.
 * No method carries a scope annotation, so each injection request runs the provider method again
 * and builds a new client and Retrofit instance.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.HttpRef;
import com.brilania.apiservices.Store;
import com.brilania.app.AppController;
import com.brilania.repository.ConnectRepository;
import com.brilania.repository.HomeRepository;
import com.brilania.repository.OthersProfileRepository;
import com.brilania.repository.POSRepository;
import com.brilania.repository.WishlistRepository;
import com.brilania.utils.Constants;
import com.brilania.utils.HmacHash;

import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class PencilAppModule{

    @Provides
    ApiService provideService(){
        return new HttpRef().getRetrofitInstance();
    }
    @Provides
    HmacHash provideHmachHash(){
        return new HmacHash();
    }


    /**
     * Feeds provideRetrofit, whose OkHttpClient parameter has no qualifier. Besides the token,
     * this client sends a signature header read from the preference whose key is the hashkey
     * value.
     */
    @Provides
    OkHttpClient provideOkhttpClientForSampleDownload(HttpLoggingInterceptor loggingInterceptor,@Named("hashKey") String hashkey){
        // Timeouts of 540 seconds (nine minutes) apply to reads, writes and the whole call.
        // Interceptors run in the order added, so the logger sees the request after the host
        // rewrite and the header step.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(540, TimeUnit.SECONDS)
                .writeTimeout(540, TimeUnit.SECONDS)
                .callTimeout(540,TimeUnit.SECONDS)
                .addInterceptor(HttpRef.hostRewrite())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        // Read on each request rather than once when the client is built, so a
                        // value stored later is picked up without rebuilding the client.
                        String auth= Store.getStrPref(AppController.getInstance(),"user_auth","");
                        String signature = Store.getStrPref(AppController.getInstance(), hashkey,"");
                        // header() replaces any existing value with the same name instead of
                        // appending a second one, and method(...) keeps the original method and
                        // body unchanged.
                        Request.Builder builder= originalRequest.newBuilder()
                                .header("signature",signature)
                                .header("token", auth)
                                .header("Content-Type","application/x-www-form-urlencoded")
                                .method(originalRequest.method(), originalRequest.body());
                        Request newRequest = builder.build();
                        return chain.proceed(newRequest);
                    }
                })
                .addInterceptor(loggingInterceptor)
                .build();
        return okHttpClient;
    }
    @Provides
    HttpLoggingInterceptor provideLoggingInterceptor(){
        HttpLoggingInterceptor loggingInterceptor= new HttpLoggingInterceptor();
        // At level NONE the interceptor passes traffic through without logging; each client gets
        // its own instance set this way.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    @Provides
    @Named("SampleDownload")
    ApiService provideRetrofit(OkHttpClient okHttpClient) {
        // Gson converts request and response bodies, and the client is the signing one from
        // provideOkhttpClientForSampleDownload.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.notebook.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(ApiService.class);
    }

    @Provides
    @Named("hashKey")
    String provideHashKey(){
        // This same string is the preference key under which the SampleDownload client reads its
        // signature.
        return Constants.hashHmacKey;
    }






    /**
     * Api Calls With Header
     */

    @Provides
    @Named("APIService")
    ApiService provideApiService(HttpLoggingInterceptor loggingInterceptor){
        // Uses the same timeouts and interceptor order as the SampleDownload client, but sets only
        // the token and content type headers, with no signature.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(540, TimeUnit.SECONDS)
                .writeTimeout(540, TimeUnit.SECONDS)
                .callTimeout(540, TimeUnit.SECONDS)
                .addInterceptor(HttpRef.hostRewrite())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        String auth= Store.getStrPref(AppController.getInstance(),"user_auth","");
                        Request.Builder builder= originalRequest.newBuilder()
                                .header("token", auth)
                                .header("Content-Type","application/x-www-form-urlencoded")
                                .method(originalRequest.method(), originalRequest.body());
                        Request newRequest = builder.build();
                        return chain.proceed(newRequest);
                    }
                })
                .addInterceptor(loggingInterceptor)
                .build();
        // Uses the same base URL and Gson converter as provideRetrofit, so the two services differ
        // only in their headers.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.notebook.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(ApiService.class);

    }

    @Provides
    public POSRepository providePosRepository(@Named("APIService") ApiService apiService){
        // Every repository below is built on the header-adding "APIService" service, not the
        // signing one.
        return new POSRepository(apiService);
    }

    @Provides
    public WishlistRepository provideRepository(@Named("APIService") ApiService apiService){
        return new WishlistRepository(apiService);
    }

    @Provides
    public ConnectRepository provideConnectRepository(@Named("APIService") ApiService apiService){
        return new ConnectRepository(apiService);
    }

    @Provides
    public OthersProfileRepository provideOthersProfileRepository(@Named("APIService") ApiService apiService){
        return new OthersProfileRepository(apiService);
    }

    @Provides
    public HomeRepository provideHomeRepository(@Named("APIService") ApiService apiService){
        return new HomeRepository(apiService);
    }

}
