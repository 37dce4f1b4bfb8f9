/* Stand-in for Play's unchecked task exception (Play is not served). */
package com.google.android.play.core.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(String message) {
        super(message);
    }
}
