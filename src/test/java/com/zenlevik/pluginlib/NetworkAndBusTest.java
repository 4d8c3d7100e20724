/*
 * Robolectric tests for two library pieces. The first test covers a Retrofit service built by
 * ServiceFactory: a refused connection sends a "no network" broadcast unless the
 * "not_show_net_state_flag" preference is set. The second covers two RxEventBus instances over one
 * RxBus: an event posted on either reaches subscribers of both, matched by type, and one bus's
 * unsubscribe leaves the other bus's subscribers in place.
 */
package com.zenlevik.pluginlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.ServiceFactory;
import com.zenlevik.pluginlib.bus.RxBus;
import com.zenlevik.pluginlib.bus.RxEventBus;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class NetworkAndBusTest {

    interface Ping {
        @GET("ping")
        Call<ResponseBody> ping();
    }

    /**
     * Robolectric's shadow keeps every intent sent through the application, so this count adds up
     * over the whole test and is not reset between calls.
     */
    private static long noNetworkBroadcasts(Application app) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "action.stockholm.no.network".equals(intent.getAction())).count();
    }

    @Test
    public void refusedConnectionBroadcastsNoNetworkUnlessSilenced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so the call fails fast with ConnectException rather than timing out.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Ping ping = new ServiceFactory(app, new BaseUrl("http://127.0.0.1:" + port + "/"))
                .createService(Ping.class);
        assertThrows(ConnectException.class, () -> ping.ping().execute());
        assertEquals(1, noNetworkBroadcasts(app));

        // commit() writes synchronously, so the next failing call already sees the flag set to
        // true.
        app.getSharedPreferences("PluginPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("not_show_net_state_flag", true).commit();
        assertThrows(ConnectException.class, () -> ping.ping().execute());
        // The count stays 1 because it is cumulative: the second refused call added no broadcast.
        assertEquals(1, noNetworkBroadcasts(app));
    }

    @Test
    public void eventBusesShareOneRxBusAndUnsubscribeOnlyTheirOwn() {
        RxBus rxBus = new RxBus();
        RxEventBus first = new RxEventBus(rxBus);
        RxEventBus second = new RxEventBus(rxBus);
        List<String> firstGot = new ArrayList<>();
        List<String> secondGot = new ArrayList<>();
        first.subscribe(String.class, firstGot::add);
        second.subscribe(String.class, secondGot::add);
        first.post("a");
        // An Integer matches no String subscriber, so this post reaches neither list.
        first.post(1);
        // The second bus got "a", which was posted on the first bus, because both buses share one
        // RxBus.
        assertEquals(Arrays.asList("a"), secondGot);

        first.unsubscribe();
        second.post("b");
        // After the first bus unsubscribes, its list stays at ["a"] while the second bus still
        // receives "b".
        assertEquals(Arrays.asList("a"), firstGot);
        assertEquals(Arrays.asList("a", "b"), secondGot);
    }
}
