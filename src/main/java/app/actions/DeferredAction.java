package app.actions;

import android.content.Intent;

import app.ads.ChoiceCallback;

import com.pelrolix.mapmaker.MapListActivity;

/** Runs a start-up step once a one-time tip is closed; kind 2 starts the held intent. */
public final class DeferredAction implements ChoiceCallback {
    public final MapListActivity activity;
    public final int kind;
    public final Intent intent;

    public DeferredAction(MapListActivity activity, int kind, Intent intent) {
        this.activity = activity;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public void onChoice(int option) {
        activity.startActivity(intent);
    }
}
