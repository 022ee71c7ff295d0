/*
 * Wraps each book-page API request in an asynchronous Retrofit call and returns a long-lived
 * LiveData holder at once, before the response arrives. Every method that reports a result maps it
 * the same way. HTTP 200 becomes Resource.success with the body. Seven listed error codes become
 * Resource.error with the text ErrorUtils extracts from the error body, any other code becomes the
 * fixed text "Please try again", and a transport failure becomes an error with no data. Fetches
 * post from any thread, the reply, report, follow, delete and library actions set their holders
 * directly, and three of those actions share one holder.
 */
package com.brilania.repository;

import androidx.lifecycle.MutableLiveData;

import com.brilania.apiservices.ApiService;
import com.brilania.model.BookInfoModel;
import com.brilania.model.POSPageModel.BookReviewModel;
import com.brilania.model.POSPageModel.ReviewModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.model.Response;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.Resource;
import com.brilania.utils.SingleLiveEvent;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The holder fields are the only state kept between calls, and nothing here clears them. A screen
 * that starts observing a holder after an earlier call can therefore first see that earlier
 * result. Calling a method again returns the same instance it returned before.
 */
public class POSRepository {
    /**
     * Public and non-final, so it can be replaced after construction. Each method reads it at call
     * time, and a null here throws NullPointerException at the first request, not in the
     * constructor.
     */
    public ApiService apiService;
    /**
     * Written only by getReviewLiveData through postValue. It holds the latest page of reviews, or
     * the error from the latest request, whichever book that request was for.
     */
    private final MutableLiveData<Resource<BookReviewModel>> reviewLiveData = new MutableLiveData<>();
    /**
     * Written only by getBookDetails. The value is replaced on every call, so details for two
     * works opened in turn end up in the one slot.
     */
    private final MutableLiveData<Resource<BookInfoModel>> bookDetailsLiveData = new MutableLiveData<>();
    /**
     * Same model type as moreFromAuthorLiveData but a separate holder, so the recommendations list
     * and the author list never overwrite each other.
     */
    private final MutableLiveData<Resource<RecommendedBookModel>> recommendedBooksLiveData = new MutableLiveData<>();
    /**
     * Written only by getMoreFromAuthor, always with postValue.
     */
    private final MutableLiveData<Resource<RecommendedBookModel>> moreFromAuthorLiveData = new MutableLiveData<>();
    /**
     * Kept apart from reviewLiveData, so loading one review does not replace a loaded page of
     * reviews.
     */
    private final MutableLiveData<Resource<ReviewModel>> singleReviewLiveData = new MutableLiveData<>();
    /**
     * Shared by postReplyReview, reportReview and followAuthor. An observer attached through any
     * one of them also receives the outcomes of the other two. A reply success and a follow
     * success both arrive as Resource.success of the same Response type and cannot be told apart
     * by type.
     */
    private MutableLiveData<Resource<Response>> generalResponseLiveData = new MutableLiveData<>();
    /**
     * Written only by reviewDeleted, always with setValue.
     */
    private final SingleLiveEvent<Resource<Response>> singleDeleteResponse = new SingleLiveEvent<>();
    /**
     * Written only by addShortFromLibrary, always with setValue.
     */
    private final SingleLiveEvent<Resource<Response>> addShortToLibrary = new SingleLiveEvent<>();
    /**
     * Shares its name with the method removeShortFromLibrary. Inside that method's callback the
     * bare name resolves to this field, because a method name cannot be used as a value.
     */
    private final SingleLiveEvent<Resource<Response>> removeShortFromLibrary = new SingleLiveEvent<>();

