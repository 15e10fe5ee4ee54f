/*
 * Inserts received clip content into a TextView's editable text. Payloads whose source is 2 are
 * returned untouched. For all others, each clip item is turned into text, plain or styled
 * depending on flag 1. The first non-null item replaces the current selection, each later one is
 * added on a new line at the cursor, and null is returned.
 */
package app.ui;

import compat.ContentReceiver;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class TextViewContentReceiver implements ContentReceiver {
    public TextViewContentReceiver() {
    }

    public final compat.ReceivedContent onReceiveContent(View view, compat.ReceivedContent payload) {
        // Level 3 is Log.DEBUG, so the payload is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }

        if (payload.details.getSource() == 2) {
            return payload;
        } else {
            compat.ContentDetails details = payload.details;
            ClipData clip = details.getClip();
            int flags = details.getFlags();
            TextView textView = (TextView) view;
            // The view must be a TextView holding editable text, or these casts fail.
            Editable text = (Editable) textView.getText();
            Context context = textView.getContext();
            boolean replaced = false;

            for (int index = 0; index < clip.getItemCount(); ++index) {
                ClipData.Item item = clip.getItemAt(index);
                CharSequence sequence;
                // Flag 1 asks for plain text without styling spans
                if ((flags & 1) != 0) {
                    sequence = item.coerceToText(context);
                    if (sequence instanceof Spanned) {
                        sequence = sequence.toString();
                    }
                } else {
                    sequence = item.coerceToStyledText(context);
                }

                if (sequence != null) {
                    if (!replaced) {
                        int selectionStart = Selection.getSelectionStart(text);
                        int selectionEnd = Selection.getSelectionEnd(text);
                        // min and max put a reversed selection in order, so start 5 and end 2
                        // become 2..5. Clamping to 0 turns a missing selection (-1) into an
                        // insertion at the start.
                        int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                        int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                        Selection.setSelection(text, end);
                        text.replace(start, end, sequence);
                        replaced = true;
                    } else {
                        text.insert(Selection.getSelectionEnd(text), "\n");
                        text.insert(Selection.getSelectionEnd(text), sequence);
                    }
                }
            }

            return null;
        }
    }
}
