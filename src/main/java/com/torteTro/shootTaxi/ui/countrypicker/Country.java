/*
 * Wraps the ccp library's English country list in a small value type. getAllCountries builds fresh
 * wrappers on every call.
 */
package com.torteTro.shootTaxi.ui.countrypicker;

import com.hbb20.CCPCountry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A country of the ccp library's list: ISO code, dial code with "+", English name and flag.
 */
public class Country {

    private final CCPCountry country;

    private Country(CCPCountry country) {
        this.country = country;
    }

    public static List<Country> getAllCountries() {
        List<Country> countries = new ArrayList<>();
        for (CCPCountry country : CCPCountry.getLibraryMasterCountriesEnglish()) {
            countries.add(new Country(country));
        }
        return countries;
    }

    public String getCode() {
        // Locale.ROOT keeps the upper-casing independent of the device language, so the code comes
        // out the same on every device.
        return country.getNameCode().toUpperCase(Locale.ROOT);
    }

    public String getDialCode() {
        return "+" + country.getPhoneCode();
    }

    public String getName() {
        return country.getName();
    }

    public int getFlag() {
        // A drawable resource id, usable directly as a compound drawable.
        return country.getFlagID();
    }
}
