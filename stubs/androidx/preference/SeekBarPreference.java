// Stand-in for androidx.preference.SeekBarPreference: mSeekBarValue = current value (0..max), a SeekBar row.
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public final class SeekBarPreference extends Preference {
    public int mSeekBarValue;
    public int max = 100;

    public SeekBarPreference(Context context) {
        super(context);
    }

    @Override
    protected void onSetInitialValue() {
        mSeekBarValue = (Integer) initialValue(defaultValue == null ? 0 : Integer.parseInt(defaultValue));
    }

    @Override
    protected void addWidget(LinearLayout row) {
        SeekBar seekBar = new SeekBar(row.getContext());
        seekBar.setMax(max);
        seekBar.setProgress(mSeekBarValue);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Ignores fromUser and stores on every step; androidx's SeekBarPreference skips
                // changes not made by the user and by default stores a drag only at its end.
                if (progress == mSeekBarValue) {
                    return;
                }
                if (callChangeListener(progress)) {
                    mSeekBarValue = progress;
                    persist(progress);
                } else {
                    bar.setProgress(mSeekBarValue);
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
