package app.ads;

import app.mapmaker.ui2.ChoiceDialog;

/**
 * Holds the callback that receives the user's dialog choice.
 */
public final class ChoiceHolder {
    /**
     * The dialog passed in is stored as the callback, so ChoiceDialog must implement
     * ChoiceCallback.
     */
    public final ChoiceCallback callback;

    public ChoiceHolder(ChoiceDialog callback) {
        this.callback = callback;
    }
}
