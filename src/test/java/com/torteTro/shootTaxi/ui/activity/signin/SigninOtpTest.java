/*
 * Sends a one-time code for one fixed number through SigninPresenter, then checks a code for that
 * number with SigninPhonePresenter, both against the server of ScreenTestBase. Each presenter gets
 * a view that appends the callback's name to calls and its argument to values, so index i of both
 * lists is the i-th callback. awaitCalls waits until enough callbacks have arrived, and the
 * asserts then read them by position. The code the server issued must reach onSuccessVerifyOtp,
 * and any other code must reach onVerifyOtpError with an HTTP 422.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torteTro.shootTaxi.ScreenTestBase;
import com.torteTro.shootTaxi.data.network.model.Token;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

/**
 * The phone code round trip through the presenters and the server stand-in.
 */
public class SigninOtpTest extends ScreenTestBase {

    private final List<String> calls = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    @Test
    public void theCodeTheServerSentVerifiesTheNumber() {
        // The anonymous subclass attaches the recording view in its instance initializer, so the
        // view is in place before sendOtp runs.
        new SigninPresenter<SigninIView>() {{ attachView(view()); }}.sendOtp(number(null));
        awaitCalls(1);
        assertEquals("onSuccess(Object)", calls.get(0));

        new SigninPhonePresenter<SigninIView>() {{ attachView(view()); }}
                .verifyOtp(number(server.lastOtp("+91", "9876543210")));
        awaitCalls(2);
        assertEquals("onSuccessVerifyOtp", calls.get(1));
    }

    @Test
    public void aWrongCodeReachesTheErrorCallback() {
        new SigninPresenter<SigninIView>() {{ attachView(view()); }}.sendOtp(number(null));
        awaitCalls(1);
        // Picks whichever of two codes differs from the issued one, so the wrong code never
        // matches by chance: if 000000 was issued, the test sends 111111.
        String wrong = server.lastOtp("+91", "9876543210").equals("000000") ? "111111" : "000000";

        new SigninPhonePresenter<SigninIView>() {{ attachView(view()); }}.verifyOtp(number(wrong));
        awaitCalls(2);
        assertEquals("onVerifyOtpError", calls.get(1));
        assertEquals(422, ((HttpException) values.get(1)).code());
        assertTrue(((HttpException) values.get(1)).getMessage().contains("422"));
    }

    /**
     * Without a code the map is the send-code body; with one it is the verify body for the same
     * number.
     */
    private static HashMap<String, Object> number(String otp) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("country_code", "+91");
        map.put("mobile", "9876543210");
        if (otp != null) {
            map.put("otp", otp);
        }
        return map;
    }

    private void awaitCalls(int count) {
        // Waits for at least count callbacks, not exactly count, so an extra callback can't hang
        // the wait; the asserts then check each index.
        idleUntil(() -> calls.size() >= count);
    }

    private SigninIView view() {
        return new SigninIView() {
            private void record(String call, Object value) {
                calls.add(call);
                values.add(value);
            }

            public void onSuccess(Token token) { record("onSuccess(Token)", token); }
            // The two onSuccess overloads are recorded under different names, so the first test
            // can tell that the presenter called the Object one.
            public void onSuccess(Object object) { record("onSuccess(Object)", object); }
            public void onSuccessPhoneNumber(Object object) { record("onSuccessPhoneNumber", object); }
            public void onVerifyPhoneNumberError(Throwable e) { record("onVerifyPhoneNumberError", e); }
            public void onError(Throwable e) { record("onError", e); }
            public void onSuccessVerifyOtp(Object object) { record("onSuccessVerifyOtp", object); }
            public void onVerifyOtpError(Throwable e) { record("onVerifyOtpError", e); }
        };
    }
}
