package lanvatro.affinity.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import lanvatro.affinity.R;
import lanvatro.affinity.core.MainActivity;
import lanvatro.affinity.utils.RandomGenerator;

public class Home extends Fragment implements View.OnClickListener {

    private View rootView;
    /**
     * Names are lowercased with a fixed English locale so the same name gives the same key
     * whatever the device's locale is.
     */
    private Locale enl = new Locale("en");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater
                .inflate(R.layout.home_fragment, container, false);

        View startTestButton = rootView.findViewById(R.id.start_test_button);

        startTestButton.setOnClickListener(this);

        return rootView;
    }

    /**
     * A pair is stored under the first name's length, ':' and first+second, so no other pair
     * joins into the same key. Both orders are looked up, so swapping the two names returns the
     * same score.
     */
    private int checkAffinity(String first, String second) {
        String idFS = first.length() + ":" + first + second;
        String idSF = second.length() + ":" + second + first;
        int result;

        MainActivity.getDbService().open();

        if (MainActivity.getDbService().exists(idFS)) {
            result = MainActivity.getDbService().get(idFS);
        } else if (MainActivity.getDbService().exists(idSF)) {
            result = MainActivity.getDbService().get(idSF);
        } else {
            // A pair seen for the first time gets a score from 0 to 99. It is stored only under
            // idFS, which the reverse lookup above still finds.
            result = RandomGenerator.GENERATOR.nextInt(100);
            MainActivity.getDbService().insert(idFS, result);
        }

        MainActivity.getDbService().close();

        return result;
    }

    @Override
    public void onClick(View v) {
        int result;
        String first;
        String second;
        Toast toast;

        EditText first_text = rootView.findViewById(R.id.text_first);
        first = first_text.getText().toString().toLowerCase(enl);
        EditText second_text = rootView.findViewById(R.id.text_second);
        second = second_text.getText().toString().toLowerCase(enl);

        if (!first.isEmpty() && !second.isEmpty()) {
            result = checkAffinity(first, second);
            showResult(result);
        } else {
            // Both names must be non-empty.
            toast = Toast.makeText(rootView.getContext(),
                    getText(R.string.no_name_message), Toast.LENGTH_LONG);
            toast.show();
        }

    }

    private void showResult(int result) {
        Bundle bundleResult = new Bundle();
        bundleResult.putInt(ResultFragment.BUNDLE_RESULT, result);
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.setArguments(bundleResult);
        MainActivity.getInstance().changeFragment(resultFragment);
    }

}
