/*
 * Fetches popular-author lists over Retrofit and reports each result to one registered
 * PopularAuthorCallback. getPopularAuthor and getShortPopularAuthor each enqueue an asynchronous
 * call through a lazily built ApiService. They sort the HTTP result into onSuccess,
 * onEmptyResponse or onFailure, and show a toast for non-success codes. Callers must register the
 * callback with setPopularAuthorCallback before any response arrives, as the handlers call it
 * without a null check. On a transport failure the Throwable's message goes into a shared field,
 * which getFailureMessage exposes after onFailure fires.
 */
package com.brilania.ui.home.Homepage.ApiHelper;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.brilania.R;
import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.PopularAuthorModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragmentHelper {
    /**
     * Used both to show error toasts and to resolve the fallback string resource, so it must stay
     * valid until the enqueued calls complete.
     */
    private final Context context;
    /**
     * Holds the localized message of the latest failure from either request; it is null until a
     * failure occurs and is overwritten by whichever failure comes last.
     */
    private String FailureMessage;
    private String id;
    private RecommendedBookModel recommendedBookModel;
    private MutableLiveData<RecommendedBookModel> recommendedBookModelMutableLiveData;
    /**
     * Single receiver shared by both requests; setting a new one replaces the old, and pending
     * calls report to whichever is set when they complete.
     */
    private PopularAuthorCallback popularAuthorCallback;
    /**
     * Cached service, built on first use by getRetrofitInstance.
     */
    private ApiService retrofitInstance;

    public CategoryFragmentHelper(Context context) {
        this.context = context;
    }




    public void setPopularAuthorCallback(PopularAuthorCallback popularAuthorCallback) {
        this.popularAuthorCallback = popularAuthorCallback;
    }



    /**
     * Enqueues the popular-authors request for the given depth and returns at once; the outcome
     * arrives later through popularAuthorCallback, tagged with Constants.POPULAR_AUTHORS when
     * empty. depth is passed to the service unchanged.
     */
    public void getPopularAuthor(int depth){
        Call<PopularAuthorModel> call = getRetrofitInstance().getPopularAuthors(depth);
        call.enqueue(new Callback<PopularAuthorModel>() {
            @Override
            public void onResponse(Call<PopularAuthorModel> call, Response<PopularAuthorModel> response) {

                // Success needs both HTTP 200 and a body; a 200 with a null body matches none of
                // the branches below and ends in the final else, so the user sees the generic
                // please-try-again toast.
                if (response.code() == 200 && response.body() != null) {
                    // A null popularAuthors, a null list or an empty list all count as empty and
                    // are reported without a toast; only a list of one or more entries reaches
                    // onSuccess with the full body.
                    if (response.body().getPopularAuthors() != null) {
                        if (response.body().getPopularAuthors().getAuthorDataList() != null) {
                            if (response.body().getPopularAuthors().getAuthorDataList().size()>0) {
                                popularAuthorCallback.onSuccess(response.body());
                            }
                            else {
                                popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                            }
                        }
                        else {
                            popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                        }
                    }
                    else {
                        popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                    }
                }
                else if(response.code() == 400){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                }
                else if(response.code() == 401){

                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                }
                else if(response.code() == 403){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                }
                else if(response.code() == 404){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                }
                else if(response.code() == 500){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                }
                else if(response.code() == 503){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                }
                else if(response.code() == 504){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                }
                else {
                    CustomToast.toastResponseErrorCodeFragment(context.getResources().getString(R.string.please_try_again),context);
                    popularAuthorCallback.onEmptyResponse(Constants.POPULAR_AUTHORS);
                }

            }

            // Retrofit calls this when no HTTP response was obtained, for example on a network
            // error; no toast is shown, and since onFailure carries no arguments the caller reads
            // getFailureMessage for the detail.
            @Override
            public void onFailure(Call<PopularAuthorModel> call, Throwable t) {

                // Stored before the callback is notified, so a callback that calls
                // getFailureMessage sees this failure's message; getLocalizedMessage may itself
                // return null.
                FailureMessage = t.getLocalizedMessage();
                popularAuthorCallback.onFailure();

            }
        });
    }

    /**
     * Same flow as getPopularAuthor, but calls getShortPopularAuthors and tags empty results with
     * Constants.Shorts_Popular_Author, letting one callback tell the two sections apart.
     */
    public void getShortPopularAuthor(int depth){
        Call<PopularAuthorModel> call = getRetrofitInstance().getShortPopularAuthors(depth);
        call.enqueue(new Callback<PopularAuthorModel>() {
            @Override
            public void onResponse(Call<PopularAuthorModel> call, Response<PopularAuthorModel> response) {

                // As in getPopularAuthor, a 200 with a null body falls through to the generic
                // toast in the final else.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getPopularAuthors() != null) {
                        if (response.body().getPopularAuthors().getAuthorDataList() != null) {
                            if (response.body().getPopularAuthors().getAuthorDataList().size()>0) {
                                popularAuthorCallback.onSuccess(response.body());
                            }
                            else {
                                popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                            }
                        }
                        else {
                            popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                        }
                    }
                    else {
                        popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                    }
                }
                else if(response.code() == 400){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                }
                else if(response.code() == 401){

                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                }
                else if(response.code() == 403){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                }
                else if(response.code() == 404){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                }
                else if(response.code() == 500){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                }
                else if(response.code() == 503){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                }
                else if(response.code() == 504){
                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                }
                else {
                    CustomToast.toastResponseErrorCodeFragment(context.getResources().getString(R.string.please_try_again),context);
                    popularAuthorCallback.onEmptyResponse(Constants.Shorts_Popular_Author);
                }

            }

            @Override
            public void onFailure(Call<PopularAuthorModel> call, Throwable t) {

                // Shares the FailureMessage field with getPopularAuthor, so with both requests in
                // flight the later failure's message is the one returned.
                FailureMessage = t.getLocalizedMessage();
                popularAuthorCallback.onFailure();

            }
        });
    }




    /**
     * Creates the ApiService from HttpRef on the first call and reuses it for later requests from
     * this helper; each helper instance builds its own.
     */
    private ApiService getRetrofitInstance() {

        if (retrofitInstance == null) {
            retrofitInstance = new HttpRef().getRetrofitInstance();
        }
        return retrofitInstance;
    }


    public RecommendedBookModel getRecommendedBookModel() {
        return recommendedBookModel;
    }

    /**
     * Returns null until some request has failed.
     */
    public String getFailureMessage() {
        return FailureMessage;
    }

    /**
     * Receiver for both requests: onSuccess gets the body only when its author list is non-empty,
     * onEmptyResponse gets a section constant naming which request produced nothing, and onFailure
     * signals a transport failure whose message is read through getFailureMessage.
     */
    public static interface PopularAuthorCallback{
        void onSuccess(PopularAuthorModel popularAuthorModel);
        void onFailure();
        void onEmptyResponse(String message);
    }
}
