// Stand-in for a library dialog that ClickActionListener kind 0 dismisses; nothing builds one.
package e;

import android.app.Dialog;
import android.content.Context;

public class p_2 extends Dialog {
    public p_2(Context context) {
        super(context);
    }
}
