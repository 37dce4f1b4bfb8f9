/* Stand-in for the emulator-check library's listener (not served here): told each finding. */
package f.d.a;

public interface d_2 {
    void a(String finding);
}
