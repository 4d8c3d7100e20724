// Stand-in for the Fragmentation library's SupportActivity (not served by the registries here):
// an AppCompatActivity that hosts a stack of SupportFragments in one container. The root fragment
// is added without a back stack entry; every fragment started with
// SupportFragment.startForResult adds one. Back pops the top entry and hands its result to the
// fragment that started it; back on the root finishes the activity.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator fragmentAnimator;

    /** Adds toFragment to the container. Runs synchronously. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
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
        popTop(fm);
    }

    /** Lazily created from onCreateFragmentAnimator(). */
    FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    private void popTop(FragmentManager fm) {
        String topTag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        SupportFragment top = (SupportFragment) fm.findFragmentByTag(topTag);
        top.onSupportInvisible();
        // Reverses the top transaction: removes the top fragment and shows the one below again.
        fm.popBackStackImmediate();
        ((SupportFragment) top.getTargetFragment())
                .onFragmentResult(top.getTargetRequestCode(), top.resultCode, top.resultData);
    }
}
