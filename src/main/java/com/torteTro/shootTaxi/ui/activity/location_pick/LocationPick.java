/*
 * Keeps two Place values, the pickup and the drop, seeded from whatever RIDE_REQUEST already
 * holds. Every way of choosing a place ends in choose, which sets the Place, its field text and
 * its like icon together. editingSource decides which Place a list tap or the current-location
 * button fills; it starts from actionName and then follows field focus and taps. Typed suggestions
 * get their coordinates and city from the geocode call, while saved places come from the
 * presenter's address call and are reloaded after every like or unlike. Only done writes
 * RIDE_REQUEST, so leaving any other way changes nothing there.
 */
package com.torteTro.shootTaxi.ui.activity.location_pick;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.PlayServicesClient;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.APIClient;
import com.torteTro.shootTaxi.data.network.model.AddressResponse;
import com.torteTro.shootTaxi.data.network.model.StoreModel;
import com.torteTro.shootTaxi.data.network.model.UserAddress;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.ui.adapter.PlacesAutoCompleteTextViewAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the ride's pickup and drop: typed search, saved and recent places, the current location,
 * and liking a place. Done writes both into MvpApplication.RIDE_REQUEST and returns RESULT_OK.
 * Extras: actionName (select_source, change_destination or select_destination), src_city,
 * dest_city, like ("like" shows the like icons) and service.
 */
public class LocationPick extends BaseActivity implements LocationPickIView {

