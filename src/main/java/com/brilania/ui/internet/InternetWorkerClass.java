/*
 * Succeeds at once and does nothing else, so its success only shows that the constraints set by
 * whoever enqueued it have been met.
 */
package com.brilania.ui.internet;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class InternetWorkerClass extends Worker {

    public InternetWorkerClass(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
