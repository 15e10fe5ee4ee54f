// Stand-in for com.jaredrummler.android.colorpicker.ColorPickerDialog.Builder (fields set directly).
package colorpicker;

/**
 * Title and button-text ids default to 0 here, not to the library's own string resources.
 */
public class ColorDialogBuilder {
    public int dialogId;
    public int dialogTitle;
    public int presetsButtonText;
    public int customButtonText;
    public int selectedButtonText;
    public int[] presets = ColorDialog.MATERIAL_COLORS;
    public int color = 0xFF000000;
    public int colorShape;
    public boolean allowPresets = true;
    public boolean allowCustom = true;
    public boolean showAlphaSlider;
    public boolean showColorShades;

    public ColorDialog create() {
        return new ColorDialog(this);
    }
}
