/*
 * Covers the rider's card list, the choice of how a ride is paid, the card form and the wallet
 * with its history, all against the fake server. Each test registers a fresh rider, stores its
 * token, resets the static ride request and card flag, and clears the came-from-wallet flag. After
 * each test, Stripe is set back to giving no tokens, so only tests that switch it on can save a
 * card through the screens. Cards are added either through the screens or straight through the API
 * client, and the assertions read the server's card and wallet records for this rider.
 */
package com.torteTro.shootTaxi.ui.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.cardform.view.CardForm;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.ScreenTestBase;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.APIClient;
import com.torteTro.shootTaxi.ui.activity.add_card.AddCardActivity;
import com.torteTro.shootTaxi.ui.activity.passbook.WalletHistoryActivity;
import com.torteTro.shootTaxi.ui.activity.payment_method.PaymentMethodActivity;
import com.torteTro.shootTaxi.ui.activity.select_payment.SelectPaymentActivity;
import com.torteTro.shootTaxi.ui.activity.wallet.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Cards, the ride's payment method and the wallet of a signed-in rider.
 */
public class PaymentsTest extends ScreenTestBase {

    /**
     * Distinct from the ride tests' number, so this rider's cards and wallet are looked up on
     * their own.
     */
    private static final String MOBILE = "9000000004";

    @Before
    public void signedInRider() {
        MvpApplication.RIDE_REQUEST.clear();
        MvpApplication.isCardChanged = false;
        Context app = RuntimeEnvironment.getApplication();
        SharedHelper.putKey(app, "access_token", server.addRider("+91", MOBILE, "Ira", "FEMALE"));
        SharedHelper.putKey(app, "logged_in", "Yes");
        SharedHelper.putKey(app, "KEY_CAME_FROM_WALLET", false);
    }

    @After
    public void unpaidAgain() {
        // answerWithTokens is a static switch, so it is set back here or one test's setting would
        // carry into the next.
        Stripe.answerWithTokens(false);
    }

    /** A card saved on the server, as the card screens save one; default only if it is the first. */
    private static void savedCard(String lastFour) {
        // Goes through the same API call the card screens use; blockingFirst waits for the server,
        // so a screen started afterwards loads this card.
        APIClient.getAPIClient().addCard(0, "tok_Visa_" + lastFour + "_9").blockingFirst();
    }

    private JsonObject card(int index) {
        // Cards are indexed in the order the server returns them for this rider.
        return server.cards(MOBILE).get(index).getAsJsonObject();
    }