    /**
     * Stores the service only. No request is made and no holder gets a value until a method is
     * called.
     */
    public POSRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * limit and page are passed to the request unchanged, with no defaults or range checks. The
     * returned holder can still show the result of an earlier call until this response arrives.
     */
    public MutableLiveData<Resource<BookReviewModel>> getReviewLiveData(Integer bookId, Integer limit, Integer page) {
        // enqueue returns immediately and runs the request off the caller's thread. The callback
        // runs later, after this method has already returned the holder.
        apiService.getBookReviews(bookId, limit, page).enqueue(new Callback<BookReviewModel>() {
            @Override
            public void onResponse(Call<BookReviewModel> call, retrofit2.Response<BookReviewModel> response) {
                // Only exactly 200 counts as success. A 201 or 204 misses every listed branch and
                // lands in the final else as "Please try again", even though Retrofit itself
                // treats it as successful. On success the body is passed on exactly as Retrofit
                // gives it.
                if (response.code() == 200) {
                    // postValue may be called from any thread. If two results are posted before
                    // the main thread runs, observers receive only the later one.
                    reviewLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    // Each of the seven listed codes hands the error body to
                    // ErrorUtils.errorParse, so the shown text comes from the server's reply.
                    // These branches are identical and differ only in the code they test.
                    reviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    reviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    reviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    reviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    reviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    reviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    reviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    // Codes outside the list, such as 502 or 302, get this fixed text, and their
                    // error body is never read.
                    reviewLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<BookReviewModel> call, Throwable t) {
                // A network or conversion failure has no HTTP code. The throwable's localized
                // message becomes the error text, and Throwable returns null there when it carries
                // no message.
                reviewLiveData.postValue(Resource.error(t.getLocalizedMessage(), null));
            }
        });
        return reviewLiveData;
    }

    /**
     * Fetches one review by id with the same status mapping as getReviewLiveData, but into its own
     * holder.
     */
    public MutableLiveData<Resource<ReviewModel>> getSingleReviewLiveData(Integer reviewId) {
        apiService.getSingleReview(reviewId).enqueue(new Callback<ReviewModel>() {
            @Override
            public void onResponse(Call<ReviewModel> call, retrofit2.Response<ReviewModel> response) {
                if (response.code() == 200) {
                    singleReviewLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    singleReviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    singleReviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    singleReviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    singleReviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    singleReviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    singleReviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    singleReviewLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    singleReviewLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<ReviewModel> call, Throwable t) {
                // As in the list fetch, the error carries the throwable's localized message and
                // null data.
                singleReviewLiveData.postValue(Resource.error(t.getLocalizedMessage(), null));
            }
        });
        return singleReviewLiveData;
    }

    /**
     * Sends the like request and returns nothing. Both callbacks are empty, so no holder changes,
     * nothing is retried, and the caller gets no success or failure signal.
     */
    public void reviewLiked(int reviewId) {
        apiService.reviewLiked(reviewId).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {

            }

            @Override
            public void onFailure(Call<Response> call, Throwable throwable) {

            }
        });
    }

