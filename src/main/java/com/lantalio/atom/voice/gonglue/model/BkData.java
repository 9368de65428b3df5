/*
 * Serializable guide content: the ordered elements that the list shows, which may be absent.
 */
package com.lantalio.atom.voice.gonglue.model;

import java.io.Serializable;
import java.util.List;

/**
 * 攻略内容
 */
public class BkData implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<BkElement> elements;
}
