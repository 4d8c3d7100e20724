/*
 * Base fragment that places each subclass's content layout inside a shared frame with a title bar
 * and a divider. onCreateView inflates the frame, makes the title's left click go back, and then
 * calls the subclass hooks in a fixed order: getContentLayoutId, bindView, initInject, attach the
 * content, and initView. init runs afterwards from onViewCreated. The host must be a
 * SupportActivity, because onAttach casts to it.
 */
package com.zenlevik.pluginlib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {

  protected SupportActivity activity;
  protected Context context;
  private View titleDivider;
  protected TitleView titleView;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException when the host activity is not a SupportActivity, and
    // doBack depends on this field.
    activity = (SupportActivity) context;
    this.context = context;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View baseView = inflater.inflate(R.layout.fragment_base, container, false);
    titleView = baseView.findViewById(R.id.titleView);
    titleDivider = baseView.findViewById(R.id.title_divider);
    titleView.clickLeft(v -> doBack());
    ViewGroup baseLayout = baseView.findViewById(R.id.layout_base);
    // With a null parent, the layout_ attributes on the content root are not applied, so addView
    // gives it baseLayout's default params.
    View childView = inflater.inflate(getContentLayoutId(), null, false);
    // bindView and initInject run before the content is attached and before initView, so initView
    // can rely on bound views and injected fields.
    bindView(childView);
    initInject();
    baseLayout.addView(childView);
    initView(savedInstanceState, titleView);
    return baseView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // init runs only after onCreateView, initView included, has returned the finished view.
    init();
  }

  protected void doBack(){
    // Back goes through the fragmentation library's back handling, not straight to the platform
    // back press.
    activity.onBackPressedSupport();
  }

  protected void showProgressDialog(){
    CommonProgressDialog.create(context).show();
  }

  protected void dismissProgressDialog(){
    CommonProgressDialog.dismiss();
  }

  /**
   * 获取布局id
   *
   * @return id
   */
  @LayoutRes protected abstract int getContentLayoutId();
  /**
   * 绑定View
   *
   * @param view View
   */
  protected abstract void bindView(View view);

  protected abstract void initInject();

  protected abstract void initView(Bundle savedInstanceState, TitleView titleView);

  protected abstract void init();

}
