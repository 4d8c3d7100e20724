/*
 * Template for dialog fragments: subclasses supply a layout and hooks, which run in a fixed order.
 */
package com.zenlevik.pluginlib.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the plug-in's dialogs, shown with activity.getFragmentManager(); the hooks run as in
 * BaseFragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated without being attached; the fragment system adds the returned root
    // itself.
    View root = inflater.inflate(getContentLayoutId(), container, false);
    // bindView runs before initInject and initView, so both see bound views.
    bindView(root);
    initInject();
    initView();
    return root;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // init runs only after the view has been returned and created.
    init();
  }

  @LayoutRes protected abstract int getContentLayoutId();

  protected abstract void bindView(View view);

  protected void initInject() {
  }

  protected abstract void initView();

  protected abstract void init();
}
