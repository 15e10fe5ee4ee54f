// Stand-in for a shrunk string-concatenation helper.
package app.mapmaker.text;

public final class Strings {
    public static String concat(String a, String b) {
        return a + b;
    }
}
