package com.torteTro.shootTaxi.ui.activity.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torteTro.shootTaxi.data.network.model.Token;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;
import stubserver.StubServer;

/**
 * The phone code round trip through the presenters and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SigninOtpTest {

    private StubServer server;
    private final List<String> calls = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCodeTheServerSentVerifiesTheNumber() throws Exception {
        new SigninPresenter<SigninIView>() {{ attachView(view()); }}.sendOtp(number(null));
        awaitCalls(1);
        assertEquals("onSuccess(Object)", calls.get(0));

        new SigninPhonePresenter<SigninIView>() {{ attachView(view()); }}
                .verifyOtp(number(server.lastOtp("+91", "9876543210")));
        awaitCalls(2);
        assertEquals("onSuccessVerifyOtp", calls.get(1));
    }

    @Test
    public void aWrongCodeReachesTheErrorCallback() throws Exception {
        new SigninPresenter<SigninIView>() {{ attachView(view()); }}.sendOtp(number(null));
        awaitCalls(1);
        String wrong = server.lastOtp("+91", "9876543210").equals("000000") ? "111111" : "000000";

        new SigninPhonePresenter<SigninIView>() {{ attachView(view()); }}.verifyOtp(number(wrong));
        awaitCalls(2);
        assertEquals("onVerifyOtpError", calls.get(1));
        assertEquals(422, ((HttpException) values.get(1)).code());
        assertTrue(((HttpException) values.get(1)).getMessage().contains("422"));
    }

    private static HashMap<String, Object> number(String otp) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("country_code", "+91");
        map.put("mobile", "9876543210");
        if (otp != null) {
            map.put("otp", otp);
        }
        return map;
    }

    private void awaitCalls(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (calls.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, calls.size());
    }

    private SigninIView view() {
        return new SigninIView() {
            private void record(String call, Object value) {
                calls.add(call);
                values.add(value);
            }

            public void onSuccess(Token token) { record("onSuccess(Token)", token); }
            public void onSuccess(Object object) { record("onSuccess(Object)", object); }
            public void onSuccessPhoneNumber(Object object) { record("onSuccessPhoneNumber", object); }
            public void onVerifyPhoneNumberError(Throwable e) { record("onVerifyPhoneNumberError", e); }
            public void onError(Throwable e) { record("onError", e); }
            public void onSuccessVerifyOtp(Object object) { record("onSuccessVerifyOtp", object); }
            public void onVerifyOtpError(Throwable e) { record("onVerifyOtpError", e); }
        };
    }
}
