// Stand-in for Glide's ObjectKey under its shrunk name (nothing is cached, so it keys nothing).
package n1;

public class d_2 {
    public d_2(long value) {
    }
}
