// Stands in for the host app that opens this plug-in (it can't be had here): under Robolectric it
// launches MainActivity with a PluginBean under "key_plugin_bean", as the host does, against the
// stand-in calendar server (the one already listening at prod_url, or its own), lets the first
// screen load and prints what it shows. Run it with the README's start command.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import calendarserver.CalendarStubServer;

import com.zenlevik.api.plugin.PluginBean;
import com.zenlevik.calendar.MainActivity;
import com.zenlevik.calendar.R;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PluginHost {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        URL url = new URL(app.getString(R.string.prod_url));
        CalendarStubServer server = null;
        if (!listening(url.getHost(), url.getPort())) {
            server = new CalendarStubServer(url.getPort());
            server.start();
        }
        PluginBean bean = new PluginBean(new PluginBean.UserBean("host-device", "host-token"),
                new PluginBean.ConfigBean(50, false),
                new PluginBean.SocketBean("host-socket", url.getHost(), url.getPort()),
                new PluginBean.TaskAppBean(true, false, false, false));
        Intent intent = new Intent(app, MainActivity.class).putExtra("key_plugin_bean", bean);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        MainActivity activity = controller.get();
        View empty = activity.findViewById(R.id.empty_calendar_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_calendar);
        long end = System.currentTimeMillis() + 10000;
        while (empty.getVisibility() != View.VISIBLE && list.getAdapter() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder out = new StringBuilder("\n==== ");
        out.append(text(activity, R.id.tv_title_center)).append("    [")
                .append(text(activity, R.id.tv_title_right)).append("]\n");
        if (empty.getVisibility() == View.VISIBLE) {
            out.append(app.getString(R.string.calendar_empty)).append('\n');
        }
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_event_name) != null) {
                out.append(text(row, R.id.tv_event_name)).append(" | ").append(text(row, R.id.tv_event_time))
                        .append(" | ").append(text(row, R.id.tv_event_distance)).append('\n');
            } else if (row.getVisibility() == View.VISIBLE) {
                out.append("---- ").append(app.getString(R.string.event_past)).append(" ----\n");
            }
        }
        System.out.println(out.append("[").append(app.getString(R.string.event_add)).append("]\n===="));
        controller.pause().stop().destroy();
        if (server != null) {
            server.stop();
        }
    }

    private static String text(Object parent, int id) {
        View view = parent instanceof View ? ((View) parent).findViewById(id)
                : ((MainActivity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static boolean listening(String host, int port) {
        try (Socket ignored = new Socket(host, port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
