package cn.mivarex.jkom.fragment;

import androidx.fragment.app.DialogFragment;

public class DialogShareFragment extends DialogFragment {

    /**
     * Told the platform picked: 1 QQ, 2 WeChat, 3 Weibo.
     */
    public interface OnShareListener {
        void onShare(int shareType);
    }
}
