// Stand-in for com.jaredrummler.android.colorpicker.ColorPickerDialogListener.
package colorpicker;

/**
 * Has no dialog-dismissed callback, unlike the library's listener.
 */
public interface ColorPickListener {
    void onColorPicked(int dialogId, int color);
}
