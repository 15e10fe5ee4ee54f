/*
 * Dialog button handler for the map editor, whose mode picks the follow-up action. Modes 0 and 1
 * open the image picker for a background or a marker image. Mode 2 swaps the current dialog for a
 * text-input dialog whose positive button goes to DeleteClickListener, and mode 3 opens a color
 * picker. Any other mode reports choice 1 to a ChoiceCallback. The data field holds the editor
 * activity for modes 0 to 3 and the callback otherwise.
 */
package app.mapmaker.ui;

import android.content.DialogInterface;
import android.view.View;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textfield.TextInputEditText;

import app.ads.ChoiceCallback;
import app.mapmaker.ui2.AppAlertDialog;

import colorpicker.ColorDialog;
import colorpicker.ColorDialogBuilder;
import dialogs.DialogBuilder;
import imagepicker.PickerBuilder;
import imagesource.ImageSource;

public final class MapEditDialogListener
implements DialogInterface.OnClickListener {
    public final Object data;
    public final int mode;

    public MapEditDialogListener(int n, Object object) {
        this.mode = n;
        this.data = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Only the two picker modes use this gallery source.
        ImageSource source = ImageSource.GALLERY;
        switch (this.mode) {
            default: {
                ((ChoiceCallback) this.data).onChoice(1);
                return;
            }
            case 3: {
                MapEditActivity mapEditActivity = (MapEditActivity) this.data;
                int n2 = MapEditActivity.DEFAULT_CODE;
                // The picker offers both custom colors and presets, shows neither an alpha slider
                // nor shades, starts from color 0 and is built with dialog id 1.
                ColorDialogBuilder colorBuilder = ColorDialog.newBuilder();
                colorBuilder.allowCustom = true;
                colorBuilder.allowPresets = true;
                colorBuilder.customButtonText = R.string.btn_custom;
                colorBuilder.dialogTitle = R.string.title_pick_color;
                colorBuilder.dialogId = 1;
                colorBuilder.showAlphaSlider = false;
                colorBuilder.showColorShades = false;
                colorBuilder.color = 0;
                colorBuilder.presetsButtonText = R.string.btn_presets;
                colorBuilder.selectedButtonText = R.string.btn_select;
                ColorDialog colorDialog = colorBuilder.create();
                // The dialog is shown through the activity's fragment manager under the tag
                // color-picker-dialog, so the fragment manager can find it again by that tag.
                colorDialog.show(mapEditActivity.mFragments.getSupportFragmentManager(), "color-picker-dialog");
                return;
            }
            case 2: {
                MapEditActivity mapEditActivity = (MapEditActivity) this.data;
                int n3 = MapEditActivity.DEFAULT_CODE;
                // The tapped dialog is dismissed first, so only the new input dialog remains open.
                dialogInterface.dismiss();
                View view = mapEditActivity.getLayoutInflater().inflate(2131427493, null);
                TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(2131230941);
                DialogBuilder dialogBuilder = new DialogBuilder(mapEditActivity);
                dialogBuilder.setView(view);
                dialogBuilder.setTitle(2131755552);
                dialogBuilder.setNegativeButton(2131755577, null);
                // DeleteClickListener receives the activity, the text field and mode 1, so the
                // field's contents are within its reach when the positive button is pressed.
                dialogBuilder.setPositiveButton(2131760550, new DeleteClickListener(mapEditActivity, textInputEditText, 1));
                AppAlertDialog appAlertDialog = dialogBuilder.create();
                util.DialogUtils.beforeShow(appAlertDialog);
                appAlertDialog.show();
                return;
            }
            case 1: {
                MapEditActivity mapEditActivity = (MapEditActivity) this.data;
                // Marker and background picks differ only in the launcher, so each result returns
                // through the launcher that started it. Both accept PNG and JPEG, with crop and
                // compress turned on.
                androidx.activity.result.ActivityResultLauncher launcher = mapEditActivity.markerPickerLauncher;
                PickerBuilder pickerBuilder = new PickerBuilder(mapEditActivity);
                pickerBuilder.source = source;
                pickerBuilder.mimeTypes = new String[]{"image/png", "image/jpg", "image/jpeg"};
                pickerBuilder.cropEnabled = true;
                pickerBuilder.compressEnabled = true;
                launcher.launch(pickerBuilder.createIntent());
                return;
            }
            case 0: {
                MapEditActivity mapEditActivity = (MapEditActivity) this.data;
                androidx.activity.result.ActivityResultLauncher launcher = mapEditActivity.backgroundPickerLauncher;
                PickerBuilder pickerBuilder = new PickerBuilder(mapEditActivity);
                pickerBuilder.source = source;
                pickerBuilder.mimeTypes = new String[]{"image/png", "image/jpg", "image/jpeg"};
                pickerBuilder.cropEnabled = true;
                pickerBuilder.compressEnabled = true;
                launcher.launch(pickerBuilder.createIntent());
                return;
            }
        }
    }
}
