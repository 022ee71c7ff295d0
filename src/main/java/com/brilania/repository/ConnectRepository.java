/*
 * Wraps the comment, like, report, delete and book-sharing requests of ApiService so that each
 * reports its outcome through an observable holder instead of a callback. Each request method
 * enqueues its Retrofit call, returns at once the SingleLiveEvent field kept for that action, and
 * later posts a Resource into it from the callback. Status 200 becomes a success carrying the
 * reply body. Statuses 400, 401, 403, 404, 500, 503 and 504 become errors with the message parsed
 * from the error body. Any other status and any transport failure become the fixed text "Please
 * try again". The only shared state is the eleven final holders, one per action, so repeated calls
 * to one method hand back the same object and overwrite its value.
 */
package com.brilania.repository;

import com.brilania.apiservices.ApiService;
import com.brilania.model.ConnectCommentModel.PostAllCommentsModel;
import com.brilania.model.CreatePostModel;
import com.brilania.model.Response;
import com.brilania.model.ShareBookConnectPostModel.ShareBookConnectSearchModel;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.Resource;
import com.brilania.utils.SingleLiveEvent;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Keeps no cache and no per-request bookkeeping: its state is the API client and the holders
 * below, so what a caller sees depends only on the last value posted into the holder it observes.
 */
public class ConnectRepository {
    /**
     * One holder per action, created with the repository and never replaced; the request method
     * for that action returns this same instance on every call, so an observer registered after
     * the first call also receives the results of later calls.
     */
    private final SingleLiveEvent<Resource<ShareBookConnectSearchModel>> bookTitleSearchListLiveData = new SingleLiveEvent<>();
    /**
     * Holders are keyed by action, not by target: search, post, comment list, like, unlike, reply,
     * report and delete, each for comments and for replies where both exist, have separate
     * holders, so observing one never shows another action's result.
     */
    private final SingleLiveEvent<Resource<CreatePostModel>> shareBookInPostResponse = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<PostAllCommentsModel>> allCommentsLiveData = new SingleLiveEvent<>();
    /**
     * Response in these generic types is the app's own model class from com.brilania.model, not
     * Retrofit's; the callbacks below name retrofit2.Response in full to keep the two apart.
     */
    private final SingleLiveEvent<Resource<Response>> likeSingleResponse = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<Response>> replySingleTimeResponses = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<Response>> unlikeSingleTimeResponses = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<Response>> reportSingleTimeResponses = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<Response>> deleteSingleTimeResponses = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<Response>> deleteRepliedSingleTimeResponses = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<Response>> likeRepliedSingleTimeResponses = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<Response>> unlikeRepliedSingleTimeResponses = new SingleLiveEvent<>();




    /**
     * Set once in the constructor; every request method builds its call from this client, so
     * passing in a different ApiService changes where all eleven holders get their results.
     */
    private final ApiService apiService;

    /**
     * Takes the client from outside instead of building one; there is no null check, so a null
     * apiService shows up only as a NullPointerException on the first request.
     */
    public ConnectRepository(
            ApiService apiService
    ) {
        this.apiService = apiService;
    }

    /**
     * Searches books by the given text for sharing in a post. bookType and keyword are passed to the
     * API unchanged.
     */
    public SingleLiveEvent<Resource<ShareBookConnectSearchModel>> getSearchedBookList(
            Integer bookType, String keyword
    ) {
        // enqueue sends the request in the background and returns immediately, so the holder is
        // handed back before this request's value has been posted; the caller must observe it
        // rather than read its value at once.
        apiService.getSearchBookList(
                bookType,
                keyword
        ).enqueue(new Callback<ShareBookConnectSearchModel>() {
            // Retrofit calls onResponse for any HTTP reply the server sends, whatever its status,
            // which is why the status is checked here; connection errors and replies that cannot
            // be converted go to onFailure instead.
            @Override
            public void onResponse(Call<ShareBookConnectSearchModel> call, retrofit2.Response<ShareBookConnectSearchModel> response) {
                // Only status 200 produces a success, and the body is passed to Resource.success
                // as received, with no check of its contents.
                if (response.code() == 200) {
                    bookTitleSearchListLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    bookTitleSearchListLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    bookTitleSearchListLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    bookTitleSearchListLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    // For example, a 404 skips the branches above and posts an error whose message
                    // is whatever ErrorUtils.errorParse extracts from that reply's error body.
                    bookTitleSearchListLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    bookTitleSearchListLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    bookTitleSearchListLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    bookTitleSearchListLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    // Any status not listed, such as 302 or 422, lands here and shows the fixed
                    // message without reading the error body.
                    bookTitleSearchListLiveData.postValue(Resource.error("Please try again", null));

                }
            }

            // Reached when no usable HTTP reply was obtained, for example on a timeout or with no
            // connection; the Throwable is dropped, so the observer sees the same fixed text as
            // for an unlisted status.
            @Override
            public void onFailure(Call<ShareBookConnectSearchModel> call, Throwable t) {
                bookTitleSearchListLiveData.postValue(Resource.error("Please try again", null));

            }
        });

        // Returned at once; the value for this request arrives later through postValue, after any
        // value left from an earlier call to this method.
        return bookTitleSearchListLiveData;
    }

