/*
 * Lets the user pick a saved card as the payment method, add a new card, delete one, or make one
 * the default. After a 3000 ms delay the card list is requested from the presenter. Its callback
 * refills cardsList and rebuilds CardAdapter, and every add, delete or default change ends by
 * requesting the list again. Choosing a card writes the mode, card id and last four digits into
 * the shared MvpApplication.RIDE_REQUEST map and into the result intent, then finishes. A new card
 * is turned into a Stripe token on the device, and only the token id goes to the presenter.
 */
package com.torteTro.shootTaxi.ui.activity.select_payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appoets.paytmpayment.PaytmObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.BrainTreeResponse;
import com.torteTro.shootTaxi.data.network.model.Card;
import com.torteTro.shootTaxi.data.network.model.CheckSumData;
import com.torteTro.shootTaxi.ui.activity.payment.SelectPaymentIView;
import com.torteTro.shootTaxi.utils.ColorsHelper;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SelectPaymentActivity extends BaseActivity implements SelectPaymentIView {
    @BindView(R.id.select_payment_rv)
    RecyclerView select_payment_rv;
    // Set when the user touches a toggle, so only user-driven changes are handled
    Boolean isToggleTouched = false;
    /**
     * Attached in initView and detached in onDestroy; its results come back through the
     * SelectPaymentIView callbacks below.
     */
    private SelectPaymentPresenter<SelectPaymentActivity> presenter = new SelectPaymentPresenter<>();
    /**
     * The single list that CardAdapter shows, the toggle listener indexes and addCard checks for
     * emptiness, so it is cleared and refilled in place, never replaced.
     */
    private List<Card> cardsList = new ArrayList<>();
    private CardAdapter adapter;
    /**
     * Stripe publishable key, read in initView; addCard depends on it having been loaded.
     */
    private String api_key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_payment;
    }

    @Override
    public void initView() {
        // Binding must come before getCardsDetails, which configures select_payment_rv.
        ButterKnife.bind(this);
        presenter.attachView(this);
        setTitle(getString(R.string.select_payment_method));
        ColorsHelper.changeActionBarColorNText(getSupportActionBar());
        api_key = SharedHelper.getKey(SelectPaymentActivity.this, "stripe_publishable_key");

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            bundle.getBoolean("hideCash", false);
        }

        getCardsDetails();
    }

    /**
     * Shows the loading indicator, then after 3000 ms does one of two things. When
     * MvpApplication.isCard is true, it sets up the list and requests cards, and the indicator
     * stays until onSuccess(List) hides it. When it is false, it only hides the indicator.
     */
    private void getCardsDetails() {
        showLoading();
        // new Handler() uses the looper of the thread calling this method, so the delayed block
        // runs on that same thread.
        new Handler().postDelayed(() -> {

            if (MvpApplication.isCard) {
                select_payment_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                select_payment_rv.setItemAnimator(new DefaultItemAnimator());
                presenter.cardList();
            } else {
                try {
                    // An exception from hiding the indicator is only printed and does not stop the
                    // callback.
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * Builds the add-card sheet. The expiry field formats itself with a slash after the month, and
     * the add button parses the fields into CardParams and passes them to addCard.
     */
    private void pullBottomSheetNewCard() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.add_new_card_bottom, null);
        mBottomSheetDialog.setContentView(sheetView);
        EditText edit_text_card_name = sheetView.findViewById(R.id.edit_text_card_name);
        EditText edit_text_card_number = sheetView.findViewById(R.id.edit_text_card_number);
        EditText edit_text_expiry_date = sheetView.findViewById(R.id.edit_text_expiry_date);
        EditText edit_text_cvv = sheetView.findViewById(R.id.edit_text_cvv);
        Button btn_add_card = sheetView.findViewById(R.id.btn_add_card);

        // Trace: typing "123" gives length 3 ending in a digit, so "/" is inserted before that
        // digit, giving "12/3". Deleting back to "12/" removes the trailing slash, leaving "12".
        // Editing s here calls this watcher again, but the new length is not a multiple of three,
        // so nothing more changes.
        edit_text_expiry_date.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && (s.length() % 3) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if ('/' == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                if (s.length() > 0 && (s.length() % 3) == 0) {
                    char c = s.charAt(s.length() - 1);
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), "/").length <= 2) {
                        s.insert(s.length() - 1, "/");
                    }
                }
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        btn_add_card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the number, expiry and CVV fields must be non-empty; the card name field is
                // never read.
                if (!TextUtils.isEmpty(edit_text_card_number.getText()) && !TextUtils
                        .isEmpty(edit_text_expiry_date.getText()) && !TextUtils.isEmpty(edit_text_cvv.getText())) {
                    String number;
                    number = edit_text_card_number.getText().toString();
                    String expDate = edit_text_expiry_date.getText().toString();
                    // The month is the first two characters and the year the last two, so "12/25"
                    // gives expMonth 12 and expYear 25. If either part is shorter than two
                    // characters or not digits, parseInt throws NumberFormatException.
                    int expMonth = Integer.parseInt(expDate.substring(0, 2));
                    int expYear = Integer.parseInt(expDate.substring(expDate.length() - 2));
                    String cvc = edit_text_cvv.getText().toString();

                    if (validateCard(number, expMonth, expYear, cvc)) {
                        CardParams cardParams = new CardParams(number, expMonth, expYear, cvc);
                        addCard(cardParams);
                    } else {
                        Toast.makeText(SelectPaymentActivity.this, "Please enter a valid Card.", Toast.LENGTH_SHORT).show();
                    }

                } else
                    Toast.makeText(SelectPaymentActivity.this, "Please fill the details.", Toast.LENGTH_SHORT).show();

            }
        });
        getCardsDetails();
        mBottomSheetDialog.cancel();

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        mBottomSheetDialog.show();
    }

    private boolean validateCard(String number, int expMonth, int expYear, String cvc) {
        if (number.length() == 16) {
            return true;
        }

        if (String.valueOf(expMonth).length() == 2) {
            return true;
        }

        if (String.valueOf(expYear).length() == 2) {
            return true;
        }

        return cvc.length() == 3;
    }

    /**
     * Nothing is sent until the user confirms; the delete button passes the card's getCardId value
     * to the presenter, and No just closes the dialog.
     */
    public void deleteCard(Card card) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.are_sure_you_want_to_delete))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> presenter.deleteCard(card.getCardId()))
                .setNegativeButton(getString(R.string.no), null).show();
    }

    /**
     * Records the chosen mode both in the shared RIDE_REQUEST map and in the result intent, so
     * callers can read it either way.
     */
    public void finishResult(String payment_mode) {
        Intent intent = new Intent();
        MvpApplication.RIDE_REQUEST.put("payment_mode", payment_mode);
        intent.putExtra("payment_mode", payment_mode);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onSuccess(Object object) {
        Toast.makeText(baseActivity(), R.string.card_deleted_successfully, Toast.LENGTH_SHORT).show();
        presenter.cardList();
    }

    @Override
    public void onSuccess(BrainTreeResponse brainTreeResponse) {
        // An empty Braintree token leaves the activity open with no result set.
        if (!brainTreeResponse.getToken().isEmpty()) {
            Intent intent = new Intent();
            MvpApplication.RIDE_REQUEST.put("payment_mode", "braintree");
            intent.putExtra("payment_mode", "braintree");
            intent.putExtra("braintree_token", brainTreeResponse.getToken());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSuccess(List<Card> cards) {
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing and adding keeps cardsList the same object, which the new adapter and the
        // toggle listener both index.
        cardsList.clear();
        cardsList.addAll(cards);
        adapter = new CardAdapter(cardsList);
        select_payment_rv.setAdapter(adapter);
        if (!cardsList.isEmpty()) {
            select_payment_rv.setVisibility(View.VISIBLE);
        } else {
            select_payment_rv.setVisibility(View.GONE);
        }

        // Each pass overwrites last_four and card_id, so afterwards RIDE_REQUEST holds the last
        // card's values; for cards A, B, C it ends with C's. An empty list leaves earlier values
        // in place.
        for (int i = 0; i < cards.size(); i++) {
            MvpApplication.RIDE_REQUEST.put("last_four", cards.get(i).getLastFour());
            MvpApplication.RIDE_REQUEST.put("card_id", cards.get(i).getCardId());
        }
    }

    @Override
    public void onAddCardSuccess(Object object) {

        // Confirms the add and fetches the list again, so the new card and any default change
        // appear.
        Toast.makeText(this, R.string.card_added, Toast.LENGTH_SHORT).show();
        presenter.cardList();

    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onCardSetDefaultSuccess(Object object) {
        // Hides the indicator that the toggle listener showed when it sent the request.
        hideLoading();
        Toast.makeText(this, "Default Card Changed", Toast.LENGTH_SHORT).show();
        presenter.cardList();
    }

    @Override
    public void onCardSetDefaultError(Throwable e) {
        handleError(e);
    }

    private void addCard(CardParams cardParams) {
        // A new Stripe client is built on each call, using the key loaded in initView.
        Stripe stripe = new Stripe(this,
                api_key);

        stripe.createCardToken(
                cardParams,
                new ApiResultCallback<Token>() {
                    public void onSuccess(Token token) {
                        Log.d("CARD:", " " + token.getId());
                        Log.d("CARD:", " " + token.getCard().getLast4());
                        String sourceId = token.getId();
                        // cardsList reflects the last fetch: the first card added while it is
                        // empty is sent with default 1, and later cards are sent with 0.
                        boolean isDefault = cardsList.isEmpty();

                        presenter.addCard(isDefault ? 1 : 0, sourceId);
                    }

                    public void onError(Exception error) {
                        // The failure is logged and shown in an error toast; nothing is sent to
                        // the presenter.
                        Log.e("BaseActivity", "onError: " + error.getLocalizedMessage());
                        Toasty.error(getApplicationContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    @Override
    public void onPayTmCheckSumSuccess(PaytmObject object) {
    }

    @Override
    public void onPayumoneyCheckSumSucess(CheckSumData data) {
    }

    /**
     * Renders one row per card over the list it was given, not a copy, so it shows whatever
     * cardsList holds at the time it binds.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {

        private List<Card> list;

        CardAdapter(List<Card> cards) {
            this.list = cards;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_card, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A card with getIsDefault() equal to 1 shows the indicator and a checked toggle. Any
            // other card gets "Set as default" text, new colours and background, and an unchecked
            // toggle.
            Card card = list.get(position);
            holder.card.setText(getString(R.string.card_, card.getLastFour()));
            if (card.getIsDefault() == 1) {
                holder.ivDefaultCard.setVisibility(View.VISIBLE);
                // This setChecked is not treated as a user change, because isToggleTouched is only
                // set by a touch.
                holder.paymentToggle.setChecked(true);
            } else {
                holder.ivDefaultCard.setVisibility(View.VISIBLE);
                holder.ivDefaultCard.setText("Set as default");
                holder.ivDefaultCard.setTextColor(getResources().getColor(R.color.shooterYellow));
                holder.card.setTextColor(getResources().getColor(R.color.shooter_greyDark));
                holder.itemView.setBackground(getResources().getDrawable(R.drawable.ic_card0));
                holder.paymentToggle.setChecked(false);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * A tap on the row selects the card, a long press offers deletion, and the toggle asks the
         * presenter to make this card the default.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


            private TextView ivDefaultCard;
            private TextView card;
            private RelativeLayout itemView;
            private ToggleButton paymentToggle;

            MyViewHolder(View view) {
                super(view);

                itemView = view.findViewById(R.id.rv_layout);
                ivDefaultCard = view.findViewById(R.id.ivDefaultCard);
                paymentToggle = view.findViewById(R.id.payment_toggle);
                card = view.findViewById(R.id.card_managed);
                itemView.setOnClickListener(this);

                itemView.setOnLongClickListener(this);

                paymentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isToggleTouched limits handling to changes that follow a touch on a toggle.
                        // Each handled change clears it again.
                        if (isChecked && isToggleTouched) {
                            // Sends the card's getId value, while selection and deletion use
                            // getCardId.
                            presenter.cardSetDefault(cardsList.get(getPosition()).getId(), 1);
                            // The indicator stays until onCardSetDefaultSuccess hides it.
                            showLoading();
                            isToggleTouched = false;
                        } else if (!isChecked && isToggleTouched) {
                            // A touched toggle cannot be switched off, so it is turned back on.
                            // That call re-enters this listener while isToggleTouched is still set.
                            buttonView.setChecked(true);
                            isToggleTouched = false;
                        }
                    }
                });
                paymentToggle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false lets the toggle still handle the touch, so the flag is
                        // already set when the checked change caused by that touch arrives.
                        isToggleTouched = true;
                        return false;
                    }
                });
            }

            @Override
            public void onClick(View view) {
                // Only rv_layout has this listener, so it is the one id the switch needs to match.
                int position = getAdapterPosition();
                Card card = list.get(position);
                switch (view.getId()) {
                    case R.id.rv_layout:

                        Intent intent = new Intent();
                        // Stores the mode "CARD" with the card id and last four digits in both the
                        // shared map and the result, as finishResult does for other modes.
                        MvpApplication.RIDE_REQUEST.put("payment_mode", "CARD");
                        MvpApplication.RIDE_REQUEST.put("card_id", card.getCardId());
                        MvpApplication.RIDE_REQUEST.put("card_last_four", card.getLastFour());
                        intent.putExtra("payment_mode", "CARD");
                        intent.putExtra("card_id", card.getCardId());
                        intent.putExtra("card_last_four", card.getLastFour());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view) {
                int position = getAdapterPosition();
                Card card = list.get(position);
                switch (view.getId()) {
                    case R.id.rv_layout:
                        deleteCard(card);
                        break;
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire and select the card.
                return true;
            }
        }
    }

}
