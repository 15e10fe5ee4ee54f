// Stand-in for a shrunk string-concatenation helper.
package text;

public final class StringConcat {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