    /**
     * Creates a post that shares one book, identified by its id, with text as the post content.
     */
    public SingleLiveEvent<Resource<CreatePostModel>>
    postBook(
            Integer bookId, String text) {
        // The first argument is fixed to the literal "book" and the caller supplies only bookId
        // and text, both forwarded without checks.
        apiService.createBookPost(
                "book",
                bookId, text
        ).enqueue(new Callback<CreatePostModel>() {
            @Override
            public void onResponse(Call<CreatePostModel> call, retrofit2.Response<CreatePostModel> response) {
                // Same status mapping as the search: 200 gives a success with the reply body, the
                // seven listed statuses give the parsed server message, and every other status
                // gives the fixed text.
                if (response.code() == 200) {
                    shareBookInPostResponse.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    shareBookInPostResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    shareBookInPostResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    shareBookInPostResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    shareBookInPostResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    shareBookInPostResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    shareBookInPostResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    shareBookInPostResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    shareBookInPostResponse.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<CreatePostModel> call, Throwable t) {
                // A failed request reports only the generic message, so the observer cannot tell a
                // dropped connection from an unlisted status.
                shareBookInPostResponse.postValue(Resource.error("Please try again", null));

            }
        });

        // Two postBook calls in quick succession share this one holder and carry no request id, so
        // an observer cannot tell which share a given result belongs to; the value posted last is
        // the one left in the holder.
        return shareBookInPostResponse;
    }

    /**
     * Loads all comments of a post. Both values go to the API unchanged, so any check on them, null
     * included, happens beyond this class.
     */
    public SingleLiveEvent<Resource<PostAllCommentsModel>>
    getAllCommentsLiveData(
            Integer postId, Integer page) {
        // page is sent as given and no paging state is kept here, so the caller must track which
        // page it asked for and combine pages itself.
        apiService.getAllCommentForPost(
                postId, page
        ).enqueue(new Callback<PostAllCommentsModel>() {
            @Override
            public void onResponse(Call<PostAllCommentsModel> call, retrofit2.Response<PostAllCommentsModel> response) {
                if (response.code() == 200) {
                    // Each page replaces the previous value in the holder; comments from earlier
                    // pages are not accumulated here.
                    allCommentsLiveData.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    allCommentsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    allCommentsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    allCommentsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    allCommentsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    allCommentsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    allCommentsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    allCommentsLiveData.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    allCommentsLiveData.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<PostAllCommentsModel> call, Throwable t) {
                allCommentsLiveData.postValue(Resource.error("Please try again", null));

            }
        });

        return allCommentsLiveData;
    }


    /**
     * Likes a top-level comment by its id; comment ids in this and the following methods are Long,
     * while post and book ids above are Integer.
     */
    public SingleLiveEvent<Resource<Response>> likeCommentOnPost(
            Long id) {
        // Liking and unliking use separate holders, this one and unlikeSingleTimeResponses, so a
        // screen that toggles a like must observe both to see every outcome.
        apiService.likeCommentOnPost(
                id
        ).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    // The body is the app's Response model and its contents are not inspected
                    // here, so any outcome it carries beyond the status is left for the observer
                    // to read.
                    likeSingleResponse.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    likeSingleResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    likeSingleResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    likeSingleResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    likeSingleResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    likeSingleResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    likeSingleResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    likeSingleResponse.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    likeSingleResponse.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                likeSingleResponse.postValue(Resource.error("Please try again", null));

            }
        });

