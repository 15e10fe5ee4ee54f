package app.actions;

import android.content.Intent;

import app.ads.ChoiceCallback;

import com.pelrolix.mapmaker.MapListActivity;

/** Starts the held intent (kind 2, the only kind) once a one-time tip is closed. */
public final class DeferredAction implements ChoiceCallback {
    public final MapListActivity activity;
    public final Intent intent;

    public DeferredAction(MapListActivity activity, int kind, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onChoice(int option) {
        activity.startActivity(intent);
    }
}
