/*
 * Shows a notice with one ok button, with a text title or an icon at the top, built on
 * BaseDialogFragment. The notice text travels in the arguments bundle from newInstance. Confirm
 * text, cancelable flag and listener are plain fields that initView applies when it fills the
 * views found in bindView.
 */
package com.zenlevik.pluginlib.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.base.BaseDialogFragment;

public class CommonNotifyDialog extends BaseDialogFragment implements View.OnClickListener {

    private String title;
    private TextView notifyConfirm;
    private ImageView ivTitle;
    private TextView tvTitle;
    private TextView notifyContent;
    private String content;
    private String confirmText;
    private boolean showNotifyIcon;
    private OnNotifyDialogButtonClickLister onNotifyDialogButtonClickLister;
    /**
     * Defaults to cancelable; the setCancelable override only records a new value here.
     */
    private boolean cancelable = true;

    public static CommonNotifyDialog newInstance(String notifyContent) {
        Bundle args = new Bundle();
        args.putString("conTENT_text", notifyContent);
        CommonNotifyDialog fragment = new CommonNotifyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_commen_notify_dialog;
    }

    @Override
    protected void bindView(View mContentView) {
        ivTitle = mContentView.findViewById(R.id.iv_notify_title);
        tvTitle = mContentView.findViewById(R.id.tv_notify_title);
        notifyContent = mContentView.findViewById(R.id.tv_content);
        notifyConfirm = mContentView.findViewById(R.id.tv_ok);
        notifyConfirm.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            content = getArguments().getString("conTENT_text");
        }
        // An empty title hides the text title and may show the icon instead; a non-empty title
        // shows the text and hides the icon.
        if (TextUtils.isEmpty(title)) {
            if (showNotifyIcon) {
                ivTitle.setVisibility(View.VISIBLE);
            }
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            ivTitle.setVisibility(View.GONE);
        }

        notifyContent.setText(content);
        // If setConfirmText was never called, the button gets empty text.
        notifyConfirm.setText(confirmText);
        // This runs last, so showNotifyIcon alone decides the icon's final visibility, whatever
        // the title branch above set.
        if (showNotifyIcon) {
            ivTitle.setVisibility(View.VISIBLE);
        } else {
            ivTitle.setVisibility(View.GONE);
        }

        // The stored flag reaches the base dialog only here, so a setCancelable call made before
        // the view exists still takes effect.
        super.setCancelable(cancelable);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        // Only the ok button has a click handler; the dialog is not closed here, and closing it is
        // left to the listener.
        if (v.getId() == R.id.tv_ok) {
            if (onNotifyDialogButtonClickLister != null){
                onNotifyDialogButtonClickLister.onConform();
            }
        }
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnNotifyDialogButtonClickLister(OnNotifyDialogButtonClickLister onNotifyDialogButtonClickLister) {
        this.onNotifyDialogButtonClickLister = onNotifyDialogButtonClickLister;
    }

    public interface OnNotifyDialogButtonClickLister {

        void onConform();
    }
}
