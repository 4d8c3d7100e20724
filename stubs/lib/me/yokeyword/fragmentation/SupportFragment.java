// Stand-in for the Fragmentation library's SupportFragment (not served by the registries here):
// a support Fragment that can start another fragment over itself for a result
// (startForResult / setFragmentResult / onFragmentResult), hears when it is covered or popped
// (onSupportInvisible), and can hide the soft keyboard. The stack itself is kept by the
// SupportActivity's support FragmentManager.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    /** Read by SupportActivity when this fragment is popped. */
    int resultCode = Activity.RESULT_CANCELED;
    Bundle resultData;

    /**
     * Shows {@code to} over this fragment in the same container: adds it, hides this one and puts
     * the transaction on the back stack, using the activity's FragmentAnimator enter/exit
     * animations. The transaction runs before this method returns. This fragment is remembered as
     * the target, so it gets {@code to}'s result in onFragmentResult once {@code to} is popped.
     */
    public void startForResult(SupportFragment to, int requestCode) {
        FragmentManager fm = getFragmentManager();
        to.setTargetFragment(this, requestCode);

        FragmentAnimator animator = ((SupportActivity) getActivity()).getFragmentAnimator();

        // Unique at any moment: the depth this fragment will have on the stack.
        String tag = to.getClass().getName() + "#" + (fm.getBackStackEntryCount() + 1);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(animator.getEnter(), animator.getExit());
        transaction.add(getId(), to, tag);
        transaction.hide(this);
        transaction.addToBackStack(tag);
        transaction.commit();
        fm.executePendingTransactions();

        onSupportInvisible();
    }

    /**
     * Result handed to the starting fragment when this one is popped. Without a call the result
     * is Activity.RESULT_CANCELED with a null bundle.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    /** Called on the starting fragment, after a fragment it started has been popped. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Called when another fragment is started over this one, and when this one is popped (just
     * before it is removed).
     */
    public void onSupportInvisible() {
    }

    /** Hides the soft keyboard from this fragment's window. */
    protected void hideSoftInput() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
