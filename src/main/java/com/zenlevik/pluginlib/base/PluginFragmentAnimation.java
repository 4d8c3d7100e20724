/*
 * Fragment animator returned by PluginBaseActivity that sets enter and exit to the library's own
 * animations. Its Parcelable support hands all field reading and writing to FragmentAnimator, so
 * the values survive being parceled.
 */
package com.zenlevik.pluginlib.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlevik.pluginlib.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 全局Fragment 动画
 */
public class PluginFragmentAnimation extends FragmentAnimator implements Parcelable {

  public PluginFragmentAnimation(){
    // Only enter and exit are set here; the pop animations keep whatever the parent constructor
    // leaves.
    this.enter = R.anim.anim_enter;
    this.exit = R.anim.anim_exit;
  }
  protected PluginFragmentAnimation(Parcel in) {
    // Reads the fields in the same order that the parent's writeToParcel writes them.
    super(in);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<PluginFragmentAnimation> CREATOR =
      new Creator<PluginFragmentAnimation>() {
        @Override public PluginFragmentAnimation createFromParcel(Parcel in) {
          return new PluginFragmentAnimation(in);
        }

        @Override public PluginFragmentAnimation[] newArray(int size) {
          return new PluginFragmentAnimation[size];
        }
      };
}
