/*
 * Application that publishes itself in the static instance field once created and holds the
 * current MapProvider, which stays null until setMapProvider is called.
 */
package com.taltator.flitrack.vts.extra;

import android.app.Application;

/**
 * The application; holds the map provider the screens draw with.
 */
public class VTSApplication extends Application {

    public static VTSApplication instance;

    private MapProvider mapProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public MapProvider getMapProvider() {
        return mapProvider;
    }

    public void setMapProvider(MapProvider mapProvider) {
        this.mapProvider = mapProvider;
    }
}
