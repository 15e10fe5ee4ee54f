// Stand-in for androidx.core.content.ContextCompat.getSystemService.
package contexts;

import android.content.Context;

public final class ContextSupport {
    public static <T> T getService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
