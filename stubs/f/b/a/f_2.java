/* Stand-in for the analytics service's performance-metrics option (not served here). */
package f.b.a;

public enum f_2 {
    d
}
