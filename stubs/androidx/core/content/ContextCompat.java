// Stand-in for androidx.core.content.ContextCompat.getSystemService.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
