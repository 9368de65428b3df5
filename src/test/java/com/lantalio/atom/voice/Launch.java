/*
 * Drives one scheme URI through the dealer and the page it opens, all inside Robolectric with
 * native graphics so that views can be drawn into a bitmap. The optional JSON extras become Bundle
 * values. The dealer's first started intent is turned into a real activity, and the main looper is
 * advanced for about three seconds. Then the window's visible texts are walked and its pixels are
 * saved.
 */
package com.lantalio.atom.voice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lantalio.atom.voice.nlp.NLPSchemeDealerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: does the Android host's part. mvn -q test -Dtest=Launch -Duri='scheme URI' [-Dextras='JSON object']
 * starts NLPSchemeDealerActivity with the URI, then the page it opened, prints what that page shows
 * and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("uri")),
                RuntimeEnvironment.getApplication(), NLPSchemeDealerActivity.class);
        // A React Native caller hands a bundle of extras (-Dextras); a plain link hands none.
        Bundle extras = new Bundle();
        // An absent extras property parses as "{}", so this loop runs zero times.
        for (Map.Entry<String, Object> extra : JSON.parseObject(System.getProperty("extras", "{}")).entrySet()) {
            Object value = extra.getValue();
            // Every JSON number, whole or not, is stored as a double, so 12 becomes 12.0; the
            // dealer tests pass numbers in the same form.
            if (value instanceof Number) {
                extras.putDouble(extra.getKey(), ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                extras.putBoolean(extra.getKey(), (Boolean) value);
            } else {
                extras.putString(extra.getKey(), String.valueOf(value));
            }
        }
        // Extras are attached only when the property was given, so a plain link arrives with no
        // extras bundle rather than an empty one.
        if (System.getProperty("extras") != null) {
            intent.putExtras(extras);
        }
        // setup() runs create, start, resume and visible, so any launch the dealer makes during
        // those steps is recorded by its shadow.
        Activity dealer = Robolectric.buildActivity(NLPSchemeDealerActivity.class, intent).setup().get();
        Intent next = shadowOf(dealer).getNextStartedActivity();
        if (next == null) {
            System.out.println("The dealer opened no page and " + (dealer.isFinishing() ? "finished." : "stayed open."));
            return;
        }
        System.out.println("Opened " + next.getComponent().getClassName());
        System.out.println("Extras: " + JSON.toJSONString(toMap(next.getExtras())));
        // Loads the class named in the started component, which must be an Activity or asSubclass
        // throws, and starts it with the same intent so it sees the dealer's extras.
        Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // 60 rounds of a 50 ms real sleep plus 50 ms of looper time give about 3 s of each, enough
        // for a background load to post its result to the main thread.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = page.getWindow().getDecorView();
        printTexts(root);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Converts a bundle to a map in the bundle's key order for JSON printing, recursing into
     * nested bundles such as a param bundle; a null bundle gives an empty map.
     */
    private static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                map.put(key, value instanceof Bundle ? toMap((Bundle) value) : value);
            }
        }
        return map;
    }

    private static void printTexts(View view) {
        // isShown checks every ancestor, so TextViews inside hidden groups are walked but print
        // nothing.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
