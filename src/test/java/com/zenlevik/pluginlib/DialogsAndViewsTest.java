/*
 * Exercises pluginlib's dialogs and views inside a bare AppCompatActivity. Platform dialog
 * fragments are shown and their buttons clicked to check texts and listener calls. The remaining
 * tests cover the static progress dialog's dismiss, the delete list dialog, CommonInputFilter's
 * width limit on an EditText, and SetupItemView's click reports, enable state and icon loading.
 * Listeners record into the shared calls list, which each test compares in order.
 */
package com.zenlevik.pluginlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlevik.pluginlib.util.DialogUtils;
import com.zenlevik.pluginlib.view.CommonAlertDialog;
import com.zenlevik.pluginlib.view.CommonInputFilter;
import com.zenlevik.pluginlib.view.CommonNotifyDialog;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.SetupItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndViewsTest {

    /**
     * A new activity per test, because JUnit creates a new instance of the class for each test
     * method.
     */
    private final AppCompatActivity activity =
            Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Listener calls in the order they happened; each test compares the whole list.
     */
    private final List<Object> calls = new ArrayList<>();

    private static void idle() {
        // Runs all work queued on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View show(DialogFragment dialog) {
        // Shown through the platform FragmentManager; idling lets the transaction commit, so
        // getView() returns the dialog's content.
        dialog.show(activity.getFragmentManager(), "dialog");
        idle();
        return dialog.getView();
    }

    @Test
    public void dialogsShowTextsAndButtonsReachListeners() {
        CommonAlertDialog alert = CommonAlertDialog.newInstance("Title");
        alert.setContent("Content");
        alert.setRightBtnText("Retry");
        alert.setOnButtonClickListener(new CommonAlertDialog.OnAlertDialogButtonClickListener() {
            @Override
            public void onCancelClick() {
                calls.add("cancel");
            }

            @Override
            public void onConformClick() {
                calls.add("ok");
            }
        });
        View root = show(alert);
        assertEquals("Title", text(root, R.id.common_alert_title));
        assertEquals("Content", text(root, R.id.common_alert_content));
        assertEquals("Retry", text(root, R.id.tv_ok));
        // Cancel, then confirm, each reach their own listener method in that order.
        root.findViewById(R.id.tv_cancel).performClick();
        root.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(Arrays.asList("cancel", "ok"), calls);

        CommonNotifyDialog notify = CommonNotifyDialog.newInstance("Done");
        notify.setConfirmText("Got it");
        notify.setOnNotifyDialogButtonClickLister(() -> calls.add("notify ok"));
        root = show(notify);
        assertEquals("Done", text(root, R.id.tv_content));
        assertEquals("Got it", text(root, R.id.tv_ok));
        root.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(Arrays.asList("cancel", "ok", "notify ok"), calls);
    }

    @Test
    public void progressDismissReachesOnlyLatestDialog() {
        // Two progress dialogs in a row; the static dismiss() must reach only the second one's
        // callback, and the first one's callback never runs.
        CommonProgressDialog.create(activity).show(() -> calls.add("first"));
        CommonProgressDialog.create(activity).show(() -> calls.add("second"));
        idle();
        CommonProgressDialog.dismiss();
        idle();
        assertEquals(Arrays.asList("second"), calls);
    }

    @Test
    public void deleteDialogItemCallsListenerWithZero() {
        // calls::add receives the index of the chosen item.
        AlertDialog dialog = DialogUtils.createDeleteDialog(activity, "Delete", calls::add);
        dialog.show();
        idle();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        // Choosing item 0 passes 0 and closes the dialog.
        assertEquals(Arrays.asList(0), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputFilterCutsByDisplayWidth() {
        EditText edit = new EditText(activity);
        // The limit is 4 width units, where ASCII letters count 1 and 中 counts 2. So "abcde" keeps
        // four letters, and "abc中" drops the 中 whole because 3 + 2 exceeds 4.
        edit.setFilters(new InputFilter[] {new CommonInputFilter(4)});
        edit.setText("abcde");
        assertEquals("abcd", edit.getText().toString());
        edit.setText("abc中");
        assertEquals("abc", edit.getText().toString());
        edit.setText("ab");
        // Appended text is cut too: "ab" plus "中d" keeps the 中 (2 + 2 = 4) and drops the "d".
        edit.append("中d");
        assertEquals("ab中", edit.getText().toString());
        // Typing over a selection: the selected text no longer counts.
        edit.setText("abcd");
        // Replacing "cd" with "xy" fits because the two replaced letters stop counting, leaving 2
        // + 2.
        edit.getText().replace(2, 4, "xy");
        assertEquals("abxy", edit.getText().toString());
    }

    @Test
    public void setupItemReportsStateAndCanBeDisabled() {
        // One item is built in code and its switch button is used; the other, event_time from the
        // event-edit layout, is a text row.
        SetupItemView switchItem = new SetupItemView(activity);
        View page = LayoutInflater.from(activity)
                .inflate(com.zenlevik.calendar.R.layout.fragment_event_edit, null);
        SetupItemView textItem = page.findViewById(com.zenlevik.calendar.R.id.event_time);
        switchItem.setOnItemClickListener((view, checked) -> calls.add(checked));
        textItem.setOnItemClickListener((view, checked) -> calls.add(checked));
        View switchBtn = switchItem.findViewById(R.id.switch_btn);
        View row = textItem.findViewById(R.id.layout_root);
        // Two switch clicks report false and then true, and a row click on the text item reports
        // false.
        switchBtn.performClick();
        switchBtn.performClick();
        row.performClick();
        assertEquals(Arrays.asList(false, true, false), calls);
        textItem.setRightText("08:00");
        assertEquals("08:00", text(textItem, R.id.tv_right));

        switchItem.setItemEnable(false);
        // Disabling stops clicks on both kinds of item and disables the right-hand text.
        textItem.setItemEnable(false);
        assertFalse(switchBtn.isClickable());
        assertFalse(row.isClickable());
        assertFalse(textItem.findViewById(R.id.tv_right).isEnabled());
    }

    @Test
    public void setupItemLoadsItsIconByUri() throws Exception {
        // An 8×8 red PNG written to a temporary file gives a file URI to load.
        File png = File.createTempFile("icon", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SetupItemView item = new SetupItemView(activity);
        ImageView icon = item.findViewById(R.id.iv_function);
        item.setIconUri(Uri.fromFile(png).toString());
        // The icon loads asynchronously, so the test polls up to 500 times at 10 ms, about 5 s,
        // idling each time so a posted result can reach the ImageView.
        for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(icon.getDrawable());
    }
}
