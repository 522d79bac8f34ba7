/*
 * Keeps a start count and a done flag in private preferences named easy_rating_dialog. Each
 * onStart call adds one to the count. showIfNeeded shows an AlertDialog once the count reaches
 * STARTS_BEFORE_ASKING, unless done is set. Both buttons set done, so the dialog stops appearing;
 * Rate also opens the market page for this app's package.
 */
package com.aries.ratingdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's starts and, once enough have passed, asks for a rating on each showIfNeeded
 * until the user rates or declines.
 */
public class EasyRatingDialog {
    private static final int STARTS_BEFORE_ASKING = 3;

    private final Context context;
    private final SharedPreferences prefs;

    public EasyRatingDialog(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("easy_rating_dialog", Context.MODE_PRIVATE);
    }

    public void onStart() {
        prefs.edit().putInt("starts", prefs.getInt("starts", 0) + 1).apply();
    }

    public void showIfNeeded() {
        // With a threshold of 3, the first call that shows the dialog is the one after the third
        // onStart. Closing the dialog without pressing a button leaves done false, so it is shown
        // again on the next call.
        if (prefs.getBoolean("done", false) || prefs.getInt("starts", 0) < STARTS_BEFORE_ASKING) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    // The flag is stored before the market intent launches, so the dialog is not
                    // offered again even if the launch fails.
                    prefs.edit().putBoolean("done", true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                })
                .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean("done", true).apply())
                .show();
    }
}
