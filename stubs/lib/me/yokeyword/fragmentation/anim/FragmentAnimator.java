// Stand-in for the Fragmentation library's FragmentAnimator (not served by the registries here):
// a parcelable pair of animation resource ids (enter, exit) that SupportFragment applies as custom
// animations when it starts a fragment over another. 0 means "no animation".
package me.yokeyword.fragmentation.anim;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentAnimator implements Parcelable {

    /** Animation resource for the fragment being shown. */
    protected int enter;
    /** Animation resource for the fragment being covered. */
    protected int exit;

    public FragmentAnimator() {
    }

    protected FragmentAnimator(Parcel in) {
        enter = in.readInt();
        exit = in.readInt();
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enter);
        dest.writeInt(exit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FragmentAnimator> CREATOR = new Creator<FragmentAnimator>() {
        @Override
        public FragmentAnimator createFromParcel(Parcel in) {
            return new FragmentAnimator(in);
        }

        @Override
        public FragmentAnimator[] newArray(int size) {
            return new FragmentAnimator[size];
        }
    };
}
