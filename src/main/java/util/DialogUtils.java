package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.ChoiceCallback;
import app.ads.DialogButtonListener;
import app.mapmaker.ui.FlagIconDialogListener;
import app.mapmaker.ui.ItemActionClickListener;
import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.R;

import dialogs.DialogBuilder;

import java.io.IOException;

/** The app's dialogs, toasts, progress dialog and one-time tips. */
public final class DialogUtils {

    /** The progress dialog; its text view has the id textInfo. */
    public static Dialog progressDialog;

    /** Shows the progress dialog with message, replacing an earlier one. */
    public static void showProgress(Activity activity, String message, boolean cancelable) {
        hideProgress();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        ((TextView) dialog.findViewById(R.id.textInfo)).setText(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        progressDialog = dialog;
    }

    /** Closes the progress dialog. */
    public static void hideProgress() {
        Dialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window is already gone.
            }
        }
    }

    /** Yes/no dialog: positive reports 1, negative (shown when given) reports 0. */
    public static void showChoice(Activity activity, String title, String message, String positive, String negative, ChoiceCallback callback) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.params.cancelable = false;
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, new DialogButtonListener(callback, 0));
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogButtonListener(callback, 1));
        }
        builder.create().show();
    }

    /** List dialog: tapping row i closes it and reports i. icons may be null. */
    public static void showList(Activity activity, String title, String[] items, int[] icons, ChoiceCallback callback) {
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(title);
        builder.setView(scroll);
        AppAlertDialog dialog = builder.create();
        for (int i = 0; i < items.length; i++) {
            TextView row = new TextView(activity);
            row.setText(items[i]);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(pad * 3);
            if (icons != null) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[i], 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(new ItemActionClickListener(dialog, callback, i, 4));
            list.addView(row);
        }
        dialog.show();
    }

    /**
     * Shows the tip the first time for key and returns true; its button runs action (may be
     * null). Returns false, showing nothing, once key has been seen.
     */
    public static boolean showTipOnce(Activity activity, String key, String tip, String button, ChoiceCallback action) {
        try {
            if (!AppUtils.isFirstTime(key)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        builder.params.cancelable = false;
        builder.setMessage(tip);
        builder.setPositiveButton(button, new FlagIconDialogListener(key, action));
        builder.create().show();
        return true;
    }

    /** Called on every app dialog before it is shown; nothing to adjust. */
    public static void beforeShow(Dialog dialog) {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
