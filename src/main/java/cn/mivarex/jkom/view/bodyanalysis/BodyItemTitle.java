/*
 * Section header that shows a title and an optional leading icon, both read from the BodyItemTitle
 * styleable attributes. The attribute-reading constructors fill mTitle and mDrawStart first, and
 * initView then inflates the layout and applies both to the bound TextView. The one-argument
 * constructor skips the attributes, which leaves an empty title with no icon.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mivarex.jkom.R;

public class BodyItemTitle extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String mTitle;
    private Drawable mDrawStart;

    public BodyItemTitle(Context context) {
        super(context);
        initView(context);
    }

    public BodyItemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        initView(context);
    }

    public BodyItemTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BodyItemTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypedArray(context, attrs);
        initView(context);
    }

    /**
     * Attributes not set in XML come back null here, and initView accepts null for both.
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BodyItemTitle);
        // index 1: title, index 0: start drawable
        mTitle = typedArray.getString(1);
        mDrawStart = typedArray.getDrawable(0);
        typedArray.recycle();//注意回收
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_body_item_title, this, true);
        ButterKnife.bind(this, view);
        tvTitle.setText(mTitle);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first. A null drawable simply leaves no start icon.
        if (mDrawStart != null) {
            mDrawStart.setBounds(0, 0, mDrawStart.getMinimumWidth(), mDrawStart.getMinimumHeight());
        }
        tvTitle.setCompoundDrawables(mDrawStart, null, null, null);
    }
}
