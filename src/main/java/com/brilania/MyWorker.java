/*
 * Background WorkManager job that takes the locally stored last-read books of type 1 and asks the
 * server for each one's details. It deletes the downloaded .epub file when the server reports the
 * book as not purchased. After a deletion, the Room row's last_read is set to "removed" on an
 * AsyncTask, and the outcome is recorded in Constants.isDoWorkCalled. The network calls are
 * asynchronous, so doWork can return before any of their callbacks run.
 */
package com.brilania;

import android.content.Context;
import android.os.AsyncTask;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brilania.apiservices.HttpRef;
import com.brilania.app.AppController;
import com.brilania.model.BookInfoModel;
import com.brilania.model.OfflineModelClass;
import com.brilania.roomobjects.BookDetailsModel;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWorker extends Worker {

    public MyWorker(Context context,
                    WorkerParameters params) {
        super(context, params);
    }

    // Checks the last read books of type 1 and removes offline copies of those no longer purchased
    @Override
    public Result doWork() {
        // The Room query runs synchronously here, which works because Worker.doWork executes off
        // the main thread.
        List<BookDetailsModel> bdmList = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().
                bookDetailsDao().findLastReadBook();

        if (bdmList != null && bdmList.size() > 0) {
            for (int i = 0; i < bdmList.size(); i++) {
                // A fresh OfflineModelClass is created for every row, including rows whose type is
                // not 1.
                OfflineModelClass offlineModelClass = new OfflineModelClass();
                if (bdmList.get(i).getBook_type() == 1) {
                    callBooInfoApi(bdmList.get(i).getBook_id(),i,offlineModelClass);
                }
            }
        }
        // Success is reported once the requests are queued; their outcomes arrive later in the
        // Retrofit callbacks and do not change this result.
        return Result.success();
    }

    /**
     * Passes its arguments unchanged to callBookInfo.
     */
    private void callBooInfoApi(Integer book_id, int i, OfflineModelClass offlineModelClass) {
        callBookInfo(book_id,i,offlineModelClass);

    }

    private void callBookInfo(Integer book_id, int i, OfflineModelClass offlineModelClass) {
        HttpRef.createServiceWitHeader().
                getBookDetails(book_id).enqueue(new Callback<BookInfoModel>() {
            @Override
            public void onResponse(Call<BookInfoModel> call, Response<BookInfoModel> response) {
                // Only a 200 response with a body can remove a book.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            // The returned id must equal the requested book_id before anything is
                            // deleted, so a response describing a different book is ignored.
                            if (book_id.equals(response.body().getBookDetails().getId())) {
                                // Only a false purchased flag leads to removal; purchased books
                                // keep their file.
                                if (!response.body().getBookDetails().getPurchased()) {
                                    removeOfflineBook(book_id);
                                }
                            }
                        } else {
                            CustomToast.toastFragment(getApplicationContext().getResources().getString(R.string.please_try_again), getApplicationContext());
                        }
                    }
                } else {
                            // The listed error statuses (400, 401, 403, 404, 500, 503, 504) all
                            // show the parsed error body through the same toast helper; any other
                            // status shows the generic retry string.
                            if (response.code() == 400) {
                                CustomToast.
                                        toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getApplicationContext());
                            } else if (response.code() == 401) {
                                CustomToast.
                                        toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getApplicationContext());
                            } else if (response.code() == 403) {
                                CustomToast.
                                        toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getApplicationContext());
                            } else if (response.code() == 404) {
                                CustomToast.
                                        toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getApplicationContext());
                            } else if (response.code() == 500) {
                                CustomToast.
                                        toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getApplicationContext());
                            } else if (response.code() == 503) {
                                CustomToast.
                                        toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getApplicationContext());
                            } else if (response.code() == 504) {
                                CustomToast.
                                        toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getApplicationContext());
                            } else {
                                CustomToast.toastFragment(getApplicationContext().getResources().getString(R.string.please_try_again), getApplicationContext());
                            }
                }
            }

            // A failed request leaves both the file and the database row untouched.
            @Override
            public void onFailure(Call<BookInfoModel> call, Throwable t) {
            }
        });
    }

    private void removeOfflineBook(int book_id) {
        // For example, book_id 42 gives the path of the external files directory followed by a
        // separator and 42.epub.
        String filePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + book_id + ".epub";
        File file = new File(filePath);
        // When no file exists, nothing happens and isDoWorkCalled keeps its previous value.
        if (file.exists()) {
            boolean deleted = file.delete();
            if (deleted) {
                // The flag becomes true only after a successful delete, and only then is the
                // database row updated.
                Constants.isDoWorkCalled = true;
                updateBookData(book_id);
            } else {
                Constants.isDoWorkCalled = false;
            }
        }
    }

    /**
     * Loads the row for bookId on a background thread; if its book_id matches, it sets last_read
     * to "removed" and saves the row through the DAO.
     */
    public void updateBookData(final int bookId) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                BookDetailsModel bookDetailsModel = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().bookDetailsDao().findByBookId(bookId);
                if (bookDetailsModel.getBook_id() != null && bookId == bookDetailsModel.getBook_id()) {
                    bookDetailsModel.setLast_read("removed");
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().bookDetailsDao().update(bookDetailsModel);
                }
                return null;
            }
        }.execute();

    }
}
