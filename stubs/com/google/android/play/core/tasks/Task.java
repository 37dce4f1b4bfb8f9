/*
 * Stand-in for Play's task (Play is not served here): it is complete when made; a listener is
 * told so on the main looper, and getResult() gives the result, or throws
 * RuntimeExecutionException when there is none.
 */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public ResultT getResult() {
        // A null result throws here, while Play's task returns null from getResult() after
        // succeeding with null.
        if (result == null) {
            throw new RuntimeExecutionException("the task has no result");
        }
        return result;
    }
}
