/*
 * Draws a single-line search tag with 13dip text, 13dip horizontal padding, a 231dip maximum
 * width, a tag background and end ellipsis. The constructor also attaches a pre-draw listener that
 * shortens the text to fit the laid-out width.
 */
package com.lantalio.atom.voice.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lantalio.atom.voice.R;
import com.lantalio.atom.voice.utils.VoiceUtils;

public class SearchLabelNew extends TextView {
    private int style = -1;
    
    private int horizontalPadding = 0;
    
    private float textSize = 13;

    public SearchLabelNew(Context context) {
        super(context);
        // dip2px converts 13dip to pixels for the current screen density, and the same value is
        // used for the left and right padding.
        horizontalPadding = VoiceUtils.dip2px(13);
        setGravity(Gravity.LEFT);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        setSingleLine(true);
        setMaxLines(1);
        setLines(1);
        setHorizontallyScrolling(true);
        setMaxWidth(VoiceUtils.dip2px(231));
        if (style == 1) {
            setTextColor(getResources().getColor(R.color.atom_voice_qunar_brand_color));
        } else {
            setTextColor(getResources().getColorStateList(R.color.atom_voice_suggest_item_text_color));
        }
        setBackgroundResource(R.drawable.atom_voice_sug_tags_bg);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setEllipsize(TextUtils.TruncateAt.END);// 防止文字显示不全

        // 绘制前按可用宽度截断文字
        getViewTreeObserver().addOnPreDrawListener(new SearchLabelPreDrawListener(this));
    }
}
