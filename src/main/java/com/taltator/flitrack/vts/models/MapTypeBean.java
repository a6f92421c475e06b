/*
 * Gson model of one stored map-type entry: its ID and whether it is the default.
 */
package com.taltator.flitrack.vts.models;

/**
 * One of the stored map types; mapId 1 is Google's map.
 */
public class MapTypeBean {

    private int mapId;
    private boolean defaultMap;

    public int getMapId() {
        return mapId;
    }

    public boolean isDefaultMap() {
        return defaultMap;
    }
}
