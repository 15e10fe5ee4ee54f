// Stand-in for Material's PasswordToggleEndIconDelegate: f = edit text, q = refreshIconState;
// nothing builds one.
package Q2;

import android.widget.EditText;

public abstract class v_2 {
    public EditText f;

    public abstract void q();
}
