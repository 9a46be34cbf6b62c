/*
 * Shows the wallet transactions in a vertical list. initView binds the views, attaches the
 * presenter and starts the single wallet request, and onSuccess fills the list from the response,
 * showing the no-data message when it is empty. The presenter is detached in onDestroy.
 */
package com.torteTro.shootTaxi.ui.activity.passbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.model.Wallet;
import com.torteTro.shootTaxi.data.network.model.WalletResponse;

import java.util.List;

/**
 * The wallet's passbook: every credit and debit, newest first.
 */
public class WalletHistoryActivity extends BaseActivity implements WalletHistoryIView {

    @BindView(R.id.rvWallet)
    RecyclerView rvWallet;
    @BindView(R.id.tvNoWalletData)
    TextView tvNoWalletData;

    private final WalletHistoryPresenter<WalletHistoryActivity> presenter = new WalletHistoryPresenter<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_history;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Attach before requesting: the presenter reads its view when it subscribes.
        presenter.attachView(this);
        rvWallet.setLayoutManager(new LinearLayoutManager(this));
        // The loading indicator stays up until onSuccess hides it.
        showLoading();
        presenter.wallet();
    }

    @Override
    public void onSuccess(WalletResponse walletResponse) {
        hideLoading();
        List<Wallet> wallets = walletResponse.getWallets();
        // An empty list still gets an adapter with zero rows, so the message shows over a blank
        // list.
        tvNoWalletData.setVisibility(wallets.isEmpty() ? View.VISIBLE : View.GONE);
        // A fresh adapter is set on every response and captures that response's list, so the rows
        // always match the latest answer.
        rvWallet.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row;
                // attachToRoot is false because the RecyclerView adds the row itself.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_wallet, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The holder keeps no references, so the four text views are looked up on every
                // bind; the amount goes through the activity's number format.
                Wallet wallet = wallets.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_transection_id)).setText(wallet.getTransactionAlias());
                ((TextView) holder.itemView.findViewById(R.id.tv_amount)).setText(getNumberFormat().format(wallet.getAmount()));
                ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(wallet.getCreatedAt());
                ((TextView) holder.itemView.findViewById(R.id.tv_amount_type)).setText(wallet.getType());
            }

            @Override
            public int getItemCount() {
                return wallets.size();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        presenter.onDetach();
        super.onDestroy();
    }
}
