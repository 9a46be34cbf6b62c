/*
 * Shows the booking summary for one chosen ride (service, route, fare, wallet balance, coupon and
 * payment method) and sends the ride request. Fare and distance come from the fragment arguments.
 * Route, payment mode and the request body live in the shared MvpApplication.RIDE_REQUEST map,
 * which setPaymentIcon and the checkbox listener rewrite as the user changes payment options.
 * Tapping ride now passes through the blocked-user, negative-wallet and female-driver checks into
 * rideRequest, which picks a send method by payment mode; each sender copies RIDE_REQUEST, adds
 * coupon and wallet flags and hands the copy to the presenter. Google Pay first gets a Stripe
 * token from the payment sheet and sends from onActivityResult, and presenter replies arrive in
 * onSuccess, onError and onSuccessCoupon.
 */
package com.torteTro.shootTaxi.ui.fragment.book_ride;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.common.EqualSpacingItemDecoration;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.EstimateFare;
import com.torteTro.shootTaxi.data.network.model.PromoList;
import com.torteTro.shootTaxi.data.network.model.PromoResponse;
import com.torteTro.shootTaxi.data.network.model.SendRequest;
import com.torteTro.shootTaxi.data.network.model.Service;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.ui.activity.payment_method.PaymentMethodActivity;
import com.torteTro.shootTaxi.ui.activity.wallet.WalletActivity;
import com.torteTro.shootTaxi.ui.adapter.CouponAdapter;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;
import com.torteTro.shootTaxi.utils.AppConstant;
import com.torteTro.shootTaxi.utils.InterfaceRide;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.stripe.android.GooglePayConfig;
import com.stripe.android.PaymentConfiguration;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BookRideIView so the presenter can answer through onSuccess, onError, onSuccessCoupon
 * and bookRide, which is left empty here, and also implements InterfaceRide.
 */
public class BookRideFragment extends BaseFragment implements BookRideIView, InterfaceRide {

