/*
 * Shows the user's wallet balance and a paged transaction history, and lets the user top up the
 * wallet from a saved card through a bottom sheet. The activity is the view for WalletPresenter.
 * It requests the card list and page 1 of the history on every resume, more pages as the user
 * scrolls, and a top-up from the sheet or from an activity result. The presenter's success and
 * error callbacks then update the list, the balance label and shared preferences. State is also
 * shared through static MvpApplication flags: isCardChanged carries a card picked in
 * PaymentActivity back into onResume, and isWalletAmountMinus makes the sheet open, prefilled,
 * once the history has loaded.
 */
package com.torteTro.shootTaxi.ui.activity.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appoets.paytmpayment.PaytmCallback;
import com.appoets.paytmpayment.PaytmObject;
import com.appoets.paytmpayment.PaytmPayment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.AlertClass;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.AddWallet;
import com.torteTro.shootTaxi.data.network.model.BrainTreeResponse;
import com.torteTro.shootTaxi.data.network.model.Card;
import com.torteTro.shootTaxi.data.network.model.Wallet;
import com.torteTro.shootTaxi.data.network.model.WalletResponse;
import com.torteTro.shootTaxi.ui.activity.payment.PaymentActivity;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;
import com.torteTro.shootTaxi.utils.DateHelper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class WalletActivity extends BaseActivity implements WalletIView {

    private static final String TAG = "WalletActivity";
    /**
     * Declared request code; the onActivityResult switch handles request code 12, not this value.
     */
    private static final int BRAINTREE_PAYMENT_REQUEST_CODE = 101;

    /**
     * Null until showBottomSheet runs for the first time, and replaced by a new dialog on each
     * later call; onStop and onResume dismiss whichever one is current.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Only isCardListUpdated gets the false initialiser; isResumed stays null until onResume sets
     * it. isCardListUpdated turns true after the first card list response and gates the add
     * button's sheet.
     */
    Boolean isResumed, isCardListUpdated = false;

    @BindView(R.id.rvWallet) RecyclerView rvWallet;
    @BindView(R.id.wall_add_btn) FloatingActionButton walletAddBtn;
    @BindView(R.id.tv_wallet_balance) TextView tvWalletBalance;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    LinearLayoutManager mLayoutManager;
    /**
     * Filled from the layout manager inside the scroll listener; together they decide whether the
     * last row is on screen.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    View rootView;

    /**
     * Accepts up to nine whole digits with one to four decimals (a leading dot is allowed), or one
     * to nine digits with no decimal part.
     */
    String regexNumber = "^(\\d{0,9}\\.\\d{1,4}|\\d{1,9})$";
    WalletHistoryAdapter mWalletAdapter;
    /**
     * The same list instance is handed to WalletHistoryAdapter, so clearing or appending here
     * changes the adapter's data directly and only needs a notify.
     */
    private List<Wallet> walletList = new ArrayList<Wallet>();
    private List<Card> cardsList = new ArrayList<Card>();
    TextView walletDefaultCard;
    /**
     * Last four digits of the default card, found by showBottomSheet; it keeps its value between
     * openings of the sheet.
     */
    String defaultCardString = "";

    /**
     * Created with the field, and attached in initView before any call reaches the presenter.
     */
    private WalletPresenter<WalletActivity> presenter = new WalletPresenter<>();

    private boolean isCardListEmpty = false;



    /* get changed values */

    int get_changed_id = 0;
    /**
     * Counts resumes so the full-screen loader appears only on the first one; later resumes
     * refresh silently.
     */
    int walletApiCount = 0;

    /**
     * Balance value shown by setTotalAmount, parsed back from the two-decimal string stored under
     * KEY_WALLET_BALANCE.
     */
    double totalWalletAmount = 0.00;
    String creditTxt = "", myBlncTxt = "My Balance";

    /**
     * These card fields are filled in onResume from the K_ shared keys once the user has picked
     * another card, and the add money button sends them while isCardChanged is set.
     */
    String get_changed_card_type = "";
    String get_changed_card_brand = "";
    String get_changed_card_last_four = "";
    String get_changed_card_id = "";
    @BindView(R.id.tvNoWalletData)
    TextView tvNoWalletData;

    /**
     * True while another page may exist and no page request is pending; a scroll request sets it
     * false, and onSuccessWalletResponse sets it again from the size of the page.
     */
    private boolean loading = true;
    /**
     * Pages are 1-based with ten rows each; getItemSize holds the row count of the last page
     * received.
     */
    int getItemSize = 0, currentPage = 1, limit = 10;
    @BindView(R.id.loadingPB)
    ProgressBar loadingPB;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /*To inflate this view*/
    @Override
    public void initView() {
        // Binding has to come first, because the view setup below uses the bound views.
        ButterKnife.bind(this);
        presenter.attachView(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.wallet));

        // Forcing the US locale makes String.format("%.2f") write a dot, which Double.parseDouble
        // can read back when the balance is reloaded from preferences.
        Locale.setDefault(Locale.US);
        rootView = findViewById(android.R.id.content);

        // Parses the stored balance, with "0" as the default when none is saved, only to log it.
        Log.e(TAG, "wallet balance : " + getNumberFormat().format(Double.parseDouble((SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0")))));

        Log.e(TAG, "wallet balance shared : " + SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0"));

        // Only a stored zero ("0", "0.00" or "0.0") is drawn at once, for example "0.00" gives the
        // label "0.0 credit"; a non-zero balance waits for the wallet response, which redraws it.
        if (SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0")
                || SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0.00")
                || SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0.0")) {
            totalWalletAmount = Double.parseDouble((SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0")));
            setTotalAmount();
        }
        if (MvpApplication.isCard) {
        } else if (MvpApplication.isBraintree) {
        } else if (MvpApplication.isPaytm) {
        } else if (MvpApplication.isPayumoney) {
        }

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWallet.setLayoutManager(mLayoutManager);
        rvWallet.setItemAnimator(new SlideInUpAnimator());
        mWalletAdapter = new WalletHistoryAdapter(walletList);
        rvWallet.setAdapter(mWalletAdapter);
        rvWallet.setVisibility(View.VISIBLE);
        rvWallet.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolling (dy above zero) can trigger a page load.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the end of the list is reached
                    if (loading) {
                        // The last row is visible when the first visible position plus the visible
                        // count reaches the total. Example: 10 rows, first visible 4, 6 visible
                        // gives 10 >= 10, so page 2 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadingPB.setVisibility(View.VISIBLE);
                            currentPage++;
                            Log.e(TAG, "initView: onScrolled: currentPage:" + currentPage);
                            presenter.wallet(currentPage, limit);
                            // Clearing the flag here stops repeated scroll events, and the state
                            // listener below, from asking for the same page again before the
                            // response arrives.
                            loading = false;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged : recyclerView: " + recyclerView.canScrollVertically(1));
                Log.e(TAG, "onScrollStateChanged : newState: " + newState);
                // Runs the same end-of-list check whenever the scroll state changes while the list
                // cannot move further down, for example when a fling stops at the bottom.
                if (!recyclerView.canScrollVertically(1)) {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadingPB.setVisibility(View.VISIBLE);
                            currentPage++;
                            Log.e(TAG, "initView: onScrolled: currentPage:" + currentPage);
                            presenter.wallet(currentPage, limit);
                            loading = false;
                        }
                    }

                }
            }

        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick({R.id.wall_add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wall_add_btn:
                // With no saved card, the user is sent to PaymentActivity to add one instead of
                // seeing the sheet. Until the card list is in, neither happens.
                if (isCardListEmpty) {
                    // The dialog's button takes the user to PaymentActivity to add a card; the
                    // wallet list reloads in onResume on return.
                    AlertDialogHelper.showDialog(WalletActivity.this, getResources().getString(R.string.add_card_to_continue_with_wallet), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(WalletActivity.this, PaymentActivity.class));
                        }
                    });
                } else if (isCardListUpdated) {
                    showBottomSheet();
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bottomSheetDialog != null) {
            bottomSheetDialog.cancel();
        }
    }

    /**
     * Builds a fresh sheet each time from the current cardsList and the changed-card fields. It
     * prefills the amount when a negative balance must be cleared, and wires the change card and
     * add money buttons.
     */
    private void showBottomSheet() {

        bottomSheetDialog = new BottomSheetDialog(WalletActivity.this, R.style.SheetDialog);
        View sheetView = getLayoutInflater().inflate(R.layout.wallet_dialog, null);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        walletDefaultCard = sheetView.findViewById(R.id.wallet_card_tv);

        TextView changeCard = sheetView.findViewById(R.id.WalletCardChangeBtn);
        Button walletAddMoneyButton = sheetView.findViewById(R.id.wallet_add_money_btn);
        final EditText walletAddAmount = sheetView.findViewById(R.id.walletAddAmount);

        // When the balance is negative, the owed amount is prefilled with a floor of 0.50.
        // Example: 2.75 gives "2.75", 0.3 gives "0.50".
        if (MvpApplication.isWalletAmountMinus) {
            if (MvpApplication.walletAmountInMinus > 0.5) {
                walletAddAmount.setText(String.valueOf(MvpApplication.walletAmountInMinus));
            } else {
                walletAddAmount.setText("0.50");
            }
        }

        // If no card is marked default, pos stays 0 and defaultCardString keeps its earlier value;
        // if several are marked, the last one wins.
        int pos = 0;
        for (int i = 0; i < cardsList.size(); i++) {

            if (cardsList.get(i).getIsDefault() == 1) {
                defaultCardString = cardsList.get(i).getLastFour();
                pos = i;

            }

        }

        // A card picked in PaymentActivity overrides the default card in the label.
        if (MvpApplication.isCardChanged) {
            walletDefaultCard.setText(getString(R.string.card_, get_changed_card_last_four));
        } else {
            walletDefaultCard.setText(getString(R.string.card_, defaultCardString));
        }

        changeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and KEY_CAME_FROM_WALLET are set before leaving, so that when the user
                // returns, onResume reads the K_ card keys and reopens the sheet with that card.
                MvpApplication.isCardChanged = true;

                SharedHelper.putKey(WalletActivity.this, "KEY_CAME_FROM_WALLET", true);
                startActivity(new Intent(WalletActivity.this, PaymentActivity.class));
                bottomSheetDialog.dismiss();
            }
        });

        // Copied into a final local so the anonymous listener can read the default card's index.
        final int finalPos = pos;
        walletAddMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(walletAddAmount.getText().toString())) {
                    // A changed card sends the fields restored in onResume; otherwise the default
                    // card at finalPos is sent with card_type fixed to "debit". Both branches send
                    // payment_mode CARD and is_default 1.
                    if (MvpApplication.isCardChanged) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("amount", walletAddAmount.getText());
                        map.put("card_type", get_changed_card_type);
                        map.put("is_default", 1);
                        map.put("id", get_changed_id);
                        map.put("last_four", get_changed_card_last_four);
                        map.put("user_type", "user");
                        map.put("card_id", get_changed_card_id);
                        map.put("brand", get_changed_card_brand);
                        map.put("payment_mode", "CARD");

                        showLoading();
                        Log.e(TAG, "walletAddMoneyButton : map : " + new Gson().toJson(map));
                        presenter.addMoney(map);
                        // Page 1 is requested here and again by onSuccess(AddWallet), so these
                        // requests can overlap; onSuccessWalletResponse clears the list for page 1
                        // to keep rows from doubling.
                        currentPage = 1;
                        presenter.wallet(currentPage, limit);
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        String defaultCardID = cardsList.get(finalPos).getCardId();
                        String last4 = cardsList.get(finalPos).getLastFour();
                        map.put("amount", walletAddAmount.getText());
                        map.put("card_type", "debit");
                        map.put("is_default", 1);
                        map.put("id", cardsList.get(finalPos).getId());
                        map.put("last_four", last4);
                        map.put("user_type", "user");
                        map.put("card_id", defaultCardID);
                        map.put("brand", cardsList.get(finalPos).getBrand());
                        map.put("payment_mode", "CARD");

                        showLoading();
                        presenter.addMoney(map);
                        currentPage = 1;
                        presenter.wallet(currentPage, limit);
                    }
                } else {
                    Toasty.error(WalletActivity.this, "Please enter your amount", Toast.LENGTH_SHORT).show();
                }
                // The sheet closes in every case, even after the empty amount error, so the user
                // has to tap add again to retry.
                bottomSheetDialog.dismiss();
            }
        });
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        bottomSheetDialog.show();


    }

    /**
     * Caches the four text views of a history row so binding does not have to look them up again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_amount_type, tv_transection_id, tv_amount, tv_date;

        MyViewHolder(View view) {
            super(view);
            tv_transection_id = view.findViewById(R.id.tv_transection_id);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_date = view.findViewById(R.id.tv_date);
            tv_amount_type = view.findViewById(R.id.tv_amount_type);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow, enabled in initView, behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        HashMap<String, Object> map;
        switch (requestCode) {
            // Only request code 12 with RESULT_OK and non-null data is handled; payment_mode in
            // the data picks the top-up route.
            case 12:

                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    switch (data.getStringExtra("payment_mode")) {
                        case "BRAINTREE":
                            // Braintree asks the presenter for a token first; the token response
                            // comes back through onSuccess(BrainTreeResponse).
                            presenter.getBrainTreeToken();

                            break;

                        case "CARD":
                            map = new HashMap<String, Object>();
                            String cardID = data.getStringExtra("card_id");
                            String lastFour = data.getStringExtra("card_last_four");
                            // The chosen card's last four digits are also written into the shared
                            // ride request map, beside the top-up call.
                            MvpApplication.RIDE_REQUEST.put("card_last_four", lastFour);
                            map.put("payment_mode", "CARD");
                            map.put("card_id", cardID);
                            map.put("strCardID", cardID);
                            map.put("is_default", 1);
                            // Unlike the sheet's request, id here is the logged-in user's id read
                            // from preferences, not a card record id.
                            map.put("id", SharedHelper.getKey(this, "user_id"));
                            map.put("user_type", "user");
                            map.put("last_four", lastFour);
                            showLoading();
                            presenter.addMoney(map);

                            break;

                        case "PAYTM":
                            map = new HashMap<String, Object>();
                            map.put("payment_mode", "PAYTM");
                            map.put("user_type", "aistaxi");
                            showLoading();
                            // The presenter's answer for Paytm comes back through
                            // onSuccess(PaytmObject), which starts the Paytm payment flow.
                            presenter.addMoneyPaytm(map);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:

        }
    }


    @Override
    public void onSuccess(PaytmObject paymentObj) {

        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new PaytmPayment(this, paymentObj, new PaytmCallback() {
            @Override
            public void onPaytmSuccess(String orderId, String txnAmount, String txnId, String status) {
                Toasty.success(WalletActivity.this, "Amount added", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPaytmFailure(String message) {
                Toasty.error(WalletActivity.this, "failed to add money", Toast.LENGTH_SHORT).show();
            }
        }).startPayment();


    }

    @Override
    public void onSuccess(AddWallet addwallet) {
        try {
            hideLoading();
            currentPage = 1;
            // removeList clears walletList itself, since the adapter shares that list, so the
            // reloaded page 1 starts from an empty list.
            mWalletAdapter.removeList();
            presenter.wallet(currentPage, limit);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (addwallet.getSuccess().equalsIgnoreCase("false")) {
            AlertClass.showDialog(WalletActivity.this,getResources().
                    getString(R.string.app_name),addwallet.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                        }
                    });

        } else {

            AlertClass.showDialog(WalletActivity.this,getResources().
                    getString(R.string.app_name),addwallet.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // After a successful top-up made to clear a negative balance, the owed amount
                    // is reset and the screen closes when the dialog is dismissed.
                    if (MvpApplication.isWalletAmountMinus) {
                        MvpApplication.walletAmountInMinus = 0.00;
                        WalletActivity.this.finish();
                    }
                }
            });

        }


        System.out.println("+++++ onsuccess: " + addwallet.getMessage() + " :: " + addwallet.getBalance());
        // The raw balance is stored as Double.toString (for example "12.5"), while the next two
        // keys get two decimals ("12.50").
        SharedHelper.putKey(WalletActivity.this, "walletBalance", String.valueOf(addwallet.getBalance()));


        String values = String.format("%.2f", addwallet.getBalance());
        SharedHelper.putKey(WalletActivity.this, "KEY_UPDATE_WALLET_AMOUNT", values);
        SharedHelper.putKey(WalletActivity.this, "KEY_WALLET_BALANCE", values);

        if (!SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0")
                && !SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0.00")
                && !SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0.0")) {
            totalWalletAmount = Double.parseDouble((SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0")));
            setTotalAmount();
        } else {
            totalWalletAmount = Double.parseDouble((SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0")));
            setTotalAmount();
        }

        // Reset so the next sheet falls back to the default card unless the user picks another one
        // again.
        MvpApplication.isCardChanged = false;
    }

    @Override
    public void onErrorAddMoney(Throwable e) {
        Log.e(TAG, "onErrorAddMoney : " + e.getLocalizedMessage());
        // Only a generic toast is shown; the error text goes to the log alone.
        AlertClass.showErrorToast(WalletActivity.this, "Transaction Failed");
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError : " + e.getLocalizedMessage());

        handleApiError(e);
    }


    @Override
    public void onResume() {
        super.onResume();
        walletApiCount++;
        isResumed = true;
        if (walletApiCount == 1) {
            showLoading();
        }
        presenter.cardList();
        currentPage = 1;
        // The list is cleared here but the adapter is notified only when the page 1 response
        // arrives.
        walletList.clear();
        presenter.wallet(currentPage, limit);
        // On the first resume bottomSheetDialog is still null; the exception this throws is caught
        // and logged.
        try {
            bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetDialog.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "onResume : Exception : " + e.getLocalizedMessage());
        }
        if (MvpApplication.isCardChanged && SharedHelper.getIntKey(this, "K_ID") != null
                && SharedHelper.getKey(this, "K_CARD_ID") != null && SharedHelper.getKey(this, "K_CARD_LAST_FOUR") != null
                && SharedHelper.getKey(this, "K_CARD_TYPE") != null && SharedHelper.getKey(this, "K_CARD_BRAND") != null) {

            Log.e(TAG, "onResume : K_ID : " + SharedHelper.getIntKey(this, "K_ID"));
            Log.e(TAG, "onResume : K_CARD_ID : " + SharedHelper.getKey(this, "K_CARD_ID"));
            Log.e(TAG, "onResume : K_CARD_LAST : " + SharedHelper.getKey(this, "K_CARD_LAST_FOUR"));
            Log.e(TAG, "onResume : K_CARD_TYPE : " + SharedHelper.getKey(this, "K_CARD_TYPE"));
            Log.e(TAG, "onResume : K_CARD_BRAND : " + SharedHelper.getKey(this, "K_CARD_BRAND"));

            get_changed_id = SharedHelper.getIntKey(this, "K_ID");
            get_changed_card_id = SharedHelper.getKey(this, "K_CARD_ID");
            get_changed_card_last_four = SharedHelper.getKey(this, "K_CARD_LAST_FOUR");
            get_changed_card_type = SharedHelper.getKey(this, "K_CARD_TYPE");
            get_changed_card_brand = SharedHelper.getKey(this, "K_CARD_BRAND");

            // An empty last four in preferences falls back to the default card in cardsList as
            // currently held; if none is marked default, the fields keep the values read from
            // preferences.
            if (get_changed_card_last_four.equalsIgnoreCase("")) {
                for (int i = 0; i < cardsList.size(); i++) {

                    if (cardsList.get(i).getIsDefault() == 1) {
                        get_changed_id = cardsList.get(i).getId();
                        get_changed_card_id = cardsList.get(i).getCardId();
                        get_changed_card_last_four = cardsList.get(i).getLastFour();
                        get_changed_card_type = cardsList.get(i).getCard_type();
                        get_changed_card_brand = cardsList.get(i).getBrand();
                    }

                }
            }

            try {
                bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                bottomSheetDialog.dismiss();
                // Reopening the sheet lets the user finish the top-up with the newly chosen card.
                showBottomSheet();
            } catch (Exception e) {
                Log.e(TAG, "onResume : Exception : " + e.getLocalizedMessage());
            }

        }
    }


    /**
     * Builds "<amount> credit(s) \nMy Balance", using "credits" only above zero. Example: 12.5
     * gives "12.5 credits \nMy Balance". The number "12.5" (0 to 4) is drawn at 1.5x, and from
     * index 4+7+1=12 (the space after "credits") to the end is grey at 0.7x. The amount is printed
     * by Double.toString, so 12.50 shows as "12.5".
     */
    private void setTotalAmount() {

        if (totalWalletAmount > 0.00) {
            creditTxt = "credits";
        } else {
            creditTxt = "credit";
        }

        String ws = totalWalletAmount + " " + creditTxt + " \n" + myBlncTxt;
        SpannableString ss = new SpannableString(ws);

        Log.e(TAG, "setTotalAmount: spannable: " + ss);
        ss.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(totalWalletAmount).length(), 0);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(WalletActivity.this, R.color.colorSecondaryText)), String.valueOf(totalWalletAmount).length() + creditTxt.length() + 1, ss.length(), 0);
        ss.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(totalWalletAmount).length() + creditTxt.length() + 1, ss.length(), 0);

        // Also hides the balance progress bar that shows while no balance has been drawn.
        progressBar.setVisibility(View.GONE);

        tvWalletBalance.setText(ss);
    }

    @Override
    public void onSuccessWalletResponse(WalletResponse walletResponse) {

        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pagination continues only after a full page. Example: 10 rows with limit 10 leaves
        // loading true so scrolling can fetch the next page, while 7 rows marks the end. With zero
        // records the empty-state text appears and loading stays as it was.
        if (walletResponse.getTotal_number_of_records() > 0) {
            getItemSize = walletResponse.getWallets().size();
            Log.e(TAG, "onSuccessWalletResponse: getItemSize: " + getItemSize);
            if (getItemSize < limit) {
                loading = false;

            } else {
                loading = true;
            }
            tvNoWalletData.setVisibility(View.GONE);
            // Page 1 replaces the rows, as two reloads of it can overlap after a top-up; later
            // pages are appended.
            if (currentPage == 1) walletList.clear();
            walletList.addAll(walletResponse.getWallets());
            mWalletAdapter.notifyDataSetChanged();
        } else
            tvNoWalletData.setVisibility(View.VISIBLE);
        loadingPB.setVisibility(View.GONE);

        // The balance is stored with two decimals under both keys and parsed back for the label,
        // the same steps as after a top-up.
        String values = String.format("%.2f", walletResponse.getWalletBalance());
        SharedHelper.putKey(WalletActivity.this, "KEY_UPDATE_WALLET_AMOUNT", values);
        SharedHelper.putKey(WalletActivity.this, "KEY_WALLET_BALANCE", values);

        if (!SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0")
                && !SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0.00")
                && !SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0").equalsIgnoreCase("0.0")) {
            totalWalletAmount = Double.parseDouble((SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0")));
            setTotalAmount();
        } else {
            totalWalletAmount = Double.parseDouble((SharedHelper.getKey(WalletActivity.this, "KEY_WALLET_BALANCE","0")));
            setTotalAmount();
        }

        // A pending negative balance opens the sheet once, and clearing the flag keeps later page
        // responses from opening it again.
        if (MvpApplication.isWalletAmountMinus) {
            showBottomSheet();
            MvpApplication.isWalletAmountMinus = false;
        }


    }

    @Override
    public void onErrorWalletResponse(Throwable e) {
        // A failure to hide the loader is ignored, so the error can still be reported.
        try {
            hideLoading();
        } catch (Exception e1) {
        }
        Log.e(TAG, "onErrorWalletResponse: " + e.getLocalizedMessage());

        handleApiError(e);
    }

    @Override
    public void onSuccessCard(List<Card> cards) {
        Log.e(TAG, "onSuccessCard: Size : " + cards.size());
        Log.e(TAG, "onSuccessCard: " + new Gson().toJson(cards));
        cardsList.clear();
        cardsList.addAll(cards);
        isCardListUpdated = true;

        if (cards.size() > 0) {
            isCardListEmpty = false;
        } else {
            isCardListEmpty = true;
        }
    }

    @Override
    public void onErrorCard(Throwable e) {
        Log.e(TAG, "onErrorCard : " + e.getLocalizedMessage());
    }

    /**
     * Adapter for the history rows. It reads from the list it was given, which is the activity's
     * walletList, so it sees that list's changes after a notify.
     */
    private class WalletHistoryAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private List<Wallet> mWallet;

        WalletHistoryAdapter(List<Wallet> dataList) {
            this.mWallet = dataList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_wallet, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final Wallet wallet = mWallet.get(position);
            holder.tv_transection_id.setText(wallet.getTransactionAlias());
            String formateDate = DateHelper.parseDateToddMMyyyyWithoutTime(wallet.getCreatedAt());
            holder.tv_date.setText(formateDate);

            // "D" rows are debits shown in red without a sign, "C" rows are credits shown in
            // green; a row of any other type is left unset.
            if (wallet.getType().equalsIgnoreCase("D")) {
                holder.tv_amount_type.setText("Debited");
                // Expects debit amounts to be negative. Example: -12.5 formats to "-12.50",
                // splitting on "-" gives ["", "12.50"], and index 1 is shown.
                String[] amountVal = String.format("%.2f", wallet.getAmount()).split("-");
                holder.tv_amount.setText(amountVal[1]);
                holder.tv_amount.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            } else if (wallet.getType().equalsIgnoreCase("C")) {
                holder.tv_amount_type.setText("Credited");
                String amountVal = String.format("%.2f", wallet.getAmount());
                holder.tv_amount.setText(amountVal);
                holder.tv_amount.setTextColor(getResources().getColor(R.color.shooterGreen));
            }

        }


        @Override
        public int getItemCount() {
            return mWallet.size();
        }

        /**
         * Swaps in a different backing list, after which the adapter no longer reads from
         * walletList.
         */
        public void setList(List<Wallet> list) {
            mWallet = list;
            notifyDataSetChanged();
        }

        public void removeList() {
            mWallet.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(BrainTreeResponse brainTreeResponse) {

    }
}
