// Stand-in for androidx.appcompat.app.AlertDialog.Builder.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.mapmaker.ui2.AlertParams;
import app.mapmaker.ui2.AppAlertDialog;

public class DialogBuilder {
    public final AlertParams params;

    public DialogBuilder(Context context) {
        // Keeps the given context as it is, whereas the library wraps it in a ContextThemeWrapper
        // with the resolved dialog theme.
        params = new AlertParams(context);
    }

    public DialogBuilder setTitle(int resId) {
        return setTitle(params.context.getText(resId));
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        return setButton(0, params.context.getText(resId), listener);
    }

    public DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        return setButton(1, params.context.getText(resId), listener);
    }

    public DialogBuilder setNeutralButton(int resId, DialogInterface.OnClickListener listener) {
        return setButton(2, params.context.getText(resId), listener);
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setButton(0, text, listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setButton(1, text, listener);
    }

    private DialogBuilder setButton(int slot, CharSequence text, DialogInterface.OnClickListener listener) {
        params.buttonTexts[slot] = text;
        params.buttonListeners[slot] = listener;
        return this;
    }

    public AppAlertDialog create() {
        return new AppAlertDialog(params);
    }
}
