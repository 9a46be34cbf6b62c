/*
 * The title travels in the fragment arguments, but the country list and the listener live only in
 * fields, so they must be set on each instance before it is shown. onCreateView builds a plain
 * ListView whose rows show the name, dial code and flag. A tap looks the country up in the same
 * list the adapter reads and hands its four fields to the listener.
 */
package com.torteTro.shootTaxi.ui.countrypicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing countries with their flag and dial code; a tap hands the country to the
 * listener.
 */
public class CountryPicker extends DialogFragment {

    /**
     * Empty by default, so without setCountriesList the dialog opens with no rows.
     */
    private List<Country> countries = new ArrayList<>();
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        picker.setArguments(arguments);
        return picker;
    }

    public void setCountriesList(List<Country> countries) {
        this.countries = countries;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().setTitle(getArguments().getString("title"));
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<Country>(getContext(), android.R.layout.simple_list_item_1, countries) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // simple_list_item_1 is a single TextView, which makes this cast hold; its default
                // toString text is replaced on the next line.
                TextView row = (TextView) super.getView(position, convertView, parent);
                Country country = getItem(position);
                row.setText(country.getName() + " (" + country.getDialCode() + ")");
                row.setCompoundDrawablesWithIntrinsicBounds(country.getFlag(), 0, 0, 0);
                // Padding in pixels between the flag and the text.
                row.setCompoundDrawablePadding(24);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Reads the field list, which is the same list the ArrayAdapter was given, so
            // positions line up.
            Country country = countries.get(position);
            listener.onSelectCountry(country.getName(), country.getCode(), country.getDialCode(), country.getFlag());
        });
        return list;
    }
}
