/*
 * Title bar view that inflates its own layout. It lets callers set the centre and right texts and
 * attach click listeners to the back and right controls.
 */
package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevik.pluginlib.R;

/**
 * Title bar: back control on the left, title in the centre, text on the right.
 */
public class TitleView extends RelativeLayout {

    private View ivBack;
    private TextView tvCenter;
    private TextView tvRight;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent adds the layout's views as children, which is why
        // findViewById on this finds them.
        View.inflate(context, R.layout.layout_title_view, this);
        ivBack = findViewById(R.id.iv_title_left);
        tvCenter = findViewById(R.id.tv_title_center);
        tvRight = findViewById(R.id.tv_title_right);
    }

    public void centerTitle(int titleId) {
        tvCenter.setText(titleId);
    }

    public void rightTitle(int titleId) {
        tvRight.setText(titleId);
        // Setting a right title also makes the right text visible.
        tvRight.setVisibility(VISIBLE);
    }

    public void clickLeft(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void clickRight(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
