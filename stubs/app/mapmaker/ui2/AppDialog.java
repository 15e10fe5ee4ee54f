// Stand-in for androidx.appcompat.app.AppCompatDialog.
package app.mapmaker.ui2;

import android.app.Dialog;
import android.content.Context;

/**
 * Extends the platform Dialog only, without the AppCompat delegate and theme handling that the
 * library class adds.
 */
public class AppDialog extends Dialog {
    public AppDialog(Context context) {
        super(context);
    }
}
