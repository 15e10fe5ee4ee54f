package app.mapmaker.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Trace;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.ads.StringCallback;

import com.pelrolix.mapmaker.ContinentCountrySelectActivity;
import com.pelrolix.mapmaker.MapEditActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.RegistryFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Helper to call JS Api function from Java. The same object also serves as a cache editor,
 * a registry supplier and the task that creates a map session.
 */
public final class JsCommandBuilder implements StringCallback, o1.h_2, com.bumptech.glide.util.GlideSuppliers.GlideSupplier {
  /**
   * Field meanings change with the role. As a command builder, needsComma tracks separators and sb
   * is a StringBuilder. In get() needsComma is a re-entry guard, and in getValue() it is
   * passed to createSession.
   */
  public boolean needsComma;
  public Object webView;
  public Object context;
  public Object sb;

  public JsCommandBuilder(DiskLruCache cache, DiskLruCache.Entry entry) {
    this.webView = cache;
    this.context = entry;
    // The flag array is sized by cache.valueCount and exists only when entry.readable is false.
    // getFile() writes to it under the same condition.
    sb = entry.readable ? null : new boolean[cache.valueCount];
  }

  public JsCommandBuilder(Context context, WebView webView) {
    this.context = context;
    this.webView = webView;
  }

  public JsCommandBuilder() {}

  @Override
  public void onValue(String error) {
    util.DialogUtils.hideProgress();
    // A null error means getValue succeeded and stored the session id in context.
    if (error == null) {
      ContinentCountrySelectActivity activity = (ContinentCountrySelectActivity) webView;
      String sessionId = (String) context;
      Intent intent = new Intent(activity, MapEditActivity.class);
      intent.putExtra("sessionId", sessionId);
      intent.putExtra("edition", activity.edition);
      activity.startActivity(intent);
      activity.finish();
    } else {
      util.DialogUtils.showToast((ContinentCountrySelectActivity) webView, error);
      ((ContinentCountrySelectActivity) webView).createButton.setEnabled(true);
    }
  }

  @Override
  public String getValue() {
    try {
      context = ContinentCountrySelectActivity.createSession(
          (ContinentCountrySelectActivity) webView, (List) sb, needsComma);
      return null;
    } catch (JSONException e) {
      // A JSON failure returns the message with "2000" appended. An IO failure returns the plain
      // message.
      return ((ContinentCountrySelectActivity) webView).getString(2131755653) + "2000";
    } catch (IOException e) {
      return ((ContinentCountrySelectActivity) webView).getString(2131755660);
    }
  }

  /** Ends the cache edit without committing it. */
  public void cancelEdit() throws IOException {
    DiskLruCache.completeEdit((DiskLruCache) webView, this, false);
  }

  /** Returns the file to write for the edited cache entry. */
  public File getFile() {
    File file;
    // The ownership check and the directory creation run while holding the cache's lock.
    synchronized ((DiskLruCache) webView) {
      DiskLruCache.Entry entry = (DiskLruCache.Entry) context;
      // Only the editor currently set on the entry may get its file.
      if (entry.currentEditor != this) {
        throw new IllegalStateException();
      }
      if (!entry.readable) {
        ((boolean[]) sb)[0] = true;
      }
      file = entry.dirtyFiles[0];
      ((DiskLruCache) webView).directory.mkdirs();
    }
    return file;
  }

  @Override
  public Object get() {
    if (needsComma) {
      throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
    }
    // The finally block clears the guard and ends the trace section even if building the registry
    // throws.
    Trace.beginSection("Glide registry");
    needsComma = true;
    try {
      return RegistryFactory.createAndInitRegistry((Glide) context, (List) sb, (com.bumptech.glide.module.AppGlideModule) webView);
    } finally {
      needsComma = false;
      Trace.endSection();
    }
  }

  public void begin(String name) {
    // Discards any unfinished command and starts a new argument list.
    sb = new StringBuilder(name);
    ((StringBuilder) sb).append("(");
    needsComma = false;
  }

  public void appendInt(int value) {
    if (needsComma) {
      ((StringBuilder) sb).append(",");
    }
    ((StringBuilder) sb).append(value);
    needsComma = true;
  }

  /**
   * Backslashes are doubled first so the escapes added after them are not doubled again. Single
   * quotes are dropped. For example, a'b\c becomes 'ab\\c'. A null value throws.
   */
  public void appendString(String value) {
    if (needsComma) {
      ((StringBuilder) sb).append(",");
    }
    ((StringBuilder) sb).append("'");
    // keep the value inside the JS string literal
    value = value.replace("\\", "\\\\").replaceAll("'","")
        .replace("\n", "\\n").replace("\r", "\\r");
    ((StringBuilder) sb).append(value);
    ((StringBuilder) sb).append("'");
    needsComma = true;
  }

  public void appendBoolean(boolean value) {
    if (needsComma) {
      ((StringBuilder) sb).append(",");
    }
    ((StringBuilder) sb).append(value);
    needsComma = true;
  }

  /**
   * Only closes the argument list, so each command needs its own begin(). For example,
   * begin("undo") then evaluate gives undo().
   */
  public void evaluate(ValueCallback valueCallback) {
    ((StringBuilder) sb).append(")");
    ((WebView) webView).evaluateJavascript(((StringBuilder) sb).toString(),
        new EvalResultCallback(3, valueCallback));
  }
}
