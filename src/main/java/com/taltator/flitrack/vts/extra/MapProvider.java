/*
 * The map provider choice that VTSApplication holds for the screens.
 */
package com.taltator.flitrack.vts.extra;

/**
 * Which map the screens draw with.
 */
public enum MapProvider {
    MAP_PROVIDER_GOOGLE,
    MAP_PROVIDER_OSM
}
