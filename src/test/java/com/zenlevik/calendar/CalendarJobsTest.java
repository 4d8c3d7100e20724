/*
 * Runs the calendar plug-in's screens end to end under Robolectric. Each test seeds events into a
 * CalendarStubServer listening on the port of the app's prod_url, then launches MainActivity with
 * a plug-in bean. It drives the activity with clicks, touches and dialog buttons, then checks both
 * the rendered rows and the JSON events the server holds. setUp sends Rx IO and main-thread work
 * to the immediate scheduler, so each request finishes inside the action that started it, and
 * every helper action ends by idling the main looper. The nested PhoneCalendar provider serves
 * phone events and reminders to the sync tests from static arrays that each test fills before
 * registering it.
 */
package com.zenlevik.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import calendarserver.CalendarStubServer;

import com.google.gson.JsonObject;
import com.yanzhenjie.permission.PermissionActivity;
import com.zenlevik.api.plugin.PluginBean;
import com.zenlevik.calendar.push.PushMessageService;
import com.zenlevik.calendar.view.impl.EventDatePickDialog;
import com.zenlevik.pluginlib.view.WheelPicker;

import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The plug-in's jobs, driven through MainActivity as the host opens it, against the stand-in
 * calendar server. Rx work runs on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CalendarJobsTest {
    /**
     * Format of the "time" field in every event the server stores or returns, at minute precision;
     * a time of 08:05 ends in "-08-05".
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm");

    /**
     * Taken once per test instance; seeded times and expected relative labels such as days ahead
     * are all counted from it.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Recreated and started in setUp and stopped in tearDown; some tests stop and restart it
     * mid-test so that requests fail.
     */
    private CalendarStubServer server;
    /**
     * Replaced on every launch(), so the view helpers always search the latest activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Any Schedulers.io() lookup now yields the immediate scheduler, so background Rx work
        // runs synchronously on the calling thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // registerSchedulersHook throws IllegalStateException when a hook is already registered,
        // so the hook left by the previous test must be cleared first.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // AndroidSchedulers keeps the main-thread scheduler it first built from the hook;
        // resetting it makes mainThread() read the immediate-scheduler hook registered above.
        AndroidSchedulers.reset();
        // Binding the server to the port of the app's own prod_url lets the plug-in's requests
        // reach it without any change to the app's configuration.
        String url = RuntimeEnvironment.getApplication().getString(R.string.prod_url);
        server = new CalendarStubServer(new URL(url).getPort());
        server.start();
    }

    @After
    public void tearDown() {
        // Resetting RxJavaHooks removes the IO scheduler hook; the Android hook is replaced anyway
        // by the next setUp.
        server.stop();
        RxJavaHooks.reset();
    }

    @Test
    public void listShowsServerEventsSortedAroundTheSpan() {
        // Four events: a one-off two days ago, a one-off with an 18-character name three days
        // ahead at 08:05, a yearly lunar event stored at the solar date of lunar new year 2024,
        // and a one-off today at 23:59.
        seed("过去的事件", today.minusDays(2).atTime(9, 0).format(TIME), true, 0);
        seed("一个名字非常非常非常长的重要会议安排", today.plusDays(3).atTime(8, 5).format(TIME), true, 0);
        seed("春节", "2024-02-10-08-00", false, 1);
        seed("今天的事件", today.atTime(23, 59).format(TIME), true, 0);
        launch();

        // Upcoming rows show the full date and time in this pattern.
        String soon = today.plusDays(3).atTime(8, 5).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日HH:mm"));
        List<String> rows = rows();
        // Five rows: the three upcoming events by distance, then the span row, then the past
        // event.
        assertEquals(rows.toString(), 5, rows.size());
        // The regex removes the middle time field, so "name|time|label" becomes "name|label"; for
        // the 23:59 event only the name and today's distance label are checked.
        assertEquals("今天的事件|今天", rows.get(0).replaceAll("\\|[^|]*\\|", "|"));
        // The 18-character name shows as its first 15 characters plus "...", followed by the time
        // and the three-days-ahead label.
        assertEquals("一个名字非常非常非常长的重要会...|" + soon + "|3天后", rows.get(1));
        // The lunar event shows its date as lunar year, month and day with the time; its distance
        // label depends on today, so only the prefix is compared.
        assertTrue(rows.get(2), rows.get(2).startsWith("春节|2024年正月初一 08:00|"));
        assertEquals("span", rows.get(3));
        assertTrue(rows.get(4), rows.get(4).endsWith("|2天前"));
    }

    @Test
    public void emptyStateWhenNoEventsOrServerDown() {
        launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_calendar_layout).getVisibility());

        // With the server down, the fetch of the seeded event fails, so the empty layout still
        // shows and the list root stays hidden.
        server.stop();
        seed("事件", today.plusDays(1).atTime(8, 0).format(TIME), true, 0);
        launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_calendar_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_rv_root).getVisibility());
    }

    @Test
    public void addEventWithDefaults() {
        launch();
        // A new event's editor starts at 08:00 today, with no repeat and a single reminder at the
        // event time.
        click(activity.findViewById(R.id.layout_add));
        assertEquals(today.atTime(8, 0).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日HH:mm")),
                rightText(R.id.event_time));
        assertEquals("不重复", rightText(R.id.event_repeat_type));
        assertEquals("事件发生时", rightText(R.id.event_repeat_value));

        // Saving with an empty name only shows a toast; nothing reaches the server.
        click(top(R.id.tv_title_right));
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.events().size());

        ((EditText) top(R.id.et_event_name)).setText("新事件");
        click(top(R.id.tv_title_right));
        JsonObject stored = server.events().get(0);
        assertEquals("新事件", stored.get("name").getAsString());
        assertEquals(today.atTime(8, 0).format(TIME), stored.get("time").getAsString());
        assertTrue(stored.get("solar").getAsBoolean());
        assertEquals(0, stored.get("repeatType").getAsInt());
        // repeatValue lists the chosen reminder row indices, each followed by a comma; "0," is the
        // default at-event reminder alone.
        assertEquals("0,", stored.get("repeatValue").getAsString());
        // Only upcoming events exist, so the list has no span row.
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("新事件|"));
    }

    @Test
    public void editEventAndItsRepeatType() {
        seed("旧名字", today.plusDays(1).atTime(8, 0).format(TIME), true, 0);
        launch();
        // Tapping a row opens the editor on top, already holding the event's name.
        click(row("旧名字"));
        assertEquals("旧名字", ((EditText) top(R.id.et_event_name)).getText().toString());

        click(setupRow(R.id.event_repeat_type));
        // The repeat screen marks the first option, matching the event's repeat type 0.
        assertEquals(View.VISIBLE, top(R.id.iv_repeat_1).getVisibility());
        // Leaving through the back button keeps the repeat type unchanged.
        click(top(R.id.iv_title_left));
        assertEquals("不重复", rightText(R.id.event_repeat_type));
        click(setupRow(R.id.event_repeat_type));
        // The second option selects the yearly type, stored as 1.
        click(top(R.id.layout_repeat_2));
        assertEquals("每年", rightText(R.id.event_repeat_type));

        ((EditText) top(R.id.et_event_name)).setText("新名字");
        // Saving updates the existing event: the server's first event carries the new name, and
        // the list still has one row.
        click(top(R.id.tv_title_right));
        JsonObject stored = server.events().get(0);
        assertEquals("新名字", stored.get("name").getAsString());
        assertEquals(1, stored.get("repeatType").getAsInt());
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("新名字|"));
    }

    @Test
    public void deleteByLongPressAndByTheEditorsButton() {
        seed("甲", today.plusDays(1).atTime(8, 0).format(TIME), true, 0);
        seed("乙", today.plusDays(2).atTime(8, 0).format(TIME), true, 0);
        launch();
        // A long press opens a support AlertDialog whose first item deletes the event.
        row("甲").performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        // The item click is not made through click(), so the looper is idled explicitly before the
        // server and rows are checked.
        idle();
        assertEquals(1, server.events().size());
        assertEquals(1, rows().size());

        click(row("乙"));
        // The editor's delete button removes the last event, which leaves the empty layout.
        click(top(R.id.tv_event_delete));
        assertEquals(0, server.events().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_calendar_layout).getVisibility());
    }

    @Test
    public void datePickerPostsASolarDateForALunarPick() throws Exception {
        launch();
        click(activity.findViewById(R.id.layout_add));
        click(setupRow(R.id.event_time));
        // The date picker is a platform DialogFragment, so it is looked up through
        // getFragmentManager() and not through the support manager.
        EventDatePickDialog dialog = (EventDatePickDialog) activity.getFragmentManager()
                .findFragmentByTag("EventDatePickDialog");
        WheelPicker month = picker(dialog, R.id.picker_month);
        WheelPicker day = picker(dialog, R.id.picker_day);
        // As if opened on the 31st of a month.
        Field calendar = EventDatePickDialog.class.getDeclaredField("calendar");
        calendar.setAccessible(true);
        ((Calendar) calendar.get(dialog)).set(2026, Calendar.DECEMBER, 31);
        // The year wheel's position is the year minus 1950, so position 77 selects 2027.
        picker(dialog, R.id.picker_year).setSelectedItemPosition(2027 - 1950);
        month.setSelectedItemPosition(1);
        // Month position 1 is February; with the held calendar on the 31st, the day wheel must
        // shrink to February 2027's 28 entries rather than keep 31.
        dialog.onItemSelected(month, "2月", 1);
        assertEquals(28, day.getDisplayedValues().length);

        // Switching to lunar relabels the month wheel with lunar month names and sizes the day
        // wheel for that lunar month of 2027.
        click(dialog.getDialog().findViewById(R.id.rb_lunar));
        assertEquals("二月", month.getDisplayedValues()[1]);
        assertEquals(30, day.getDisplayedValues().length);
        month.setSelectedItemPosition(0);
        dialog.onItemSelected(month, "正月", 0);
        assertEquals(30, day.getDisplayedValues().length);
        assertEquals("初一", day.getDisplayedValues()[0]);
        day.setSelectedItemPosition(0);
        // Hour position 9 and minute position 30 give 09:30, so wheel positions equal the values.
        picker(dialog, R.id.picker_hour).setSelectedItemPosition(9);
        picker(dialog, R.id.picker_min).setSelectedItemPosition(30);
        click(dialog.getDialog().findViewById(R.id.iv_confirm));
        // The time row shows the lunar pick as lunar year, month and day plus the time.
        assertEquals("2027年正月初一 09:30", rightText(R.id.event_time));

        click(setupRow(R.id.event_time));
        dialog = (EventDatePickDialog) activity.getFragmentManager().findFragmentByTag("EventDatePickDialog");
        // Reopening the picker restores the year wheel to the chosen 2027.
        assertEquals(2027 - 1950, picker(dialog, R.id.picker_year).getCurrentItemPosition());
        click(dialog.getDialog().findViewById(R.id.iv_close));
        assertNull(activity.getFragmentManager().findFragmentByTag("EventDatePickDialog"));

        ((EditText) top(R.id.et_event_name)).setText("春节");
        click(top(R.id.tv_title_right));
        JsonObject stored = server.events().get(0);
        // The lunar pick is stored as its solar date, 2027-02-06 for lunar 2027-01-01, with solar
        // set to false.
        assertEquals("2027-02-06-09-30", stored.get("time").getAsString());
        assertTrue(!stored.get("solar").getAsBoolean());
    }

    @Test
    public void chooseReminders() {
        launch();
        click(activity.findViewById(R.id.layout_add));
        click(setupRow(R.id.event_repeat_value));
        // The reminder list opens with row 0, the at-event reminder, already checked.
        RecyclerView list = (RecyclerView) top(R.id.rv);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_rv_state).getVisibility());
        // Unchecking row 0 leaves nothing chosen, so leaving shows a toast and the reminder screen
        // stays on top.
        tap(list, 0);
        click(top(R.id.iv_title_left));
        assertEquals("请至少选择一个提醒", ShadowToast.getTextOfLatestToast());
        assertNotNull(top(R.id.rv));

        tap(list, 2);
        tap(list, 4);
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.iv_rv_state).getVisibility());
        click(top(R.id.iv_title_left));
        // The row's value joins the chosen reminders' labels in row order, separated by commas.
        assertEquals("提前10分钟,提前1小时", rightText(R.id.event_repeat_value));

        ((EditText) top(R.id.et_event_name)).setText("提醒我");
        click(top(R.id.tv_title_right));
        // Stored indices follow row order and each ends with a comma; row 0 was unchecked, so it
        // is absent.
        assertEquals("2,4,", server.events().get(0).get("repeatValue").getAsString());
    }

    /**
     * On a 200dp-tall screen only a few reminder rows fit, so scrolling makes the list reuse row
     * views.
     */
    @Test
    @Config(qualifiers = "h200dp")
    public void reminderChecksStayWithTheirRowsWhenScrolled() {
        launch();
        click(activity.findViewById(R.id.layout_add));
        click(setupRow(R.id.event_repeat_value));
        RecyclerView list = (RecyclerView) top(R.id.rv);
        // A row at a time, so that row 0's view is reused further down.
        for (int i = 0; i < 8; i++) {
            // Eight steps of one row height each move row 0 well off screen, with an idle after
            // each step so layout and recycling run.
            list.scrollBy(0, list.getChildAt(0).getHeight());
            idle();
        }
        // Only row 0 is selected, and it has scrolled out of sight.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A reused view must not carry row 0's visible check icon into another position.
            assertEquals(View.INVISIBLE, list.getChildAt(i).findViewById(R.id.iv_rv_state).getVisibility());
        }
    }

    @Test
    public void syncUploadsThePhonesNewEvents() throws Exception {
        // These times are parsed in the default time zone, and the expected "time" strings below
        // must match them.
        long dentist = millis("2027-01-05-10-30");
        long birthday = millis("1990-05-01-00-00");
        long rent = millis("2026-11-01-09-00");
        long known = millis("2026-12-01-18-00");
        // Each row holds _ID, TITLE, DTSTART, DURATION and RRULE, matching PhoneCalendar's event
        // columns; the fourth row has the same name and time as the event seeded below.
        PhoneCalendar.events = new Object[][]{
                {1L, "看牙医", dentist, null, null},
                {2L, "妈妈生日", birthday, "P1D", "FREQ=YEARLY;WKST=SU"},
                {3L, "交房租", rent, "P3600S", "FREQ=MONTHLY"},
                {4L, "已上传", known, null, null}};
        // Reminder minutes by event id: 30 and 1440 give one reminder each, and 0 gives none.
        PhoneCalendar.minutes = new int[]{30, 1440, 0, 0};
        ProviderInfo info = new ProviderInfo();
        info.authority = CalendarContract.AUTHORITY;
        // Registering the provider under the calendar authority routes the app's calendar queries
        // to it.
        Robolectric.buildContentProvider(PhoneCalendar.class).create(info);
        seed("已上传", "2026-12-01-18-00", true, 0);
        // Granting READ_CALENDAR up front lets the sync run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        launch();

        // The title bar's right button opens a CommonAlertDialog, and confirming it starts the
        // sync.
        click(top(R.id.tv_title_right));
        click(dialogView("CommonAlertDialog", R.id.tv_ok));
        List<JsonObject> events = server.events();
        // The server holds the seeded event plus three uploads; the phone event that matches it by
        // name and time is not sent again.
        assertEquals(events.toString(), 4, events.size());
        // Uploads keep phone order and get eventIds 2 to 4 after the seeded event. No RRULE gives
        // repeat type 0, FREQ=YEARLY gives 1 and FREQ=MONTHLY gives 2. A 30-minute reminder adds
        // index 3 and a 1440-minute one adds index 5 after the leading 0.
        assertEvent(events.get(1), 2, "看牙医", "2027-01-05-10-30", 0, "0,3,");
        assertEvent(events.get(2), 3, "妈妈生日", "1990-05-01-00-00", 1, "0,5,");
        assertEvent(events.get(3), 4, "交房租", "2026-11-01-09-00", 2, "0,");
        // The server's sync time and the stored sync_time preference both equal the fourth phone
        // event's start.
        assertEquals(known, server.syncTime());
        assertEquals(known, PreferenceManager.getDefaultSharedPreferences(activity).getLong("sync_time", 0));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("SyncFinishSuccessDialog"));
        // The list shows four event rows; a span row appears only if one of them counts as past on
        // today's date, so it is discounted when present.
        assertEquals(4, rows().size() - (rows().contains("span") ? 1 : 0));
    }

    @Test
    public void syncFailureOffersRetryAndDenialShowsAMessage() {
        PhoneCalendar.events = new Object[][]{{1L, "看牙医", 1800000000000L, null, null}};
        PhoneCalendar.minutes = new int[]{5};
        ProviderInfo info = new ProviderInfo();
        info.authority = CalendarContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneCalendar.class).create(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        launch();
        // The server is stopped after launch, so only the sync upload fails.
        server.stop();
        click(top(R.id.tv_title_right));
        click(dialogView("CommonAlertDialog", R.id.tv_ok));
        // The failure dialog's confirm button is relabelled as a retry.
        assertEquals("重试", ((TextView) dialogView("SyncFinishFailDialog", R.id.tv_ok)).getText().toString());

        // Restarting the server before the retry tap lets the repeated sync succeed.
        server.start();
        click(dialogView("SyncFinishFailDialog", R.id.tv_ok));
        // The 5-minute reminder maps to index 1 after the leading 0.
        assertEquals("0,1,", server.events().get(0).get("repeatValue").getAsString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CALENDAR);
        click(top(R.id.tv_title_right));
        click(dialogView("CommonAlertDialog", R.id.tv_ok));
        Intent request;
        // Each activity the app started is built as the library's PermissionActivity. Any
        // permission it requested is answered as denied, and the loop runs until no started
        // activity remains.
        while ((request = shadowOf(activity).getNextStartedActivity()) != null) {
            PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, request).create().get();
            if (shadowOf(permission).getLastRequestedPermission() != null) {
                permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                        new String[]{Manifest.permission.READ_CALENDAR}, new int[]{PackageManager.PERMISSION_DENIED});
            }
        }
        idle();
        // The denial ends in a toast, and no further upload is made.
        assertEquals("没有读取日历的权限，无法同步", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.events().size());
    }

    @Test
    public void pushBroadcastFetchesTheListAgain() {
        seed("第一", today.plusDays(1).atTime(8, 0).format(TIME), true, 0);
        launch();
        // This event is seeded after launch, so the list can show it only after a fresh fetch.
        seed("第二", today.plusDays(2).atTime(8, 0).format(TIME), true, 0);
        // The sync-config broadcast carries this plug-in's package name.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action.stockholm.plugin.sync.config")
                .putExtra("key_package_name", activity.getPackageName()));
        idle();
        // Robolectric records the service start that the broadcast leads to without running it, so
        // the service is built from that intent and given one start command.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PushMessageService.class, service).create().startCommand(0, 1);
        idle();
        List<String> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith("第一|"));
        assertTrue(rows.get(1).startsWith("第二|"));
    }

    /** The phone's calendar provider: events and their reminders. */
    public static class PhoneCalendar extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. Each sync test assigns
         * these before registering the provider, and the values persist across tests.
         */
        static Object[][] events;
        /**
         * Indexed by event id minus one; a value of 0 means the event has no reminder.
         */
        static int[] minutes;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A reminder query carries the event id as its first selection argument and gets at
            // most one MINUTES row back.
            if (uri.getPath().startsWith("/reminders")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Reminders.MINUTES});
                int minute = minutes[Integer.parseInt(args[0]) - 1];
                if (minute > 0) {
                    cursor.addRow(new Object[]{minute});
                }
                return cursor;
            }
            // Any other URI gets every phone event, whatever the projection, selection or order.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DURATION, CalendarContract.Events.RRULE});
            for (Object[] event : events) {
                cursor.addRow(event);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and update and delete report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Adds an event to the server directly; every seeded event has only the default at-event
     * reminder.
     */
    private void seed(String name, String time, boolean solar, int repeatType) {
        JsonObject event = new JsonObject();
        event.addProperty("name", name);
        event.addProperty("time", time);
        event.addProperty("solar", solar);
        event.addProperty("repeatType", repeatType);
        event.addProperty("repeatValue", "0,");
        server.add(event);
    }

    private static void assertEvent(JsonObject event, long id, String name, String time, int repeatType,
                                    String repeatValue) {
        // Comparing two lists makes a failure show all five fields of both sides at once.
        assertEquals(Arrays.asList(id, name, time, repeatType, repeatValue), Arrays.asList(
                event.get("eventId").getAsLong(), event.get("name").getAsString(), event.get("time").getAsString(),
                event.get("repeatType").getAsInt(), event.get("repeatValue").getAsString()));
    }

    private static long millis(String time) throws Exception {
        // Uses the same pattern as TIME in the default time zone and returns epoch milliseconds
        // for the phone's DTSTART column.
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm").parse(time).getTime();
    }

    private void launch() {
        PluginBean bean = new PluginBean(new PluginBean.UserBean("device", "token"),
                new PluginBean.ConfigBean(5, true), new PluginBean.SocketBean("socket", "localhost", 9000), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key_plugin_bean", bean);
        // setup() runs create through resume and visible() attaches the window, so the
        // RecyclerView lays out its rows; the idle then lets the first fetch's results render.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        idle();
    }

    private static void idle() {
        // Moves the paused main looper's clock ahead by 500 ms, so work posted with delays up to
        // then runs, not only work that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void click(View view) {
        // Every click is followed by an idle, so work posted by the handlers finishes before the
        // assertions.
        view.performClick();
        idle();
    }

    /** A view of the screen on top of the fragment stack. */
    private View top(int id) {
        // Walks the support fragments from the last one added and returns from the first that is
        // added and not hidden; returns null if none qualifies. A matching fragment without a view
        // would throw.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                return fragments.get(i).getView().findViewById(id);
            }
        }
        return null;
    }

    private View setupRow(int id) {
        // Clicks go to the row's inner layout_root and not to the SetupItemView itself.
        return top(id).findViewById(R.id.layout_root);
    }

    private String rightText(int setupItemId) {
        // Returns the value shown on the right of a setup row, such as the time or the repeat
        // type.
        return ((TextView) top(setupItemId).findViewById(R.id.tv_right)).getText().toString();
    }

    private View dialogView(String tag, int id) {
        // Looks up a platform DialogFragment by tag and searches its Dialog's window, because
        // dialog views sit outside the activity's view hierarchy.
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    private static WheelPicker picker(EventDatePickDialog dialog, int id) {
        return (WheelPicker) dialog.getDialog().findViewById(id);
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // Touches the row's centre in list coordinates, so the RecyclerView's own touch handling
        // decides which row is hit; DOWN and UP are 50 ms apart.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private View row(String name) {
        // Searches only the rows currently laid out and skips span rows, which lack tv_event_name;
        // when the name is absent, the failure lists every visible row.
        RecyclerView list = activity.findViewById(R.id.recycler_calendar);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_event_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + rows());
    }

    /** The list's rows: "name|time|distance", or "span" for a visible span row. */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.recycler_calendar);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows without a name view are span rows, and hidden ones are left out entirely.
            if (row.findViewById(R.id.tv_event_name) == null) {
                if (row.findViewById(R.id.layout_span).getVisibility() == View.VISIBLE) {
                    rows.add("span");
                }
                continue;
            }
            rows.add(((TextView) row.findViewById(R.id.tv_event_name)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tv_event_time)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tv_event_distance)).getText());
        }
        return rows;
    }
}
