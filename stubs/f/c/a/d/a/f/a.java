/* Stand-in for Play's task completion listener under the name the app uses (Play is not served). */
package f.c.a.d.a.f;

public interface a<ResultT> {
    void a(e_2<ResultT> task);
}
