/*
 * Exposes the three ApiService bindings of PencilAppModule, selected by @Named qualifier, together
 * with the HmacHash and the hash key string.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;
import com.brilania.utils.HmacHash;

import javax.inject.Named;

public  interface ApiServiceInterface {
    /**
     * Has no qualifier, so it is served by provideService.
     */
    public  ApiService getApiService();

    @Named("APIService")
    public  ApiService getHeaderApiService();

    @Named("SampleDownload")
    public ApiService getHmacApiService();

    HmacHash getHmacHash();


    @Named("hashKey")
    String getHmacHashKey();


}
