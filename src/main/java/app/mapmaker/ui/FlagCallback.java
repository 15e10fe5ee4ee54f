package app.mapmaker.ui;

/** Receives a flag picked from a flag grid, as a path under the assets folder flag/. */
public interface FlagCallback {
    void onFlagPicked(String flagPath);
}
