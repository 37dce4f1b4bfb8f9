/* Stand-in for Play's unchecked task exception under the name the app uses (Play is not served). */
package f.c.a.d.a.f;

public class d_2 extends RuntimeException {
    public d_2(String message) {
        super(message);
    }
}
