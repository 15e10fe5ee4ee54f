// Stand-in for com.jaredrummler.android.colorpicker.ColorPickerDialog: a dialog with a page of preset
// swatches and a page with a hex entry; "select" reports the colour to the host activity.
package colorpicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import app.mapmaker.ui2.AppAlertDialog;
import dialogs.DialogBuilder;

public class ColorDialog {
    public static final int[] MATERIAL_COLORS = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B, 0xFF9E9E9E};

    private final ColorDialogBuilder builder;
    private int color;
    private GridLayout grid;
    private EditText hex;
    private View preview;

    ColorDialog(ColorDialogBuilder builder) {
        this.builder = builder;
        this.color = builder.color;
    }

    public static ColorDialogBuilder newBuilder() {
        return new ColorDialogBuilder();
    }

    // DialogFragment.show(manager, tag): shows the dialog over the manager's activity.
    public void show(FragmentManager manager, String tag) {
        // This stub builds and shows a plain dialog at once and ignores the tag; the library's
        // DialogFragment adds itself to the manager under that tag, so the dialog is restored
        // after recreation.
        Activity activity = manager.activity;
        float dp = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        grid = new GridLayout(activity);
        grid.setColumnCount(5);
        // This stub shows only flat preset swatches, five to a row; the library's presets page
        // also shows shades of the selected colour.
        for (int c : builder.presets) {
            View swatch = new View(activity);
            swatch.setTag(c);
            swatch.setOnClickListener(v -> setColor((Integer) v.getTag()));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = (int) (40 * dp);
            lp.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            grid.addView(swatch, lp);
        }
        // In this stub the custom page is only a hex field with a preview; the library's custom
        // page has a colour-picker panel with a hue slider and, optionally, an alpha slider.
        LinearLayout custom = new LinearLayout(activity);
        hex = new EditText(activity);
        hex.setSingleLine();
        preview = new View(activity);
        custom.addView(hex, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        custom.addView(preview, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
        content.addView(grid);
        content.addView(custom);
        setColor(color);
        hex.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    color = Color.parseColor(s.toString());
                    if (!builder.showAlphaSlider) color |= 0xFF000000;
                    showSelection();
                } catch (IllegalArgumentException e) {
                    // Not a colour yet: the last valid colour stays selected.
                }
            }
        });

        DialogBuilder b = new DialogBuilder(activity);
        b.setTitle(builder.dialogTitle);
        b.setView(content);
        b.setPositiveButton(builder.selectedButtonText, (d, w) -> {
            if (activity instanceof ColorPickListener) {
                ((ColorPickListener) activity).onColorPicked(builder.dialogId, color);
            }
        });
        if (builder.allowCustom && builder.allowPresets) {
            b.setNeutralButton(builder.customButtonText, null);
        }
        AppAlertDialog dialog = b.create();
        showPage(dialog, builder.allowPresets);
        if (builder.allowCustom && builder.allowPresets) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> showPage(dialog, grid.getVisibility() != View.VISIBLE));
        }
        dialog.show();
    }

    private void showPage(AppAlertDialog dialog, boolean presets) {
        grid.setVisibility(presets ? View.VISIBLE : View.GONE);
        ((View) hex.getParent()).setVisibility(presets ? View.GONE : View.VISIBLE);
        if (dialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(presets ? builder.customButtonText : builder.presetsButtonText);
        }
    }

    private void setColor(int c) {
        hex.setText(builder.showAlphaSlider ? String.format("#%08X", c) : String.format("#%06X", 0xFFFFFF & c));
        color = c;
        showSelection();
    }

    private void showSelection() {
        preview.setBackgroundColor(color);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            GradientDrawable d = new GradientDrawable();
            int c = (Integer) v.getTag();
            d.setColor(c);
            d.setStroke(c == color ? 6 : 0, Color.GRAY);
            v.setBackground(d);
        }
    }
}