    @BindView(R.id.source)
    AutoCompleteTextView source;
    @BindView(R.id.destination)
    AutoCompleteTextView destination;
    @BindView(R.id.destination_layout)
    LinearLayout destinationLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.reset_source)
    ImageView crossSrcImageView;
    @BindView(R.id.reset_destination)
    ImageView crossDestImageView;
    @BindView(R.id.img_src_like)
    ImageView imgSrcLike;
    @BindView(R.id.img_dest_like)
    ImageView imgDestLike;
    @BindView(R.id.home_work_recycler_view)
    RecyclerView home_work_recycler_view;
    @BindView(R.id.other_recent_recycler_view)
    RecyclerView other_recent_recycler_view;
    @BindView(R.id.llSource)
    LinearLayout llSource;
    @BindView(R.id.tv_current_location)
    TextView tv_current_location;

    private final LocationPickPresenter<LocationPick> presenter = new LocationPickPresenter<>();
    /** The pickup and drop chosen so far: address, latitude, longitude, city, saved place id. */
    private final Place src = new Place();
    private final Place dest = new Place();
    /**
     * True while list taps and the current-location button fill the pickup; false when they fill
     * the drop.
     */
    private boolean editingSource;
    /**
     * The Place whose like or unlike request was sent last; the reply callbacks write its new id
     * and icon.
     */
    private Place liking;

    /**
     * Called by MyPlacesRecyclerViewAdapter for a tapped saved or recent place.
     */
    public interface ItemListener {
        void itemClicked(int position, double lat, double lng, String address, String type, int id);
    }

    /**
     * Saved places carry no city here, so the city is set to an empty string. The saved id is
     * kept, so the icon shows liked and a later like tap unlikes the place.
     */
    private final ItemListener itemListener = (position, lat, lng, address, type, id) ->
            choose(editingSource ? src : dest, address, lat, lng, "", id);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_pick;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        // leaving without Done still hands back an Intent: ServiceTypesFragment reads its extras
        setResult(RESULT_CANCELED, new Intent());
        // Any other actionName, or none at all, edits the drop.
        editingSource = "select_source".equals(getIntent().getStringExtra("actionName"));
        // Prefills only when a latitude is stored. The values are cast to Double, the type done
        // writes, and id 0 marks the prefilled place as not saved, so liking it adds a new
        // address.
        if (MvpApplication.RIDE_REQUEST.get("s_latitude") != null) {
            src.set(String.valueOf(MvpApplication.RIDE_REQUEST.get("s_address")),
                    (Double) MvpApplication.RIDE_REQUEST.get("s_latitude"), (Double) MvpApplication.RIDE_REQUEST.get("s_longitude"),
                    String.valueOf(MvpApplication.RIDE_REQUEST.get("s_city")), 0);
            // The false argument sets the text without filtering, so no suggestion list opens.
            source.setText(src.address, false);
        }
        if (MvpApplication.RIDE_REQUEST.get("d_latitude") != null) {
            dest.set(String.valueOf(MvpApplication.RIDE_REQUEST.get("d_address")),
                    (Double) MvpApplication.RIDE_REQUEST.get("d_latitude"), (Double) MvpApplication.RIDE_REQUEST.get("d_longitude"),
                    String.valueOf(MvpApplication.RIDE_REQUEST.get("d_city")), 0);
            destination.setText(dest.address, false);
        }
        // The constant comes first, so a missing extra also hides the icons.
        if (!"like".equals(getIntent().getStringExtra("like"))) {
            imgSrcLike.setVisibility(View.GONE);
            imgDestLike.setVisibility(View.GONE);
        }
        // Each field gets its own adapter and is tied to the Place it fills.
        setUpSearch(source, src);
        setUpSearch(destination, dest);
        (editingSource ? source : destination).requestFocus();
        home_work_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        other_recent_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Saved places are loaded for the city extra of the side being edited; the answer arrives
        // in onSuccess.
        presenter.address(getIntent().getStringExtra(editingSource ? "src_city" : "dest_city"));
    }

    private void setUpSearch(AutoCompleteTextView field, Place place) {
        field.setAdapter(new PlacesAutoCompleteTextViewAdapter(this, R.layout.autocomplete_list_item, null, new PlayServicesClient()));
        field.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus points editingSource at this field's Place; losing focus changes
            // nothing.
            if (hasFocus) editingSource = place == src;
        });
        field.setOnItemClickListener((parent, view, position, id) -> {
            PlacesAutoCompleteTextViewAdapter.PlaceAutocomplete item =
                    ((PlacesAutoCompleteTextViewAdapter) field.getAdapter()).getItem(position);
            // The shown address comes from the suggestion, while the coordinates and city come
            // from geocoding its area text.
            String address = item.address.toString();
            APIClient.getGoogleAPIClient().getGeocode(item.area.toString(), getString(R.string.google_map_key))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // Only the first geocode result is used. An empty result list, a
                                // missing body or malformed JSON throws here and goes to onError,
                                // leaving the Place unchanged.
                                JSONObject found = new JSONObject(response.body().string()).getJSONArray("results").getJSONObject(0);
                                JSONObject location = found.getJSONObject("geometry").getJSONObject("location");
                                // place was fixed when the listener was set, so the answer fills
                                // the field whose suggestion was tapped even if focus has moved
                                // since; id 0 marks a searched place as unsaved.
                                choose(place, address, location.getDouble("lat"), location.getDouble("lng"),
                                        MainActivity.cityOf(found), 0);
                            } catch (Exception e) {
                                onError(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            onError(t);
                        }
                    });
        });
    }

    private void choose(Place place, String address, double lat, double lng, String city, int id) {
        // This is the only path that sets a Place from a choice, so its text, coordinates and like
        // icon stay in step; any id other than 0 shows the liked icon.
        place.set(address, lat, lng, city, id);
        (place == src ? source : destination).setText(address, false);
        (place == src ? imgSrcLike : imgDestLike).setImageResource(id != 0 ? R.drawable.ic_liked : R.drawable.ic_like);
    }

    @OnClick({R.id.source, R.id.destination, R.id.img_back, R.id.txt_done, R.id.reset_source, R.id.reset_destination,
            R.id.img_src_like, R.id.img_dest_like, R.id.tv_current_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps also set editingSource, because tapping a field that already has focus fires no
            // focus change.
            case R.id.source:
                editingSource = true;
                break;
            case R.id.destination:
                editingSource = false;
                break;
            // Leaves with the RESULT_CANCELED set in initView, and RIDE_REQUEST is left untouched.
            case R.id.img_back:
                finish();
                break;
            case R.id.reset_source:
                // A null latitude marks the side as unchosen, so done refuses and like ignores it
                // until a new choice is made.
                src.set(null, null, null, "", 0);
                source.setText("", false);
                break;
            case R.id.reset_destination:
                dest.set(null, null, null, "", 0);
                destination.setText("", false);
                break;
            case R.id.img_src_like:
                like(src);
                break;
            case R.id.img_dest_like:
                like(dest);
                break;
            case R.id.tv_current_location:
                // Does nothing until a last known location exists. The coordinates come from that
                // location, while the address text and city are read from RIDE_REQUEST's
                // temp_s_address and s_city.
                if (MvpApplication.mLastKnownLocation != null) {
                    choose(editingSource ? src : dest, String.valueOf(MvpApplication.RIDE_REQUEST.get("temp_s_address")),
                            MvpApplication.mLastKnownLocation.getLatitude(), MvpApplication.mLastKnownLocation.getLongitude(),
                            String.valueOf(MvpApplication.RIDE_REQUEST.get("s_city")), 0);
                }
                break;
            case R.id.txt_done:
                done();
                break;
        }
    }

    /** A place not saved yet is saved as a favourite; a saved one is liked or unliked. */
    private void like(Place place) {
        // With no coordinates yet, there is nothing to save.
        if (place.latitude == null) {
            return;
        }
        liking = place;
        HashMap<String, Object> map = new HashMap<>();
        // id 0 saves the place as an others address, answered in onSuccessAddress; any other id
        // sends is_favorite 0 to unlike it, answered in onSuccessAddressUnFavourite. So on a saved
        // place this button always unlikes.
        if (place.id == 0) {
            map.put("type", "others");
            map.put("address", place.address);
            map.put("latitude", place.latitude);
            map.put("longitude", place.longitude);
            presenter.addAddress(map);
        } else {
            map.put("id", place.id);
            map.put("is_favorite", 0);
            presenter.removeFavouriteAddress(map);
        }
    }

    private void done() {
        // Both sides need coordinates; if one is missing, a toast is shown and the screen stays
        // open.
        if (src.latitude == null || dest.latitude == null) {
            Toast.makeText(this, R.string.choose_pickup_and_drop, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both sides are written in full, replacing what was there before, including a city that
        // is an empty string for saved places.
        MvpApplication.RIDE_REQUEST.put("s_address", src.address);
        MvpApplication.RIDE_REQUEST.put("s_latitude", src.latitude);
        MvpApplication.RIDE_REQUEST.put("s_longitude", src.longitude);
        MvpApplication.RIDE_REQUEST.put("s_city", src.city);
        MvpApplication.RIDE_REQUEST.put("d_address", dest.address);
        MvpApplication.RIDE_REQUEST.put("d_latitude", dest.latitude);
        MvpApplication.RIDE_REQUEST.put("d_longitude", dest.longitude);
        MvpApplication.RIDE_REQUEST.put("d_city", dest.city);
        // The result Intent carries only the pickup, with coordinates as strings (12.5 becomes
        // "12.5"); the drop reaches callers only through RIDE_REQUEST.
        Intent intent = new Intent();
        intent.putExtra("s_address", src.address);
        intent.putExtra("s_latitude", String.valueOf(src.latitude));
        intent.putExtra("s_longitude", String.valueOf(src.longitude));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSuccess(AddressResponse response) {
        // Home then Work fill the first list, and Other then Recent fill the second, each entry
        // labelled with its section name; new adapters replace the old ones on every reload.
        List<StoreModel> homeWork = new ArrayList<>();
        List<StoreModel> otherRecent = new ArrayList<>();
        add(homeWork, "Home", response.getHome());
        add(homeWork, "Work", response.getWork());
        add(otherRecent, "Other", response.getOthers());
        add(otherRecent, "Recent", response.getRecent());
        home_work_recycler_view.setAdapter(new MyPlacesRecyclerViewAdapter(homeWork, itemListener));
        other_recent_recycler_view.setAdapter(new MyPlacesRecyclerViewAdapter(otherRecent, itemListener));
    }

    private static void add(List<StoreModel> list, String name, List<UserAddress> addresses) {
        // A section missing from the reply is skipped rather than causing a failure.
        if (addresses != null) {
            for (UserAddress address : addresses) {
                list.add(new StoreModel(name, address.getAddress(), "", "", address.getLatitude(), address.getLongitude(),
                        address.getType(), address.getId(), address.getIs_favorite()));
            }
        }
    }

    @Override
    public void onSuccessAddress(Object o) {
        // The reply must be a map with a numeric id. It is read through Number because a JSON
        // number may arrive as a Double; for example, 42.0 gives 42.
        liking.id = ((Number) ((Map<?, ?>) o).get("id")).intValue();
        (liking == src ? imgSrcLike : imgDestLike).setImageResource(R.drawable.ic_liked);
        Toast.makeText(this, R.string.place_liked, Toast.LENGTH_SHORT).show();
        // Reloading makes the newly saved place appear in the lists; the city used follows the
        // side being edited now.
        presenter.address(getIntent().getStringExtra(editingSource ? "src_city" : "dest_city"));
    }

    @Override
    public void onSuccessAddressUnFavourite(Object o) {
        // Resetting id to 0 makes the next like tap save the place again.
        liking.id = 0;
        (liking == src ? imgSrcLike : imgDestLike).setImageResource(R.drawable.ic_like);
        Toast.makeText(this, R.string.place_unliked, Toast.LENGTH_SHORT).show();
        presenter.address(getIntent().getStringExtra(editingSource ? "src_city" : "dest_city"));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * A null latitude means the side is not chosen, and id 0 means it is not a saved place; city
     * starts empty, so it is not null before a choice.
     */
    private static class Place {
        String address;
        Double latitude;
        Double longitude;
        String city = "";
        int id;

        void set(String address, Double latitude, Double longitude, String city, int id) {
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
            this.id = id;
        }
    }
}
