/*
 * Lists the rider's saved cards and lets them add, delete, make default or pick one to pay with.
 * initView binds the views, attaches the presenter and asks it for the cards. Each later presenter
 * callback for add, delete or set-default reloads the list, so the rows are always rebuilt from
 * the server's answer. A card is added through a bottom sheet: the fields are validated, turned
 * into a Stripe card token, and the token is passed to presenter.addCard. A chosen card is written
 * both to the shared MvpApplication.RIDE_REQUEST map and to the result intent, and the
 * KEY_CAME_FROM_WALLET preference also stores it under the K_ keys.
 */
package com.torteTro.shootTaxi.ui.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appoets.paytmpayment.PaytmObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.BrainTreeResponse;
import com.torteTro.shootTaxi.data.network.model.Card;
import com.torteTro.shootTaxi.data.network.model.CheckSumData;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;
import com.torteTro.shootTaxi.utils.SwipeToDeleteCallback;
import com.torteTro.shootTaxi.utils.Utils;
import com.torteTro.shootTaxi.utils.ValidatorHelper;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity implements SelectPaymentIView {
    public static final int PICK_PAYMENT_METHOD = 12;
    public static final String TAG = "PaymentActivity";
    /**
     * The four request codes are only compared in onActivityResult, which logs the returned extra
     * for three of them.
     */
    private static final int STRIPE_PAYMENT_REQUEST_CODE = 100;
    private static final int BRAINTREE_PAYMENT_REQUEST_CODE = 101;
    private static final int PAYTM_PAYMENT_REQUEST_CODE = 102;
    private static final int PAYUMONEY_PAYMENT_REQUEST_CODE = 103;
    /**
     * Set by a row toggle's touch listener and cleared by its change listener. It lets setChecked
     * calls made while binding rows be ignored. All rows share this one flag.
     */
    Boolean isToggleTouched = false;
    /**
     * Length of the expiry text just before an edit, taken in beforeTextChanged. onTextChanged
     * compares it with the new length to tell typing forward from deleting, and only reformats
     * when typing forward.
     */
    int previousLength = 0;
    @BindView(R.id.add_card)
    TextView addCard;
    @BindView(R.id.ll_no_card)
    LinearLayout ll_no_card;
    @BindView(R.id.payment_fab_btn)
    FloatingActionButton fabBtn;
    @BindView(R.id.cards_rv)
    RecyclerView cards_rv;
    BottomSheetDialog bottomSheerDialog;
    /**
     * Stripe publishable key, read from shared preferences in initView and used by addCard to
     * build the Stripe client.
     */
    private String api_key;
    private CardAdapter cardAdapter;
    /**
     * The same list object is handed to CardAdapter, so clearing or filling it here changes what
     * the adapter shows. A notify call is still needed before the rows redraw.
     */
    private List<Card> cardsList = new ArrayList<>();
    private PaymentPresenter<PaymentActivity> presenter = new PaymentPresenter<>();
    /**
     * Written by onBindViewHolder with the position of the row bound as the default card.
     */
    private int selectedPos = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {
        // Binding must come before any use of the @BindView fields. The presenter is attached
        // before cardList is called so its callbacks reach this view.
        ButterKnife.bind(this);
        presenter.attachView(this);
        setTitle(getString(R.string.payment));
        Log.e(TAG, "initView");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after setTitle, so this is the text the action bar shows.
        getSupportActionBar().setTitle("Credit Card");

        api_key = SharedHelper.getKey(this, "stripe_publishable_key");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getBoolean("hideCash", false);
        }
        // The adapter is built here but set on cards_rv only in onSuccess(List), so no rows appear
        // before the first list arrives.
        cardAdapter = new CardAdapter(cardsList);
        cards_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        cards_rv.setItemAnimator(new DefaultItemAnimator());
        // The loader stays up until onSuccess(List) or onError hides it.
        showLoading();
        presenter.cardList();
        fabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullBottomSheetNewCard();
            }
        });
        // The swipe helper is attached once, for the life of this RecyclerView.
        swipeToDelete();
    }


    /**
     * After a 3000 ms delay on a main-thread Handler, reloads the list and shows the no-card views
     * if MvpApplication.isCard is set, and hides them otherwise.
     */
    private void getCardsDetails() {
        new Handler().postDelayed(() -> {
            if (MvpApplication.isCard) {
                cards_rv.setLayoutManager(new LinearLayoutManager(PaymentActivity.this, RecyclerView.VERTICAL, false));
                cards_rv.setItemAnimator(new DefaultItemAnimator());
                presenter.cardList();
                ll_no_card.setVisibility(View.VISIBLE);
                addCard.setVisibility(View.VISIBLE);
            } else {
                ll_no_card.setVisibility(View.GONE);
                addCard.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @OnClick({R.id.add_card})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.add_card) {
            pullBottomSheetNewCard();
        }
    }

    /**
     * Each call builds a new dialog with new watchers. Only the latest dialog is kept in
     * bottomSheerDialog, and that is the one onAddCardSuccess closes.
     */
    private void pullBottomSheetNewCard() {
        bottomSheerDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        final View view = getLayoutInflater().inflate(R.layout.add_new_card_bottom, null);
        bottomSheerDialog.setContentView(view);
        // Opens the sheet fully expanded, so every field and the button show without dragging.
        bottomSheerDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        EditText edit_text_card_name = view.findViewById(R.id.edit_text_card_name);
        EditText edit_text_card_number = view.findViewById(R.id.edit_text_card_number);
        EditText edit_text_expiry_date = view.findViewById(R.id.edit_text_expiry_date);
        EditText edit_text_cvv = view.findViewById(R.id.edit_text_cvv);
        Button buttonAddCard = view.findViewById(R.id.btn_add_card);
        // The number field is checked as typed, with whatever this watcher inserts.
        // cardValidation's 19-character rule therefore applies to the formatted text.
        edit_text_card_number.addTextChangedListener(new CreditCardFormattingTextWatcher());
        edit_text_expiry_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = edit_text_expiry_date.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.toString().length();
                // Setting the text inside this callback fires the watcher again. On that second
                // pass the length is 3, so neither branch runs and there is no loop.
                int get_length = edit_text_expiry_date.getText().toString().trim().length();
                Log.e(TAG, "length < 3 : " + (get_length < 3));
                String date = "";
                // Auto-format the month part as "MM/" while the user types forward
                if (previousLength <= get_length && get_length < 3) {
                    int value = Integer.parseInt(edit_text_expiry_date.getText().toString());
                    // Typing "3" gives "03/" with the cursor after the slash. Typing "1" is left
                    // alone, because it may start 10 to 12. Then "12" becomes "12/", while "13" is
                    // cut back to "1" so an impossible month cannot stay.
                    if (get_length == 1 && value >= 2) {
                        date = "0" + value + "/";
                        edit_text_expiry_date.setText(date);
                        edit_text_expiry_date.setSelection(3);
                    } else if (get_length == 2 && value <= 12) {
                        date = edit_text_expiry_date.getText().toString() + "/";
                        edit_text_expiry_date.setText(date);
                        edit_text_expiry_date.setSelection(3);
                    } else if (get_length == 2 && value > 12) {
                        date = "1";
                        edit_text_expiry_date.setText(date);
                        edit_text_expiry_date.setSelection(1);
                    }
                } else if (get_length == 5) {
                    edit_text_cvv.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                Log.e(TAG, "afterTextChanged : " + s.length());
                edit_text_expiry_date.getText().length();
                edit_text_expiry_date.getText().toString().trim();
                Log.e(TAG, "afterTextChanged : get_length : " + s.length());
            }
        });
        buttonAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardName = edit_text_card_name.getText().toString().trim();
                String cardNumber = edit_text_card_number.getText().toString().trim();
                String cardExpiryDate = edit_text_expiry_date.getText().toString().trim();
                String cardCvv = edit_text_cvv.getText().toString().trim();

                // Only logs the first pattern from Utils.cardType that the number matches. The
                // result does not affect validation.
                List<String> cardCheck = Utils.cardType();
                for (String s : cardCheck) {
                    if (edit_text_card_number.getText().toString().matches(s)) {
                        Log.e(TAG, "Card Type :" + s);
                        break;
                    }
                }

                // The loader is shown only once every field has passed. It is then hidden by the
                // Stripe error path or a presenter callback.
                if (cardValidation(cardName, cardNumber, cardExpiryDate, cardCvv)) {
                    showLoading();
                    // "08/27" splits into month 8 and year 27. The year goes to CardParams as the
                    // two digits typed.
                    String[] keys = cardExpiryDate.split("/");
                    int getStrMonth = Integer.parseInt(keys[0]);
                    int getStrYear = Integer.parseInt(keys[1]);
                    Log.e(TAG, "cardName : " + cardName);
                    Log.e(TAG, "cardMonth : " + getStrMonth);
                    Log.e(TAG, "cardYear : " + getStrYear);
                    CardParams cardParams = new CardParams(cardNumber, getStrMonth,
                            getStrYear, cardCvv);

                    addCard(cardParams);
                }
            }
        });
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
                .getDisplayMetrics());

        bottomSheerDialog.show();
    }

    /**
     * Checks run in a fixed order. The first failure shows its own error toast and returns false,
     * so the user sees one message at a time. The number must be exactly 19 characters after
     * trimming, as in "4242 4242 4242 4242", and the CVV at least 3.
     */
    public boolean cardValidation(String cardName, String cardNumber, String cardExpiryDate,
                                  String cardCvv) {
        if (TextUtils.isEmpty(cardName)) {
            Toasty.error(this, getString(R.string.please_enter_card_name), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cardNumber)) {
            Toasty.error(this, getString(R.string.please_enter_card_number), Toast.LENGTH_SHORT).show();
            return false;
        } else if (cardNumber.length() != 19) {
            Toasty.error(this, getString(R.string.invalid_card_number), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cardExpiryDate)) {
            Toasty.error(this, getString(R.string.please_enter_card_expiration_details), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ValidatorHelper.isValidCardExpiry(cardExpiryDate)) {
            Toasty.error(this, getString(R.string.invalid_card_expiration_details), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cardCvv)) {
            Toasty.error(this, getString(R.string.please_enter_card_cvv), Toast.LENGTH_SHORT).show();
            return false;
        } else if (cardCvv.length() < 3) {
            Toasty.error(this, getString(R.string.invalid_card_cvv), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Asks for confirmation first. Confirming sends the card's card id, not its id, to
     * presenter.deleteCard, and the answer comes back through onSuccess(Object). Cancelling
     * redraws all rows, which puts back a row that was swiped away, since a swipe never removes it
     * from the list.
     */
    public void deleteCard(Card card) {
        AlertDialogHelper.showDialogWithCancel(this, getString(R.string.are_sure_you_want_to_delete), (dialog, which) -> {
            showLoading();
            dialog.dismiss();
            presenter.deleteCard(card.getCardId());
        }, (dialog, which) -> {
            cardAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });
    }

    /**
     * Stores the chosen payment mode in the shared ride request and the result intent, then closes
     * the screen.
     */
    public void finishResult(String data) {
        Intent intent = new Intent();
        MvpApplication.RIDE_REQUEST.put("payment_mode", data);
        intent.putExtra("payment_mode", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSuccess(Object data) {
        try {
            hideLoading();
        } catch (Exception e) {
        }
        Toast.makeText(baseActivity(), R.string.card_deleted_successfully, Toast.LENGTH_SHORT).show();
        presenter.cardList();
    }

    @Override
    public void onSuccess(BrainTreeResponse response) {
        // An empty token sets no result and leaves the screen open.
        if (!response.getToken().isEmpty()) {
            Intent intent = new Intent();
            MvpApplication.RIDE_REQUEST.put("payment_mode", "braintree");
            intent.putExtra("payment_mode", "braintree");
            intent.putExtra("braintree_token", response.getToken());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSuccess(List<Card> cards) {
        Log.e(TAG, "onSuccess : " + new Gson().toJson(cards));
        hideLoading();
        cardsList.clear();
        if (cards.size() > 0) {
            addCard.setVisibility(View.GONE);
            ll_no_card.setVisibility(View.GONE);
            cards_rv.setVisibility(View.VISIBLE);
            fabBtn.setVisibility(View.VISIBLE);
            cardsList.addAll(cards);
            // Move the default card to the top of the list
            for (int i = 0; i < cardsList.size(); i++) {
                if (cards.get(i).getIsDefault() == 1) {
                    Card card = cardsList.get(i);
                    cardsList.remove(card);
                    cardsList.add(0, card);
                    // When opened from the wallet, the default card is saved and set as the
                    // result, but the screen stays open. The result is delivered whenever the
                    // activity later finishes.
                    if (SharedHelper.getBoolKey(this, "KEY_CAME_FROM_WALLET", false)) {
                        SharedHelper.putKey(this, "K_ID", card.getId());
                        SharedHelper.putKey(this, "K_CARD_ID", card.getCardId());
                        SharedHelper.putKey(this, "K_CARD_LAST_FOUR", card.getLastFour());
                        SharedHelper.putKey(this, "K_CARD_TYPE", card.getCard_type());
                        SharedHelper.putKey(this, "K_CARD_BRAND", card.getBrand());
                        MvpApplication.RIDE_REQUEST.put("payment_mode", "CARD");
                        MvpApplication.RIDE_REQUEST.put("card_id", card.getCardId());
                        MvpApplication.RIDE_REQUEST.put("card_last_four", card.getLastFour());
                        Intent intent = new Intent();
                        intent.putExtra("payment_mode", "CARD");
                        intent.putExtra("card_id", card.getCardId());
                        intent.putExtra("card_last_four", card.getLastFour());
                        setResult(Activity.RESULT_OK, intent);
                    }
                    break;
                } else {
                    MvpApplication.RIDE_REQUEST.put("last_four", cards.get(i).getLastFour());
                    MvpApplication.RIDE_REQUEST.put("card_id", cards.get(i).getCardId());
                }
            }
            // The adapter is attached here on each load. Scrolling to 0 shows the default card,
            // which is now first.
            cards_rv.setAdapter(cardAdapter);
            cardAdapter.notifyDataSetChanged();
            cards_rv.scrollToPosition(0);
            // Exactly five cards hides the add button.
            if (cards.size() == 5) {
                fabBtn.setVisibility(View.GONE);
            }
        } else {
            addCard.setVisibility(View.VISIBLE);
            ll_no_card.setVisibility(View.VISIBLE);
            cards_rv.setVisibility(View.GONE);
            fabBtn.setVisibility(View.GONE);

        }
    }

    /**
     * Left empty on this screen.
     */
    @Override
    public void onPayTmCheckSumSuccess(PaytmObject paytmObject) {

    }

    @Override
    public void onPayumoneyCheckSumSucess(CheckSumData checkSumData) {

    }

    @Override
    public void onAddCardSuccess(Object card) {
        try {
            hideLoading();
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getLocalizedMessage());
        }
        Log.e(TAG, "onAddCardSuccess : " + new Gson().toJson(card));
        Toasty.success(this, R.string.card_added, Toast.LENGTH_SHORT).show();
        // Closes the add sheet only after the server accepted the card, so on failure the typed
        // details stay in place.
        bottomSheerDialog.dismiss();
        showLoading();
        presenter.cardList();
    }

    @Override
    public void onError(Throwable e) {
        try {
            hideLoading();
        } catch (Exception e1) {
            Log.e(TAG, "Exception " + e1.getLocalizedMessage());
        }
        Log.e(TAG, "onError : " + e.getLocalizedMessage());
        handleError(e);
    }

    @Override
    public void onCardSetDefaultSuccess(Object success) {
        hideLoading();
        Toast.makeText(this, "Default Card Changed", Toast.LENGTH_SHORT).show();
        presenter.cardList();
    }

    @Override
    public void onCardSetDefaultError(Throwable e) {
        hideLoading();
        Log.e(TAG, "onError : " + e.getLocalizedMessage());
        handleError(e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (requestCode == STRIPE_PAYMENT_REQUEST_CODE) {
            Log.d("_D", "onActivityResult: " + data.getStringExtra("stripetoken"));
        } else if (requestCode == PAYTM_PAYMENT_REQUEST_CODE) {
            Log.d("_D", "onActivityResult: " + data.getStringExtra("order_id"));
        } else if (requestCode == PAYUMONEY_PAYMENT_REQUEST_CODE) {
            Log.d("_D", "onActivityResult: " + data.getStringExtra("status"));

        }
    }

    /**
     * Draws the cards from the list it shares with the activity. It also handles row taps, long
     * presses and default toggles through its holder.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {

        private List<Card> list;

        CardAdapter(List<Card> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_card, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The default row shows its label and a checked toggle. Other rows get the "Set as
            // default" label, their colours and background, and an unchecked toggle. The
            // setChecked calls here fire the change listener, but it ignores them while
            // isToggleTouched is false.
            Card wallet = list.get(position);
            holder.card.setText(getString(R.string.card_, wallet.getLastFour()));
            holder.tv_card_brand.setText(wallet.getBrand());
            if (wallet.getIsDefault() == 1) {
                holder.ivDefaultCard.setVisibility(View.VISIBLE);
                holder.paymentToggle.setChecked(true);
                selectedPos = position;
            } else {
                holder.ivDefaultCard.setVisibility(View.VISIBLE);
                holder.ivDefaultCard.setText("Set as default");
                holder.ivDefaultCard.setTextColor(getResources().getColor(R.color.shooterYellow));
                holder.card.setTextColor(getResources().getColor(R.color.shooter_greyDark));
                holder.itemView.setBackground(getResources().getDrawable(R.drawable.ic_card0));
                holder.paymentToggle.setChecked(false);
            }
        }

        /**
         * Edits the shared list by position and sends only a single-item change, so neighbouring
         * rows animate.
         */
        public void removeItem(int position) {
            list.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * Reinserts a card at the given position in the shared list and reports a single
         * insertion.
         */
        public void restoreItem(Card item, int position) {
            list.add(position, item);
            // notify item added by position
            notifyItemInserted(position);
        }

        public List<Card> getData() {
            return list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * A row tap picks its card, a long press asks to delete it, and the toggle asks the server
         * to make its card the default.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            private TextView card;
            private TextView tv_card_brand;
            private RelativeLayout itemView;
            private ToggleButton paymentToggle;
            private TextView ivDefaultCard;

            MyViewHolder(View view) {
                super(view);
                itemView = view.findViewById(R.id.rv_layout);
                ivDefaultCard = view.findViewById(R.id.ivDefaultCard);
                tv_card_brand = view.findViewById(R.id.tv_card_brand);
                paymentToggle = view.findViewById(R.id.payment_toggle);
                card = view.findViewById(R.id.card_managed);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
                paymentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only react to changes started by a user touch
                        if (isChecked && isToggleTouched) {
                            showLoading();
                            // The card is looked up in cardsList by this row's position. Its id,
                            // not its card id, is sent with flag 1, and the loader stays up until
                            // onCardSetDefaultSuccess or onCardSetDefaultError.
                            Card card = cardsList.get(getPosition());
                            presenter.cardSetDefault(card.getId(), 1);
                            isToggleTouched = false;
                        } else if (!isChecked && isToggleTouched) {
                            // Unchecking the default card puts the check back, so the default can
                            // only change by choosing another card. This nested setChecked call
                            // runs while isToggleTouched is still true, so it takes the first
                            // branch and sends a set-default request for the same card.
                            buttonView.setChecked(true);
                            isToggleTouched = false;
                        }

                    }
                });

                paymentToggle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Returning false leaves the touch unconsumed, so the toggle still flips
                        // normally after the flag is set.
                        isToggleTouched = true;
                        return false;
                    }
                });
            }

            @Override
            public void onClick(View view) {
                // Any tap on the row first sets the result and finishes. The wallet block below
                // runs in the same call and replaces the result with the same card's values.
                int pos = getAdapterPosition();
                Card card = list.get(pos);
                if (view.getId() == R.id.rv_layout) {
                    Intent intent = new Intent();
                    MvpApplication.RIDE_REQUEST.put("payment_mode", "CARD");
                    MvpApplication.RIDE_REQUEST.put("card_id", card.getCardId());
                    MvpApplication.RIDE_REQUEST.put("card_last_four", card.getLastFour());
                    intent.putExtra("payment_mode", "CARD");
                    intent.putExtra("card_id", card.getCardId());
                    intent.putExtra("card_last_four", card.getLastFour());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                // Tapping a row picks its card for the ride; opened from the wallet, it is also
                // kept as the wallet's card.
                if (view.getId() == R.id.rv_layout) {
                    Log.e(TAG, "CardAdapter : onClick");
                    if (SharedHelper.getBoolKey(PaymentActivity.this, "KEY_CAME_FROM_WALLET", false)) {
                        SharedHelper.putKey(PaymentActivity.this, "K_ID", card.getId());
                        SharedHelper.putKey(PaymentActivity.this, "K_CARD_ID", card.getCardId());
                        SharedHelper.putKey(PaymentActivity.this, "K_CARD_LAST_FOUR", card.getLastFour());
                        SharedHelper.putKey(PaymentActivity.this, "K_CARD_TYPE", card.getCard_type());
                        SharedHelper.putKey(PaymentActivity.this, "K_CARD_BRAND", card.getBrand());
                        MvpApplication.RIDE_REQUEST.put("payment_mode", "CARD");
                        MvpApplication.RIDE_REQUEST.put("card_id", card.getCardId());
                        MvpApplication.RIDE_REQUEST.put("card_last_four", card.getLastFour());
                        Intent intent = new Intent();
                        intent.putExtra("payment_mode", "CARD");
                        intent.putExtra("card_id", card.getCardId());
                        intent.putExtra("card_last_four", card.getLastFour());
                        setResult(Activity.RESULT_OK, intent);
                        // Clears the flag so the next time this screen opens it is not treated as
                        // opened from the wallet.
                        SharedHelper.putKey(PaymentActivity.this, "KEY_CAME_FROM_WALLET", false);
                        finish();
                    }
                }
            }

            @Override
            public boolean onLongClick(View v) {
                int pos = getAdapterPosition();
                Card card = list.get(pos);
                if (v.getId() == R.id.rv_layout) {
                    deleteCard(card);
                }
                return true;
            }
        }

    }

    /**
     * A swipe only opens the delete confirmation. The card stays in the list until the server
     * confirms and the list reloads.
     */
    void swipeToDelete() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.e(TAG, "onSwiped : cardList Size : " + cardsList.size());
                int pos = viewHolder.getAdapterPosition();
                Card card = cardAdapter.getData().get(pos);
                deleteCard(card);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(cards_rv);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.e(TAG, "onOptionsItemSelected");
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. The flag work below still runs, and any result set
        // earlier, such as the default card saved in onSuccess(List), is what the caller receives.
        super.onBackPressed();
        Log.e(TAG, "onBackPressed");
        if (SharedHelper.getBoolKey(PaymentActivity.this, "KEY_CAME_FROM_WALLET", false)) {
            SharedHelper.putKey(PaymentActivity.this, "KEY_CAME_FROM_WALLET", false);
            // isCardChanged is true only when the screen was opened from the wallet. Its flag is
            // cleared at the same time, so a second back press sets isCardChanged to false.
            MvpApplication.isCardChanged = true;
        } else {
            MvpApplication.isCardChanged = false;
        }
    }

    /**
     * A new Stripe client is built with api_key on each call, and the token is made
     * asynchronously. With an empty cardsList the new card is sent with isDefault 1, otherwise
     * with 0.
     */
    private void addCard(CardParams cardParams) {
        Stripe stripe = new Stripe(this, api_key);
        stripe.createCardToken(
                cardParams,
                new ApiResultCallback<Token>() {
                    @Override
                    public void onSuccess(Token token) {
                        // Send this token to your server
                        Log.d("CARD:", " " + token.getId());
                        Log.e("CARD:", " " + token.getCard().getLast4());

                        String strToken = token.getId();
                        // The first card added becomes the default one
                        int isDefault = cardsList.isEmpty() ? 1 : 0;
                        presenter.addCard(isDefault, strToken);
                    }

                    @Override
                    public void onError(Exception error) {
                        // Show localized error message
                        try {
                            // On a Stripe error the sheet stays open with the typed details, and
                            // only the loader is hidden.
                            hideLoading();
                            Log.e(TAG, "onError: " + error.getLocalizedMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(getApplicationContext(),
                                error.getLocalizedMessage(),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
        );
    }


}
