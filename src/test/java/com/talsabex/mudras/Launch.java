/*
 * Nothing is asserted; everything goes to standard output. A tap is only recorded by Robolectric,
 * not carried out, so the test takes the recorded intent and builds that activity itself.
 */
package com.talsabex.mudras;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, the host here: prints the list's rows and, given -Drow=N,
 * taps that row, starts the activity that the app asked for and prints the page it loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.list);
        for (int row = 0; row < list.getCount(); row++) {
            System.out.println(row + ": " + list.getItemAtPosition(row));
        }
        // Without -Drow the run stops after the listing; a value that is not a number makes
        // parseInt throw and the test fail.
        String row = System.getProperty("row");
        if (row == null) {
            return;
        }
        int position = Integer.parseInt(row);
        // performItemClick needs a row view, so the adapter builds a fresh one, and the position
        // is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent names its target only by class name, so the class is loaded by reflection,
        // and that unchecked cast is why start suppresses warnings.
        Class<? extends Activity> started = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(started, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.my_webview)).getLastLoadedUrl();
        System.out.println(url);
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            System.out.println(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
