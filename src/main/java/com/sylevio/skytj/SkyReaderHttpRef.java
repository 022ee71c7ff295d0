/*
 * Builds Retrofit services over one base URL, with Gson parsing the replies. clientBuilder sets
 * 60-second connect, read and write timeouts and adds two interceptors in order: the host rewrite,
 * then the token header. create turns any OkHttpClient into a service for the given interface;
 * GetLoggingInterceptor also builds its logging client through clientBuilder and create. ApiCall
 * keeps a single ReaderApi keyed by token, so repeated calls with the same token share one client
 * and its connection pool.
 */
package com.sylevio.skytj;

import com.brilania.apiservices.HttpRef;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit client for the reader's own back-end calls: sessions, notes, bookmarks, finished
 * chapters and corrupt-book reports. Requests carry the user's token in the "token" header and go
 * through the app's host override (HttpRef.hostRewrite()).
 */
public class SkyReaderHttpRef {

    /**
     * The relative paths in the ReaderApi annotations resolve against this URL, and Retrofit
     * requires a base URL to end in a slash.
     */
    static final String BASE_URL = "https://api.reader.example/";

    public interface ReaderApi {
        @FormUrlEncoded
        @POST("api/v1/android/reader/session")
        Call<UserInsightsModel> sendInsights(@Field("start_time") String startTime,
                                             @Field("session") String session,
                                             @Field("book_id") String bookId,
                                             @Field("page_count") int pageCount);

        @FormUrlEncoded
        @POST("api/v1/android/reader/session/update")
        Call<UserInsightsModel> updateInsights(@Field("id") String id,
                                               @Field("end_time") String endTime,
                                               @Field("page_count") int pageCount);

        /**
         * Takes fifteen positional values, mostly int. Callers must keep this exact order, because
         * swapping two int arguments compiles and silently posts the wrong fields.
         */
        @FormUrlEncoded
        @POST("api/v1/android/reader/note")
        Call<NotesModelClass> sendNotesToServer(@Field("book_id") int bookId,
                                                @Field("code") int code,
                                                @Field("chapter_index") int chapterIndex,
                                                @Field("start_index") int startIndex,
                                                @Field("start_offset") int startOffset,
                                                @Field("end_index") int endIndex,
                                                @Field("end_offset") int endOffset,
                                                @Field("color") int color,
                                                @Field("content") String content,
                                                @Field("note") String note,
                                                @Field("is_note") int isNote,
                                                @Field("style") int style,
                                                @Field("status") int status,
                                                @Field("type") int type,
                                                @Field("source") int source);

        @GET("api/v1/android/reader/notes")
        Call<NotesListModelClass> getAllUserNotes();

        /**
         * Returns the raw body without parsing it, unlike the other calls, whose replies go
         * through the Gson converter.
         */
        @DELETE("api/v1/android/reader/note")
        Call<ResponseBody> deleteNote(@Query("id") int id);

        @FormUrlEncoded
        @POST("api/v1/android/reader/bookmark")
        Call<MBookmarkResponse> postBookMarkDetails(@Field("book_id") String bookId,
                                                    @Field("page_number") String pageNumber,
                                                    @Field("chapter_name") String chapterName,
                                                    @Field("book_mark_location") String bookMarkLocation,
                                                    @Field("code") String code,
                                                    @Field("pagePositionInChapter") String pagePositionInChapter,
                                                    @Field("pagePositionInBook") String pagePositionInBook,
                                                    @Field("description") String description,
                                                    @Field("text") String text,
                                                    @Field("date") String date);

        @DELETE("api/v1/android/reader/bookmark")
        Call<MDeleteBookMark> deleteBookmark(@Query("id") String id);

        /**
         * Uses the same path and query as getReaderLogFromBookMarksFragment in
         * GetLoggingInterceptor, but the client built here does not log requests.
         */
        @GET("api/readerlog")
        Call<FolioBookEventModel> getReaderLogs(@Query("book_id") String bookId, @Query("page") int page);

        /**
         * Posts one chapter number for a book and parses the reply as FinishedChapters.
         */
        @FormUrlEncoded
        @POST("api/v1/android/reader/chapter")
        Call<FinishedChapters> sendChapterFinish(@Field("book_id") int bookId, @Field("chapter") int chapter);

        @FormUrlEncoded
        @POST("api/v1/android/reader/corrupted")
        Call<CoruptedEpubModel> sendMailForCoruptedEpub(@Field("user_id") Integer userId,
                                                        @Field("book_id") Integer bookId,
                                                        @Field("error_code") String errorCode,
                                                        @Field("platform") String platform,
                                                        @Field("message") String message);
    }

    /**
     * A client that sends token (an empty token when null) and uses the host override.
     */
    static OkHttpClient.Builder clientBuilder(final String token) {
        // Each builder call creates a new OkHttpClient, so callers that reuse a client must keep
        // it themselves, as ApiCall does.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(HttpRef.hostRewrite())
                .addInterceptor(chain -> {
                    // header() replaces any existing "token" header instead of adding a second
                    // one.
                    Request request = chain.request().newBuilder()
                            .header("token", token == null ? "" : token)
                            .build();
                    return chain.proceed(request);
                });
    }

    static <T> T create(OkHttpClient client, Class<T> api) {
        // Builds a new Retrofit on every call; the Gson converter maps each response body onto the
        // model class named in the method's Call type.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    public static class ApiCall {
        /**
         * The cache is static and shared by every caller in the process, and the synchronized
         * method guards both fields.
         */
        private static String lastToken;
        private static ReaderApi lastApi;

        /**
         * The client for this token; the last one built is reused while the token stays the same.
         */
        public static synchronized ReaderApi folioReaderHttpref(String token) {
            // The client is rebuilt on the first call and whenever the token changes. For example,
            // two calls with "abc" return the same instance, and a following call with "xyz"
            // builds a new one and replaces the cached one. String.valueOf keeps the comparison
            // from throwing on a null token.
            if (lastApi == null || !String.valueOf(token).equals(lastToken)) {
                lastApi = create(clientBuilder(token).build(), ReaderApi.class);
                lastToken = String.valueOf(token);
            }
            return lastApi;
        }
    }
}
