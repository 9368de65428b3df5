/*
 * Inflates the guide list's header layout into a vertical LinearLayout and holds the overview and
 * guide data passed to its setters. setDivider reads only the held guide data. setBkData must
 * therefore be called before setDivider, or the divider hides as if the guide had no elements.
 */
package com.lantalio.atom.voice.gonglue.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lantalio.atom.voice.R;
import com.lantalio.atom.voice.gonglue.model.BkData;
import com.lantalio.atom.voice.gonglue.model.BkOverview;

/**
 * 攻略列表的头部：背景图、头像、作者、出发时间和天数
 */
public class BkOldHeaderContainer extends LinearLayout {

    private BkOverview overview;
    private BkData bkData;

    public BkOldHeaderContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.atom_voice_bk_header, this);
    }

    public void setOverview(BkOverview overview) {
        this.overview = overview;
    }

    public void setBkData(BkData bkData) {
        this.bkData = bkData;
    }

    /**
     * 有元素时显示分割线
     */
    public void setDivider() {
        // A null guide, a null list and an empty list all count as having no elements.
        boolean hasElements = bkData != null && bkData.elements != null && !bkData.elements.isEmpty();
        findViewById(R.id.bkDivider).setVisibility(hasElements ? View.VISIBLE : View.GONE);
    }
}
