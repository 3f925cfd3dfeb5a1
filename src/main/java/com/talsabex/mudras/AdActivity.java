/*
 * Fills the screen with the activity_ad layout and loads one banner request into its AdView, with
 * the emulator and one fixed device id marked as test devices. The only other behaviour is Back,
 * which opens the list.
 */
package com.talsabex.mudras;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The ad screen that ShowView's Back leads to when online; Back here goes on to the list.
 */
public class AdActivity extends Activity {

    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("8CC2C46BD24F9E5AD4E4E4EB5668256C").build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so this screen is not finished here; it only starts
        // MainActivity from the application context.
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
    }
}
