/*
 * Checks SearchLabelNew's text after a first layout pass. A long query must come back as a
 * non-empty leading part of itself plus "..." that fits the padded width, and a short one must
 * stay unchanged. With room for 1 px, only "..." is left. The helper measures at an exact width
 * with unbounded height, lays out at the measured height and then dispatches pre-draw.
 */
package com.lantalio.atom.voice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lantalio.atom.voice.utils.VoiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchLabelNewTest {

    /** A label of the given width in px, laid out and about to be drawn for the first time. */
    private static SearchLabelNew drawn(String text, int width) {
        SearchLabelNew label = new SearchLabelNew(RuntimeEnvironment.getApplication());
        label.setText(text);
        label.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        label.layout(0, 0, width, label.getMeasuredHeight());
        // Pre-draw listeners run here as they would before a real first draw, so getText is read
        // only after they have had the chance to change the text.
        label.getViewTreeObserver().dispatchOnPreDraw();
        return label;
    }

    @Test
    public void trimsALongTagToItsWidthAndKeepsAShortOne() {
        String text = "Hotels near the Forbidden City with a view of the palace";
        SearchLabelNew label = drawn(text, 200);
        String shown = label.getText().toString();
        assertTrue(shown, shown.endsWith("..."));
        String kept = shown.substring(0, shown.length() - 3);
        assertTrue(shown, text.startsWith(kept) && kept.length() > 0);
        // Only the kept prefix is measured against the content width; the three dots are left out
        // of this check.
        float width = 200 - label.getPaddingLeft() - label.getPaddingRight();
        assertTrue(label.getPaint().measureText(kept) <= width);

        assertEquals("Hotels", drawn("Hotels", 200).getText().toString());
        // Room for 1 px of text: no character fits.
        assertEquals("...", drawn("Hotels", 2 * VoiceUtils.dip2px(13) + 1).getText().toString());
    }
}
