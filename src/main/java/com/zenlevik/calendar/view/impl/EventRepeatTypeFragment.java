/*
 * Shows three repeat-type choices and returns the picked one as an int from 0 to 2 to the fragment
 * that opened it. onCreate reads the starting type from the "repeat_type" argument, and initView
 * shows its check image. A row click or the title's left button puts the type in a Bundle, hands
 * it to setFragmentResult and then navigates back.
 */
package com.zenlevik.calendar.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlevik.calendar.CalendarAction;
import com.zenlevik.calendar.CalendarApplication;
import com.zenlevik.calendar.R;
import com.zenlevik.calendar.di.component.ApplicationComponent;
import com.zenlevik.calendar.di.component.DaggerFragmentComponent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.List;

public class EventRepeatTypeFragment extends BaseFragment {

  /**
   * List order matches the rows: index 0, 1 and 2 are the check marks for layout_repeat_1, _2 and
   * _3, which resetImages relies on.
   */
  @BindViews({R.id.iv_repeat_1, R.id.iv_repeat_2, R.id.iv_repeat_3})
  List<ImageView> imageViews;

  private int repeatType;

  public static EventRepeatTypeFragment newInstance(Bundle args) {
    EventRepeatTypeFragment fragment = new EventRepeatTypeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing key means type 0; getArguments must not be null, so newInstance needs a non-null
    // Bundle.
    repeatType = getArguments().getInt("repeat_type", 0);
  }

  @Override
  protected void initInject() {
    ApplicationComponent component = ((CalendarApplication) getActivity().getApplication()).getApplicationComponent();
    DaggerFragmentComponent.builder().applicationComponent(component).build().inject(this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_event_rt;
  }

  @Override
  protected void bindView(View contentView) {
    ButterKnife.bind(this, contentView);
  }

  @Override
  protected void initView(Bundle savedInstanceState, TitleView titleView) {
    titleView.centerTitle(R.string.title_repeat_type);

    // Leaving by the left button still reports RESULT_OK, carrying the type received on entry, so
    // the caller gets the unchanged value back.
    titleView.clickLeft(v -> setResult(repeatType));

    resetImages(repeatType);
  }

  @Override
  protected void init() {

  }

  @OnClick({R.id.layout_repeat_1, R.id.layout_repeat_2, R.id.layout_repeat_3})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_repeat_1:
        resetImages(0);
        setResult(0);
        break;
      case R.id.layout_repeat_2:
        resetImages(1);
        setResult(1);
        break;
      case R.id.layout_repeat_3:
        resetImages(2);
        setResult(2);
        break;
    }
  }

  /**
   * Shows only the image whose list index equals position; a position outside 0 to 2 hides all
   * three.
   */
  private void resetImages(int position) {
    ButterKnife.apply(imageViews, new ButterKnife.Action<ImageView>() {
      @Override
      public void apply(ImageView imageView, int index) {
        if (position == index) {
          imageView.setVisibility(View.VISIBLE);
        } else {
          imageView.setVisibility(View.GONE);
        }
      }
    });
  }

  private void setResult(int type) {
    Bundle bundle = new Bundle();
    bundle.putInt("repeat_type", type);
    bundle.putString(CalendarAction.KEY_ACTION_TYPE, CalendarAction.ACTION_EVENT_REPEAT_TYPE);
    // key_action_type lets the receiver tell this result apart from the repeat-value result.
    setFragmentResult(Activity.RESULT_OK, bundle);
    doBack();
  }
}
