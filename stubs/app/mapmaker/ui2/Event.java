// Stand-in for com.google.android.ump.FormError.
package app.mapmaker.ui2;

public class Event {
    public final int errorCode;
    public final String message;

    public Event(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
