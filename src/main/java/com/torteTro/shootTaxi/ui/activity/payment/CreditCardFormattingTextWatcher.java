/*
 * Rewrites the field after every edit so it holds only digits, with a space before every fourth
 * one. Replacing the text fires this watcher again, and the formatting flag turns that nested call
 * aside.
 */
package com.torteTro.shootTaxi.ui.activity.payment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups a card number in blocks of four digits: "4242424242424242" reads "4242 4242 4242 4242".
 */
public class CreditCardFormattingTextWatcher implements TextWatcher {

    /**
     * True while this watcher is rewriting the text itself.
     */
    private boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Editable.replace calls afterTextChanged again before it returns; without this guard the
        // rewrite would recurse.
        if (formatting) {
            return;
        }
        formatting = true;
        // Spaces and every other non-digit are dropped, so pasted "4242-4242" becomes "42424242".
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before index 4, 8, 12 and so on: "42424" gives "4242 4". No length cap
            // is applied.
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        s.replace(0, s.length(), grouped);
        formatting = false;
    }
}
