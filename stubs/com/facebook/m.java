/* Stand-in for Facebook Login's callback (sign-in is not rebuilt): a() cancel, b() error. */
package com.facebook;

public interface m<RESULT> {
    void onSuccess(RESULT result);

    void a();

    void b(o error);
}
