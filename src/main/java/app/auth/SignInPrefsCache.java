package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide, lock-guarded access to the sign-in SharedPreferences file.
 */
public final class SignInPrefsCache {

    /** Name of the backing SharedPreferences file. */
    private static final String PREFS_NAME = "com.google.android.gms.signin";

    /** Guards creation of {@link #instance}. */
    public static final ReentrantLock instanceLock = new ReentrantLock();

    /** Lazily created singleton. */
    public static SignInPrefsCache instance;

    /** Guards reads from {@link #prefs}. */
    public final ReentrantLock lock = new ReentrantLock();

    /** Backing SharedPreferences, opened in private mode. */
    public final SharedPreferences prefs;

    /**
     * Opens the file in private mode; getInstance passes the application context.
     */
    public SignInPrefsCache(Context context) {
        this.prefs =
            context.getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns the singleton, creating it from the application context on
     * first use.
     */
    public static SignInPrefsCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        // The lock ensures concurrent first calls create only one instance.
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context keeps the singleton from holding an activity. Contexts
                // passed on later calls are ignored.
                instance = new SignInPrefsCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * Returns the string stored under {@code key}, or {@code null} if none.
     */
    public String getString(String key) {
        // Reads are serialized on this instance lock; a missing key yields null.
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
