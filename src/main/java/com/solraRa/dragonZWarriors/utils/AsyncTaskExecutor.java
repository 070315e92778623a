/*
 * Starts an AsyncTask on the shared thread pool, so tasks may run in parallel.
 */
package com.solraRa.dragonZWarriors.utils;

import android.os.AsyncTask;

public class AsyncTaskExecutor {

    @SafeVarargs
    public static <Params> void executeConcurrently(AsyncTask<Params, ?, ?> task, Params... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
