/*
 * Runs one of five click actions chosen by codeType, and casts arg to the object that action
 * needs. Code 0 dismisses an e.p_2, code 1 dismisses a MaterialDatePicker, code 2 empties a text
 * field, and code 3 shows or hides a dropdown menu. Any other code switches a password field
 * between masked and plain text.
 */
package app.mapmaker.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

/** Handler for view.OnClickListener */
public final class ClickActionListener implements View.OnClickListener {
  public final Object arg;
  public final int codeType;
  public ClickActionListener(int codeType, Object arg) {
    this.arg = arg;
    this.codeType = codeType;
  }

  @Override
  public void onClick(View v) {
    switch(codeType) {
      case 0: { ((e.p_2) arg).dismiss();
          return;
      }
      case 1: { com.google.android.material.datepicker.MaterialDatePicker picker =
            (com.google.android.material.datepicker.MaterialDatePicker) arg;
        picker.dismiss();
        throw null;
      }
      // Clears the text only when the field exists, then calls refreshIconState().
      case 2: { ClearTextEndIconDelegate holder = (ClearTextEndIconDelegate) arg;
        if (holder.editText != null) {
          Editable text = holder.editText.getText();
          if (text != null) {
            text.clear();
          }
          holder.refreshIconState();
        }
        return;
      }
      case 3: ((DropdownMenuEndIconDelegate) arg).showHideDropdown();
          return;
      default: { PasswordToggleEndIconDelegate holder = (PasswordToggleEndIconDelegate) arg;
        if (holder.editText!= null) {
          // The cursor end is read before the transformation changes, because setting a new
          // transformation method can reset the selection; it is put back afterwards.
          int selection = holder.editText.getSelectionEnd();
          // Toggle password visibility
          if (holder.editText!= null && holder.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            // A null transformation shows the characters as typed.
            holder.editText.setTransformationMethod(null);
          } else {
            holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }

          // getSelectionEnd() returns -1 when the text has no cursor, and a negative value is not
          // passed back to setSelection.
          if (selection >= 0) {
            holder.editText.setSelection(selection);
          }
          holder.refreshIconState();
        }
      }
    }
  }
}