    public static final String TAG = "BookRideFragment";
    Unbinder unbinder;
    @BindView(R.id.rv_coupons)
    RelativeLayout rv_coupons;
    @BindView(R.id.btn_view_coupons)
    Button viewCoupons;
    @BindView(R.id.estimated_image)
    ImageView estimatedImage;
    @BindView(R.id.estimated_fixed)
    TextView estimated_fixed;
    /**
     * Bound to R.id.price, but the code writes the trip distance and measurement unit into it.
     */
    @BindView(R.id.price)
    TextView tv_distance;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.ride_now)
    Button rideNow;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.image_payment)
    ImageView image_payment;
    @BindView(R.id.refundable_tv_amt)
    TextView refundable_tv_amt;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.checkbox_wallet)
    CheckBox checkbox_wallet;
    @BindView(R.id.tv_wallet_amount)
    TextView tv_wallet_amount;
    @BindView(R.id.tv_date_n_time)
    TextView tv_date_n_time;
    @BindView(R.id.tv_base_fare)
    TextView tv_base_fare;
    @BindView(R.id.tv_total_fare)
    TextView tv_total_fare;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    /**
     * Captured in onAttach and used for preferences and dialogs, including callbacks that run long
     * after initView. Several paths cast it to MainActivity, so the fragment expects to be hosted
     * there.
     */
    private Context thisContext;
    /**
     * Id of the picked promo. It stays 0 until a coupon is picked, and every sender tests for
     * non-zero before it attaches promocode_id.
     */
    private int lastSelectCoupon = 0;
    /**
     * Button text after a coupon pick. It is sent as promo_code and handed to CouponAdapter with
     * the selected id.
     */
    private String mCouponStatus;
    /**
     * Starts from the estimate's balance and is replaced in onResume by the parsed
     * KEY_WALLET_BALANCE preference. It is compared with totalFare and maxFare to decide whether
     * the wallet covers the ride.
     */
    private double walletAmount;
    /**
     * Fare before any coupon. For Book Any it is the stored minimum fare.
     */
    private Double baseFare;
    /**
     * Fare after any coupon discount. It starts equal to baseFare, ride now stores it as
     * estimated_fare, and every payment branch charges from it.
     */
    private Double totalFare;
    private Double discount;
    /**
     * Top of the Book Any range. It stays 0.0 for a single service, so the wallet checks that also
     * test maxFare fall back to the totalFare test alone.
     */
    private Double maxFare = 0.0;

    /**
     * Attached in initView and detached in onDestroy. Its rideNow and getCouponList calls answer
     * through the BookRideIView methods.
     */
    private BookRidePresenter<BookRideFragment> presenter = new BookRidePresenter<>();

    // GooglePay
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 53;
    /**
     * Built anew for each attempt in googlePayMethod, and read afterwards by isReadyToPay and
     * payWithGoogle, so those must run after it.
     */
    private PaymentsClient paymentsClient;
    /**
     * Read from preferences in initView. It configures Stripe and is placed in the tokenization
     * parameters of the payment request.
     */
    String PUBLISHABLE_KEY = "";
    /**
     * Amount string for the current Google Pay attempt, set in googlePayMethod. It is sent as
     * totalPrice and later stored as amount in the Google add-money map.
     */
    String googlePayAmount = "";
    String finalGooglePayAmount = "0";
    /**
     * Set in googlePayMethod and written as user_id into the Google add-money map once a token
     * arrives.
     */
    String userId = "";

    /**
     * Filled by onSuccessCoupon. Until then it is empty, and the coupon sheet opens without a
     * list.
     */
    List<PromoList> couponListFromApi = new ArrayList<>();
    /**
     * Service name from the arguments. The value "Book Any", matched ignoring case, switches the
     * fare to a range and hides coupons.
     */
    String serviceName = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_ride;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        thisContext = context;
    }

    @Override
    public View initView(View view) {
        // Views are bound before anything touches them, and the presenter is attached before
        // getCouponList below so that its reply has a view to update.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        Bundle bundle = getArguments();
        // Without arguments no fare is set, so baseFare and totalFare stay null and later
        // comparisons against them unbox null.
        if (bundle != null) {
            serviceName = bundle.getString("service_name");
            // Both extras are required. requireNonNull throws a NullPointerException if
            // estimate_fare or mService is missing from the bundle.
            Service service = (Service) bundle.getSerializable("mService");
            EstimateFare estimateFare = (EstimateFare) bundle.getSerializable("estimate_fare");
            walletAmount = Objects.requireNonNull(estimateFare).getWalletBalance();
            // Service icon is scaled to 100x100, with the car drawable shown while loading and on
            // error.
            Glide.with(Objects.requireNonNull(getContext())).load(Objects.requireNonNull(service).getImage())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_car).dontAnimate()
                            .override(100, 100).error(R.drawable.ic_car))
                    .into(estimatedImage);
            if (serviceName != null && !serviceName.isEmpty()) {
                // For "Book Any" the fare range is read from the stored min. and max. fares.
                if (serviceName.equalsIgnoreCase("Book Any")) {
                    tv_car_name.setText(serviceName);

                    tv_distance.setText(estimateFare.getDistance() + " " + MvpApplication.MEASUREMENT);
                    // KEY_FARE_RANGE must contain a '-' between the lower and upper fare, or
                    // fareRange[1] throws ArrayIndexOutOfBoundsException. For example
                    // "10.00-15.00" is shown as "10.00 -" on one line and "15.00" on the next.
                    String fareRangeText = SharedHelper.getKey(thisContext, "KEY_FARE_RANGE");
                    String[] fareRange = fareRangeText.split("-");
                    String fareRangeLower = fareRange[0];
                    String fareRangeHigher = fareRange[1];

                    estimated_fixed.setText(fareRange[0] + " -\n" + fareRange[1]);

                    Log.e(TAG, "initView : KEY_MIN_FARE : " + SharedHelper.getFloatKey(thisContext, "KEY_MIN_FARE"));
                    Log.e(TAG, "initView : KEY_MAX_FARE : " + SharedHelper.getFloatKey(thisContext, "KEY_MAX_FARE"));

                    // Float preferences become Doubles. baseFare and totalFare both start at the
                    // minimum fare, and maxFare holds the top of the range for the wallet checks.
                    baseFare = Double.valueOf(SharedHelper.getFloatKey(thisContext, "KEY_MIN_FARE"));
                    totalFare = Double.valueOf(SharedHelper.getFloatKey(thisContext, "KEY_MIN_FARE"));
                    maxFare = Double.valueOf(SharedHelper.getFloatKey(thisContext, "KEY_MAX_FARE"));

                    Log.e(TAG, "initView : estimateFare : " + estimateFare.getEstimatedFare());
                    Log.e(TAG, "initView : baseFare : " + baseFare);

                    // Both fare rows show the raw range text instead of one number.
                    tv_base_fare.setText(SharedHelper.getKey(thisContext, "KEY_FARE_RANGE"));
                    tv_total_fare.setText(SharedHelper.getKey(thisContext, "KEY_FARE_RANGE"));
                } else {
                    // For a single service, base and total both start at the server estimate, and
                    // a coupon later lowers only totalFare.
                    baseFare = estimateFare.getEstimatedFare();
                    totalFare = estimateFare.getEstimatedFare();
                    Log.e(TAG, "initView : estimateFare : " + estimateFare.getEstimatedFare());
                    tv_car_name.setText(estimateFare.getService().getName());

                    String.format("%.2f", estimateFare.getDistance());
                    tv_distance.setText(estimateFare.getDistance() + " " + MvpApplication.MEASUREMENT);
                    estimated_fixed.setText(getNewNumberFormat(baseFare));
                    tv_total_fare.setText(getNewNumberFormat(totalFare));
                    tv_base_fare.setText(getNewNumberFormat(baseFare));
                }


                // This is an exact test against zero. Any other value, including a negative
                // balance, shows the stored balance text followed by " Credits".
                if (walletAmount != 0.00) {
                    tv_wallet_amount.setText(SharedHelper.getKey(thisContext, "KEY_WALLET_BALANCE") + " Credits");
                } else {
                    tv_wallet_amount.setText("0.00 Credit");
                }

                // The distance goes into the shared request, so every sender's copy carries it.
                MvpApplication.RIDE_REQUEST.put("distance", estimateFare.getDistance());
            }

        }
        // The coupon fetch is asynchronous, and its result sets rv_coupons visibility in
        // onSuccessCoupon.
        presenter.getCouponList();
        //GooglePay -----------------------------------------------------------------------
        PUBLISHABLE_KEY = SharedHelper.getKey(getContext(), "stripe_publishable_key");
        Log.e(TAG, "STRIPE_PUBLISHABLE_KEY : " + PUBLISHABLE_KEY);
        //---------------------------------------------------------------------------------
        String sAddress = (String) MvpApplication.RIDE_REQUEST.get("s_address");
        String dAddress = (String) MvpApplication.RIDE_REQUEST.get("d_address");

        source.setText(sAddress);
        destination.setText(dAddress);

        // Set payment icon and data
        try {
            // Exceptions in this block, such as a missing payment mode, are only logged so the
            // view still loads.
            Log.e(TAG, "initView : KEY_IS_WALLET_CHECKED : " + SharedHelper.getBoolKey(getContext(), "KEY_IS_WALLET_CHECKED", false));
            // The saved wallet choice is restored before the listener is attached below, so
            // restoring it does not run the listener.
            if (SharedHelper.getBoolKey(getContext(), "KEY_IS_WALLET_CHECKED", false)) {
                checkbox_wallet.setChecked(true);
            }

            if (MvpApplication.RIDE_REQUEST.get("payment_mode") != null) {
                String payment_mode_prev_select = MvpApplication.RIDE_REQUEST.get("payment_mode").toString();
                setPaymentIcon(payment_mode_prev_select);
            }
        } catch (Exception e) {
            Log.e(TAG, "initView : PAYMENT_MODE :Exception : " + e.getLocalizedMessage());
        }

        // Checking the box switches to WALLET only when the balance covers totalFare, meaning
        // balance >= fare. For example a balance of 20.00 against a fare of 12.50 switches, while
        // 10.00 does not. CASH mode never switches. toString is called on payment_mode without a
        // check, so the key must already be in RIDE_REQUEST.
        checkbox_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e(TAG, "setOnCheckedChangeListener : isChecked : " + isChecked);
                Log.e(TAG, "setOnCheckedChangeListener : PAYMENT_MODE : " + MvpApplication.RIDE_REQUEST.get("payment_mode").toString());
                if (isChecked) {
                    if (MvpApplication.RIDE_REQUEST.get("payment_mode").toString().equalsIgnoreCase("CARD")) {
                        if (walletAmount > totalFare || (walletAmount == totalFare)) {
                            setPaymentIcon("WALLET");
                        }
                    } else if (MvpApplication.RIDE_REQUEST.get("payment_mode").toString().equalsIgnoreCase("GOOGLEPAY")) {
                        if (walletAmount > totalFare || (walletAmount == totalFare)) {
                            setPaymentIcon("WALLET");
                        }

                    } else if (MvpApplication.RIDE_REQUEST.get("payment_mode").toString().equalsIgnoreCase("WALLET")) {
                        if (walletAmount > totalFare || (walletAmount == totalFare)) {
                            setPaymentIcon("WALLET");
                        }
                    }
                }

                // The flag is persisted so the next initView restores it.
                if (checkbox_wallet.isChecked()) {
                    SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", true);
                } else {
                    SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", false);
                }
                Log.e(TAG, "setOnCheckedChangeListener : KEY_IS_WALLET_CHECKED : " + SharedHelper.getBoolKey(getContext(), "KEY_IS_WALLET_CHECKED", false));
            }
        });

        // Set Date and Time of ride.
        if (!TextUtils.isEmpty(SharedHelper.getKey(getContext(), "KEY_DATE_N_TIME"))) {
            tv_date_n_time.setVisibility(View.VISIBLE);
            tv_date_n_time.setText(SharedHelper.getKey(getContext(), "KEY_DATE_N_TIME"));
        } else {
            tv_date_n_time.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is released here and not in onDestroyView.
        presenter.onDetach();
        super.onDestroy();
    }

    @OnClick({R.id.btn_view_coupons, R.id.image_payment, R.id.iv_back, R.id.ride_now, R.id.layout_wallet_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_view_coupons:
                // A new sheet is built on each tap from the latest coupon list and selection.
                couponDialog(couponListFromApi).show();
                break;

            case R.id.image_payment:
                // The payment choice is made on another screen, and onResume reapplies whatever
                // mode RIDE_REQUEST holds on return.
                startActivity(new Intent(getActivity(), PaymentMethodActivity.class));
                break;

            case R.id.iv_back:
                getFragmentManager().popBackStackImmediate();
                break;
            case R.id.ride_now:

                // A blocked user gets the offline screen with the block reason instead of a
                // booking.
                if (MvpApplication.ISBLOCKED.equalsIgnoreCase("1")) {
                    ((MainActivity) thisContext).offlineFragment(MvpApplication.BLOCK_REASON);
                } else {
                    Log.e(TAG, "ride_now : baseFare : " + baseFare);
                    Log.e(TAG, "ride_now : totalFare : " + totalFare);
                    // The fare sent is totalFare, so it already includes any coupon discount.
                    MvpApplication.RIDE_REQUEST.put("estimated_fare", totalFare);
                    // The payment mode must be present here, and onResume puts WALLET when it is
                    // absent.
                    String PAYMENT_MODE = MvpApplication.RIDE_REQUEST.get("payment_mode").toString();
                    Log.e(TAG, "ride_now : PAYMENT_MODE : " + PAYMENT_MODE);
                    // The formatted fare is also saved under KEY_ESTIMATED_FARE. A failure while
                    // saving is swallowed and booking continues.
                    String estimated_fare = getNewNumberFormat(totalFare);
                    try {
                        SharedHelper.putKey(getContext(), "KEY_ESTIMATED_FARE", estimated_fare);
                    } catch (Exception e) {

                    }

                    // Locale.US keeps '.' as the decimal separator. A negative balance gets a
                    // leading minus: -3.5 formats to "-3.50", and splitting on '-' gives ["",
                    // "3.50"], so index 1 holds the owed amount 3.5.
                    String wallet_amount = String.format(Locale.US, "%.2f", walletAmount);
                    Log.e(TAG, "ride_now : wallet_amount in string : " + wallet_amount);

                    // A negative wallet balance is stored as the amount owed; the flag follows the
                    // balance of this tap.
                    MvpApplication.isWalletAmountMinus = false;
                    if (wallet_amount.contains("-")) {
                        String[] w_amount = wallet_amount.split("-");
                        Log.e(TAG, "ride_now : w_amount[0] : " + w_amount[0]);
                        Log.e(TAG, "ride_now : w_amount[1] : " + w_amount[1]);

                        MvpApplication.isWalletAmountMinus = true;
                        MvpApplication.walletAmountInMinus = Double.parseDouble(w_amount[1]);
                        Log.e(TAG, "ride_now : walletAmountInMinus : " + MvpApplication.walletAmountInMinus);
                    }
                    // The charge shown is at least 0.50, and only an owed amount above 0.50
                    // replaces it. For example 3.50 owed shows 3.5, while 0.20 owed shows 0.5.
                    double insufficient_wallet_amt = 0.50;
                    if (MvpApplication.walletAmountInMinus > 0.50) {
                        insufficient_wallet_amt = MvpApplication.walletAmountInMinus;
                    }

                    String lowBalanceMessage = "Your wallet amount is low. You will be charged " + SharedHelper.getKey(thisContext, "currency") + insufficient_wallet_amt + " to let you book a cab.";
                    Log.e(TAG, "lowBalanceMessage : " + lowBalanceMessage);
                    SpannableString spannableMessage = new SpannableString(lowBalanceMessage);
                    // 47 is the length of the fixed prefix up to and including "charged ", so the
                    // bold style starts at the currency and amount.
                    spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), 47, lowBalanceMessage.length(), 0);

                    // The checks run in this order. An owed balance offers the wallet screen and
                    // does not book; its second button only closes the dialog. Otherwise a female
                    // user is asked about a female driver, and if neither applies the request goes
                    // straight out.
                    if (MvpApplication.isWalletAmountMinus) {
                        AlertDialogHelper.showDialogWithCancel(thisContext, lowBalanceMessage, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(getContext(), WalletActivity.class);
                                startActivity(intent);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else if (SharedHelper.getKey(thisContext, "KEY_GENDER").equalsIgnoreCase("FEMALE")) {
                        // Both answers book the ride: the first listener sets
                        // female_driver_requested to 1 and the second sets it to 0.
                        AlertDialogHelper.showDialogWithCancelButton(thisContext, thisContext.getResources().getString(R.string.popup_txt_female_driver), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MvpApplication.RIDE_REQUEST.put("female_driver_requested", 1);
                                rideRequest();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MvpApplication.RIDE_REQUEST.put("female_driver_requested", 0);
                                rideRequest();
                            }
                        });
                    } else {
                        rideRequest();
                    }
                }
                break;
        }
    }

    /**
     * Chooses the sender for the payment mode held in RIDE_REQUEST. A mode outside the four cases
     * sends nothing, and a missing mode throws a NullPointerException from toString.
     */
    private void rideRequest() {
        switch (MvpApplication.RIDE_REQUEST.get("payment_mode").toString()) {
            case "WALLET":
                // A wallet-only booking needs the balance to cover both totalFare and maxFare. For
                // example, Book Any with a range of 10 to 15 and a balance of 12 asks for a top-up
                // instead of booking.
                if (totalFare > walletAmount || maxFare > walletAmount) {
                    AlertDialogHelper.showDialog(getContext(), getResources().getString(R.string.add_money_to_wlt_blnc), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getContext(), WalletActivity.class);
                            startActivity(intent);
                        }
                    });

                } else {
                    sendRequest();
                }
                break;
            case "GOOGLEPAY":
                Log.e(TAG, "GOOGLE_PAY called: ");

                // A zero fare, for example after a full discount, skips the payment sheet and
                // sends at once.
                if (totalFare == 0.00D) {
                    sendRideRequestWithGooglePay();
                } else {
                    // With the wallet applied, Google Pay charges only the shortfall: a fare of
                    // 12.50 and a balance of 10.00 gives "2.50". If the balance covers the fare,
                    // the full fare is charged. Locale.US keeps '.' as the separator in the price
                    // string.
                    if (checkbox_wallet.isChecked()) {
                        String googlePayAmount = "";
                        if (totalFare > walletAmount) {
                            googlePayAmount = String.format(Locale.US, "%.2f", (totalFare - walletAmount));
                        } else {
                            googlePayAmount = String.format(Locale.US, "%.2f", totalFare);
                        }
                        Log.e(TAG, "GOOGLE_PAY with wallet: googlePayAmount = " + googlePayAmount);
                        String stripePublishableKey = SharedHelper.getKey(thisContext, "stripe_publishable_key");
                        String userId = SharedHelper.getKey(thisContext, "user_id");
                        // This only starts the Google Pay flow. The ride request is sent later
                        // from onActivityResult, once a token arrives.
                        googlePayMethod(googlePayAmount, userId);
                    } else {
                        String googlePayAmount = String.format(Locale.US, "%.2f", totalFare);
                        Log.e(TAG, "GOOGLE_PAY : googlePayAmount = " + googlePayAmount);
                        String stripePublishableKey = SharedHelper.getKey(thisContext, "stripe_publishable_key");
                        String userId = SharedHelper.getKey(thisContext, "user_id");
                        googlePayMethod(googlePayAmount, userId);
                    }
                }

                break;
            case "CARD":
                // Card with wallet: when the balance is short, the shortfall rounded to cents and
                // the saved card details go into ADD_MONEY_TO_WALLET_CARD_MAP before the
                // card-with-wallet request. When the balance covers the fare, a plain card request
                // is sent instead.
                if (checkbox_wallet.isChecked()) {
                    if (totalFare > walletAmount) {
                        try {
                            // Formatting and parsing back rounds to two decimals. For example a
                            // shortfall of 2.499 becomes 2.50.
                            double wallet_amount_to_send_to_add_money = Double.parseDouble(String.format(Locale.US, "%.2f", (totalFare - walletAmount)));
                            String type = SharedHelper.getKey(getContext(), "card_type");
                            int userId = SharedHelper.getIntKey(getContext(), "_id");
                            String strCardId = SharedHelper.getKey(getContext(), "strCardID");
                            String card_last_four = SharedHelper.getKey(getContext(), "last_four");
                            String card_id = SharedHelper.getKey(getContext(), "card_id");
                            String brand = SharedHelper.getKey(getContext(), "brand");

                            HashMap<String, Object> map = new HashMap<>();
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("amount", wallet_amount_to_send_to_add_money);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("is_default", 1);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("id", userId);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("last_four", card_last_four);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("user_type", "user");
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("card_id", strCardId);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("brand", brand);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("card_type", type);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("payment_mode", "CARD");
                            Log.e(TAG, "PaymentMode.CARD with wallet: ADD_MONEY_TO_WALLET_MAP : " + new Gson().toJson(MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP));

                            sendCardWithWalletRequest();
                        } catch (Exception e) {
                            Log.e(TAG, "onViewClicked : Exception" + e.getLocalizedMessage());
                        }
                    } else {
                        sendCardRequest();
                    }
                } else {
                    // Card without wallet: a zero fare sends a plain card request. Otherwise the
                    // whole fare goes into the card add-money map and the card-with-wallet sender
                    // is used.
                    if (totalFare == 0.00D) {
                        sendCardRequest();
                    } else {
                        try {
                            double wallet_amount_to_send_to_add_money = Double.parseDouble(String.format(Locale.US, "%.2f", totalFare));
                            String type = SharedHelper.getKey(getContext(), "card_type");
                            int userId = SharedHelper.getIntKey(getContext(), "_id");
                            String strCardId = SharedHelper.getKey(getContext(), "strCardID");
                            String card_last_four = SharedHelper.getKey(getContext(), "last_four");
                            String brand = SharedHelper.getKey(getContext(), "brand");

                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("amount", wallet_amount_to_send_to_add_money);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("is_default", 1);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("id", userId);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("last_four", card_last_four);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("user_type", "user");
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("card_id", strCardId);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("brand", brand);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("card_type", type);
                            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("payment_mode", "CARD");
                            Log.e(TAG, "PaymentMode.CARD : ADD_MONEY_TO_WALLET_MAP : " + new Gson().toJson(MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP));

                            sendCardWithWalletRequest();
                        } catch (Exception e) {
                            Log.e(TAG, "onViewClicked : Exception" + e.getLocalizedMessage());
                        }
                    }
                }
                break;
            case "CASH":
                // Cash requests differ only in whether use_wallet is added.
                if (checkbox_wallet.isChecked()) {
                    sendCashWithWalletRequest();
                } else {
                    sendCashRequest();
                }
                break;
        }
    }

    private void sendCashRequest() {
        // The request is a copy of RIDE_REQUEST, so keys put into it here do not reach the shared
        // map. As in the other senders, a picked coupon goes with it, and a schedule only while
        // the date row shows.
        HashMap<String, Object> map = new HashMap<>(MvpApplication.RIDE_REQUEST);
        map.put("payment_mode", "CASH");
        showLoading();

        try {
            if (rv_coupons.getVisibility() == View.VISIBLE && lastSelectCoupon != 0) {
                map.put("promocode_id", lastSelectCoupon);
                map.put("promo_code", mCouponStatus);
            } else if (tv_date_n_time.getVisibility() != View.VISIBLE) {
                MvpApplication.RIDE_REQUEST.remove("schedule_date");
                MvpApplication.RIDE_REQUEST.remove("schedule_time");
                MvpApplication.RIDE_REQUEST.remove("schedule_timestamp");
                map.remove("schedule_date");
                map.remove("schedule_time");
                map.remove("schedule_timestamp");
            }
            Log.e(TAG, "sendCashRequest : " + new Gson().toJson(map));
            presenter.rideNow(map);

        } catch (Exception e) {
            Log.e(TAG, "sendCashRequest : Exception : " + e.getLocalizedMessage());
        }
    }

    /**
     * Works like sendCashRequest but adds use_wallet 1. With a coupon the schedule keys stay as
     * copied. Without one they stay only while the date row is visible, and are otherwise removed
     * from RIDE_REQUEST as well, so later copies no longer carry them.
     */
    private void sendCashWithWalletRequest() {
        HashMap<String, Object> map = new HashMap<>(MvpApplication.RIDE_REQUEST);
        map.put("payment_mode", "CASH");
        map.put("use_wallet", 1);
        showLoading();

        try {

            if (rv_coupons.getVisibility() == View.VISIBLE && lastSelectCoupon != 0) {
                Log.e(TAG, "Apply promocode");
                map.put("promocode_id", lastSelectCoupon);
                map.put("promo_code", mCouponStatus);
                presenter.rideNow(map);
            } else {

                if (tv_date_n_time.getVisibility() == View.VISIBLE) {
                    Log.e(TAG, "sendRequest : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                } else {
                    MvpApplication.RIDE_REQUEST.remove("schedule_date");
                    MvpApplication.RIDE_REQUEST.remove("schedule_time");
                    MvpApplication.RIDE_REQUEST.remove("schedule_timestamp");
                    map.remove("schedule_date");
                    map.remove("schedule_time");
                    map.remove("schedule_timestamp");
                    Log.e(TAG, "sendRequest : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "sendCashWithWalletRequest : Exception : " + e.getLocalizedMessage());
        }
    }

    /**
     * card_id is copied again from RIDE_REQUEST, which setPaymentIcon("CARD") filled from
     * preferences.
     */
    private void sendCardRequest() {
        HashMap<String, Object> map = new HashMap<>(MvpApplication.RIDE_REQUEST);
        map.put("payment_mode", "CARD");
        map.put("card_id", MvpApplication.RIDE_REQUEST.get("card_id"));
        showLoading();

        try {
            if (rv_coupons.getVisibility() == View.VISIBLE && lastSelectCoupon != 0) {
                Log.e(TAG, "Apply promocode");
                map.put("promocode_id", lastSelectCoupon);
                map.put("promo_code", mCouponStatus);
                presenter.rideNow(map);
            } else {

                if (tv_date_n_time.getVisibility() == View.VISIBLE) {
                    Log.e(TAG, "sendRequest : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                } else {
                    MvpApplication.RIDE_REQUEST.remove("schedule_date");
                    MvpApplication.RIDE_REQUEST.remove("schedule_time");
                    MvpApplication.RIDE_REQUEST.remove("schedule_timestamp");
                    map.remove("schedule_date");
                    map.remove("schedule_time");
                    map.remove("schedule_timestamp");
                    Log.e(TAG, "sendRequest : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "sendCardRequest : Exception : " + e.getLocalizedMessage());
        }
    }

    /**
     * Works like sendCardRequest with use_wallet 1 added. The map is built inside the try, so any
     * exception, including one from showLoading, is only logged.
     */
    private void sendCardWithWalletRequest() {

        try {
            HashMap<String, Object> map = new HashMap<>(MvpApplication.RIDE_REQUEST);
            map.put("payment_mode", "CARD");
            map.put("card_id", MvpApplication.RIDE_REQUEST.get("card_id"));
            map.put("use_wallet", 1);
            showLoading();

            if (rv_coupons.getVisibility() == View.VISIBLE && lastSelectCoupon != 0) {
                Log.e(TAG, "Apply promocode");
                map.put("promocode_id", lastSelectCoupon);
                map.put("promo_code", mCouponStatus);
                presenter.rideNow(map);
            } else {

                if (tv_date_n_time.getVisibility() == View.VISIBLE) {
                    Log.e(TAG, "sendRequest : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                } else {
                    MvpApplication.RIDE_REQUEST.remove("schedule_date");
                    MvpApplication.RIDE_REQUEST.remove("schedule_time");
                    MvpApplication.RIDE_REQUEST.remove("schedule_timestamp");
                    map.remove("schedule_date");
                    map.remove("schedule_time");
                    map.remove("schedule_timestamp");
                    Log.e(TAG, "sendRequest : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "sendCardWithWalletRequest" + e.getLocalizedMessage());
        }
    }

    /**
     * Applies a payment mode to the icon and to RIDE_REQUEST, and for card and Google Pay may
     * uncheck the wallet box. It is called from initView, onResume and the checkbox listener, and
     * a mode outside the four cases changes nothing.
     */
    private void setPaymentIcon(String PAYMENT_MODE) {
        Log.e(TAG, "setPaymentIcon : paymentMode : " + PAYMENT_MODE);
        switch (PAYMENT_MODE) {
            case "CARD":
                image_payment.setImageResource(R.drawable.ic_card_blue);
                // Card mode puts use_wallet 1 into the shared map, so every copy made from it
                // later carries that key too.
                MvpApplication.RIDE_REQUEST.remove("payment_mode");
                MvpApplication.RIDE_REQUEST.remove("use_wallet");
                MvpApplication.RIDE_REQUEST.put("use_wallet", 1);
                MvpApplication.RIDE_REQUEST.put("payment_mode", "CARD");
                MvpApplication.RIDE_REQUEST.put("card_id", SharedHelper.getKey(getContext(), "card_id"));
                MvpApplication.RIDE_REQUEST.put("card_last_four", SharedHelper.getKey(getContext(), "card_last_four"));

                Log.e(TAG, "setPaymentIcon : totalFare : " + totalFare);
                Log.e(TAG, "setPaymentIcon : walletAmount : " + walletAmount);
                // The box stays checked only while the wallet cannot cover the fare or the Book
                // Any maximum. For example a fare of 12 with a balance of 8 stays checked, while a
                // balance of 20 unchecks it; the listener then only persists the new flag.
                if (checkbox_wallet.isChecked()) {
                    if ((totalFare > walletAmount) || (maxFare > walletAmount)) {
                        checkbox_wallet.setChecked(true);
                    } else {
                        checkbox_wallet.setChecked(false);
                    }
                }
                Log.e(TAG, "setPaymentIcon : RIDE_REQUEST : " + new Gson().toJson(MvpApplication.RIDE_REQUEST));


                if (checkbox_wallet.isChecked()) {
                    SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", true);
                } else {
                    SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", false);
                }
                break;
            // Cash changes only the icon and leaves RIDE_REQUEST as it was.
            case "CASH":
                image_payment.setImageResource(R.drawable.ic_wallet);
                break;
            case "GOOGLEPAY":
                // Card keys are removed so that a Google Pay request does not carry a previously
                // chosen card.
                MvpApplication.RIDE_REQUEST.remove("use_wallet");
                MvpApplication.RIDE_REQUEST.remove("card_id");
                MvpApplication.RIDE_REQUEST.remove("card_last_four");
                image_payment.setImageResource(R.drawable.ic_google_static);
                MvpApplication.RIDE_REQUEST.put("payment_mode", "GOOGLEPAY");
                MvpApplication.RIDE_REQUEST.put("use_wallet", 1);

                // Only totalFare is compared here, so maxFare plays no part in Google Pay mode.
                if (checkbox_wallet.isChecked()) {
                    if (totalFare > walletAmount) {
                        checkbox_wallet.setChecked(true);
                    } else {
                        checkbox_wallet.setChecked(false);
                    }
                }

                if (checkbox_wallet.isChecked()) {
                    SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", true);
                } else {
                    SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", false);
                }
                break;
            case "WALLET":
                image_payment.setImageResource(R.drawable.ic_wallet);


                MvpApplication.RIDE_REQUEST.remove("payment_mode");
                MvpApplication.RIDE_REQUEST.remove("use_wallet");
                MvpApplication.RIDE_REQUEST.remove("card_id");
                MvpApplication.RIDE_REQUEST.remove("card_last_four");
                MvpApplication.RIDE_REQUEST.put("payment_mode", "WALLET");
                MvpApplication.RIDE_REQUEST.put("use_wallet", 1);
                // At a zero balance the wallet box is disabled and the amount text reset, and any
                // other balance enables it again.
                if (walletAmount == 0.00D) {
                    checkbox_wallet.setEnabled(false);
                    tv_wallet_amount.setText("0.00 Credit");
                } else {
                    checkbox_wallet.setEnabled(true);
                }
                Log.e(TAG, "setPaymentIcon : RIDE_REQUEST : " + new Gson().toJson(MvpApplication.RIDE_REQUEST));
                break;
        }
    }


    /**
     * Called by the presenter when a request is accepted. It clears the stored schedule, moves
     * MainActivity to the SEARCHING flow, stores the request id in RIDE_REQUEST and puts the
     * booking id into both add-money maps.
     */
    @Override
    public void onSuccess(SendRequest sendRequest) {
        Log.e(TAG, "onSuccess : " + new Gson().toJson(sendRequest));

        SharedHelper.putKey(thisContext, "KEY_SCHEDULE_RIDE_DATE_TIME", "");
        SharedHelper.putKey(thisContext, "KEY_DATE_N_TIME", "");

        try {
            ((MainActivity) thisContext).changeFlow("SEARCHING");
            MvpApplication.RIDE_REQUEST.put("requestid", sendRequest.getRequestId());

            Toasty.success(getContext(), sendRequest.getMessage(), Toast.LENGTH_SHORT).show();
            MvpApplication.ADD_MONEY_TO_WALLET_CARD_MAP.put("booking_id", sendRequest.getBookingId());
            MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.put("booking_id", sendRequest.getBookingId());
        } catch (Exception e) {
            Log.e(TAG, "onSuccess Exception : " + e.getLocalizedMessage());
        }

        // Sends a broadcast with the action INTENT_FILTER, and the negative-wallet flag is reset
        // after every attempt.
        baseActivity().sendBroadcast(new Intent("INTENT_FILTER"));
        MvpApplication.isWalletAmountMinus = false;
        hideLoading();
        ((MainActivity) thisContext).dismissDialog("SEARCHING");
    }

    @Override
    public void bookRide() {
        //not using that method.
    }

    /**
     * Every failure is reported as "No Drivers Found". On OK the destination, payment keys and
     * temporary location state are cleared, ride status is emptied and the toolbar is shown again.
     */
    @Override
    public void onError(Throwable e) {

        hideLoading();
        Log.e(TAG, "onError : " + new Gson().toJson(e));
        Log.e(TAG, "onError : " + e.getLocalizedMessage());
        SharedHelper.putKey(thisContext, "KEY_SCHEDULE_RIDE_DATE_TIME", "");
        SharedHelper.putKey(thisContext, "KEY_DATE_N_TIME", "");
        AlertDialogHelper.showDialog(thisContext, "No Drivers Found", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    MvpApplication.RIDE_REQUEST.remove("d_address");
                    MvpApplication.RIDE_REQUEST.remove("d_latitude");
                    MvpApplication.RIDE_REQUEST.remove("d_longitude");

                    MvpApplication.RIDE_REQUEST.remove("payment_mode");
                    MvpApplication.RIDE_REQUEST.remove("card_id");
                    MvpApplication.RIDE_REQUEST.remove("card_last_four");
                    MvpApplication.LOCATION_HIT_COUNT = 0;
                    MvpApplication.RIDE_REQUEST.put("temp_s_address", "");
                    MvpApplication.TEMP_LAT = 0.0;
                    MvpApplication.TEMP_LONG = 0.0;
                    MvpApplication.RIDE_STATUS_CURRENT = "";
                    ((MainActivity) thisContext).showToolbar();
                    baseActivity().sendBroadcast(new Intent("INTENT_FILTER"));
                } catch (Exception e) {
                    Log.e(TAG, "onError : Exception : " + e.getLocalizedMessage());
                }
                dialog.dismiss();
            }
        });
        // The flag is reset and the SEARCHING dialog dismissed at once, without waiting for the
        // alert to close.
        MvpApplication.isWalletAmountMinus = false;
        ((MainActivity) thisContext).dismissDialog("SEARCHING");
    }

    /**
     * Callback from CouponAdapter. A promoStatus equal to the remove string, ignoring case, means
     * the coupon is being dropped.
     */
    public interface CouponListener {
        void couponClicked(int pos, PromoList promoList, String promoStatus);
    }

    private CouponListener mCouponListener = new CouponListener() {
        @Override
        public void couponClicked(int pos, PromoList promoList, String promoStatus) {
            Log.e(TAG, "couponClicked : pos : " + pos);
            Log.e(TAG, "couponClicked : promoStatus : " + promoStatus);
            Log.e(TAG, "couponClicked : promoList : " + new Gson().toJson(promoList));
            // The discount is a percentage of baseFare, capped at the promo's max amount. Base
            // 20.00 at 10% gives 2.00, under a 5.00 cap, for a total of 18.00. At 30% it gives
            // 6.00, above the cap, so the total is 15.00 and 5.00 is shown as the discount.
            if (!promoStatus.equalsIgnoreCase(getString(R.string.remove))) {
                lastSelectCoupon = promoList.getId();
                viewCoupons.setText(promoList.getPromoCode());
                mCouponStatus = viewCoupons.getText().toString();

                Double discountFare = (double) (baseFare * promoList.getPercentage()) / 100;

                Log.e(TAG, "couponClicked : max discount amount : " + promoList.getMaxAmount());
                Log.e(TAG, "couponClicked : discountFare : " + discountFare);
                Log.e(TAG, "couponClicked : discountFare : " + getTwoDecimalNewNumberFormat(discountFare));
                if (discountFare > promoList.getMaxAmount()) {
                    Log.e(TAG, "couponClicked : discountFare > max_discount");
                    totalFare = baseFare - promoList.getMaxAmount();
                    tv_total_fare.setText(String.format("%s", getNewNumberFormat(baseFare - promoList.getMaxAmount())));
                    tv_discount.setText(String.format("%s", getNewNumberFormat(promoList.getMaxAmount())));
                    Log.e(TAG, "couponClicked : totalFare : " + String.valueOf(totalFare));
                } else {
                    // discount receives the fare after the discount, the same value as totalFare.
                    discount = baseFare - (discountFare);
                    totalFare = baseFare - (discountFare);

                    tv_total_fare.setText(String.format("%s", getNewNumberFormat(totalFare)));
                    tv_discount.setText(String.format("%s", getNewNumberFormat(discountFare)));
                    Log.e(TAG, "couponClicked : totalFare : " + String.valueOf(totalFare));
                }
            } else {
                // Removing a coupon restores the button text, sets totalFare back to baseFare and
                // shows a zero discount.
                viewCoupons.setText(getString(R.string.view_coupon));
                mCouponStatus = viewCoupons.getText().toString();
                totalFare = baseFare;
                tv_total_fare.setText(String.format("%s", getNewNumberFormat(baseFare)));
                tv_discount.setText(String.format("%s", getNewNumberFormat(0.00D)));
                Log.e(TAG, "couponClicked : totalFare : " + String.valueOf(totalFare));
            }
        }
    };

    /**
     * Only writes a log line and changes no state.
     */
    public void methodCalled() {
        Log.e(TAG, "methodCalled");
    }

    /**
     * Builds the coupon bottom sheet as a horizontal pager that snaps one card at a time, with a
     * page indicator. The current selection is passed to the adapter along with the list. With a
     * null or empty list the recycler gets no adapter and the sheet opens empty.
     */
    private Dialog couponDialog(List<PromoList> couponList) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.SheetDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_coupon_dialog);
        RecyclerView couponRV = dialog.findViewById(R.id.coupon_rv);
        IndefinitePagerIndicator indicatorRV = (IndefinitePagerIndicator) dialog.findViewById(R.id.recyclerview_pager_indicator);
        if (!(couponList == null) && !couponList.isEmpty()) {
            CouponAdapter couponAdapter = new CouponAdapter(getActivity(), couponList, mCouponListener, dialog, lastSelectCoupon, mCouponStatus);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            SnapHelper snapHelper = new PagerSnapHelper();

            couponRV.setLayoutManager(linearLayoutManager);
            snapHelper.attachToRecyclerView(couponRV);            //puts the auto-snapping into place from the library
            couponRV.setItemAnimator(new DefaultItemAnimator());
            couponRV.addItemDecoration(new EqualSpacingItemDecoration(16, 0));

            indicatorRV.attachToRecyclerView(couponRV);
            couponRV.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();
        }
        // Back dismisses the sheet and consumes the key.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                Log.d("TAG", "--------- Do Something -----------");
                return true;
            } else {
                return false; // pass on to be processed as normal
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The sheet is centered and full width. FLAG_NOT_TOUCH_MODAL lets touches outside it reach
        // the windows behind, and the transparent background leaves only the layout visible.
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Wallet-only sender, reached from rideRequest once the balance covers the fare. It writes
     * WALLET into the shared map before copying, so this copy and later bookings carry that mode.
     * Unlike the other senders, its catch also hides the loading view.
     */
    public void sendRequest() {
        MvpApplication.RIDE_REQUEST.put("payment_mode", "WALLET");
        HashMap<String, Object> map = new HashMap<>(MvpApplication.RIDE_REQUEST);
        map.put("use_wallet", 1);
        showLoading();

        try {

            if (rv_coupons.getVisibility() == View.VISIBLE && lastSelectCoupon != 0) {
                Log.e(TAG, "Apply promocode");
                map.put("promocode_id", lastSelectCoupon);
                map.put("promo_code", mCouponStatus);
                presenter.rideNow(map);
            } else {

                if (tv_date_n_time.getVisibility() == View.VISIBLE) {
                    Log.e(TAG, "sendRequest : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                } else {
                    MvpApplication.RIDE_REQUEST.remove("schedule_date");
                    MvpApplication.RIDE_REQUEST.remove("schedule_time");
                    MvpApplication.RIDE_REQUEST.remove("schedule_timestamp");
                    map.remove("schedule_date");
                    map.remove("schedule_time");
                    map.remove("schedule_timestamp");
                    Log.e(TAG, "sendRequest : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                }
            }
        } catch (Exception e) {
            hideLoading();
            Log.e(TAG, "sendRequest" + e.getLocalizedMessage());
        }
    }

    /**
     * Hides the coupon row when no promos come back. With promos the row shows for a named service
     * other than Book Any, and a null or empty service name leaves its visibility unchanged.
     */
    @Override
    public void onSuccessCoupon(PromoResponse promoResponse) {
        Log.e(TAG, "onSuccessCoupon : " + new Gson().toJson(promoResponse));
        Log.e(TAG, "serviceName : " + serviceName);

        if (promoResponse == null || promoResponse.getPromoList() == null || promoResponse.getPromoList().isEmpty()) {
            rv_coupons.setVisibility(View.GONE);
        } else {
            couponListFromApi = promoResponse.getPromoList();
            if (serviceName != null && !serviceName.isEmpty()) {
                if (serviceName.equalsIgnoreCase("Book Any")) {
                    rv_coupons.setVisibility(View.GONE);
                } else {
                    rv_coupons.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs after initView and again on each return to the fragment, such as from the payment
     * method or wallet screen. With no mode in RIDE_REQUEST it defaults to WALLET. setPaymentIcon
     * runs before the balance is re-read, so its checks use the balance held before this resume,
     * and a balance text that fails to parse skips the rest.
     */
    @Override

    public void onResume() {
        super.onResume();
        try {
            Log.e(TAG, "onResume : PAYMENT_MODE : " + SharedHelper.getKey(getContext(), "payment_mode"));
            if (MvpApplication.RIDE_REQUEST.containsKey("payment_mode")) {
                setPaymentIcon(MvpApplication.RIDE_REQUEST.get("payment_mode").toString());
            } else {
                setPaymentIcon("WALLET");
            }
            walletAmount = Double.parseDouble(SharedHelper.getKey(thisContext, "KEY_WALLET_BALANCE"));
            if (walletAmount != 0.00) {
                tv_wallet_amount.setText(SharedHelper.getKey(thisContext, "KEY_WALLET_BALANCE") + " Credits");
            } else {
                tv_wallet_amount.setText("0.00 Credit");
            }
            Log.e(TAG, "onResume :KEY_WALLET_BALANCE : " + SharedHelper.getKey(thisContext, "KEY_WALLET_BALANCE"));
            Log.e(TAG, "onResume :walletAmount : " + walletAmount);
        } catch (Exception e) {
            Log.e(TAG, "onResume : Exception : " + e.getLocalizedMessage());
        }
    }

    /**
     * Google Pay sender, used directly for a zero fare and from onActivityResult after
     * tokenization. The token stays in ADD_MONEY_TO_WALLET_GOOGLE_MAP, while the ride request
     * carries payment_mode GOOGLEPAY and use_wallet 1.
     */
    public void sendRideRequestWithGooglePay() {
        try {
            HashMap<String, Object> map = new HashMap<>(MvpApplication.RIDE_REQUEST);
            map.put("payment_mode", "GOOGLEPAY");
            map.put("use_wallet", 1);
            showLoading();

            if (rv_coupons.getVisibility() == View.VISIBLE && lastSelectCoupon != 0) {
                Log.e(TAG, "Apply promocode");
                map.put("promocode_id", lastSelectCoupon);
                map.put("promo_code", mCouponStatus);
                Log.e(TAG, "sendRideRequestWithGooglePay : " + new Gson().toJson(map));
                presenter.rideNow(map);
            } else {

                if (tv_date_n_time.getVisibility() == View.VISIBLE) {
                    Log.e(TAG, "sendRideRequestWithGooglePay : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                } else {
                    MvpApplication.RIDE_REQUEST.remove("schedule_date");
                    MvpApplication.RIDE_REQUEST.remove("schedule_time");
                    MvpApplication.RIDE_REQUEST.remove("schedule_timestamp");
                    map.remove("schedule_date");
                    map.remove("schedule_time");
                    map.remove("schedule_timestamp");
                    Log.e(TAG, "sendRideRequestWithGooglePay : " + new Gson().toJson(map));
                    presenter.rideNow(map);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "sendRideRequestWithGooglePay : Exception : " + e.getLocalizedMessage());
        }
    }


    // GooglePay PAYMENT METHOD
    public void googlePayMethod(String googlePayAmount, String userId) {
        // The fields are set first because payWithGoogle and onActivityResult read them later,
        // after asynchronous steps.
        this.googlePayAmount = googlePayAmount;
        this.userId = userId;

        // Stripe is configured with the publishable key, and a fresh production PaymentsClient is
        // created for each attempt.
        PaymentConfiguration.init(thisContext, PUBLISHABLE_KEY);

        paymentsClient =
                Wallet.getPaymentsClient(
                        thisContext,
                        new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build());
        // A JSON error while building the readiness request is only printed, and the flow stops
        // there.
        try {
            isReadyToPay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // GOOGLE-PAY
    private void isReadyToPay() throws JSONException {
        //ready to pay or not
        IsReadyToPayRequest request = createIsReadyToPayRequest();
        // Asks Google Pay whether a card payment can be made. On a successful task the payment
        // sheet is requested, and a failed task is only logged.
        paymentsClient
                .isReadyToPay(request)
                .addOnCompleteListener(
                        new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Task<Boolean> task) {
                                if (task.isSuccessful()) {
                                    Log.e(TAG, "task.isSuccessful() : " + task.isSuccessful());
                                    try {
                                        payWithGoogle();
                                    } catch (JSONException e) {
                                        Log.e(TAG, "payWithGoogle : Exception : " + e.getLocalizedMessage());
                                    }
                                } else {
                                    Log.e(TAG, "task.isSuccessful() : " + task.isSuccessful());
                                }
                            }
                        });
    }

    /**
     * Builds a Google Pay API 2.0 readiness request for card payments with PAN_ONLY and
     * CRYPTOGRAM_3DS authentication on the four listed networks.
     */
    private IsReadyToPayRequest createIsReadyToPayRequest() throws JSONException {

        JSONArray allowedAuthMethods = new JSONArray();
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");
        JSONArray allowedCardNetworks = new JSONArray();
        allowedCardNetworks.put("AMEX");
        allowedCardNetworks.put("DISCOVER");
        allowedCardNetworks.put("MASTERCARD");
        allowedCardNetworks.put("VISA");

        JSONObject cardPaymentMethodObject = new JSONObject();
        cardPaymentMethodObject.put("allowedAuthMethods", allowedAuthMethods);
        cardPaymentMethodObject.put("allowedCardNetworks", allowedCardNetworks);

        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");
        cardPaymentMethod.put("parameters", cardPaymentMethodObject);

        JSONArray allowedPaymentMethods = new JSONArray();
        allowedPaymentMethods.put(cardPaymentMethod);

        JSONObject isReadyToPayRequest = new JSONObject();
        isReadyToPayRequest.put("apiVersion", 2);
        isReadyToPayRequest.put("apiVersionMinor", 0);
        isReadyToPayRequest.put("allowedPaymentMethods", allowedPaymentMethods);
        return IsReadyToPayRequest.fromJson(isReadyToPayRequest.toString());
    }

    /**
     * Builds the full payment request. The tokenization spec from GooglePayConfig is overwritten
     * with the Stripe gateway, its API version and the given key, so the sheet returns a Stripe
     * token. The card method repeats the readiness settings and asks for a minimal billing address
     * with a phone number. totalPrice is the preformatted string, such as "2.50", marked FINAL in
     * USD, and an email is required.
     */
    private PaymentDataRequest createPaymentDataRequest(String Key, String paymentPrice, String currency)
            throws JSONException {

        GooglePayConfig googlePayConfig = new GooglePayConfig(thisContext);
        JSONObject tokenizationSpec = googlePayConfig.getTokenizationSpecification();
        tokenizationSpec.put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", "stripe").put("stripe:version", "2020-08-27")
                        .put("stripe:publishableKey", Key)
                );


        JSONObject cardPaymentMethod = new JSONObject().put("type", "CARD")
                .put("parameters",
                        new JSONObject().put(
                                "allowedAuthMethods",
                                new JSONArray()
                                        .put("PAN_ONLY")
                                        .put("CRYPTOGRAM_3DS")
                        )
                                .put(
                                        "allowedCardNetworks",
                                        new JSONArray()
                                                .put("AMEX")
                                                .put("DISCOVER")
                                                .put("MASTERCARD")
                                                .put("VISA")
                                )
                                .put("billingAddressRequired", true)
                                .put("billingAddressParameters", new JSONObject()
                                        .put("format", "MIN").put("phoneNumberRequired", true)
                                )
                )
                .put("tokenizationSpecification", tokenizationSpec);

        JSONObject paymentDataRequest = new JSONObject();
        paymentDataRequest.put("apiVersion", 2);
        paymentDataRequest.put("apiVersionMinor", 0);

        paymentDataRequest.put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod));

        paymentDataRequest.put("transactionInfo",
                new JSONObject()
                        .put("totalPrice", paymentPrice)
                        .put("totalPriceStatus", "FINAL")
                        .put("currencyCode", "USD")
        );

        paymentDataRequest.put(
                "merchantInfo",
                new JSONObject().put("merchantName", "Example Merchant")
        );

        paymentDataRequest.put("emailRequired", true);

        return PaymentDataRequest.fromJson(paymentDataRequest.toString());
    }

    /**
     * resolveTask shows the sheet and returns the outcome through onActivityResult with
     * LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    private void payWithGoogle() throws JSONException {

        PaymentDataRequest request = createPaymentDataRequest(PUBLISHABLE_KEY, googlePayAmount, AppConstant.Currency);
        AutoResolveHelper.resolveTask(
                paymentsClient.loadPaymentData(request),
                getActivity(),
                LOAD_PAYMENT_DATA_REQUEST_CODE);
    }

    /**
     * Only the Google Pay request code is handled here, and other codes reach only the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The token is a JSON string inside tokenizationData. Its id goes into the
                        // Google add-money map together with the amount and user id that
                        // googlePayMethod stored.
                        PaymentData paymentdata = PaymentData.getFromIntent(data);
                        String token = null;
                        JSONObject paymentMethodData = null;
                        try {
                            paymentMethodData = new JSONObject(paymentdata.toJson())
                                    .getJSONObject("paymentMethodData");
                            token = paymentMethodData.getJSONObject("tokenizationData").getString("token");

                            //Parse the token to get Token id and send this id token id in backend
                            String tokenId = new JSONObject(token.toString())
                                    .getString("id");
                            Log.e(TAG, "onActivityResult : token_id received");

                            MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.put("amount", googlePayAmount);
                            MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.put("token", tokenId);
                            MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.put("user_id", userId);
                            MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.put("user_type", "user");
                            // is_wallet is stored as the string "0", and amount as the formatted
                            // string rather than a number.
                            MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.put("is_wallet", "0");
                            MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.put("payment_mode", "GOOGLEPAY");

                            Log.e(TAG, "onActivityResult : map keys : " + MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.keySet());

                            // Booking follows only after a token is parsed, and a JSON error is
                            // logged and sends nothing.
                            sendRideRequestWithGooglePay();
                        } catch (JSONException e) {
                            // Handle a malformed JSON response
                            Log.e(TAG, "onActivityResult : JSONException : " + e.getLocalizedMessage());
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // The user cancelled the payment attempt
                        break;
                    // An error status is only logged and no request is sent.
                    case AutoResolveHelper.RESULT_ERROR:
                        Log.e(TAG, "onActivityResult : RESULT_ERROR : status : " + AutoResolveHelper.getStatusFromIntent(data));
                        break;
                    default:
                        // Do nothing.
                }
                return;

        }
    }
}
