// Stand-in for Material's ClearTextEndIconDelegate: i = edit text, q = refreshIconState; nothing
// builds one.
package Q2;

import android.widget.EditText;

public abstract class d_2 {
    public EditText i;

    public abstract void q();
}
