/*
 * Shows the calendar event list, lets the user add, edit or delete events and start a sync, and
 * serves as the view for CalendarEventPresenter. initInject fills in the presenter, initView
 * attaches this fragment to it, and init asks it to load; the presenter answers through
 * getEventListSuccess or getEventListEmpty. Taps open EventEditFragment for a result, which then
 * adds, removes or replaces an entry in itemBeanList before updateAdapter re-sorts, recounts and
 * refreshes the list. modifyItem remembers the last tapped entry so deletes know what to remove.
 * onDestroy detaches and destroys the presenter.
 */
package com.zenlevik.calendar.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlevik.api.calendar.EventBean;
import com.zenlevik.calendar.CalendarAction;
import com.zenlevik.calendar.CalendarApplication;
import com.zenlevik.calendar.EventItemBean;
import com.zenlevik.calendar.R;
import com.zenlevik.calendar.adapter.EventListAdapter;
import com.zenlevik.calendar.di.component.ApplicationComponent;
import com.zenlevik.calendar.di.component.DaggerFragmentComponent;
import com.zenlevik.calendar.presenter.CalendarEventPresenter;
import com.zenlevik.calendar.view.CalendarEventView;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.util.DialogUtils;
import com.zenlevik.pluginlib.util.ToastUtil;
import com.zenlevik.pluginlib.view.CommonAlertDialog;
import com.zenlevik.pluginlib.view.CommonNotifyDialog;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CalendarSettingFragment extends BaseFragment implements CalendarEventView {

  @BindView(R.id.recycler_calendar) RecyclerView recyclerView;
  @BindView(R.id.empty_calendar_layout) LinearLayout calendarEmptyLayout;
  @BindView(R.id.layout_rv_root) LinearLayout layoutRvRoot;
  @Inject CalendarEventPresenter eventPresenter;

  private List<EventItemBean> itemBeanList = new ArrayList<>();
  private EventListAdapter adapter;
  /**
   * Number of items whose type is 3; it is passed to the adapter together with the list and
   * recomputed after every list change.
   */
  private int unFinishSize;
  /**
   * The entry the user last clicked or long-pressed; both deleteEventSuccess and a delete result
   * from the editor remove this object, so it must be set before either flow starts.
   */
  private EventItemBean modifyItem;

  public static CalendarSettingFragment newInstance() {

    Bundle args = new Bundle();
    CalendarSettingFragment fragment = new CalendarSettingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initInject() {
    // Builds the fragment component on top of the application component held by
    // CalendarApplication; eventPresenter stays null until this runs.
    ApplicationComponent component = ((CalendarApplication) getActivity()
        .getApplication()).getApplicationComponent();
    DaggerFragmentComponent.builder().applicationComponent(component).build().inject(this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_calendar_setting;
  }

  @Override
  protected void bindView(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  protected void initView(Bundle savedInstanceState, TitleView titleView) {
    // Attaching here, before init() triggers loading, gives the presenter's callbacks a view to
    // reach.
    eventPresenter.attachView(this);
    titleView.centerTitle(R.string.title_calendar);
    titleView.rightTitle(R.string.sync_event);
    titleView.clickRight(v -> showSyncDialog());
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

  }

  @Override
  protected void init() {
    eventPresenter.init();
  }

  @Override
  public void getEventListSuccess(List<EventItemBean> itemBeanList) {
    calendarEmptyLayout.setVisibility(View.INVISIBLE);
    layoutRvRoot.setVisibility(View.VISIBLE);
    // Keeps the presenter's own list object, so later adds and removes change that same list.
    this.itemBeanList = itemBeanList;
    unFinishSize = 0;
    for (EventItemBean itemBean : itemBeanList) {
      if (itemBean.getType() == 3) {
        unFinishSize++;
      }
    }
    // Every successful load creates a new adapter and a new click listener, replacing any earlier
    // ones.
    adapter = new EventListAdapter(context, itemBeanList, unFinishSize);
    recyclerView.setAdapter(adapter);
    adapter.setItemClickListener(new EventListAdapter.ItemClickListener() {
      @Override
      public void onClick(EventItemBean itemBean) {
        modifyItem = itemBean;
        modifySchedule(itemBean.getEventBean());
      }

      @Override
      public void onLongClick(int position, EventItemBean itemBean) {
        modifyItem = itemBean;
        // The presenter gets both the position and the item; the local list changes only later, in
        // deleteEventSuccess.
        DialogUtils
            .createDeleteDialog(context, getString(R.string.common_delete),
                which -> eventPresenter.deleteEvent(position, itemBean)).show();
      }
    });
  }

  @Override
  public void getEventListEmpty() {
    calendarEmptyLayout.setVisibility(View.VISIBLE);
    layoutRvRoot.setVisibility(View.INVISIBLE);
  }

  @Override
  public void deleteEventSuccess() {
    itemBeanList.remove(modifyItem);
    updateAdapter();
  }

  private void updateAdapter() {
    unFinishSize = 0;
    // Sorting by EventItemBean's natural order moves entries appended in onFragmentResult to their
    // sorted place before they are displayed.
    Collections.sort(itemBeanList);
    for (EventItemBean itemBean : itemBeanList) {
      if (itemBean.getType() == 3) {
        unFinishSize++;
      }
    }
    if (itemBeanList != null && itemBeanList.size() > 0) {
      calendarEmptyLayout.setVisibility(View.INVISIBLE);
      layoutRvRoot.setVisibility(View.VISIBLE);
    } else {
      calendarEmptyLayout.setVisibility(View.VISIBLE);
      layoutRvRoot.setVisibility(View.INVISIBLE);
    }
    // With no adapter yet, which happens when the first load came back empty and
    // getEventListSuccess never ran, it reloads through the presenter instead of building an
    // adapter here.
    if (null == adapter) {
      init();
    } else {
      adapter.updateData(unFinishSize, itemBeanList);
    }
  }

  @Override
  public void deleteEventFail() {

  }

  @Override
  public void showLongMsg(String msg) {
    ToastUtil.showLong(context, msg);
  }

  @Override
  public void showProgressDialog(boolean show) {
    if (show) {
      CommonProgressDialog.create(context).show();
    } else {
      CommonProgressDialog.dismiss();
    }
  }

  @Override
  public void showSyncFinishDialog(boolean success) {
    if (success) {
      CommonNotifyDialog notifyDialog = CommonNotifyDialog
          .newInstance(getString(R.string.sync_finish_dialog_success));
      notifyDialog.setConfirmText(getString(R.string.common_ok));
      notifyDialog
          .setOnNotifyDialogButtonClickLister(() -> notifyDialog.dismiss());
      notifyDialog.show(activity.getFragmentManager(), "SyncFinishSuccessDialog");
    } else {
      final CommonAlertDialog dialog = CommonAlertDialog.newInstance("");
      dialog.setCancelable(false);
      dialog.setRightBtnText(getString(R.string.sync_retry));
      dialog.setContent(getString(R.string.sync_finish_dialog_fail));
      dialog.setOnButtonClickListener(new CommonAlertDialog.OnAlertDialogButtonClickListener() {
        @Override
        public void onCancelClick() {
          dialog.dismiss();
        }

        @Override
        public void onConformClick() {
          dialog.dismiss();
          eventPresenter.syncEvent(CalendarSettingFragment.this);
        }
      });
      dialog.show(activity.getFragmentManager(), "SyncFinishFailDialog");
    }
  }

  @OnClick
  void addEvent() {
    modifySchedule(null);
  }

  private void showSyncDialog() {
    // Asks for confirmation before syncing; because it is not cancelable, only its two buttons
    // close it.
    final CommonAlertDialog dialog = CommonAlertDialog.newInstance("");
    dialog.setContent(getString(R.string.sync_dialog_content));
    dialog.setCancelable(false);
    dialog.setOnButtonClickListener(new CommonAlertDialog.OnAlertDialogButtonClickListener() {
      @Override
      public void onCancelClick() {
        dialog.dismiss();
      }

      @Override
      public void onConformClick() {
        dialog.dismiss();
        eventPresenter.syncEvent(CalendarSettingFragment.this);
      }
    });
    dialog.show(activity.getFragmentManager(), "CommonAlertDialog");
  }

  /**
   * A null bean opens the editor with an empty bundle for a new event; otherwise the event is
   * passed as a Serializable. Request code 1 must match the check in onFragmentResult.
   */
  private void modifySchedule(EventBean eventBean) {
    Bundle bundle = new Bundle();
    if (eventBean != null) {
      bundle.putSerializable(CalendarAction.KEY_CALENDAR_EVENT, eventBean);
    }

    startForResult(EventEditFragment.newInstance(bundle), 1);
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Only RESULT_OK results for request code 1 are handled, and a result without an event bean
    // returns before the list is touched.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      EventBean eventBean = (EventBean) data.getSerializable(CalendarAction.KEY_CALENDAR_EVENT);
      String actionType = data.getString(CalendarAction.KEY_ACTION_TYPE);
      if (null == eventBean) {
        return;
      }
      if (CalendarAction.ACTION_TYPE_ADD.equals(actionType)) {
        EventItemBean eventItemBean = new EventItemBean(eventBean);
        itemBeanList.add(eventItemBean);
      } else if (CalendarAction.ACTION_TYPE_DELETE.equals(actionType)) {
        itemBeanList.remove(modifyItem);
      } else if (CalendarAction.ACTION_TYPE_EDIT.equals(actionType)) {
        // Replaces the bean on the first entry with the same event id; if none matches, the list
        // is left unchanged but still re-sorted and redrawn.
        for (EventItemBean bean : itemBeanList) {
          if (bean.getEventBean().getEventId() == eventBean.getEventId()) {
            bean.setEventBean(eventBean);
            break;
          }
        }
      }
      updateAdapter();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaches the view before destroying the presenter, so no callback reaches this fragment
    // during teardown.
    eventPresenter.detachView();
    eventPresenter.destroy();
  }
}
