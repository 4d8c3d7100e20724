/*
 * Builds one settings row from XML attributes: an optional icon, a name with an optional tip, a
 * switch or a right-hand text, an optional arrow and a divider line. The constructors read the
 * attributes in init, inflate the row into this view and set it up; the public setters then change
 * single parts afterwards. In switch mode only the switch reports taps, passing its state.
 * Otherwise the whole row reports taps with false.
 */
package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevik.pluginlib.R;

public class SetupItemView extends RelativeLayout {

    /**
     * Kept for Glide in setIconUri.
     */
    private Context context;

    private RelativeLayout layoutRoot;

    private ImageView iv_icon;
    private TextView tvFunction;
    private TextView tvFunctionTip;
    private TextView tvRight;
    private SwitchCompat switchBtn;
    private ImageView ivEntrance;

    private String functionName;
    private String functionTip;
    private String rightText;

    private OnSetupItemClickListener onSetupItemClickListener;

    public SetupItemView(Context context) {
        this(context, null);
    }

    public SetupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Uses the system display metrics, not the context's; e.g. at a density of 1.5, 16 dp gives
     * 24.0 px.
     */
    private static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The cast truncates, so 16 dp at density 1.33 gives 21.28 and then 21.
     */
    private static int dp2pxInt(float dp) {
        return (int) dp2px(dp);
    }

    private void init(Context context, AttributeSet attrs) {

        // a null AttributeSet yields the styleable defaults
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SetupItemView);

        // 0 means no icon was given; it later decides the text block's margin.
        int iconResId= t.getResourceId(R.styleable.SetupItemView_function_icon, 0);

        if (t.hasValue(R.styleable.SetupItemView_function_name)) {
            functionName = t.getString(R.styleable.SetupItemView_function_name);
        }

        if (t.hasValue(R.styleable.SetupItemView_function_tip)) {
            functionTip = t.getString(R.styleable.SetupItemView_function_tip);
        }

        if (t.hasValue(R.styleable.SetupItemView_function_right_text)) {
            rightText = t.getString(R.styleable.SetupItemView_function_right_text);
        }

        // Unset attributes give a shown, checked switch, no arrow and a gap-style divider.
        boolean showSwitchBtn = t.getBoolean(R.styleable.SetupItemView_show_switch_btn, true);
        boolean switchBtnChecked = t.getBoolean(R.styleable.SetupItemView_switch_btn_checked, true);
        boolean showRightArrow = t.getBoolean(R.styleable.SetupItemView_show_right_arrow, false);
        boolean isFullLine = t.getBoolean(R.styleable.SetupItemView_full_line, false);
        boolean showLine = t.getBoolean(R.styleable.SetupItemView_show_line, true);

        if (t != null) {
            t.recycle();
        }

        // inflate layout
        View contentView = View.inflate(context, R.layout.layout_setup_item, this);


        layoutRoot = contentView.findViewById(R.id.layout_root);
        iv_icon = contentView.findViewById(R.id.iv_function);
        tvFunction = contentView.findViewById(R.id.tv_function);
        tvFunctionTip = contentView.findViewById(R.id.tv_function_tip);
        tvRight = contentView.findViewById(R.id.tv_right);
        switchBtn = contentView.findViewById(R.id.switch_btn);
        ivEntrance = contentView.findViewById(R.id.iv_entrance);

        // control line.
        View lineFull = contentView.findViewById(R.id.line_full);
        View lineGap = contentView.findViewById(R.id.line_gap);

        // INVISIBLE rather than GONE keeps each line's space in the layout.
        if (showLine) {
            if (isFullLine) {
                lineFull.setVisibility(VISIBLE);
                lineGap.setVisibility(INVISIBLE);
            } else {
                lineGap.setVisibility(VISIBLE);
                lineFull.setVisibility(INVISIBLE);
            }
        } else {
            lineGap.setVisibility(INVISIBLE);
            lineFull.setVisibility(INVISIBLE);
        }

        LinearLayout layoutText = contentView.findViewById(R.id.layout_text);

        // set icon
        iv_icon.setImageResource(iconResId);

        // set margin left
        if (iconResId == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = dp2pxInt(16);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutText.setLayoutParams(params);
        }

        tvFunction.setText(functionName);

        // A null or empty tip hides the tip line.
        if (TextUtils.isEmpty(functionTip)) {
            tvFunctionTip.setVisibility(GONE);
        } else {
            tvFunctionTip.setVisibility(VISIBLE);
            tvFunctionTip.setText(functionTip);
        }

        // Switch mode: the right text is cleared and only the switch click is wired, reporting the
        // checked state the switch has after the tap.
        if (showSwitchBtn) {
            ivEntrance.setVisibility(GONE);
            tvRight.setText("");
            switchBtn.setVisibility(VISIBLE);
            switchBtn.setChecked(switchBtnChecked);
            switchBtn.setOnClickListener(v -> {
                if (onSetupItemClickListener != null) {
                    onSetupItemClickListener.onItemClicked(this, ((SwitchCompat)v).isChecked());
                }
            });
        } else {
            ivEntrance.setVisibility(VISIBLE);
            tvRight.setText(rightText);
            switchBtn.setVisibility(GONE);
            layoutRoot.setOnClickListener(v -> {
                if (onSetupItemClickListener != null) {
                    onSetupItemClickListener.onItemClicked(this, false);
                }
            });
        }

        // Runs after both branches, so showRightArrow alone decides the arrow; with the default
        // false it stays hidden even in entry mode but keeps its space.
        if (showRightArrow) {
            ivEntrance.setVisibility(VISIBLE);
        } else {
            ivEntrance.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnItemClickListener(OnSetupItemClickListener onSetupItemClickListener) {
        this.onSetupItemClickListener = onSetupItemClickListener;
    }

    /**
     * Disabled text views take their disabled look and neither the row nor the switch accepts
     * clicks; the switch's own enabled state is left to setSwitchBtnEnable.
     */
    public void setItemEnable(boolean isEnable) {
        if (isEnable) {
            tvFunction.setEnabled(true);
            tvFunctionTip.setEnabled(true);
            tvRight.setEnabled(true);

            layoutRoot.setClickable(true);
            switchBtn.setClickable(true);
        } else {
            tvFunction.setEnabled(false);
            tvFunctionTip.setEnabled(false);
            tvRight.setEnabled(false);

            layoutRoot.setClickable(false);
            switchBtn.setClickable(false);
        }
    }

    public void setSwitchBtnEnable(boolean switchBtnEnable) {
        switchBtn.setEnabled(switchBtnEnable);
    }

    /**
     * setChecked does not fire the click listener, so the item listener is not told of this
     * change.
     */
    public void setSwitchBtnChecked(boolean isChecked) {
        switchBtn.setChecked(isChecked);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * maxLength counts ems, the width of that many letters, not characters; longer text is set to
     * end in an ellipsis.
     */
    public void setRightLength(int maxLength) {
        tvRight.setMaxEms(maxLength);
        tvRight.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setRightText(int rightTextID) {
        tvRight.setText(rightTextID);
    }

    /**
     * Loads the icon with the memory cache skipped, so each call fetches the image again rather
     * than reusing an in-memory copy.
     */
    public void setIconUri(String iconUri) {
        Glide.with(context).load(iconUri).skipMemoryCache(true).into(iv_icon);
    }

    public void setFunctionName(String functionName) {
        tvFunction.setText(functionName);
    }

    /**
     * isChecked is the switch state in switch mode and always false for row taps.
     */
    public interface OnSetupItemClickListener {
        void onItemClicked(SetupItemView setupItemView, boolean isChecked);
    }
}
