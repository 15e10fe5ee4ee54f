package app.mapmaker.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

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
      // Clears the text only when the field exists, then calls q().
      case 2: { Q2.d_2 holder = (Q2.d_2) arg;
        if (holder.i != null) {
          Editable text = holder.i.getText();
          if (text != null) {
            text.clear();
          }
          holder.q();
        }
        return;
      }
      case 3: ((Q2.k_2) arg).u();
          return;
      default: { Q2.v_2 holder = (Q2.v_2) arg;
        if (holder.f!= null) {
          // Changing the transformation method moves the cursor, so the selection end is saved
          // here and restored below.
          int selection = holder.f.getSelectionEnd();
          // Toggle password visibility
          if (holder.f!= null && holder.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
            holder.f.setTransformationMethod(null);
          } else {
            holder.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }

          // A negative value means there was no selection to restore.
          if (selection >= 0) {
            holder.f.setSelection(selection);
          }
          holder.q();
        }
      }
    }
  }
}
