package app.ads;

/**
 * Receives the option picked in a dialog.
 */
public interface ChoiceCallback {
    /**
     * DialogButtonListener calls this with 1 or 0 only.
     */
    void onChoice(int option);
}
