/*
 * Connects an EventRepeatTypeFragment to its layout: it sends the three repeat rows' clicks to the
 * fragment's onClick and hands over the three check images. The row views are kept only so that
 * unbind can remove their listeners.
 */
package com.zenlevik.calendar.view.impl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlevik.calendar.R;

/**
 * Binds the three check images and routes the three rows' clicks to onClick.
 */
public class EventRepeatTypeFragment_ViewBinding implements Unbinder {
  private EventRepeatTypeFragment target;

  private View layoutRepeat1View;

  private View layoutRepeat2View;

  private View layoutRepeat3View;

  public EventRepeatTypeFragment_ViewBinding(final EventRepeatTypeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the bound method in the
    // message.
    view = Utils.findRequiredView(source, R.id.layout_repeat_1, "method 'onClick'");
    layoutRepeat1View = view;
    // The debouncing listener ignores a click that comes right after one that already passed, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_repeat_2, "method 'onClick'");
    layoutRepeat2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_repeat_3, "method 'onClick'");
    layoutRepeat3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list keeps layout order, so imageViews index 0, 1 and 2 match rows 1, 2 and 3.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_repeat_1, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_repeat_2, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_repeat_3, "field 'imageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    EventRepeatTypeFragment target = this.target;
    // A second unbind throws. The first clears the target, the image list and each row listener,
    // so the views no longer reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViews = null;

    layoutRepeat1View.setOnClickListener(null);
    layoutRepeat1View = null;
    layoutRepeat2View.setOnClickListener(null);
    layoutRepeat2View = null;
    layoutRepeat3View.setOnClickListener(null);
    layoutRepeat3View = null;
  }
}
