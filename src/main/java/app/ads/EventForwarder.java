/*
 * Adapts a consent form result to FlagPickCallback: forwardEvent hands the FormError straight to
 * the delegate's onConsentGathered.
 */
package app.ads;

import app.mapmaker.ui.FlagPickCallback;

import com.google.android.ump.FormError;

/**
 * Passes events on to a {@link FlagPickCallback}.
 */
public final class EventForwarder {
    public final FlagPickCallback delegate;

    public EventForwarder(FlagPickCallback delegate) {
        this.delegate = delegate;
    }

    public void forwardEvent(FormError event) {
        delegate.onConsentGathered(event);
    }
}
