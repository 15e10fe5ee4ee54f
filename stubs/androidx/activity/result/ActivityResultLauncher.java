// Stand-in for androidx.activity.result.ActivityResultLauncher: launch starts the contract's intent
// for a result under the request code the registry gave it.
package androidx.activity.result;

public final class ActivityResultLauncher {
    private final ActivityResultRegistry registry;
    private final String key;

    ActivityResultLauncher(ActivityResultRegistry registry, String key) {
        this.registry = registry;
        this.key = key;
    }

    public void launch(Object input) {
        registry.launch(key, input);
    }
}
