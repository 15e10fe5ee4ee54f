// Stand-in for Material's DropdownMenuEndIconDelegate (updateIcon = setEndIconChecked); nothing
// builds one.
package endicon;

import android.widget.AutoCompleteTextView;

public abstract class DropdownEndIconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public abstract void updateIcon(boolean checked);
}
