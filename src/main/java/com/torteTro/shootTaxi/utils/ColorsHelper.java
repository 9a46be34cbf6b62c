/*
 * Recolours a support action bar from the app's colour resources, resolving each colour against
 * the bar's themed context.
 */
package com.torteTro.shootTaxi.utils;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.torteTro.shootTaxi.R;

public class ColorsHelper {

    /**
     * Gives the action bar the app's primary colour and its title the text colour on it.
     */
    public static void changeActionBarColorNText(ActionBar actionBar) {
        actionBar.setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(actionBar.getThemedContext(), R.color.colorPrimary)));
        CharSequence title = actionBar.getTitle();
        // A bar with no title gets only the new background. Otherwise the title is wrapped in a
        // span from 0 to text.length(), so every character takes the on-primary colour.
        if (title != null) {
            SpannableString text = new SpannableString(title);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(actionBar.getThemedContext(),
                    R.color.colorOnPrimary)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(text);
        }
    }
}
