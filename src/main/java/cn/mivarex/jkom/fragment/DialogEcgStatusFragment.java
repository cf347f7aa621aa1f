package cn.mivarex.jkom.fragment;

import androidx.fragment.app.DialogFragment;

public class DialogEcgStatusFragment extends DialogFragment {
}
