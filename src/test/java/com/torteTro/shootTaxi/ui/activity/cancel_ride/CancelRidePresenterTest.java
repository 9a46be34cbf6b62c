/*
 * Checks that the cancel-ride presenter asks the server for cancel reasons with the saved access
 * token and passes the parsed list to its view. A MockWebServer on the loopback address answers
 * with one canned reason. The anonymous view records whichever reasons callback fires into
 * results, and the test then inspects it.
 */
package com.torteTro.shootTaxi.ui.activity.cancel_ride;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.CancelResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CancelRidePresenterTest {

    private final MockWebServer server = new MockWebServer();
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // the port of the base_url setting
        server.start(InetAddress.getByName("127.0.0.1"), 8089);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void reasonsAreFetchedWithTheStoredToken() throws Exception {
        // Stored with its "Bearer " prefix. The header assertion below shows the presenter sends
        // the stored value unchanged.
        SharedHelper.putKey(RuntimeEnvironment.getApplication(), "access_token", "Bearer abc");
        server.enqueue(new MockResponse().setBody(
                "[{\"id\":1,\"type\":\"USER\",\"reason\":\"Driver is late\",\"status\":1}]"));
        CancelRidePresenter<CancelRideIView> presenter = new CancelRidePresenter<>();
        presenter.attachView(new CancelRideIView() {
            @Override
            public void onSuccessGetReasons(List<CancelResponse> cancelResponse) {
                results.add(cancelResponse);
            }

            @Override
            public void onErrorGetReasons(Throwable e) {
                results.add(e);
            }

            @Override
            public void onSuccessCancelRequest(Object o) {
            }

            @Override
            public void onErrorCancelRequest(Throwable e) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        presenter.callGetReasonsApi();

        // takeRequest blocks until the presenter's request arrives, so the path and header are
        // checked against what was actually sent.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/user/reasons", request.getPath());
        assertEquals("Bearer abc", request.getHeader("Authorization"));
        long deadline = System.currentTimeMillis() + 10_000;
        // The reply reaches the view only when the main looper runs. The loop therefore alternates
        // 10 ms sleeps with idling until a callback is recorded or ten seconds pass.
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the error callback fired, the cast fails; if nothing arrived in time, get(0) throws.
        // Either way the test fails.
        @SuppressWarnings("unchecked")
        List<CancelResponse> reasons = (List<CancelResponse>) results.get(0);
        assertEquals(1, reasons.size());
        assertEquals("Driver is late", reasons.get(0).getReason());
    }
}
