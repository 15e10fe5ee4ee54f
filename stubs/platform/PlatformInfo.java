// Stand-in for OkHttp 3's internal Platform, handing on to OkHttp 4's.
package platform;

import okhttp3.internal.platform.Platform;

public final class PlatformInfo {
    public static final PlatformInfo current = new PlatformInfo();

    public Object stackTraceForCloseable() {
        return Platform.get().getStackTraceForCloseable("response.body().close()");
    }
}
