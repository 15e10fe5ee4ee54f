// Stand-in for the Play services Preconditions.checkNotNull.
package i2;

public final class D_2 {
    public static Object e(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
