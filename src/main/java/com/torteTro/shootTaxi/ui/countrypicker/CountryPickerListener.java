/*
 * Callback reporting a picked country's name, code, dial code and flag.
 */
package com.torteTro.shootTaxi.ui.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flag);
}