    private static void confirmLatest() {
        // Idles first so the AlertDialog is showing before its positive button is clicked, then
        // again so the click's work runs.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCardIsCheckedAddedMadeDefaultAndDeleted() {
        Stripe.answerWithTokens(true);
        PaymentActivity payment = openedFromMenu(R.id.action_payment, PaymentActivity.class);
        // A new rider has no cards, so the empty-card view must appear before the sheet is opened.
        idleUntil(() -> payment.findViewById(R.id.ll_no_card).getVisibility() == View.VISIBLE);
        click(payment, R.id.add_card);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_card).getRootView();
        // Each row gives the name, number, expiry and CVV to type, where an empty entry leaves the
        // field as it is, and names the string resource of the toast expected. Text typed in
        // earlier rows stays, so each row fixes one more field and exposes the next check.
        String[][] tries = {
                {"", "", "", "", "please_enter_card_name"},
                {"Ira Rider", "", "", "", "please_enter_card_number"},
                {"Ira Rider", "42424242", "", "", "invalid_card_number"},
                {"Ira Rider", "4242424242424242", "", "", "please_enter_card_expiration_details"},
                {"Ira Rider", "4242424242424242", "13/30", "", "invalid_card_expiration_details"},
                {"Ira Rider", "4242424242424242", "12/30", "", "please_enter_card_cvv"},
                {"Ira Rider", "4242424242424242", "12/30", "12", "invalid_card_cvv"}};
        int[] fields = {R.id.edit_text_card_name, R.id.edit_text_card_number, R.id.edit_text_expiry_date, R.id.edit_text_cvv};
        for (String[] attempt : tries) {
            for (int i = 0; i < fields.length; i++) {
                if (!attempt[i].isEmpty()) {
                    ((EditText) sheet.findViewById(fields[i])).setText(attempt[i]);
                }
            }
            sheet.findViewById(R.id.btn_add_card).performClick();
            // The message is looked up by resource name, so the table can hold names rather than
            // ids.
            int message = payment.getResources().getIdentifier(attempt[4], "string", payment.getPackageName());
            assertEquals(attempt[4], payment.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // The number field regroups the typed digits in fours.
        assertEquals("4242 4242 4242 4242", ((EditText) sheet.findViewById(R.id.edit_text_card_number)).getText().toString());
        ((EditText) sheet.findViewById(R.id.edit_text_card_number)).setText("5555555555554444");
        ((EditText) sheet.findViewById(R.id.edit_text_cvv)).setText("123");
        // With every field now valid and tokens switched on, this add reaches the server and the
        // list shows the new card.
        sheet.findViewById(R.id.btn_add_card).performClick();
        RecyclerView cards = payment.findViewById(R.id.cards_rv);
        assertEquals(payment.getString(R.string.card_, "4444"),
                ((TextView) row(cards, 0).findViewById(R.id.card_managed)).getText().toString());
        assertEquals("MasterCard", ((TextView) row(cards, 0).findViewById(R.id.tv_card_brand)).getText().toString());

        savedCard("5555");
        // The second card goes to the server directly, so the screen is handed the fresh card list
        // by hand.
        payment.onSuccess(APIClient.getAPIClient().cardList().blockingFirst());
        View second = row(cards, 1);
        View toggle = second.findViewById(R.id.payment_toggle);
        // The toggle gets a touch-down before the click, as from a finger; the server's default
        // flag must then move to the second card and off the first.
        toggle.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 0, 0, 0));
        toggle.performClick();
        idleUntil(() -> card(1).get("is_default").getAsInt() == 1);
        assertEquals(0, card(0).get("is_default").getAsInt());

