/*
 * Takes the string a map script call returns and starts a MapWriteTask with it, with the other
 * input chosen by type. Type 0 uses the OutputStream held in arg, and any other type uses the text
 * currently in the input field held in arg. Each case wraps one MapWriteTask, built with code 17
 * or 18, inside another and starts the outer one.
 */
package app.mapmaker.ui;

import android.webkit.ValueCallback;

import app.mapmaker.storage.MapWriteTask;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.io.OutputStream;

/** Handles values returned by the map editor's JS calls. */
public final class ScriptResultCallback implements ValueCallback {
  public final int type;
  public final MapEditActivity activity;
  public final Object arg;

  public ScriptResultCallback(MapEditActivity activity, Object arg, int type) {
    this.type = type;
    this.activity = activity;
    this.arg = arg;
  }

  @Override
  public void onReceiveValue(Object o) {
    switch(type) {
      case 0: {
        OutputStream stream = (OutputStream) arg;
        // The result is cast to String, so a value of any other type throws ClassCastException
        // here.
        String s = (String) o;
        new MapWriteTask(new MapWriteTask(activity, stream, s, 17)).start();
        return;
      }

      default: {
        TextInputEditText input = (TextInputEditText) arg;
        String s = (String) o;
        String name = input.getText().toString();
        new MapWriteTask(new MapWriteTask(activity, s, name, 18)).start();
        return;
      }
    }
  }
}
