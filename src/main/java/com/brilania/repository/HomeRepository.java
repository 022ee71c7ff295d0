/*
 * Fetches the home screen's book rows, shorts rows, banner details, library rows and insight
 * recommendations from ApiService, and hands each result to the caller as a Resource inside a
 * SingleLiveEvent. Each getter enqueues one asynchronous Retrofit call and returns its own final
 * event field at once, before any data exists. The callback later posts either a success wrapping
 * the response body or an error carrying a message. The events are created once per repository and
 * reused by every call to the same getter, so later results for a row are posted to the object the
 * caller already holds. Different getters share no state apart from apiService.
 */
package com.brilania.repository;

import com.brilania.apiservices.ApiService;
import com.brilania.model.BannerModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.Resource;
import com.brilania.utils.SingleLiveEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeRepository {
    /**
     * Read each time a getter runs rather than captured once, so assigning a different service
     * later affects only calls made after the assignment. If it is null, every getter throws
     * NullPointerException before anything is posted or returned.
     */
    public ApiService apiService;
    /**
     * Each row has its own event, created here once and never replaced because the field is final.
     * The matching getter returns this same instance on every call, so later pages for a row are
     * posted to the object a caller already holds.
     */
    private final SingleLiveEvent<Resource<RecommendedBookModel>> featuredBookLiveData = new SingleLiveEvent<>();
    /**
     * Shorts rows keep events separate from their book rows, so a featured shorts response is
     * never posted into the featured books row, even if both requests are in flight together.
     */
    private final SingleLiveEvent<Resource<RecommendedBookModel>> featuredShortsLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> freeBooksLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> discoverBooksLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> discoverShortsLiveData = new SingleLiveEvent<>();
    /**
     * Filled only by getRecommendedBooksLiveData, while recommendedShortsLiveData below has its
     * own getter and endpoint.
     */
    private final SingleLiveEvent<Resource<RecommendedBookModel>> recommendedBooksLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> bestInPoetryLiveData = new SingleLiveEvent<>();
    /**
     * Filled from getShortsBestPoetry rather than a homepage endpoint, unlike bestInPoetryLiveData
     * above, which getBestInPoetryLiveData fills through getHomepageBestPoetry.
     */
    private final SingleLiveEvent<Resource<RecommendedBookModel>> bestInPoetryShortsLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> fictionBooksLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> nonFictionBooksLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> youngAdultFictionBooksLiveData = new SingleLiveEvent<>();
    /**
     * Filled through getHomepageUserLibrary. It is a different event from
     * shortsFromLibraryBooksLiveData and from bookInUserLibraryAccordingToType, so the three
     * library rows never overwrite one another.
     */
    private final SingleLiveEvent<Resource<RecommendedBookModel>> fromLibraryBooksLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> recommendedShortsLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> trendingBooksLiveData = new SingleLiveEvent<>();
    /**
     * Filled through getCategoryFromLibraryBooks with its first argument fixed, unlike
     * fromLibraryBooksLiveData above, which uses a different endpoint.
     */
    private final SingleLiveEvent<Resource<RecommendedBookModel>> shortsFromLibraryBooksLiveData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<RecommendedBookModel>> leadstartBooksLiveData = new SingleLiveEvent<>();
    /**
     * This is the one event typed on BannerModel; every other event here wraps
     * RecommendedBookModel, so banner observers unpack a different model.
     */
    private final SingleLiveEvent<Resource<BannerModel>> bannerDetailsLiveData = new SingleLiveEvent<>();
    /**
     * One event serves every type passed to getLibraryBookAccordingToType. A request for one type
     * and a request for another both post here, and whichever response arrives last is the value
     * left in the event.
     */
    private final SingleLiveEvent<Resource<RecommendedBookModel>> bookInUserLibraryAccordingToType = new SingleLiveEvent<>();
    /**
     * Filled only by getInsightRecommendation, whose request carries a page and nothing else.
     */
    private final SingleLiveEvent<Resource<RecommendedBookModel>> insightRecommendationLiveData = new SingleLiveEvent<>();

    /**
     * The service is stored as given, with no null check, and nothing is requested until a getter
     * runs.
     */
    public HomeRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Loads one page of the featured books row. The RecommendedBookModel getters below
     * repeat this method's status handling exactly. They differ only in the service call they make
     * and the event they post to.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getFeaturedBookLiveData(int page, String lang) {
        // enqueue returns at once and runs the request in the background, so this method reaches
        // its return before any value is posted. Calling it twice in a row starts two independent
        // requests that both post to featuredBookLiveData.
        apiService.getHomepageFeaturedBooks(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                // Only an exact 200 counts as success. A 201 or 204 matches none of the branches
                // below and ends in the generic message in the last else, without the body being
                // read.
                if (response.code() == 200) {
                    // body() is passed to Resource.success without a null check, so observers of a
                    // success must cope with whatever data it carries.
                    featuredBookLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    // Each listed error status takes its message from the error body through
                    // ErrorUtils.errorParse. The parsed text becomes the Resource message and the
                    // data is null, so observers get no partial list on error.
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredBookLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredBookLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredBookLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredBookLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredBookLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredBookLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredBookLiveData.postValue(Resource.error(error, null));
                } else {
                    // Any status outside the eight checked, for example 302, 409 or 502, skips the
                    // error body and posts this fixed text instead.
                    featuredBookLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            // Retrofit calls this instead of onResponse when no HTTP response could be used: a
            // network error, a cancelled call, or a body that could not be converted.
            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                // getLocalizedMessage can return null for a throwable created without a message,
                // so the error Resource posted here may carry a null message.
                String error = t.getLocalizedMessage();
                featuredBookLiveData.postValue(Resource.error(error, null));
            }
        });
        // The event is handed back before the callback runs, so a caller that checks its value
        // right away finds nothing from this request yet.
        return featuredBookLiveData;
    }

    /**
     * Fetches one page of featured shorts and returns featuredShortsLiveData straight away; the
     * page arrives later through the callback below. Calling it with page 1 and then page 2
     * returns the same event object both times, and both responses are posted to it.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getFeaturedShortsLiveData(int page, String lang) {
        // page and lang are forwarded in the order they are received, with no check on either, so
        // a page of 0 or a null lang reaches the service unchanged.
        apiService.getHomepageFeaturedShorts(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    // This is the only branch that posts a success. The Resource carries the
                    // converted body as its data.
                    featuredShortsLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    // A 403 is handled the same way as the other listed error codes. Only the
                    // parsed message is posted and the status code itself is dropped, so observers
                    // cannot tell a 403 from a 404.
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    featuredShortsLiveData.postValue(Resource.error(error, null));
                } else {
                    // A status such as 429 reaches this branch, so observers see the fixed message
                    // and not any text the server sent.
                    featuredShortsLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                // A timeout or a lost connection lands here, and the throwable's message text is
                // what observers receive as the error.
                String error = t.getLocalizedMessage();
                featuredShortsLiveData.postValue(Resource.error(error, null));
            }
        });
        // Returned at once. The same instance also receives results from every earlier call of
        // this getter that is still pending.
        return featuredShortsLiveData;
    }

    /**
     * Loads one page of the free books row. The status handling matches
     * getFeaturedBookLiveData, and repeat calls share freeBooksLiveData, so the latest response to
     * arrive is the one observers last see.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getFreeBooksLiveData(int page, String lang) {
        // enqueue does not block, so several page requests for this row can be pending at the same
        // time.
        apiService.getHomepageFreeBooks(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    // The success posted here replaces whatever value the event held before,
                    // including an error from an earlier page.
                    freeBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    freeBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    freeBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    freeBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    freeBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    freeBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    freeBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    freeBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    // Used for every status not named above. Because the error body is never
                    // parsed here, the server's own message is lost for those codes.
                    freeBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                freeBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return freeBooksLiveData;
    }

    /**
     * Fetches one page of the discover books row and returns discoverBooksLiveData at once. The
     * response and the failure callbacks both post to that event, so an observer of it sees
     * exactly one new value per request.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getDiscoverBooksLiveData(int page, String lang) {
        // Calls getHomepageDiscoverBooks; the shorts version of this row is requested by
        // getDiscoverShortsLiveData through a different endpoint and posts to a different event.
        apiService.getHomepageDiscoverBooks(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    discoverBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    // For a 404 the message is whatever ErrorUtils.errorParse extracts from the
                    // error body. A page past the last one therefore shows up as an error Resource
                    // here, if the server answers that way with 404.
                    discoverBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    discoverBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                // No status code exists on this path, so the error carries only the throwable's
                // message.
                discoverBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return discoverBooksLiveData;
    }

    /**
     * Fetches one page of the discover shorts row and returns discoverShortsLiveData at once. Its
     * results never reach discoverBooksLiveData, so the books row and the shorts row can load side
     * by side.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getDiscoverShortsLiveData(int page, String lang) {
        // page and lang are forwarded in the order received. The endpoint name alone separates
        // this request from the books version.
        apiService.getHomepageDiscoverShorts(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    // Success carries the body as given. An empty list in it is still a success,
                    // since only the status code is checked.
                    discoverShortsLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    discoverShortsLiveData.postValue(Resource.error(error, null));
                } else {
                    // A 502 from a proxy, for example, reaches this branch because 502 is not
                    // among the parsed codes.
                    discoverShortsLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                discoverShortsLiveData.postValue(Resource.error(error, null));
            }
        });
        return discoverShortsLiveData;
    }

    /**
     * Loads one page of the recommended books row. The status handling matches
     * getFeaturedBookLiveData. The recommended shorts row has its own getter and event, so the two
     * never overwrite each other.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getRecommendedBooksLiveData(int page, String lang) {
        // The callback posts only to recommendedBooksLiveData, so results from this request never
        // appear in the recommended shorts row.
        apiService.getHomepageRecommendedBooks(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    recommendedBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    // A 400 here takes the server's message from the error body, in the same way
                    // as the other listed codes.
                    recommendedBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    recommendedBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                // Posted without the data from any earlier success, so after a failure the event
                // holds an error with null data, not the previous list.
                recommendedBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return recommendedBooksLiveData;
    }

    /**
     * Fetches one page of the best in poetry books row and returns bestInPoetryLiveData before the
     * request completes.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getBestInPoetryLiveData(int page, String lang) {
        // Requests from getHomepageBestPoetry; the shorts counterpart below uses
        // getShortsBestPoetry.
        apiService.getHomepageBestPoetry(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    bestInPoetryLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryLiveData.postValue(Resource.error(error, null));
                } else {
                    // Reached for any code other than the eight listed, such as 301 or 502; the
                    // error body is not read for these.
                    bestInPoetryLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                // Posts the failure message to the books poetry event only; a pending shorts
                // poetry request is unaffected.
                bestInPoetryLiveData.postValue(Resource.error(error, null));
            }
        });
        return bestInPoetryLiveData;
    }

    /**
     * Fetches one page of best in poetry shorts through getShortsBestPoetry and returns
     * bestInPoetryShortsLiveData at once. This getter's endpoint name starts with getShorts rather
     * than getHomepage.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getBestInPoetryShortsLiveData(int page, String lang) {
        apiService.getShortsBestPoetry(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    // The body is posted as the success data with no further checks.
                    bestInPoetryShortsLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bestInPoetryShortsLiveData.postValue(Resource.error(error, null));
                } else {
                    bestInPoetryShortsLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                // This event is separate from bestInPoetryLiveData, so a failure here leaves the
                // books poetry row's last value as it was.
                bestInPoetryShortsLiveData.postValue(Resource.error(error, null));
            }
        });
        return bestInPoetryShortsLiveData;
    }

    /**
     * Fetches one page of the fiction books row and returns fictionBooksLiveData at once.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getFictionBooksLiveData(int page, String lang) {
        // page and lang go to getHomepageFictionBooks unchanged.
        apiService.getHomepageFictionBooks(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    fictionBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    // A 404 is handled like the other listed codes and gives a parsed message with
                    // null data.
                    fictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fictionBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    fictionBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                // The message may be null, as getLocalizedMessage returns null when the throwable
                // holds no message.
                fictionBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return fictionBooksLiveData;
    }

    /**
     * Fetches one page of the non-fiction books row and returns nonFictionBooksLiveData at once;
     * fiction and non-fiction results never mix because each has its own event.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getNonFictionBooksLiveData(int page, String lang) {
        // Two calls with pages 1 and 2 start two requests whose responses can arrive in either
        // order, and both post here.
        apiService.getHomepageNonFictionBooks(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    nonFictionBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    nonFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    nonFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    nonFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    nonFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    nonFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    nonFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    nonFictionBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    // Only the status codes named above have their error body parsed; any other
                    // code gets this text.
                    nonFictionBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                nonFictionBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return nonFictionBooksLiveData;
    }

    /**
     * Fetches one page of the young adult fiction row through getHomepageCYAFiction and returns
     * youngAdultFictionBooksLiveData at once.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getYoungAdultFictionBooksLiveData(int page, String lang) {
        // The endpoint name differs from the field name, but the request and its results are tied
        // to this getter only.
        apiService.getHomepageCYAFiction(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    youngAdultFictionBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    youngAdultFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    youngAdultFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    youngAdultFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    youngAdultFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    youngAdultFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    youngAdultFictionBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    youngAdultFictionBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    // A status outside the listed set, for example 502, posts this fixed text, and
                    // nothing from the response is read.
                    youngAdultFictionBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                youngAdultFictionBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return youngAdultFictionBooksLiveData;
    }

    /**
     * Fetches one page of the user's library row through getHomepageUserLibrary and returns
     * fromLibraryBooksLiveData at once.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getFromLibraryBooksLiveData(int page, String lang) {
        // This call takes only page and lang; the two other library getters below go through
        // getCategoryFromLibraryBooks and post to other events.
        apiService.getHomepageUserLibrary(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    fromLibraryBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    // A 401 is parsed like the other listed codes and passed on as a plain error
                    // message; no special step for it happens here.
                    fromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    fromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    fromLibraryBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                fromLibraryBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        // Returned before the request completes, so callers see the library row change only when
        // the callback posts.
        return fromLibraryBooksLiveData;
    }

    /**
     * Fetches one page of the recommended shorts row and returns recommendedShortsLiveData at
     * once. The books version is getRecommendedBooksLiveData.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getRecommendedShortsLiveData(int page, String lang) {
        // page and lang are forwarded unchanged to getHomepageRecommendedShorts.
        apiService.getHomepageRecommendedShorts(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    recommendedShortsLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedShortsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    recommendedShortsLiveData.postValue(Resource.error(error, null));
                } else {
                    // Any code other than the eight handled above ends here with the fixed
                    // message.
                    recommendedShortsLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                recommendedShortsLiveData.postValue(Resource.error(error, null));
            }
        });
        return recommendedShortsLiveData;
    }

    /**
     * Requests one page of trending books. Page and bookType go straight to the service with no range
     * check, so zero, negative or very large values reach the server exactly as given. lang is
     * passed as given too, and the status handling matches getFeaturedBookLiveData.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getTrendingBooksLiveData(int page, int bookType, String lang) {
        // The service call takes bookType before page, while this method takes page before
        // bookType. The arguments are swapped on purpose to match that order, so if either
        // signature changes, both sides must be changed together or page and bookType will be
        // sent in each other's places.
        apiService.getTrendingInfo(bookType, page, lang).enqueue(new Callback<RecommendedBookModel>() {
            // The status handling from here on is identical to the other getters; only
            // trendingBooksLiveData receives the result.
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    // A trending page for one bookType and a page for another both post to this
                    // one event, so the value left last belongs to whichever response arrived
                    // last.
                    trendingBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    trendingBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    trendingBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    trendingBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    trendingBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    trendingBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    trendingBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    trendingBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    trendingBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                // A failure for any bookType is posted here too, with no record of which bookType
                // the request carried.
                trendingBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return trendingBooksLiveData;
    }

    /**
     * Fetches one page of library shorts and returns shortsFromLibraryBooksLiveData at once.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getShortsFromLibraryBooksLiveData(int page, String lang) {
        // The literal 2 fills the first argument, the slot that getLibraryBookAccordingToType
        // fills from its type. So this call asks for the same data as
        // getLibraryBookAccordingToType(page, 2, lang), but posts it to
        // shortsFromLibraryBooksLiveData, not to the shared library event.
        apiService.getCategoryFromLibraryBooks(2, page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    shortsFromLibraryBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    shortsFromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    shortsFromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    shortsFromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    shortsFromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    shortsFromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    shortsFromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    shortsFromLibraryBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    // Codes outside the listed eight get this fixed message here as well.
                    shortsFromLibraryBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                shortsFromLibraryBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return shortsFromLibraryBooksLiveData;
    }

    /**
     * Loads one page of this row through getLeadStartBooks. The status handling matches
     * getFeaturedBookLiveData, and results go only to leadstartBooksLiveData.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getLeadstartBooksLiveData(int page, String lang) {
        // page and lang are forwarded unchanged to getLeadStartBooks.
        apiService.getLeadStartBooks(page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    leadstartBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    leadstartBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    leadstartBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    leadstartBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    leadstartBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    leadstartBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    leadstartBooksLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    leadstartBooksLiveData.postValue(Resource.error(error, null));
                } else {
                    // A 502 or 429, for example, posts this text and leaves the error body unread.
                    leadstartBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                leadstartBooksLiveData.postValue(Resource.error(error, null));
            }
        });
        return leadstartBooksLiveData;
    }

    /**
     * Loads the banner details. It takes only the section and no page, and it posts BannerModel
     * rather than RecommendedBookModel. The status branches and the null data on error match the
     * other getters.
     */
    public SingleLiveEvent<Resource<BannerModel>> getBannerDetails(String section) {
        // section is forwarded as given, with no check for null or empty, and no page is sent, so
        // each call requests the same set of banners for that section.
        apiService.getBannerDetails(section).enqueue(new Callback<BannerModel>() {
            @Override
            public void onResponse(Call<BannerModel> call, Response<BannerModel> response) {
                if (response.code() == 200) {
                    // The success wraps a BannerModel, so observers of this event read a different
                    // model type from every other row.
                    bannerDetailsLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bannerDetailsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bannerDetailsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bannerDetailsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bannerDetailsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bannerDetailsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bannerDetailsLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bannerDetailsLiveData.postValue(Resource.error(error, null));
                } else {
                    bannerDetailsLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<BannerModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                // A failed banner request posts an error to the banner event only; the book rows
                // are not affected.
                bannerDetailsLiveData.postValue(Resource.error(error, null));
            }
        });
        return bannerDetailsLiveData;
    }

    /**
     * Fetches one page of the user's library filtered by type and returns
     * bookInUserLibraryAccordingToType at once. For example, calls with type 1 and type 3 return
     * the same event, and their responses both land in it in arrival order.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getLibraryBookAccordingToType(int page, int type, String lang) {
        // The method takes page before type, but the service takes type before page. Keep this
        // order in step with the service signature, since both are plain ints and a mix-up still
        // compiles.
        apiService.getCategoryFromLibraryBooks(type, page, lang).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    // The success carries no record of which type was requested, so an observer
                    // that needs it must track it itself.
                    bookInUserLibraryAccordingToType.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bookInUserLibraryAccordingToType.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bookInUserLibraryAccordingToType.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bookInUserLibraryAccordingToType.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bookInUserLibraryAccordingToType.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bookInUserLibraryAccordingToType.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bookInUserLibraryAccordingToType.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    bookInUserLibraryAccordingToType.postValue(Resource.error(error, null));
                } else {
                    bookInUserLibraryAccordingToType.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                // Like the success path, a failure here does not say which type the request was
                // for.
                bookInUserLibraryAccordingToType.postValue(Resource.error(error, null));
            }
        });
        return bookInUserLibraryAccordingToType;
    }

    /**
     * Loads one page of insight recommendations. This is the only getter that takes no
     * lang and passes none to the service call. The status handling and the shared returned event
     * otherwise match getFeaturedBookLiveData.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getInsightRecommendation(int page){
        // Only page is forwarded; getInsightsRecommendedBook receives no lang at all.
        apiService.getInsightsRecommendedBook(page).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    insightRecommendationLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    insightRecommendationLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 401) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    insightRecommendationLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 403) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    insightRecommendationLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 404) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    insightRecommendationLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 500) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    insightRecommendationLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 503) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    insightRecommendationLiveData.postValue(Resource.error(error, null));
                } else if (response.code() == 504) {
                    String error = ErrorUtils.errorParse(response.errorBody());
                    insightRecommendationLiveData.postValue(Resource.error(error, null));
                } else {
                    // Statuses outside the eight listed get this fixed message here too.
                    insightRecommendationLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                String error = t.getLocalizedMessage();
                insightRecommendationLiveData.postValue(Resource.error(error, null));
            }
        });
        // Returned at once; each call for any page shares this same event instance.
        return insightRecommendationLiveData;
    }
}
