/*
 * Displays one bundled HTML page chosen by the "position" string extra that MainActivity sends.
 * Links open inside the same WebView. Back is overridden to open AdActivity when a network is
 * connected and MainActivity otherwise.
 */
package com.talsabex.mudras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ShowView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // With no extra, "0" is used, which loads html/0.html, the page for the first list entry.
        String value = "0";
        Intent intent = getIntent();
        if(intent.hasExtra("position"))
        {
            value = intent.getStringExtra("position");
        }
        Log.d("ShowView:: ", "name: "+intent.hasExtra("position"));
        Log.d("ShowView:: ", "value: "+value);
        WebView myWebView = findViewById(R.id.my_webview);
        myWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every link inside the app
                // instead of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }
        });

        myWebView.loadUrl("file:///android_asset/html/"+value+".html");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished; the next screen is
        // simply started on top of it.
        if(isNetworkAvailable())
        {
            Intent intent = new Intent(getApplicationContext(),AdActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Check if a network connection is available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come before isConnected().
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
