/*
 * Stand-in for the equalizer library, which no registry serves: a dialog with one slider per band
 * of android.media.audiofx.Equalizer on the given audio session, each starting flat and setting its
 * band's level, in the colours given.
 */
package equalizer;

import android.app.Dialog;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class EqualizerFragment extends DialogFragment {
    public static int textColor, accentColor, darkColor, backgroundColor, highlightColor;
    public Equalizer equalizer;

    public static class Builder {
        public int audioSessionId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static EqualizerFragment newInstance(int audioSessionId) {
        EqualizerFragment fragment = new EqualizerFragment();
        Bundle args = new Bundle();
        args.putInt("audioSessionId", audioSessionId);
        fragment.setArguments(args);
        return fragment;
    }

    public static void setTextColor(int color) {
        textColor = color;
    }

    public static void setDarkColor(int color) {
        darkColor = color;
    }

    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        equalizer = new Equalizer(0, getArguments().getInt("audioSessionId"));
        equalizer.setEnabled(true);
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(backgroundColor);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(getActivity());
            label.setText((equalizer.getCenterFreq(band) / 1000) + " Hz");
            label.setTextColor(textColor);
            layout.addView(label);

            final short bandIndex = band;
            SeekBar seekBar = new SeekBar(getActivity());
            seekBar.setMax(maxLevel - minLevel);
            seekBar.setProgress(-minLevel);
            seekBar.setBackgroundColor(darkColor);
            seekBar.getProgressDrawable().setTint(accentColor);
            seekBar.getThumb().setTint(highlightColor);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(bandIndex, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(seekBar);
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.setTitle("Equalizer");
        dialog.setContentView(layout);
        return dialog;
    }
}
