package cn.mivarex.jkom.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the tabs that need no presenter.
 */
public class BaseFragment extends Fragment {
}
