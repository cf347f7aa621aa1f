/*
 * A dialog that shows the title of an ECG status from EcgResultUtils and an explanation picked by
 * its sign, closed by the confirm button.
 */
package cn.mivarex.jkom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.util.EcgResultUtils;

/**
 * Explains the ECG status whose sign ("2" to "7") is the "index" argument.
 */
public class DialogEcgStatusFragment extends DialogFragment {

    /**
     * Indexed by sign minus 2: sign "2" picks ecg_explain_2 at index 0 and "7" picks ecg_explain_7
     * at index 5; a sign outside 2 to 7 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] EXPLAINS = {R.string.ecg_explain_2, R.string.ecg_explain_3, R.string.ecg_explain_4,
            R.string.ecg_explain_5, R.string.ecg_explain_6, R.string.ecg_explain_7};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ecg_status, container, false);
        // The arguments with an "index" string must be set before the dialog is shown; a missing
        // bundle throws NullPointerException and a non-numeric sign throws NumberFormatException.
        String sign = getArguments().getString("index");
        ((TextView) view.findViewById(R.id.tv_title)).setText(new EcgResultUtils(getActivity()).getHeartStatus(sign).trim());
        ((TextView) view.findViewById(R.id.tv_explain)).setText(EXPLAINS[Integer.parseInt(sign) - 2]);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
