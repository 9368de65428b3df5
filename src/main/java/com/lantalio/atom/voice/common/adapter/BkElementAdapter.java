/*
 * Feeds a guide's element list into list rows. Each row shows the element's text, with its place
 * name above it; the place name is hidden when the element has no poi. The same header binding
 * fills a hover container, so a floating bar can repeat a row's header. The owner assigns bkData
 * before rows are requested; until then, or while its element list is null, the count is zero.
 */
package com.lantalio.atom.voice.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantalio.atom.voice.R;
import com.lantalio.atom.voice.gonglue.model.BkData;
import com.lantalio.atom.voice.gonglue.model.BkElement;

/**
 * 攻略元素列表：每行是地点名（无地点时隐藏）和内容
 */
public class BkElementAdapter extends BaseAdapter {

    public int bkId;
    public String ownerId;
    public BkData bkData;
    private final Context context;

    public BkElementAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return bkData == null || bkData.elements == null ? 0 : bkData.elements.size();
    }

    @Override
    public Object getItem(int position) {
        return bkData.elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BkElement getElement(int index) {
        // Returns null instead of throwing for an index outside 0..getCount()-1, such as -1 or
        // getCount() itself.
        return index >= 0 && index < getCount() ? bkData.elements.get(index) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one and inflates a new row only otherwise.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.atom_voice_bk_element, parent, false);
        BkElement element = getElement(position);
        bindHeader(row, element);
        ((TextView) row.findViewById(R.id.bodyContainer)).setText(element.text);
        return row;
    }

    /**
     * 悬浮条显示第 index 行的头部
     */
    public void bindHoverView(int index, ViewGroup hoverContainer, BkElement element) {
        if (element != null) {
            bindHeader(hoverContainer, element);
        }
    }

    private void bindHeader(View parent, BkElement element) {
        TextView header = parent.findViewById(R.id.headerContainer);
        // Both visibility and text are set on every bind, because a recycled row may still carry a
        // previous element's header.
        header.setVisibility(element.poi == null ? View.GONE : View.VISIBLE);
        header.setText(element.poi == null ? null : element.poi.name);
    }
}
