// Stand-in for androidx.appcompat.app.AlertDialog: title, message, custom view and up to three buttons.
package app.mapmaker.ui2;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppAlertDialog extends AppDialog {
    // Slots 0, 1, 2 hold the buttons BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2), BUTTON_NEUTRAL (-3).
    private final Button[] buttons = new Button[3];

    public AppAlertDialog(AlertParams p) {
        super(p.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * p.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(p.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (p.title != null) {
            TextView title = new TextView(p.context);
            title.setText(p.title);
            title.setTextSize(20);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        if (p.message != null) {
            TextView message = new TextView(p.context);
            message.setText(p.message);
            message.setTextSize(16);
            root.addView(message);
        }
        if (p.view != null) {
            root.addView(p.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        LinearLayout bar = new LinearLayout(p.context);
        bar.setGravity(Gravity.END);
        for (int slot : new int[] {2, 1, 0}) {
            if (p.buttonTexts[slot] == null) continue;
            Button b = new Button(p.context);
            b.setText(p.buttonTexts[slot]);
            DialogInterface.OnClickListener l = p.buttonListeners[slot];
            int which = -1 - slot;
            b.setOnClickListener(v -> {
                if (l != null) l.onClick(this, which);
                dismiss();
            });
            buttons[slot] = b;
            bar.addView(b);
        }
        root.addView(bar);
        setContentView(root);
        setCancelable(p.cancelable);
    }

    /**
     * The buttons exist from construction in this stub, so this works before show(); the library
     * creates them when the dialog is first created and returns null before then.
     */
    public Button getButton(int which) {
        int slot = -1 - which;
        return slot >= 0 && slot < 3 ? buttons[slot] : null;
    }
}
