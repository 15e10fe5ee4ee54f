// Stand-in for androidx.preference.SeekBarPreference: e0 = current value (min..max), a SeekBar row.
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public final class SeekBarPreference extends Preference {
    public int e0;
    public int min;
    public int max = 100;

    public SeekBarPreference(Context context) {
        super(context);
    }

    @Override
    protected void onSetInitialValue() {
        e0 = (Integer) initialValue(defaultValue == null ? 0 : Integer.parseInt(defaultValue));
    }

    @Override
    protected void addWidget(LinearLayout row) {
        SeekBar seekBar = new SeekBar(row.getContext());
        seekBar.setMax(max - min);
        seekBar.setProgress(e0 - min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                int value = progress + min;
                if (value == e0) {
                    return;
                }
                if (callChangeListener(value)) {
                    e0 = value;
                    persist(value);
                } else {
                    bar.setProgress(e0 - min);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        row.addView(seekBar);
    }
}
