/*
 * setImageUrl reads the URI through the content resolver and decodes it as a drawable; data that
 * does not decode gives null and sets nothing.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the image view of the app's image library: it loads local URIs only (file,
 * content, android.resource) and keeps the image it shows when it can load none.
 */
public class SimpleDraweeView extends ImageView {
    private static final List<String> LOCAL_SCHEMES = Arrays.asList("file", "content", "android.resource");

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!LOCAL_SCHEMES.contains(uri.getScheme())) {
            return;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Drawable image = Drawable.createFromStream(in, url);
            if (image != null) {
                setImageDrawable(image);
            }
        } catch (Exception e) {
            // nothing to load: the current image stays
        }
    }
}
