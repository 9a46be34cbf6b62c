/*
 * Shows the current ride's driver name and avatar. On submit it posts request_id, the rounded star
 * rating and the comment through RatingPresenter. Success hides the host's loading, broadcasts and
 * closes; a failure goes to the host's onError. The host must be a BaseActivity, because both
 * paths cast to it.
 */
package com.torteTro.shootTaxi.ui.fragment.rate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.model.Provider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * Stars and a comment for the driver of MvpApplication.DATUM, sent with rate/provider.
 */
public class RatingDialogFragment extends DialogFragment implements RatingIView {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.ratings_name)
    TextView ratingsName;

    private final RatingPresenter<RatingDialogFragment> presenter = new RatingPresenter<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_dialog, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        // MvpApplication.DATUM and its provider must be set before this dialog is created.
        Provider provider = MvpApplication.DATUM.getProvider();
        ratingsName.setText(provider.getFirstName() + " " + provider.getLastName());
        // Shows the placeholder while the avatar loads and also when loading fails.
        Glide.with(this).load(provider.getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_user_placeholder).error(R.drawable.ic_user_placeholder))
                .into(avatar);
        return view;
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("request_id", MvpApplication.DATUM.getId());
        // Math.round turns the float stars into an int: 3.5 becomes 4 and 2.49 becomes 2.
        map.put("rating", Math.round(rating.getRating()));
        // The comment is sent untrimmed and may be empty.
        map.put("comment", comment.getText().toString());
        ((BaseActivity) getActivity()).showLoading();
        presenter.rate(map);
    }

    @Override
    public void onSuccess(Object object) {
        ((BaseActivity) getActivity()).hideLoading();
        // Sends the same "INTENT_FILTER" broadcast as the cancel dialog, so receivers for that
        // action hear of the rating.
        getActivity().sendBroadcast(new Intent("INTENT_FILTER"));
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        ((BaseActivity) getActivity()).onError(e);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter attached in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
