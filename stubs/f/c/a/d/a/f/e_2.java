/*
 * Stand-in for Play's task under the name the app uses (Play is not served here): it is complete
 * when made; a(listener) tells the listener so on the main looper, and f() gives the result, or
 * throws d_2 when there is none.
 */
package f.c.a.d.a.f;

import android.os.Handler;
import android.os.Looper;

public class e_2<ResultT> {
    private final ResultT result;

    public e_2(ResultT result) {
        this.result = result;
    }

    public e_2<ResultT> a(a<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public ResultT f() {
        if (result == null) {
            throw new d_2("the task has no result");
        }
        return result;
    }
}
