/*
 * One serializable guide element: its text and an optional place, whose name becomes the row
 * header when present.
 */
package com.lantalio.atom.voice.gonglue.model;

import java.io.Serializable;

/**
 * 攻略中的一个元素，poi 为空时没有地点
 */
public class BkElement implements Serializable {
    private static final long serialVersionUID = 1L;

    public Poi poi;
    public String text;

    public static class Poi implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
    }
}
