/*
 * Serializable route map arguments: start and destination coordinates, destination name, city, poi
 * type and the isAutoRoute flag.
 */
package com.lantalio.atom.voice.gonglue.model.extra;

import java.io.Serializable;

/**
 * 路线地图页的参数
 */
public class SaRouteMapExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean isAutoRoute;
    public double fromLat;
    public double fromLng;
    public double toLat;
    public double toLng;
    public String toName;
    public String cityName;
    public int poiType;
}
