/*
 * A dialog with one button per share platform and a cancel button; a platform button reports its
 * Commons code to the hosting activity through OnShareListener, then closes.
 */
package cn.mivarex.jkom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.common.Commons;

/**
 * Lets the user pick where a result is shared, and tells the hosting screen.
 */
public class DialogShareFragment extends DialogFragment {

    /**
     * Told the platform picked: 1 QQ, 2 WeChat, 3 Weibo.
     */
    public interface OnShareListener {
        /**
         * Called once per tap, just before the dialog dismisses itself.
         */
        void onShare(int shareType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.btn_qq).setOnClickListener(v -> share(Commons.PARAM_QQ));
        view.findViewById(R.id.btn_wechat).setOnClickListener(v -> share(Commons.PARAM_WECHAT));
        view.findViewById(R.id.btn_weibo).setOnClickListener(v -> share(Commons.PARAM_WEIBO));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * The hosting activity must implement OnShareListener, or this cast throws ClassCastException;
     * cancel only dismisses and never reaches the listener.
     */
    private void share(int shareType) {
        ((OnShareListener) getActivity()).onShare(shareType);
        dismiss();
    }
}
