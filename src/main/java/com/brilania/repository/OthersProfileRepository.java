/*
 * Loads another user's profile by id and reports the outcome as a Resource in one LiveData owned
 * by the repository. getUserDetails enqueues the request and returns that LiveData at once, before
 * any reply; the Retrofit callback later posts either success with the body or an error with a
 * message. Every call shares the same LiveData, so a later request's result replaces an earlier
 * one for all observers.
 */
package com.brilania.repository;

import androidx.lifecycle.MutableLiveData;

import com.brilania.apiservices.ApiService;
import com.brilania.model.UserDetailsModel;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OthersProfileRepository {

    private final ApiService apiService;
    /**
     * Created once per repository and reused by each getUserDetails call; postValue lets the
     * callback update it from any thread.
     */
    private final MutableLiveData<Resource<UserDetailsModel>> userDetails = new MutableLiveData<>();

    public OthersProfileRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public MutableLiveData<Resource<UserDetailsModel>> getUserDetails(int user_id) {

        apiService.getUserDetails(user_id).enqueue(new Callback<UserDetailsModel>() {
            @Override
            public void onResponse(Call<UserDetailsModel> call, Response<UserDetailsModel> response) {
                // Only 200 counts as success. For 400, 401, 403, 404, 500, 503 and 504 the message
                // is parsed from the error body; any other status, for example 302, gets the fixed
                // text "Please try again". Error resources always carry null data.
                if (response.code() == 200) {
                    userDetails.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    userDetails.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    userDetails.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    userDetails.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    userDetails.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    userDetails.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    userDetails.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    userDetails.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    userDetails.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<UserDetailsModel> call, Throwable t) {
                // A thrown exception, such as no network or a body that fails to convert, gives
                // the same fixed text as an unlisted status.
                userDetails.postValue(Resource.error("Please try again", null));
            }
        });
        // Returned before the request finishes, so its current value is still the previous call's
        // result until the callback runs.
        return userDetails;
    }

}
