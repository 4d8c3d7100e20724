/*
 * Robolectric tests of the plug-in base activity, run through the calendar MainActivity and
 * launched as the host does, with a PluginBean under "key_plugin_bean". The first test checks
 * where each bean value is stored: user and config values go into "PluginPreference", socket and
 * task-app values into the default preferences. It also checks the status bar colour, that the
 * exit broadcast finishes the activity, and that destroying it resets the socket entries. The
 * second test checks the single root fragment, its title, the progress dialog and that the title's
 * left button finishes the activity.
 */
package com.zenlevik.pluginlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.zenlevik.api.plugin.PluginBean;
import com.zenlevik.calendar.MainActivity;
import com.zenlevik.pluginlib.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PluginBaseActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> launch() {
        // Each value is distinct, so every stored preference can be matched to the bean field it
        // came from.
        PluginBean bean = new PluginBean(new PluginBean.UserBean("dev-1", "token-1"),
                new PluginBean.ConfigBean(7, true),
                new PluginBean.SocketBean("socket", "10.0.0.2", 9000),
                new PluginBean.TaskAppBean(true, false, true, false));
        Intent intent = new Intent(app, MainActivity.class).putExtra("key_plugin_bean", bean);
        // setup() drives the activity through create, start and resume before the test reads its
        // state.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so receivers and dialog show or dismiss calls
        // take effect before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Object> values(SharedPreferences prefs, String... keys) {
        // getAll() returns the stored objects, so types matter: 7 must come back as an Integer and
        // true as a Boolean. A key that is absent gives null in the list.
        return Arrays.stream(keys).map(prefs.getAll()::get).collect(Collectors.toList());
    }

    @Test
    public void storesHostConfigThenExitsAndClearsSocket() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        SharedPreferences plugin =
                app.getSharedPreferences("PluginPreference", Context.MODE_PRIVATE);
        // ConfigBean(7, true) is expected as media volume 7 and volume guide shown.
        assertEquals(Arrays.asList("dev-1", "token-1", 7, true), values(plugin,
                "key_device_id", "key_access_token", "key_media_volume", "show_volume_guide"));
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        String[] socket = {"service_name", "service_address", "service_port"};
        assertEquals(Arrays.asList("socket", "10.0.0.2", 9000), values(defaults, socket));
        // The four TaskAppBean flags are expected in constructor order: weather, FM, news, music.
        assertEquals(Arrays.asList(true, false, true, false), values(defaults,
                "weather_installed", "fm_installed", "news_installed", "music_installed"));
        assertEquals(activity.getColor(R.color.colorPrimary),
                activity.getWindow().getStatusBarColor());

        // The broadcast goes through the application, and idle() below runs the activity's
        // receiver.
        app.sendBroadcast(new Intent("action.stockholm.plugin.exit"));
        idle();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Once the activity is destroyed, the socket entries read as empty strings and port 0.
        assertEquals(Arrays.asList("", "", 0), values(defaults, socket));
    }

    @Test
    public void rootFragmentShowsTitleProgressAndBackFinishes() {
        // After recreate() there must still be exactly one fragment, so the root fragment is not
        // added a second time.
        MainActivity activity = launch().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        TextView title = activity.findViewById(R.id.titleView).findViewById(R.id.tv_title_center);
        assertEquals(activity.getString(R.string.title_calendar), title.getText().toString());

        BaseFragment root = (BaseFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame);
        root.showProgressDialog();
        idle();
        // ShadowDialog.getLatestDialog() returns the most recently shown dialog, which is the
        // progress dialog just requested.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        root.dismissProgressDialog();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertFalse(activity.isFinishing());
        // With only the root fragment on screen, the left title button is expected to finish the
        // activity.
        activity.findViewById(R.id.iv_title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
