// Stand-in for androidx.core.app.ActivityRecreator's statics. Only the API < 28 path reads the
// reflective members; they stay null here, so recreate() is used.
package recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateReflection {
    public static Class targetClass;
    public static Method relaunchMethod;
    public static Method primaryMethod;
    public static Method secondaryMethod;
    public static Field tokenField;
    public static Field receiverField;
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
