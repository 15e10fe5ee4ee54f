// Stand-in for the ads SDK's binder wrapper of a FullScreenContentCallback.
package C1;

import com.bumptech.glide.c_2;

public class s_2 {
    public final c_2 callback;

    public s_2(c_2 callback) {
        this.callback = callback;
    }
}
