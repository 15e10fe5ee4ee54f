package app.mapmaker.ui2;

import app.ads.ChoiceCallback;
import app.ads.EventForwarder;
import com.google.android.ump.ConsentInformation;

/**
 * The consent manager. consentInfo is the consent SDK's state; gather() asks for consent and
 * reports the outcome to the forwarder.
 */
public final class ChoiceDialog implements ChoiceCallback {
    public final Object consentInfo = new ConsentInformation();

    /** No consent form exists here, so the request ends at once without an error. */
    public void gather(EventForwarder done) {
        done.forwardEvent(null);
    }

    /** No consent form exists here, so no choice arrives from one. */
    @Override
    public void onChoice(int option) {
    }
}
