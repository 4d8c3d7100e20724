/*
 * Lets the user pick several repeat values from a list and returns them as a comma-joined string
 * of row positions. onCreate reads the "repeat_value" argument, and initView splits it into
 * selectedValue. The adapter and the row click listener share that list, and each tap toggles a
 * row's check image and adds or removes its position string. The title's left button checks the
 * selection and sends the joined string back through setFragmentResult before navigating back.
 */
package com.zenlevik.calendar.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlevik.calendar.CalendarAction;
import com.zenlevik.calendar.CalendarApplication;
import com.zenlevik.calendar.R;
import com.zenlevik.calendar.adapter.EventRepeatValueAdapter;
import com.zenlevik.calendar.di.component.ApplicationComponent;
import com.zenlevik.calendar.di.component.DaggerFragmentComponent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.util.ToastUtil;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventRepeatValueFragment extends BaseFragment {

  @BindView(R.id.rv) RecyclerView recyclerView;

  private String repeatValue;

  private List<String> selectedValue;

  public static EventRepeatValueFragment newInstance(Bundle args) {
    EventRepeatValueFragment fragment = new EventRepeatValueFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing argument starts with "0", that is, row 0, selected.
    repeatValue = getArguments().getString("repeat_value", "0");
  }

  @Override
  protected void initInject() {
    ApplicationComponent component = ((CalendarApplication) getActivity().getApplication()).getApplicationComponent();
    DaggerFragmentComponent.builder().applicationComponent(component).build().inject(this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_event_rv;
  }

  @Override
  protected void bindView(View contentView) {
    ButterKnife.bind(this, contentView);
  }

  @Override
  protected void initView(Bundle savedInstanceState, TitleView titleView) {
    List<String> data = Arrays.asList(getResources().getStringArray(R.array.event_repeat_value));

    selectedValue = new ArrayList<>();

    // Entries are row indices as strings; "1,3," splits to ["1","3"] because String.split drops
    // the trailing empty piece left by the comma clickOkBtn appends.
    String[] repeatValues = repeatValue.split(",");
    for (String repeatValue : repeatValues) {
      selectedValue.add(repeatValue);
    }

    titleView.centerTitle(R.string.title_repeat_value);

    titleView.clickLeft(v -> clickOkBtn());

    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    // The adapter gets the same list object that the click listener below changes.
    EventRepeatValueAdapter adapter = new EventRepeatValueAdapter(data, selectedValue);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageView ivState = ButterKnife.findById(view, R.id.iv_rv_state);

        // The check image's visibility serves as the selection state. Tapping a selected row hides
        // it and removes the first matching string; for example, tapping row 2 while "2" is
        // selected drops "2" from the list.
        if (ivState.getVisibility() == View.VISIBLE) {
          ivState.setVisibility(View.INVISIBLE);

          selectedValue.remove(String.valueOf(position));
        } else {
          ivState.setVisibility(View.VISIBLE);
          selectedValue.add(String.valueOf(position));
        }
      }
    });
  }

  @Override
  protected void init() {

  }

  private void clickOkBtn() {
    // An empty selection shows a hint and keeps the screen open, so this path never sends an empty
    // value.
    if (selectedValue.size() == 0) {
      ToastUtil.showShort(context, R.string.event_repeat_value_tip);
    } else {
      StringBuilder builder = new StringBuilder();

      for (String s : selectedValue) {
        // Every entry gets a trailing comma, so ["0","2"] becomes "0,2,"; entries follow selection
        // order, not row order.
        builder.append(s).append(",");
      }

      Bundle bundle = new Bundle();
      bundle.putString("repeat_value", builder.toString());
      bundle.putString(CalendarAction.KEY_ACTION_TYPE, CalendarAction.ACTION_EVENT_REPEAT_VALUE);
      setFragmentResult(Activity.RESULT_OK, bundle);
      doBack();
    }
  }
}
