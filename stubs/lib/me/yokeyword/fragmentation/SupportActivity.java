// Stand-in for the Fragmentation library's SupportActivity (not served by the registries here):
// an AppCompatActivity that hosts a stack of SupportFragments in one container. The root fragment
// is added without a back stack entry; every fragment started with
// SupportFragment.startForResult adds one. Back pops the top entry and hands its result to the
// fragment that started it; back on the root finishes the activity.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator fragmentAnimator;

    /**
     * Adds toFragment to the container, unless the container already holds a fragment (for
     * example one restored by the framework after recreation). Runs synchronously.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(containerId) != null) {
            return;
        }
        fm.beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitNow();
    }

    /** Animations used when a fragment is started over another. Default: none. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Pops the top fragment and delivers its result to the fragment that started it, before this
     * method returns. With only the root fragment left, finishes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            finish();
            return;
        }
        if (fm.isStateSaved()) {
            // The stack cannot change after onSaveInstanceState; ignore the press.
            return;
        }
        popTop(fm);
    }

    /** Lazily created from onCreateFragmentAnimator(); never null. */
    FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
            if (fragmentAnimator == null) {
                fragmentAnimator = new FragmentAnimator();
            }
        }
        return fragmentAnimator;
    }

    private void popTop(FragmentManager fm) {
        Fragment top = findTopFragment(fm);
        Fragment target = null;
        int requestCode = 0;
        int resultCode = RESULT_CANCELED;
        Bundle data = null;
        if (top instanceof SupportFragment) {
            SupportFragment topSupport = (SupportFragment) top;
            target = topSupport.getTargetFragment();
            requestCode = topSupport.getTargetRequestCode();
            resultCode = topSupport.resultCode;
            data = topSupport.resultData;
            topSupport.onSupportInvisible();
        }
        // Reverses the top transaction: removes the top fragment and shows the one below again.
        boolean popped = fm.popBackStackImmediate();
        if (popped && target instanceof SupportFragment && target.isAdded()) {
            ((SupportFragment) target).onFragmentResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fragment added by the newest back stack entry (entries are named after the tag of the
     * fragment they add); otherwise the last added fragment that is not hidden.
     */
    private static Fragment findTopFragment(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            String name = fm.getBackStackEntryAt(count - 1).getName();
            if (name != null) {
                Fragment byTag = fm.findFragmentByTag(name);
                if (byTag != null) {
                    return byTag;
                }
            }
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
