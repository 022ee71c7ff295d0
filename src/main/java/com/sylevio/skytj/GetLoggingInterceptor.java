package com.sylevio.skytj;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The reader's read-only calls (reader log, finished chapters), on a client that also logs each
 * request line and response status. Like SkyReaderHttpRef it sends the given token and uses the
 * app's host override.
 */
public class GetLoggingInterceptor {

    public interface LogApi {
        @GET("api/v1/android/reader/chapters")
        Call<FinishedChapters> getChaptersFinish(@Query("book_id") String bookId);

        @GET("api/readerlog")
        Call<FolioBookEventModel> getReaderLogFromBookMarksFragment(@Query("book_id") String bookId, @Query("page") int page);
    }

    public static LogApi createServiceWithoutAuth(String token) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return SkyReaderHttpRef.create(SkyReaderHttpRef.clientBuilder(token).addInterceptor(logging).build(), LogApi.class);
    }
}
