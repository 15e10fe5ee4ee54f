package app.ads;

/**
 * Callback that hands out a string value and accepts one.
 */
public interface StringCallback {

    /**
     * Returns the current value.
     */
    String getValue();

    /**
     * Receives a value.
     */
    void onValue(String value);
}
