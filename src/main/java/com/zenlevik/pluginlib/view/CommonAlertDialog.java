/*
 * Shows an alert with an optional title, optional content, a cancel button and an ok button, built
 * on BaseDialogFragment. The title travels in the arguments bundle set by newInstance. Content,
 * right button text and the listener are plain fields stored by setters. initView reads all of
 * these to fill the views that bindView found, so the setters only store values for initView to
 * read. Button taps go to onClick, which forwards them to the listener by view id.
 */
package com.zenlevik.pluginlib.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.base.BaseDialogFragment;

public class CommonAlertDialog extends BaseDialogFragment implements View.OnClickListener {

    private String title;
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    private boolean cancelBtnGone;
    private OnAlertDialogButtonClickListener onAlertDialogButtonClickListener;
    private TextView commonAlertTitle;
    private TextView commonAlertContent;
    private TextView tvCancel;
    private TextView tvOk;

    public static CommonAlertDialog newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("alert_title", title);
        CommonAlertDialog fragment = new CommonAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_common_alert_dialog;
    }

    @Override
    protected void bindView(View mContentView) {
        commonAlertTitle = mContentView.findViewById(R.id.common_alert_title);
        commonAlertContent = mContentView.findViewById(R.id.common_alert_content);
        tvCancel = mContentView.findViewById(R.id.tv_cancel);
        tvOk = mContentView.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Without arguments the title field is left as it is, and a null title hides the title
        // view below.
        if (getArguments() != null) {
            title = getArguments().getString("alert_title");
        }
        commonAlertTitle.setText(title);
        if (TextUtils.isEmpty(title)) {
            commonAlertTitle.setVisibility(View.GONE);
        } else {
            commonAlertTitle.setVisibility(View.VISIBLE);
        }
        // Null or empty content hides the content view, so the dialog can be a title-only prompt.
        commonAlertContent.setText(content);
        if (TextUtils.isEmpty(content)) {
            commonAlertContent.setVisibility(View.GONE);
        } else {
            commonAlertContent.setVisibility(View.VISIBLE);
        }

        // An empty text keeps whatever label the layout file gives the button.
        if (!TextUtils.isEmpty(leftBtnText)) {
            tvCancel.setText(leftBtnText);
        }
        if (!TextUtils.isEmpty(rightBtnText)) {
            tvOk.setText(rightBtnText);
        }

        if (cancelBtnGone) {
            tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {

    }

    /**
     * Neither branch closes the dialog; the listener, when set, decides what happens, and with no
     * listener a tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (onAlertDialogButtonClickListener != null) {
                onAlertDialogButtonClickListener.onCancelClick();
            }
        } else if (v.getId() == R.id.tv_ok) {
            if (onAlertDialogButtonClickListener != null) {
                onAlertDialogButtonClickListener.onConformClick();
            }
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public void setOnButtonClickListener(OnAlertDialogButtonClickListener onClickListener) {
        this.onAlertDialogButtonClickListener = onClickListener;
    }

    /**
     * onConformClick answers the ok button, onCancelClick the cancel button.
     */
    public interface OnAlertDialogButtonClickListener {
        void onCancelClick();

        void onConformClick();
    }
}
