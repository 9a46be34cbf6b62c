/*
 * Validates the card form, asks Stripe to turn the entered card into a token, passes the token id
 * to the presenter, and closes with RESULT_OK once the presenter reports success. The loading
 * indicator shown before tokenising is hidden in onSuccess. The raw number, expiry and CVV never
 * reach the presenter.
 */
package com.torteTro.shootTaxi.ui.activity.add_card;

import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braintreepayments.cardform.view.CardForm;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;

/**
 * Adds a card through the card form: Stripe turns the card into a token, and only the token
 * goes to the server.
 */
public class AddCardActivity extends BaseActivity implements AddCardIView {

    @BindView(R.id.card_form)
    CardForm cardForm;
    @BindView(R.id.submit)
    Button submit;

    private final AddCardPresenter<AddCardActivity> presenter = new AddCardPresenter<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        cardForm.cardRequired(true).expirationRequired(true).cvvRequired(true).setup(this);
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // An invalid form only has its errors shown; nothing is sent.
        if (!cardForm.isValid()) {
            cardForm.validate();
            return;
        }
        showLoading();
        CardParams card = new CardParams(cardForm.getCardNumber(), Integer.parseInt(cardForm.getExpirationMonth()),
                Integer.parseInt(cardForm.getExpirationYear()), cardForm.getCvv());
        // The Stripe client uses the key stored under stripe_publishable_key, and createCardToken
        // answers asynchronously through this callback.
        new Stripe(this, SharedHelper.getKey(this, "stripe_publishable_key")).createCardToken(card, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                presenter.card(token.getId());
            }

            @Override
            public void onError(Exception e) {
                // Qualified with AddCardActivity.this because a bare onError here would call the
                // callback's own onError and recurse.
                AddCardActivity.this.onError(e);
            }
        });
    }

    @Override
    public void onSuccess(Object o) {
        hideLoading();
        Toast.makeText(this, R.string.card_added, Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the opening screen that a card was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
