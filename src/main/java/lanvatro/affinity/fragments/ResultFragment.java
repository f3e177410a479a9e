/*
 * Shows a score passed in the fragment's arguments as a percentage beside an animated heart chosen
 * by that score. onCreateView reads the int stored under BUNDLE_RESULT, sets and starts the heart
 * animation, then fills the text view; the arguments must be set before the view is created, as
 * Home.showResult does.
 */
package lanvatro.affinity.fragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lanvatro.affinity.R;

public class ResultFragment extends Fragment {
    public static final String BUNDLE_RESULT = "result";

    private View rootView;
    private int result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.result_fragment, container, false);
        result = getArguments().getInt(BUNDLE_RESULT);

        // Scores below 30 get the bad heart, so 29 shows it and 30 shows the good one.
        if (result < 30) {
            rootView.findViewById(R.id.heart)
                    .setBackgroundResource(R.drawable.heart_bad_anim);
        } else {
            rootView.findViewById(R.id.heart)
                    .setBackgroundResource(R.drawable.heart_good_anim);
        }

        // The background must be set above first, since this cast reads the drawable just
        // assigned.
        AnimationDrawable heart_anim = (AnimationDrawable) rootView
                .findViewById(R.id.heart).getBackground();
        heart_anim.start();

        ((TextView) rootView.findViewById(R.id.result_view)).setText(Integer
                .toString(result) + "%");

        return rootView;
    }

}
