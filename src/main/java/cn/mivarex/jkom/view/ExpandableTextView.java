/*
 * A LinearLayout holding a TextView with id expandable_text, toggled between three lines and full
 * length on each click. The collapsed state is set once inflation finishes. Each click flips
 * expanded and sets the line limit to match.
 */
package cn.mivarex.jkom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivarex.jkom.R;

/**
 * A text of a few lines that shows whole on a tap, and shrinks again on the next.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the layout accept clicks, so performClick runs on taps.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the line limit entirely.
        textView().setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        return super.performClick();
    }

    private TextView textView() {
        // Looked up on every call, so the child must exist in the inflated layout.
        return findViewById(R.id.expandable_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the initial limit is set here rather than in the
        // constructor.
        textView().setMaxLines(COLLAPSED_LINES);
    }

    public void setText(CharSequence text) {
        textView().setText(text);
    }
}