        return likeSingleResponse;
    }

    /**
     * Replies to the comment with the given id; msg is forwarded without checks, so an empty
     * message reaches the server, and a rejection comes back as an error Resource if its status is
     * one of the listed ones.
     */
    public SingleLiveEvent<Resource<Response>>
    replyToComment(
            Long id, String msg) {
        apiService.replyToComment(
                id, msg
        ).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    replySingleTimeResponses.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    replySingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    replySingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    replySingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    replySingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    replySingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    replySingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    replySingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    replySingleTimeResponses.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                replySingleTimeResponses.postValue(Resource.error("Please try again", null));

            }
        });
        // The same holder serves every reply request, so two replies sent quickly leave only the
        // later-posted result in it.
        return replySingleTimeResponses;
    }

    /**
     * Undoes a like on a top-level comment; the matching call for replies is unLikeRepliedComment,
     * which reports through its own holder.
     */
    public SingleLiveEvent<Resource<Response>>
    unLikeCommentOnPost(
            Long id) {
        apiService.unlikeCommentForPost(
                id
        ).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    unlikeSingleTimeResponses.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    unlikeSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    unlikeSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    unlikeSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    unlikeSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    unlikeSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    unlikeSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    unlikeSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    unlikeSingleTimeResponses.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                unlikeSingleTimeResponses.postValue(Resource.error("Please try again", null));

            }
        });

        return unlikeSingleTimeResponses;
    }

    /**
     * Reports the comment with the given id, forwarding reason unchanged; the result holds only
     * the server's reply, so the observer gets no copy of the reason sent.
     */
    public SingleLiveEvent<Resource<Response>>
    reportCommentOnPost(
            Long id, String reason) {

        apiService.reportCommentOnPost(
                id, reason
        ).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    reportSingleTimeResponses.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    reportSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    reportSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    reportSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    reportSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    reportSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    reportSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    reportSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    reportSingleTimeResponses.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                reportSingleTimeResponses.postValue(Resource.error("Please try again", null));

            }
        });

        return reportSingleTimeResponses;
    }

    /**
     * Deletes a top-level comment; no local data changes here, so removing it from any displayed
     * list is up to the observer of the returned holder.
     */
    public SingleLiveEvent<Resource<Response>>
    deleteCommentOnPost(
            Long id) {

        apiService.deleteComment(
                id
        ).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    deleteSingleTimeResponses.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    deleteSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    deleteSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    deleteSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    deleteSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    deleteSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    deleteSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    deleteSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    deleteSingleTimeResponses.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                deleteSingleTimeResponses.postValue(Resource.error("Please try again", null));

            }
        });

        return deleteSingleTimeResponses;
    }

    /**
     * Reply actions go to their own ApiService endpoints and holders; the id is forwarded
     * unchanged and nothing here checks that it refers to a reply.
     */
    public SingleLiveEvent<Resource<Response>>
    deleteRepliedComment(
            Long id) {

        apiService.deleteRepliedComment(
                id
        ).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    deleteRepliedSingleTimeResponses.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    deleteRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    deleteRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    deleteRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    deleteRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    deleteRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    deleteRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    deleteRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    deleteRepliedSingleTimeResponses.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                deleteRepliedSingleTimeResponses.postValue(Resource.error("Please try again", null));

            }
        });

        return deleteRepliedSingleTimeResponses;
    }

    /**
     * Likes a reply; results go to likeRepliedSingleTimeResponses, not to the holder used for
     * liking top-level comments.
     */
    public SingleLiveEvent<Resource<Response>>
    likeRepliedComment(
            Long id) {

        apiService.likeRepliedComment(
                id
        ).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    likeRepliedSingleTimeResponses.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    likeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    likeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    likeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    likeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    likeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    likeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    likeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    likeRepliedSingleTimeResponses.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                likeRepliedSingleTimeResponses.postValue(Resource.error("Please try again", null));

            }
        });

        return likeRepliedSingleTimeResponses;
    }

    /**
     * Last of the reply actions; as in every method here, HTTP and network errors surface only as
     * error Resources posted into the returned holder.
     */
    public SingleLiveEvent<Resource<Response>>
    unLikeRepliedComment(
            Long id) {

        apiService.unlikeRepliedComment(
                id
        ).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.success(response.body()));
                } else if (response.code() == 400) {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 401) {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 403) {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 404) {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 500) {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 503) {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else if (response.code() == 504) {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.error(ErrorUtils.errorParse(response.errorBody()), null));
                } else {
                    unlikeRepliedSingleTimeResponses.postValue(Resource.error("Please try again", null));

                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                unlikeRepliedSingleTimeResponses.postValue(Resource.error("Please try again", null));

            }
        });

        return unlikeRepliedSingleTimeResponses;
    }

}
