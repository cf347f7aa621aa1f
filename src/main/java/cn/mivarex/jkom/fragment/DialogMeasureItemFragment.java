/*
 * A dialog with three buttons, one per measurement kind; each starts MeasureReadyActivity with
 * that kind's Commons sign and then closes the dialog.
 */
package cn.mivarex.jkom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import cn.mivarex.jkom.MeasureReadyActivity;
import cn.mivarex.jkom.R;
import cn.mivarex.jkom.common.Commons;

/**
 * Lets the user pick what the JkomA scale measures: body, ECG or balance, each opening the ready
 * screen for it.
 */
public class DialogMeasureItemFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_measure_item, container, false);
        view.findViewById(R.id.btn_body).setOnClickListener(v -> measure(Commons.MEASURE_BODY));
        view.findViewById(R.id.btn_ecg).setOnClickListener(v -> measure(Commons.MEASURE_ECG));
        view.findViewById(R.id.btn_balance).setOnClickListener(v -> measure(Commons.MEASURE_BALANCE));
        return view;
    }

    private void measure(String sign) {
        Intent intent = new Intent(getActivity(), MeasureReadyActivity.class);
        // MeasureReadyActivity reads the chosen kind from the "measure_sign" extra.
        intent.putExtra("measure_sign", sign);
        startActivity(intent);
        // Dismissing after starting the activity keeps the dialog from still showing over the host
        // when the user comes back.
        dismiss();
    }
}
