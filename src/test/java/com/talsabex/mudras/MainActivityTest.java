/*
 * Robolectric tests of the topic list: the rows and the permission request on start, the intent a
 * tap produces, a matching heading on every row's page, and the double-Back exit warning. Every
 * tap goes through tap, which returns the intent the shadow recorded instead of starting anything.
 */
package com.talsabex.mudras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields only the intent of
     * this tap.
     */
    private static Intent tap(MainActivity activity, int row) {
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensOnTheTopicsAndAsksForEachMissingPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // With these two granted, ACCESS_NETWORK_STATE is the one left missing, and the last
        // assertions expect it as the first requested permission with request code 1.
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        ListView list = activity.findViewById(R.id.list);
        // 232 topics means valid rows 0 to 231, and row 0 is the Introduction.
        assertEquals(232, list.getCount());
        assertEquals("Introduction", list.getItemAtPosition(0));
        assertEquals("Acid Reflux", list.getItemAtPosition(3));
        assertEquals("Worry", list.getItemAtPosition(231));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.ACCESS_NETWORK_STATE", request.requestedPermissions[0]);
        assertEquals(1, request.requestCode);
    }

    @Test
    public void tappingATopicStartsShowViewAloneOnItsRow() {
        Intent intent = tap(Robolectric.setupActivity(MainActivity.class), 3);

        assertEquals(ShowView.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("position"));
        // Masking checks only these three bits, so further flags on the intent would not fail the
        // test.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void everyTopicOpensAPageNamingIt() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.list);
        for (int row = 0; row < list.getCount(); row++) {
            // Only create() runs, so this relies on ShowView loading its page during onCreate.
            ShowView page = Robolectric.buildActivity(ShowView.class, tap(activity, row)).create().get();
            String url = shadowOf((WebView) page.findViewById(R.id.my_webview)).getLastLoadedUrl();
            try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // The URL is the failure message, so a failure names the page. The title must
                // appear inside an h1 exactly: row 3 needs <h1>Acid Reflux</h1> in its page.
                assertTrue(url, html.contains("<h1>" + list.getItemAtPosition(row) + "</h1>"));
            }
        }
    }

    @Test
    public void backOnTheListWarnsFirstAndForgetsAfterThreeSeconds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Moving the main looper's clock on by 3 seconds runs whatever was posted with that delay.
        // The second Back is then treated as a first press again, giving a second toast and still
        // no finish.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }
}
