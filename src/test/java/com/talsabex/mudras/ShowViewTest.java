/*
 * Robolectric tests of the page screen and the ad screen. They check which asset page ShowView
 * loads from its position extra, that its WebViewClient keeps followed links in the same WebView,
 * and where Back leads on each screen. Two helpers read the WebView's shadow and the class of the
 * next started activity.
 */
package com.talsabex.mudras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShowViewTest {

    private static ShadowWebView web(ShowView page) {
        return shadowOf((WebView) page.findViewById(R.id.my_webview));
    }

    /**
     * Each call takes the intent off the shadow, so it sees only the activity started since the
     * previous call.
     */
    private static String nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsThePageOfItsPositionAndKeepsLinksInside() {
        Intent intent = new Intent().putExtra("position", "3");
        ShowView page = Robolectric.buildActivity(ShowView.class, intent).setup().get();
        assertEquals("file:///android_asset/html/3.html", web(page).getLastLoadedUrl());

        WebView view = page.findViewById(R.id.my_webview);
        // Returning true means the client handled the link itself; the next check shows it did so
        // by loading the link into this WebView.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/html/4.html"));
        assertEquals("file:///android_asset/html/4.html", web(page).getLastLoadedUrl());

        // Without a position extra the page falls back to position 0, html/0.html.
        ShowView introduction = Robolectric.setupActivity(ShowView.class);
        assertEquals("file:///android_asset/html/0.html", web(introduction).getLastLoadedUrl());
    }

    @Test
    public void backLeadsToTheAdScreenOnlineElseToTheList() {
        ShowView page = Robolectric.setupActivity(ShowView.class);
        page.onBackPressed();
        assertEquals(AdActivity.class.getName(), nextStarted(page));

        // Robolectric reports a connected network by default, which is why the first Back reached
        // the ad screen; clearing it makes the second Back see no connection.
        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(page));
    }

    @Test
    public void backOnTheAdScreenLeadsToTheList() {
        AdActivity ad = Robolectric.setupActivity(AdActivity.class);
        ad.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(ad));
    }
}