    /**
     * Same behaviour as reviewLiked, for an unlike. A like followed quickly by an unlike sends two
     * independent requests, because this code does not wait for one to finish before the other is
     * sent.
     */
    public void reviewUnLiked(int reviewId) {
        apiService.reviewUnLiked(reviewId).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {

            }

            @Override
            public void onFailure(Call<Response> call, Throwable throwable) {

            }
        });
    }

    /**
     * Deletes the item whose id is passed as reviewReplyId and reports through its own event
     * holder. The callbacks use setValue, which LiveData only allows on the main thread, so this
     * depends on Retrofit delivering callbacks there, as it does by default on Android.
     */
    public SingleLiveEvent<Resource<Response>> reviewDeleted(int reviewReplyId) {
        apiService.reviewDeleted(reviewReplyId).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // The success value is the parsed body of the delete reply. It is set
                    // synchronously, so active observers react before this callback returns.
                    singleDeleteResponse.setValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    singleDeleteResponse.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    singleDeleteResponse.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    singleDeleteResponse.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    singleDeleteResponse.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    singleDeleteResponse.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    singleDeleteResponse.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    singleDeleteResponse.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    // A 204 No Content reply to the delete reaches this branch and is reported as
                    // an error with the fixed text.
                    singleDeleteResponse.setValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // Unlike the library actions below, a transport failure here shows the throwable's
                // own message.
                singleDeleteResponse.setValue(Resource.error(t.getLocalizedMessage(), null));
            }
        });
        return singleDeleteResponse;
    }

    /**
     * Loads book information for workId. The id is passed to the service unchanged, with no null
     * or range check here.
     */
    public MutableLiveData<Resource<BookInfoModel>> getBookDetails(Integer workId) {
        apiService.getBookInfo(workId).enqueue(new Callback<BookInfoModel>() {
            @Override
            public void onResponse(Call<BookInfoModel> call, retrofit2.Response<BookInfoModel> response) {
                if (response.code() == 200) {
                    // Error branches in this method pass null as data, so an observer must check
                    // the status before reading the data.
                    bookDetailsLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    bookDetailsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    bookDetailsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    bookDetailsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    bookDetailsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    bookDetailsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    bookDetailsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    bookDetailsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    bookDetailsLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<BookInfoModel> call, Throwable t) {
                bookDetailsLiveData.postValue(Resource.error(t.getLocalizedMessage(), null));
            }
        });
        return bookDetailsLiveData;
    }

    /**
     * Recommendations for different books or book types share one holder. A slow earlier request can
     * overwrite a later one.
     */
    public MutableLiveData<Resource<RecommendedBookModel>> getRecommendedBooks(Integer bookId, Integer bookType) {
        // bookType is sent together with bookId, and both are passed without checks.
        apiService.getAlsoReadsRecommended(bookId, bookType).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, retrofit2.Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    // The new list replaces the holder's previous value outright; earlier
                    // recommendation results are not merged with it.
                    recommendedBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    recommendedBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    recommendedBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    recommendedBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    recommendedBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    recommendedBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    recommendedBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    recommendedBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    recommendedBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                recommendedBooksLiveData.postValue(Resource.error(t.getLocalizedMessage(), null));
            }
        });
        return recommendedBooksLiveData;
    }

    /**
     * Loads other titles linked to bookId into its own holder, using the same status mapping as
     * the other fetches.
     */
    public MutableLiveData<Resource<RecommendedBookModel>> getMoreFromAuthor(Integer bookId) {
        apiService.getMoreFromAuthor(bookId).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, retrofit2.Response<RecommendedBookModel> response) {
                if (response.code() == 200) {
                    moreFromAuthorLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    moreFromAuthorLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    moreFromAuthorLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    moreFromAuthorLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    moreFromAuthorLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    moreFromAuthorLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    moreFromAuthorLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    moreFromAuthorLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    moreFromAuthorLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                // This fetch uses getMessage where the others use getLocalizedMessage. For a
                // Throwable that does not override getLocalizedMessage, both return the same text.
                moreFromAuthorLiveData.postValue(Resource.error(t.getMessage(), null));
            }
        });
        return moreFromAuthorLiveData;
    }

    /**
     * Sends reply text for reviewId and reports into the shared general holder. The reply string
     * is passed as given, with no empty or length check here.
     */
    public MutableLiveData<Resource<Response>> postReplyReview(Integer reviewId, String reply) {
        apiService.postReviewReply(reviewId, reply).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // setValue delivers to active observers at once. An observer that registered
                    // on this holder through reportReview or followAuthor also reacts to this
                    // reply result.
                    generalResponseLiveData.setValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    generalResponseLiveData.setValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                generalResponseLiveData.setValue(Resource.error(t.getLocalizedMessage(), null));
            }
        });
        return generalResponseLiveData;
    }

    /**
     * Sends message as the report text for reviewId. The result lands in the same holder as
     * replies and follows, so in the holder a report success looks exactly like a reply success.
     */
    public MutableLiveData<Resource<Response>> reportReview(Integer reviewId, String message) {
        apiService.reportReview(reviewId, message).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // The status mapping matches postReplyReview line for line, and only the
                    // request sent differs.
                    generalResponseLiveData.setValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    generalResponseLiveData.setValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                generalResponseLiveData.setValue(Resource.error(t.getLocalizedMessage(), null));
            }
        });
        return generalResponseLiveData;
    }

    /**
     * Calls the service's followUserNew with authorId and reports into the shared general holder.
     */
    public MutableLiveData<Resource<Response>> followAuthor(Integer authorId) {
        apiService.followUserNew(authorId).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    generalResponseLiveData.setValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    generalResponseLiveData.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    generalResponseLiveData.setValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // On a transport failure this method shows the fixed text rather than the
                // throwable's message, unlike the reply and report calls that share this holder.
                generalResponseLiveData.setValue(Resource.error("Please try again", null));
            }
        });
        return generalResponseLiveData;
    }

    /**
     * Removes the item with shortId from the library and reports through the
     * removeShortFromLibrary event field. That field is separate from the add holder, so observing
     * one never delivers the other's outcome.
     */
    public SingleLiveEvent<Resource<Response>> removeShortFromLibrary(Integer shortId) {
        apiService.removeShortFromLibrary(shortId).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // Here removeShortFromLibrary is the field, not this method, so setValue
                    // updates the holder that the method returns.
                    removeShortFromLibrary.setValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    removeShortFromLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    removeShortFromLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    removeShortFromLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    removeShortFromLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    removeShortFromLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    removeShortFromLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    removeShortFromLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    removeShortFromLibrary.setValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // Transport failures give the fixed text, so a lost connection and an unlisted
                // status code look the same to the observer.
                removeShortFromLibrary.setValue(Resource.error("Please try again", null));
            }
        });
        return removeShortFromLibrary;
    }

    /**
     * Despite "From" in its name, it calls the service's addShortToLibrary and writes the
     * addShortToLibrary event field.
     */
    public SingleLiveEvent<Resource<Response>> addShortFromLibrary(Integer shortId) {
        apiService.addShortToLibrary(shortId).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // Success depends on exactly code 200, the same as for removal, and is set on
                    // the thread that delivers the callback.
                    addShortToLibrary.setValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    addShortToLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    addShortToLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    addShortToLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    addShortToLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    addShortToLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    addShortToLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    addShortToLibrary.setValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    addShortToLibrary.setValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // As with removal, a transport failure gives the fixed text, not the throwable's
                // message.
                addShortToLibrary.setValue(Resource.error("Please try again", null));
            }
        });
        // The same instance is returned on every call, so several adds in a row all feed one
        // holder, and its value comes from whichever response arrives last.
        return addShortToLibrary;
    }
}
