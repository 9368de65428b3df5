/*
 * Serializable guide summary read from the service's "overview" object: author, images, start time
 * in epoch milliseconds, day count and book type.
 */
package com.lantalio.atom.voice.gonglue.model;

import java.io.Serializable;

/**
 * 攻略概览
 */
public class BkOverview implements Serializable {
    private static final long serialVersionUID = 1L;

    public int bkId;
    public String ownerId;
    public String bgUrl;
    public String userImageUrl;
    public String userName;
    /** start time, ms */
    public long sTime;
    public int routeDays;
    public int bookType;
}
