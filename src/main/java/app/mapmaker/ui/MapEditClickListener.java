/*
 * Click listener that stores an activity, an int argument and an action code, all fixed at
 * construction. On a click, action 0 passes the argument to the activity's menu handler. Any other
 * action opens one of two video links, picked by whether the argument is 2.
 */
package app.mapmaker.ui;

import android.view.View;

import com.pelrolix.mapmaker.MapEditActivity;

public final class MapEditClickListener implements View.OnClickListener {
    
    public final int action;
    public final MapEditActivity activity;
    public final int arg;
    
    public MapEditClickListener(MapEditActivity activity, int arg, int action) {
        this.action = action;
        this.activity = activity;
        this.arg = arg;
    }
    
    @Override
    public void onClick(View v) {
        int DEFAULT_CODE;
        MapEditActivity a;
        int arg = this.arg;
        switch(action) {
            case 0:
                DEFAULT_CODE = MapEditActivity.DEFAULT_CODE;
                a = activity;
                a.handleMenuAction(arg);
                return;
            default:
                DEFAULT_CODE = MapEditActivity.DEFAULT_CODE;
                a = activity;
                // Argument 2 selects the first link; every other value, including 0 or a negative
                // number, gets the second.
                util.AppUtils.openUrl(a, arg == 2 ? 
                        "https://youtu.be/oplinVir8No" :
                        "https://www.youtube.com/watch?v=RxLf2vvUiLA");
        }
    }
}
