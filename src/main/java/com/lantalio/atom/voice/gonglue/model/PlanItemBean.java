/*
 * Serializable list entry that is handed to the guide page as the "planitem" extra; that page uses
 * its id to fetch the guide.
 */
package com.lantalio.atom.voice.gonglue.model;

import java.io.Serializable;

/**
 * 攻略列表项
 */
public class PlanItemBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String cityName;
    public String userName;
    public String title;
    public String imageUrl;
    public String destCities;
    public int routeDays;
    public long startTime;
    public boolean isSticky;
    public int eliteType;
    public int bookType;
}