        idleUntil(() -> cards.getAdapter().getItemCount() == 2);
        // A long press asks for confirmation before deleting; confirming leaves one card on the
        // server.
        row(cards, 1).findViewById(R.id.rv_layout).performLongClick();
        confirmLatest();
        idleUntil(() -> server.cards(MOBILE).size() == 1);
    }

    @Test
    public void withoutStripeACardIsNotAdded() {
        // Stripe is not switched on here, so the sheet gets no token and only toasts.
        PaymentActivity payment = openedFromMenu(R.id.action_payment, PaymentActivity.class);
        // The floating button opens the same add-card sheet as the add button.
        click(payment, R.id.payment_fab_btn);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_card).getRootView();
        ((EditText) sheet.findViewById(R.id.edit_text_card_name)).setText("Ira Rider");
        ((EditText) sheet.findViewById(R.id.edit_text_card_number)).setText("4242424242424242");
        ((EditText) sheet.findViewById(R.id.edit_text_expiry_date)).setText("12/30");
        ((EditText) sheet.findViewById(R.id.edit_text_cvv)).setText("123");
        sheet.findViewById(R.id.btn_add_card).performClick();
        idleUntil(() -> "Card payments are not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.cards(MOBILE).size());
    }

    @Test
    public void aTappedCardIsPickedForTheRideAndForTheWallet() {
        savedCard("4242");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Tapping a card outside the wallet flow writes CARD and the card's id into the ride
        // request and closes the screen.
        row(payment.findViewById(R.id.cards_rv), 0).findViewById(R.id.rv_layout).performClick();
        assertTrue(payment.isFinishing());
        assertEquals("CARD", MvpApplication.RIDE_REQUEST.get("payment_mode"));
        // The first card saved gets the id card_1 from the server.
        assertEquals("card_1", MvpApplication.RIDE_REQUEST.get("card_id"));

        // With the came-from-wallet flag set, the same tap returns the card as a result and stores
        // its id for the wallet instead.
        SharedHelper.putKey(RuntimeEnvironment.getApplication(), "KEY_CAME_FROM_WALLET", true);
        PaymentActivity fromWallet = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        row(fromWallet.findViewById(R.id.cards_rv), 0).findViewById(R.id.rv_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(fromWallet).getResultCode());
        assertEquals("card_1", shadowOf(fromWallet).getResultIntent().getStringExtra("card_id"));
        assertEquals("card_1", SharedHelper.getKey(fromWallet, "K_CARD_ID"));
    }

    @Test
    public void theChosenCardReachesTheBooking() {
        savedCard("4242");
        // The payment-method screen shows this stored balance followed by Credits.
        SharedHelper.putKey(RuntimeEnvironment.getApplication(), "KEY_WALLET_BALANCE", "25.00");
        MvpApplication.RIDE_REQUEST.put("payment_mode", "WALLET");
        PaymentMethodActivity method = Robolectric.buildActivity(PaymentMethodActivity.class).setup().get();
        assertEquals("25.00 Credits", ((TextView) method.findViewById(R.id.tv_wallet_amount)).getText().toString());
        // Fetching the first card row makes sure the card list is on screen before the card option
        // is picked.
        row(method.findViewById(R.id.rv_card_list), 0);
        click(method, R.id.payment_method_card);
        click(method, R.id.btn_save);
        assertEquals("CARD", MvpApplication.RIDE_REQUEST.get("payment_mode"));
        assertEquals("card_1", SharedHelper.getKey(method, "card_id"));
        // Saving with the card option stores the card's id and last four digits for the booking.
        assertEquals("4242", SharedHelper.getKey(method, "card_last_four"));

        // Saved untouched, a Google Pay choice stays.
        MvpApplication.RIDE_REQUEST.put("payment_mode", "GOOGLEPAY");
        // The screen opens on the Google Pay choice; saving without touching any option must keep
        // it.
        PaymentMethodActivity again = Robolectric.buildActivity(PaymentMethodActivity.class).setup().get();
        click(again, R.id.btn_save);
        assertEquals("GOOGLEPAY", MvpApplication.RIDE_REQUEST.get("payment_mode"));
    }

    @Test
    public void theOlderPaymentListShowsTheCards() {
        savedCard("4242");
        MvpApplication.isCard = true;
        SelectPaymentActivity select = Robolectric.buildActivity(SelectPaymentActivity.class).setup().get();
        // Three seconds of looper time let the screen's delayed loading run before its rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        View first = row(select.findViewById(R.id.select_payment_rv), 0);
        assertEquals(select.getString(R.string.card_, "4242"), ((TextView) first.findViewById(R.id.card_managed)).getText().toString());
        // The long press only opens the delete question, which is left unanswered; a plain tap
        // then picks the card for the ride.
        first.findViewById(R.id.rv_layout).performLongClick();
        assertEquals(select.getString(R.string.are_sure_you_want_to_delete),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        first.findViewById(R.id.rv_layout).performClick();
        assertTrue(select.isFinishing());
        assertEquals("card_1", MvpApplication.RIDE_REQUEST.get("card_id"));
    }

    @Test
    public void theCardFormAddsACard() {
        Stripe.answerWithTokens(true);
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        CardForm form = add.findViewById(R.id.card_form);
        form.getCardEditText().setText("4111111111111111");
        // The expiry is typed as four digits with no slash.
        form.getExpirationDateEditText().setText("1230");
        form.getCvvEditText().setText("123");
        click(add, R.id.submit);
        // The screen finishes once the card is saved, and the server then holds its last four
        // digits.
        idleUntil(add::isFinishing);
        assertEquals("1111", card(0).get("last_four").getAsString());
    }

    @Test
    public void theWalletAddsMoneyOnlyWithACardAndAnAmount() {
        WalletActivity wallet = openedFromMenu(R.id.action_wallet, WalletActivity.class);
        // until the card list is in, the button offers the sheet
        idleUntil(() -> {
            // Clicked on every try: before an empty card list has loaded the button opens the
            // sheet, and afterwards it shows the message asking for a card.
            click(wallet, R.id.wall_add_btn);
            return ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null;
        });
        assertEquals(wallet.getString(R.string.add_card_to_continue_with_wallet),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        savedCard("4242");
        // A new screen is needed so that its card-list request sees the card just saved.
        WalletActivity again = Robolectric.buildActivity(WalletActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> {
            click(again, R.id.wall_add_btn);
            return ShadowDialog.getLatestDialog().findViewById(R.id.walletAddAmount) != null;
        });
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.walletAddAmount).getRootView();
        sheet.findViewById(R.id.wallet_add_money_btn).performClick();
        // An empty amount only toasts, and the wallet on the server stays at 0.
        assertEquals("Please enter your amount", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.walletBalance(MOBILE), 0);

        click(again, R.id.wall_add_btn);
        sheet = ShadowDialog.getLatestDialog().findViewById(R.id.walletAddAmount).getRootView();
        ((EditText) sheet.findViewById(R.id.walletAddAmount)).setText("100");
        sheet.findViewById(R.id.wallet_add_money_btn).performClick();
        idleUntil(() -> server.walletBalance(MOBILE) == 100);
        RecyclerView history = again.findViewById(R.id.rvWallet);
        // Waits for the single top-up row and for the loading dialog to close before the next
        // step.
        idleUntil(() -> history.getAdapter().getItemCount() == 1 && !loading());

        // A refused top-up reloads the first page in place of the rows shown.
        click(again, R.id.wall_add_btn);
        sheet = ShadowDialog.getLatestDialog().findViewById(R.id.walletAddAmount).getRootView();
        ((EditText) sheet.findViewById(R.id.walletAddAmount)).setText("0");
        sheet.findViewById(R.id.wallet_add_money_btn).performClick();
        idleUntil(() -> "Transaction Failed".equals(ShadowToast.getTextOfLatestToast()) && !loading());
        // The reload after a refusal replaces the shown rows rather than adding to them, so the
        // count stays at one.
        assertEquals(1, history.getAdapter().getItemCount());

        // Without the card list (here its request fails), the button opens no sheet to pay from.
        server.stop();
        WalletActivity offline = Robolectric.buildActivity(WalletActivity.class).setup().get();
        idleUntil(() -> !loading());
        click(offline, R.id.wall_add_btn);
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.walletAddAmount));
    }

    /** Whether the screens' loading dialog shows. */
    private static boolean loading() {
        // The loading dialog is told apart by its exact class being Dialog, not a subclass such as
        // an AlertDialog.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class && d.isShowing());
    }

    @Test
    public void thePassbookListsTheWalletOrSaysItIsEmpty() {
        WalletHistoryActivity empty = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        // A rider with no wallet history sees the empty-history view.
        idleUntil(() -> empty.findViewById(R.id.tvNoWalletData).getVisibility() == View.VISIBLE);

        savedCard("4242");
        // Tops up the wallet through the API client with the first saved card, so the history
        // opened next has one row.
        APIClient.getAPIClient().addMoney(new java.util.HashMap<String, Object>() {{
            put("card_id", "card_1");
            put("amount", 40);
        }}).blockingFirst();
        WalletHistoryActivity history = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        View first = row(history.findViewById(R.id.rvWallet), 0);
        assertEquals("TXN00001", ((TextView) first.findViewById(R.id.tv_transection_id)).getText().toString());
        // The top-up row shows the server's first transaction id and the type C.
        assertEquals("C", ((TextView) first.findViewById(R.id.tv_amount_type)).getText().toString());
    }
}
