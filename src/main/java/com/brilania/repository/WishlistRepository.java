/*
 * Wraps the wishlist endpoints of ApiService: listing categories for a book, creating and deleting
 * a category, paging the books in a category, and adding or removing a book. Each method enqueues
 * one request and returns a LiveData at once; the Retrofit callback later stores a Resource
 * holding either the body or an error message. Results go into three LiveData fields created with
 * the repository, so repeated calls reuse the same objects. The four write operations share
 * generalResponseLiveData, so their outcomes overwrite each other and an observer of one also sees
 * the others.
 */
package com.brilania.repository;

import androidx.lifecycle.MutableLiveData;

import com.brilania.apiservices.ApiService;
import com.brilania.model.POSPageModel.WishlistBooksModel;
import com.brilania.model.POSPageModel.WishlistCategoriesModel;
import com.brilania.model.Response;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.Resource;

import retrofit2.Call;
import retrofit2.Callback;

public class WishlistRepository {

    private final ApiService apiService;
    /**
     * Holds the latest category list result; each getWishlistCategories call replaces it.
     */
    private final MutableLiveData<Resource<WishlistCategoriesModel>> wishlistCategoriesLiveData = new MutableLiveData<>();
    /**
     * Shared by createWishlistCategory, deleteWishlist, addBookToWishlist and
     * deleteBookFromWishlist. Because LiveData hands its current value to a new observer,
     * observing right after a call first delivers the previous operation's outcome, such as an
     * earlier delete's success, before this call's reply arrives.
     */
    private final MutableLiveData<Resource<Response>> generalResponseLiveData = new MutableLiveData<>();
    /**
     * Shared by every getWishlistBooks call whatever the category, so switching categories
     * replaces the books shown for the old one.
     */
    private final MutableLiveData<Resource<WishlistBooksModel>> wishlistBooksLiveData = new MutableLiveData<>();

    public WishlistRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * bookId goes to getCategoryList unchanged; a null is passed through, not checked here.
     */
    public MutableLiveData<Resource<WishlistCategoriesModel>> getWishlistCategories(Integer bookId) {
        apiService.getCategoryList(bookId).enqueue(new Callback<WishlistCategoriesModel>() {
            @Override
            public void onResponse(Call<WishlistCategoriesModel> call, retrofit2.Response<WishlistCategoriesModel> response) {
                // Only 200 counts as success; 400, 401, 403, 404, 500, 503 and 504 take their
                // message from the parsed error body, and any other status, including 201 or 204,
                // gets "Please try again". Error resources always carry null data. The other
                // methods below follow the same mapping.
                if (response.code() == 200) {
                    wishlistCategoriesLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    wishlistCategoriesLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    wishlistCategoriesLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    wishlistCategoriesLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    wishlistCategoriesLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    wishlistCategoriesLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    wishlistCategoriesLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    wishlistCategoriesLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    wishlistCategoriesLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<WishlistCategoriesModel> call, Throwable t) {
                // A thrown exception, such as no network or a failed body conversion, gives the
                // same fixed text as an unlisted status.
                wishlistCategoriesLiveData.postValue(Resource.error("Please try again", null));
            }
        });
        // Returned before the request finishes, so observers first see whatever the last call
        // stored.
        return wishlistCategoriesLiveData;
    }

    /**
     * childListName is sent as given; an empty or repeated name still sends a request, and any 400
     * message comes back through the error branch.
     */
    public MutableLiveData<Resource<Response>> createWishlistCategory(String childListName) {
        apiService.createWishlistCategory(childListName).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // This method uses setValue rather than postValue, which updates synchronously
                    // and must run on the main thread; it depends on the callback arriving there,
                    // as Retrofit's default Android callback executor does.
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
                // setValue here too, so observers are notified inside the callback itself rather
                // than on a later main-thread pass as with postValue.
                generalResponseLiveData.setValue(Resource.error("Please try again", null));
            }
        });
        return generalResponseLiveData;
    }

    /**
     * Deletes a whole category by id; the outcome lands in the same LiveData as creation, so a
     * screen that just created a category sees this result replace that one.
     */
    public MutableLiveData<Resource<Response>> deleteWishlist(Integer category_id) {
        apiService.deleteWishlistCategory(category_id).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // Back to postValue: if several posts happen before the main thread runs,
                    // observers receive only the last value.
                    generalResponseLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    generalResponseLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                generalResponseLiveData.postValue(Resource.error("Please try again", null));
            }
        });
        // The same instance createWishlistCategory returns, not a new one per call.
        return generalResponseLiveData;
    }

    /**
     * Both arguments are passed in this order, category id first and page number second. Each
     * page's result replaces the previous one in wishlistBooksLiveData.
     */
    public MutableLiveData<Resource<WishlistBooksModel>> getWishlistBooks(Integer categoryId, Integer pageNumber) {
        // categoryId and pageNumber are forwarded unchanged; nothing here records which page is
        // loaded, so callers keep the page number themselves.
        apiService.getWishlistBook(categoryId, pageNumber).enqueue(new Callback<WishlistBooksModel>() {
            @Override
            public void onResponse(Call<WishlistBooksModel> call, retrofit2.Response<WishlistBooksModel> response) {
                if (response.code() == 200) {
                    // Requests are neither cancelled nor matched to their page, so a reply for an
                    // older page that arrives after a newer one overwrites it.
                    wishlistBooksLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    wishlistBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    wishlistBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    wishlistBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    wishlistBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    wishlistBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    wishlistBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    wishlistBooksLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    wishlistBooksLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<WishlistBooksModel> call, Throwable t) {
                wishlistBooksLiveData.postValue(Resource.error("Please try again", null));
            }
        });
        return wishlistBooksLiveData;
    }

    /**
     * Adds the book to the given category. Argument order matches the API call: category id, then
     * book id.
     */
    public MutableLiveData<Resource<Response>> addBookToWishlist(Integer categoryId, Integer bookId) {
        // The ids are forwarded unchecked; adding a book already in the category still sends the
        // request, and the outcome is whatever status the server returns.
        apiService.addBookToWishlist(categoryId, bookId).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // Success is posted to generalResponseLiveData, so an observer attached for an
                    // earlier create or delete also fires with this result.
                    generalResponseLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    generalResponseLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                generalResponseLiveData.postValue(Resource.error("Please try again", null));
            }
        });
        return generalResponseLiveData;
    }

    /**
     * Only the wishlist entry id is sent, with no category, and the call goes to deleteBookFromNewWishList.
     */
    public MutableLiveData<Resource<Response>> deleteBookFromWishlist(Integer userWishlistId) {
        // Resolves like the other write methods; its result replaces whatever
        // createWishlistCategory, deleteWishlist or addBookToWishlist last stored.
        apiService.deleteBookFromNewWishList(userWishlistId).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    generalResponseLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    generalResponseLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    generalResponseLiveData.postValue(Resource.error("Please try again", null));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                generalResponseLiveData.postValue(Resource.error("Please try again", null));
            }
        });
        // The same instance every write method returns, so one observer can follow all four
        // operations but cannot tell from the value alone which call produced it.
        return generalResponseLiveData;
    }
}
