/*
 * Supplies place suggestions to an autocomplete text view by querying the Places SDK for the typed
 * text. The filter's worker-thread step calls getAutocomplete, which sends a
 * FindAutocompletePredictionsRequest and at once returns a list that the success listener fills in
 * later. publishResults stores that same list in mResultList, which getCount, getItem and getView
 * all read, so rows appear once the listener adds them and notifies. Each prediction becomes a
 * PlaceAutocomplete holding its place ID, its primary text as the area and its full text as the
 * address. Queries are sent only while the GoogleApiClient passed to the constructor reports
 * itself connected.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.R;

import java.util.ArrayList;

public class PlacesAutoCompleteTextViewAdapter extends ArrayAdapter<PlacesAutoCompleteTextViewAdapter.PlaceAutocomplete>  implements Filterable {
    private static final String TAG = PlacesAutoCompleteTextViewAdapter.class.getSimpleName();
    /**
     * Used here only as a gate: getAutocomplete sends no request unless this client reports
     * connected.
     */
    private  GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    /**
     * Rows currently shown. It is null until the first filter pass publishes, and getCount treats
     * null as zero rows.
     */
    private ArrayList<PlaceAutocomplete> mResultList;
    private Context mContext;
    private int mLayoutResource;
    /**
     * Passed to getFullText so the matched parts of each address carry this span.
     */
    private CharacterStyle STYLE_BOLD;
    /**
     * Passed to getPrimaryText so the matched parts of each area name carry this span.
     */
    private CharacterStyle STYLE_NORMAL;
    /**
     * Created in the constructor and used for every prediction request.
     */
    PlacesClient placesClient=null;
    /**
     * Constructor
     *
     * @param context   Context
     * @param mLayoutResource The resource ID for the layout file containing a TextView to use when
     *                  instantiating views.
     */
    public PlacesAutoCompleteTextViewAdapter(Context context, int mLayoutResource, LatLngBounds mBounds, GoogleApiClient mGoogleApiClient) {
        // The ArrayAdapter's own item storage stays empty, because getCount, getItem and getView
        // are overridden to read mResultList instead.
        super(context, mLayoutResource);
        this.mContext = context;
        this.mLayoutResource = mLayoutResource;
        this.mBounds = mBounds;
        this.STYLE_BOLD = new StyleSpan(Typeface.BOLD);
        this.STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
        this.mGoogleApiClient=mGoogleApiClient;
        // Places must be initialized before createClient. The check skips re-initializing when it
        // has already been done in this process. The API key is read from string resources.
        if(!Places.isInitialized()) {
            Places.initialize(mContext, mContext.getString(R.string.google_map_key));
        }
        placesClient = Places.createClient(context);

    }

    /**
     * Returns the number of results received in the last autocomplete query.
     */
    @Override
    public int getCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        // The AutoCompleteTextView turns the chosen item into the field's text through the
        // filter's default convertResultToString, which calls PlaceAutocomplete.toString and so
        // yields the area.
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PlaceAutocomplete item = mResultList.get(position);
        // A fresh row is inflated on every call, and convertView is not reused. The layout must
        // contain views with the ids area and address.
        View row = LayoutInflater.from(mContext).inflate(mLayoutResource, parent, false);
        TextView areaText = row.findViewById(R.id.area);
        TextView addressText = row.findViewById(R.id.address);
        areaText.setText(item.area);
        // Show the full address without the leading area name.
        String final_addr=item.address.toString().replace(item.area+", ","");

        // Every occurrence of the area followed by a comma and space is removed. For area "Central
        // Park" and address "Central Park, New York, NY, USA", the row shows "New York, NY, USA".
        addressText.setText(final_addr);

        return row;
    }

    @Override
    public Filter getFilter() {
        // A new Filter instance is built on each call.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Log.d(TAG, "performFiltering: called");
                FilterResults results = new FilterResults();
                // Query the autocomplete API for the (constraint) search string.
                if (constraint != null) {
                    // performFiltering runs on the Filter's worker thread, so the list is handed to
                    // publishResults, which shows it on the UI thread. The list returned here may
                    // still be empty and gain rows later on the success listener, so count
                    // reflects only what had arrived by this point.
                    ArrayList list = getAutocomplete(constraint);
                    // getAutocomplete returns null when the client is disconnected. In that case
                    // values stays null and count stays 0.
                    if (list != null) {
                        results.values = list;
                        results.count = list.size();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This can assign null, which getCount reports as zero rows. It can also assign
                // the same list object the success listener is still filling.
                mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                // Because count was taken before the predictions arrived, it is often 0 here and
                // the data set is invalidated. Later rows still appear, because the listener adds
                // them to the list that mResultList now points at and then calls
                // notifyDataSetChanged.
                if (results != null && results.count > 0) {
                    Log.e(TAG, "publishResults : results : " + new Gson().toJson(results));
                    // At least one result, update the data.
                    notifyDataSetChanged();
                } else {
                    // No results, invalidate the data set.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Submits an autocomplete query to the Google Places API.
     * The returned list is filled asynchronously when the predictions arrive.
     */
    private ArrayList getAutocomplete(CharSequence constraint) {
        if (mGoogleApiClient.isConnected()) {
            Log.e(TAG, "Starting autocomplete query for: " + constraint);

            // Every query gets its own new session token.
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

            // Predictions are limited to the ISO country codes for India and the United States.
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setCountries("in","us")
                    .setSessionToken(token)
                    .setQuery(constraint.toString())
                    .build();
            // This list is shared with the success listener below and is returned before that
            // listener has run.
            final ArrayList list = new ArrayList<PlacesAutoCompleteTextViewAdapter.PlaceAutocomplete>();
            // The Task listeners run later, on the main thread, after the network reply.
            placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener((response) -> {
                        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                            Log.e(TAG, prediction.getPlaceId());
                            Log.e(TAG, prediction.getPrimaryText(null).toString());
                            list.add(new PlaceAutocomplete(
                                    prediction.getPlaceId(),
                                    prediction.getPrimaryText(STYLE_NORMAL),
                                    prediction.getFullText(STYLE_BOLD)));
                        }

                        Log.e(TAG, "getAutocomplete: count : " + list.size());
                        // This refreshes the dropdown once mResultList refers to this list, so the
                        // rows added above become visible.
                        notifyDataSetChanged();
                    }).addOnFailureListener((exception) -> {
                // A failure is only logged, and the returned list stays empty.
                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    Log.e(TAG, "Place not found: " + apiException.getStatusCode());
                }
            });

            // This usually logs 0, because the request has not completed by the time the method
            // returns.
            Log.d(TAG, "getAutocomplete: count : " + list.size());
            return list;
        }
        Log.e(TAG, "Google API client is not connected for autocomplete query.");
        // Returning null makes performFiltering leave the results empty.
        return null;
    }

    /**
     * One suggestion row. It is an inner, non-static class, so each instance is tied to its
     * adapter.
     */
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence area;
        public CharSequence address;

        PlaceAutocomplete(CharSequence placeId, CharSequence area, CharSequence address) {
            this.placeId = placeId;
            this.area = area;
            this.address = address;
        }

        @Override
        public String toString() {
            // The area is the text placed in the field when this suggestion is picked. It must be
            // non-null.
            return area.toString();
        }
    }
}
