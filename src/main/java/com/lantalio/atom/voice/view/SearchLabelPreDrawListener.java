/*
 * Shortens a SearchLabelNew's text to its content width just before drawing, ending it with "..."
 * when characters are cut.
 */
package com.lantalio.atom.voice.view;

import android.graphics.Paint;
import android.view.ViewTreeObserver;

final class SearchLabelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SearchLabelNew label;
    SearchLabelPreDrawListener(SearchLabelNew label) {
        this.label = label;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing the listener first makes it run only once, so later setText calls are not
        // shortened again.
        label.getViewTreeObserver().removeOnPreDrawListener(this);
        String asis = label.getText().toString();
        Paint paint = label.getPaint();
        // 最大长度
        float width = label.getWidth() - label.getPaddingLeft() - label.getPaddingRight();
        // Width is zero or less before layout, or when padding fills the view; the text is then
        // left as it is.
        if (width <= 0) {
            label.setText(asis);
            return true;
        }
        float current = 0.0F;
        StringBuilder builder = new StringBuilder();
        boolean isTruncated = false;
        // Character widths are summed one at a time. With a width of 100 and each character 30,
        // three characters fit (90), the fourth makes 120 and stops the loop.
        for (int i = 0; i != asis.length(); i++) {
            char c = asis.charAt(i);
            current += paint.measureText(String.valueOf(c));
            if (current <= width) {
                builder.append(c);
            } else {
                isTruncated = true;
                break;
            }
        }
        String tobe;
        if (isTruncated) {
            // The last fitting character, if any, is dropped to make room for "...". For example, if
            // 5 of 8 characters fit, the result is 4 characters plus "...".
            tobe = builder.substring(0, Math.max(0, builder.length() - 1)) + "...";
        } else {
            tobe = builder.toString();
        }
        label.setText(tobe);
        return true;
    }
}
