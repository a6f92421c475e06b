package com.taltator.flitrack.vts.extra;

import com.google.gson.reflect.TypeToken;
import com.taltator.flitrack.vts.models.MapTypeBean;

import java.util.ArrayList;

/**
 * The type of the stored map type list, for Gson.
 */
public class MapTypeToken extends TypeToken<ArrayList<MapTypeBean>> {
}
