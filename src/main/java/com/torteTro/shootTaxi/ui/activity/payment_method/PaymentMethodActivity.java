/*
 * Lets the rider pick how the current ride will be paid: wallet, Google Pay or a saved card.
 * initView reads the mode already in MvpApplication.RIDE_REQUEST and the wallet balance from
 * preferences, then marks the matching option. onResume asks the presenter for the card list. The
 * list callback refills the list the adapter shares, records the default card's index and unlocks
 * the Card option. Tapping an option updates the radio images and payment_mode, and tapping a card
 * row stores its index; when that row is bound again, it copies its details into fields and
 * preferences. Save writes the choice into the ride request and preferences, then finishes.
 */
package com.torteTro.shootTaxi.ui.activity.payment_method;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.Card;
import com.torteTro.shootTaxi.ui.activity.payment.PaymentActivity;
import com.torteTro.shootTaxi.ui.activity.wallet.WalletActivity;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentMethodActivity extends BaseActivity implements PaymentMethodIView {

    public static final String TAG = "PaymentMethodActivity";
    public static final int PICK_PAYMENT_METHOD = 12;
    @BindView(R.id.payment_method_wallet)
    RelativeLayout payment_method_wallet;
    @BindView(R.id.payment_method_google_pay)
    RelativeLayout payment_method_google_pay;
    @BindView(R.id.payment_method_card)
    RelativeLayout payment_method_card;
    @BindView(R.id.iv_radio_wallet)
    ImageView iv_radio_wallet;
    @BindView(R.id.iv_radio_google_pay)
    ImageView iv_radio_google_pay;
    @BindView(R.id.iv_radio_card)
    ImageView iv_radio_card;
    @BindView(R.id.iv_card)
    ImageView iv_card;
    @BindView(R.id.iv_google_pay)
    ImageView iv_google_pay;
    @BindView(R.id.iv_wallet)
    ImageView iv_wallet;
    @BindView(R.id.tv_wallet_amount)
    TextView tv_wallet_amount;
    @BindView(R.id.tv_add_card)
    TextView tv_add_card;
    @BindView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Attached to this activity in initView; its card-list and set-default results come back on
     * the main thread through the onSuccess and onError methods below.
     */
    PaymentMethodPresenter<PaymentMethodActivity> presenter = new PaymentMethodPresenter<>();

    /**
     * selected_payment is the mode found in the ride request when the screen opens, and
     * payment_mode is the live choice that Save writes. card_id and card_last_four_digit are
     * filled only when a card row is bound as the stored default or tapped, so they stay null if
     * neither happens.
     */
    String selected_payment = "", payment_mode = null, card_id = null, card_last_four_digit = null,
            get_wallet_balance = "";

    /**
     * The adapter is given this same list object, so it must be refilled in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    List<Card> cardsList = new ArrayList<Card>();

    /**
     * Starts false, so until the first card list arrives, tapping the Card option shows the
     * add-card dialog instead of selecting it.
     */
    private boolean isCardAlreadyAdded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_method;
    }

    @Override
    protected void initView() {
        // Must run first: the annotated view fields used below are null until binding fills them.
        ButterKnife.bind(this);
        presenter.attachView(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Payment Method");
        // The balance is kept as text and compared as text, so only the exact string "0.00" counts
        // as an empty wallet here and in the wallet tap handler.
        get_wallet_balance = SharedHelper.getKey(this, "KEY_WALLET_BALANCE");
        Log.e(TAG, "initView : get_wallet_balance : " + get_wallet_balance);
        // "0.00" gets the singular label; any other value, for example "12.50", is shown as "12.50
        // Credits".
        if (get_wallet_balance.equalsIgnoreCase("0.00"))
            tv_wallet_amount.setText("0.00 Credit");
        else
            tv_wallet_amount.setText(get_wallet_balance + " Credits");

        CardListAdapter cardlistAdapter = new CardListAdapter(cardsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_card_list.setLayoutManager(linearLayoutManager);
        rv_card_list.setAdapter(cardlistAdapter);
        // Objects.requireNonNull throws NullPointerException if the ride request has no
        // payment_mode entry, so it must be set before this screen opens.
        Log.e(TAG, "RIDE_REQUEST : PAYMENT_MODE : " + Objects.requireNonNull(MvpApplication.RIDE_REQUEST.get("payment_mode")).toString());
        selected_payment = MvpApplication.RIDE_REQUEST.get("payment_mode").toString();
        // Matching ignores case, so "wallet" selects the wallet row too; the card list is shown
        // only for CARD.
        if (selected_payment.equalsIgnoreCase("WALLET")) {
            iv_radio_wallet.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
            payment_method_wallet.setBackgroundResource(R.drawable.white_bg_with_light_gray_border);
            payment_mode = "WALLET";
            rv_card_list.setVisibility(View.GONE);
        } else if (selected_payment.equalsIgnoreCase("CARD")) {
            iv_radio_card.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
            payment_method_card.setBackgroundResource(R.drawable.white_bg_with_light_gray_border);
            payment_mode = "CARD";
            rv_card_list.setVisibility(View.VISIBLE);
        } else {
            // Any other stored mode, such as GOOGLEPAY, shows Google Pay as checked and is kept as
            // payment_mode until a tap changes it.
            payment_mode = selected_payment;
            iv_radio_google_pay.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
            payment_method_google_pay.setBackgroundResource(R.drawable.white_bg_with_light_gray_border);
            rv_card_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume()");
        // Runs on every return to the screen, for example after adding a card in PaymentActivity,
        // so the list and isCardAlreadyAdded are refreshed; either list callback hides the loader.
        showLoading();
        presenter.callCardListApi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow leaves through onBackPressed, not the Save path, so none of the choices
            // made here are written.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.payment_method_wallet, R.id.payment_method_google_pay, R.id.payment_method_card,
            R.id.btn_save, R.id.tv_add_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_card:
                startActivity(new Intent(PaymentMethodActivity.this, PaymentActivity.class));
                break;
            case R.id.payment_method_wallet:
                // With a "0.00" balance the wallet cannot be chosen; the dialog's button opens
                // WalletActivity and the current selection stays as it was.
                if (get_wallet_balance.equalsIgnoreCase("0.00")) {
                    AlertDialogHelper.showDialog(this, getResources().getString(R.string.add_wallet_blnc_txt),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(PaymentMethodActivity.this, WalletActivity.class);
                                    startActivity(intent);
                                }
                            });
                } else {
                    // Every option tap sets all three radio images and backgrounds, so exactly one
                    // option looks checked whatever was checked before.
                    iv_radio_wallet.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
                    payment_method_wallet.setBackgroundResource(R.drawable.white_bg_with_light_gray_border);
                    iv_radio_google_pay.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                    payment_method_google_pay.setBackgroundResource(R.drawable.white_back_edit);
                    iv_radio_card.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                    payment_method_card.setBackgroundResource(R.drawable.white_back_edit);
                    rv_card_list.setVisibility(View.GONE);
                    payment_mode = "WALLET";
                }
                break;
            case R.id.payment_method_google_pay:
                iv_radio_wallet.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                payment_method_wallet.setBackgroundResource(R.drawable.white_back_edit);
                iv_radio_google_pay.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
                payment_method_google_pay.setBackgroundResource(R.drawable.white_bg_with_light_gray_border);
                iv_radio_card.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                payment_method_card.setBackgroundResource(R.drawable.white_back_edit);
                rv_card_list.setVisibility(View.GONE);
                payment_mode = "GOOGLEPAY";
                break;
            case R.id.payment_method_card:
                // The Card option can only be chosen after a non-empty card list has loaded;
                // otherwise the dialog leads to PaymentActivity to add one.
                if (isCardAlreadyAdded) {
                    iv_radio_wallet.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                    payment_method_wallet.setBackgroundResource(R.drawable.white_back_edit);
                    iv_radio_google_pay.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                    payment_method_google_pay.setBackgroundResource(R.drawable.white_back_edit);
                    iv_radio_card.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
                    payment_method_card.setBackgroundResource(R.drawable.white_bg_with_light_gray_border);
                    rv_card_list.setVisibility(View.VISIBLE);
                    payment_mode = "CARD";
                } else {
                    AlertDialogHelper.showDialog(this, getResources().getString(R.string.add_card_first),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(PaymentMethodActivity.this, PaymentActivity.class);
                                    startActivity(intent);
                                }
                            });
                }
                break;
            case R.id.btn_save:
                Log.e(TAG, "onViewClicked : PAYMENT_MODE : " + payment_mode);
                Log.e(TAG, "onViewClicked : CARD_ID : " + card_id);
                Log.e(TAG, "onViewClicked : CARD_LAST_FOUR : " + card_last_four_digit);
                // payment_mode goes into the live ride request as well as into preferences.
                // card_id comes from Card.getCardId(), as the default row stores it too.
                MvpApplication.RIDE_REQUEST.put("payment_mode", payment_mode);
                SharedHelper.putKey(this, "payment_mode", payment_mode);
                SharedHelper.putKey(this, "card_id", card_id);
                SharedHelper.putKey(this, "card_last_four", card_last_four_digit);
                finish();
                break;
        }
    }

    @Override
    public void onSuccessCardList(List<Card> cardsResponse) {
        hideLoading();
        Log.e(TAG, "onSuccessCardList : " + new Gson().toJson(cardsResponse));
        // Refilled in place because the adapter holds this same list.
        cardsList.clear();
        cardsList.addAll(cardsResponse);
        // notifyDataSetChanged only schedules a rebind, so rows are bound after the loop below has
        // stored the default index.
        rv_card_list.getAdapter().notifyDataSetChanged();
        if (cardsResponse.size() > 0) {
            // The loop does not stop at the first match, so the last card flagged as default wins:
            // flags 0,1,1 store index 2. If no card is flagged, the key keeps whatever index was
            // stored before.
            for (int i = 0; i < cardsResponse.size(); ++i) {
                if (cardsResponse.get(i).getIsDefault() == 1) {
                    SharedHelper.putKey(this, "KEY_DEFAULT_CARD_SELECTED", i);
                }
            }
            isCardAlreadyAdded = true;
        } else {
            isCardAlreadyAdded = false;
        }

        // Hide or Show "Add Card" Button
        if (cardsResponse.size() <= 5) {
            // Up to five cards keep Add Card visible; a list of six or more hides it.
            tv_add_card.setVisibility(View.VISIBLE);
        } else {
            tv_add_card.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorCardList(Throwable error) {
        // Only hides the loader and logs, so cardsList, isCardAlreadyAdded and the rows keep the
        // values from the last successful load.
        hideLoading();
        Log.e(TAG, "onErrorCardList : " + error.getLocalizedMessage());
    }

    @Override
    public void onSuccessSetDefaultCard(Object response) {
        Log.e(TAG, "onSuccessSetDefaultCard : " + new Gson().toJson(response));
        hideLoading();
        // Reloads the list so the server's new isDefault flags decide which index is stored and
        // checked.
        presenter.callCardListApi();
    }

    @Override
    public void onErrorSetDefaultCard(Throwable error) {
        hideLoading();
        Log.e(TAG, "onErrorSetDefaultCard : " + error.getLocalizedMessage());
    }

    /**
     * Shows one row per card with its brand icon, last four digits and type. Only the row whose
     * index equals the stored KEY_DEFAULT_CARD_SELECTED is checked, and binding that row also sets
     * it as the current card.
     */
    private class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.MyViewHolder> {

        private List<Card> list;

        CardListAdapter(List<Card> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_card_list, viewGroup, false);
            return new MyViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
            Card card = list.get(i);
            // getBrand must not be null here. Only MasterCard and Visa set an icon; other brands
            // keep the icon the layout or a recycled row already had.
            if (card.getBrand().equalsIgnoreCase("MasterCard")) {
                myViewHolder.ic_card_type.setImageResource(R.drawable.ic_master_card);
            } else if (card.getBrand().equalsIgnoreCase("Visa")) {
                myViewHolder.ic_card_type.setImageResource(R.drawable.ic_visa_card);
            }
            myViewHolder.tv_card_number.setText(getString(R.string.card_, card.getLastFour()));
            myViewHolder.tv_card_type.setText(String.format("(%s)", card.getCard_type()));
            // Reset first because holders are recycled; without it, a reused row would keep the
            // check mark of the card it showed before.
            myViewHolder.iv_checked.setImageResource(R.drawable.ic_unselected_check);

            // Binding the row at the stored index makes it the current choice: payment_mode
            // becomes CARD, and the card's fields are copied into this activity and into several
            // preference keys.
            if (SharedHelper.getIntKey(PaymentMethodActivity.this, "KEY_DEFAULT_CARD_SELECTED") == i) {
                myViewHolder.iv_checked.setImageResource(R.drawable.ic_ic_select);
                payment_mode = "CARD";
                card_last_four_digit = card.getLastFour();
                card_id = card.getCardId();
                SharedHelper.putKey(PaymentMethodActivity.this, "card_type", card.getCard_type());
                SharedHelper.putKey(PaymentMethodActivity.this, "_id", card.getId());
                SharedHelper.putKey(PaymentMethodActivity.this, "strCardID", card.getCardId());
                SharedHelper.putKey(PaymentMethodActivity.this, "last_four", card.getLastFour());
                SharedHelper.putKey(PaymentMethodActivity.this, "card_id", card.getCardId());
                SharedHelper.putKey(PaymentMethodActivity.this, "brand", card.getBrand());
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private LinearLayout itemView;
            private ImageView iv_checked;
            private TextView tv_card_number;
            private TextView tv_card_type;
            private ImageView ic_card_type;

            MyViewHolder(View view) {
                super(view);
                itemView = view.findViewById(R.id.itemView);
                iv_checked = view.findViewById(R.id.iv_checked);
                tv_card_number = view.findViewById(R.id.tv_card_number);
                tv_card_type = view.findViewById(R.id.tv_card_type);
                ic_card_type = view.findViewById(R.id.ic_card_type);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // NO_POSITION means the row is being removed or the adapter has changes not yet
                // laid out; using it as an index would fail.
                if (position == RecyclerView.NO_POSITION) return;
                Card data = CardListAdapter.this.list.get(position);
                switch (view.getId()) {
                    case R.id.itemView:
                        payment_mode = "CARD";
                        card_last_four_digit = data.getLastFour();
                        card_id = data.getCardId();
                        Log.e(TAG, "CardListAdapter : onClick : " + card_last_four_digit);
                        Log.e(TAG, "CardListAdapter : position : " + position);
                        // Only the index is stored locally; no server call is made. The full
                        // rebind then checks just this row, and binding it writes the card's
                        // details to preferences, so tapping row 2 stores 2 and row 2 becomes the
                        // one checked.
                        SharedHelper.putKey(PaymentMethodActivity.this, "KEY_DEFAULT_CARD_SELECTED", position);
                        rv_card_list.getAdapter().notifyDataSetChanged();
                        break;
                }
            }
        }
    }

}
