// Stand-in for androidx.appcompat.app.AlertController.AlertParams: the state a DialogBuilder collects.
package app.mapmaker.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public boolean cancelable = true;
    public final CharSequence[] buttonTexts = new CharSequence[3];
    public final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    public AlertParams(Context context) {
        this.context = context;
    }
}
