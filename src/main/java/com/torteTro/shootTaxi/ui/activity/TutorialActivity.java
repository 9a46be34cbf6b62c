/*
 * Steps through the tutorial_pages string array one tap at a time, then clears the fresh-app flag,
 * opens MainActivity and closes itself.
 */
package com.torteTro.shootTaxi.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;

/**
 * Onboarding for a fresh app: a few pages, then the home screen. Once seen, the app is no longer
 * fresh.
 */
public class TutorialActivity extends BaseActivity {

    /**
     * Index of the page being shown; it runs one past the last page on the tap that leaves.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void initView() {
        String[] pages = getResources().getStringArray(R.array.tutorial_pages);
        TextView text = findViewById(R.id.tutorial_text);
        Button next = findViewById(R.id.tutorial_next);
        // The array must hold at least one page, or this throws.
        text.setText(pages[0]);
        next.setOnClickListener(v -> {
            // Pre-increment: with three pages, taps move to page 1, then page 2 (where the button
            // turns to get_started), and the third tap makes page 3 and leaves.
            if (++page < pages.length) {
                text.setText(pages[page]);
                if (page == pages.length - 1) {
                    next.setText(R.string.get_started);
                }
            } else {
                SharedHelper.putKey(this, "KEY_FRESH_APP", false);
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
}
