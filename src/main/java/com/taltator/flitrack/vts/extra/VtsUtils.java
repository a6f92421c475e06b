/*
 * Gathers the app's shared helpers: checks that compare a package id with fixed names, date and
 * time formatting, map geometry and markers, list and form input handling, and short UI feedback
 * such as toasts and snackbars. Nearly all of it is static and holds no state. createFormat,
 * getCalendar, startOfDay and endOfDay take their time zone from the stored preference via
 * PrefManager.getInstance. The instance part keeps its own PrefManager for restoreMapProvider and
 * applyMapType. It also holds one MediaPlayer, which playSiren creates on first use and reuses
 * until stopSiren releases and clears it. Among the geometry helpers, samplePath steps along a
 * line and measures what is left with haversineMeters.
 */
package com.taltator.flitrack.vts.extra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;
import com.taltator.corona.vts.R;
import com.taltator.flitrack.vts.models.MapTypeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class VtsUtils {

    /**
     * Kept only so playSiren can create its player; the static helpers take their own Context
     * argument instead.
     */
    private final Context context;
    /**
     * Built in the constructor and read by restoreMapProvider and applyMapType; it is a separate
     * instance from the one the static helpers fetch through PrefManager.getInstance.
     */
    private PrefManager prefs;
    /**
     * Null until the first playSiren and null again after stopSiren releases it; play and stop
     * must run on the same VtsUtils object for stop to reach the playing player.
     */
    private MediaPlayer sirenPlayer;


    /**
     * The context is held for the object's lifetime because playSiren needs it later, not only
     * during construction.
     */
    public VtsUtils(Context context) {
        this.prefs = new PrefManager(context);
        this.context = context;
    }

    /**
     * Uses contains, so any package id with this word anywhere in it matches, including one with
     * an extra suffix; the checks below mix contains and equals, and either kind throws on a null
     * argument.
     */
    public static boolean isGpsLinker(String packagename) {
        return packagename.contains("gpslinker");
    }

    public static boolean isStarkTrack(String packagename) {
        return packagename.contains("starktrack");
    }

    public static boolean isGpsRaja(String packagename) {
        // Exact match, so a package id with any suffix or a different letter case returns false.
        return packagename.equals("com.taltator.gpsraja.vts");
    }

    public static boolean isStarline(String packagename) {
        return packagename.equals("com.taltator.starline.vts");
    }

    public static boolean isGpsRobo(String packagename) {
        return packagename.contains("gpsrobo");
    }

    public static boolean isSunshineGps(String packagename) {
        return packagename.contains("sunshinegps");
    }

    public static boolean isGpsSuraksha(String packagename) {
        return packagename.equals("com.taltator.gpssuraksha.vts");
    }

    public static boolean isSuperfastGps(String packagename) {
        return packagename.equals("com.taltator.superfastgps.vts");
    }

    public static boolean isGpsSwastan(String packagename) {
        return packagename.equals("com.taltator.gpsswastan.vts");
    }

    public static boolean isTexyesTracking(String packagename) {
        return packagename.equals("com.taltator.texyestracking.vts");
    }

    public static boolean isGpsTrackHub(String packagename) {
        return packagename.contains("gpstrackhub");
    }

    public static boolean isTracerman(String packagename) {
        return packagename.equals("com.taltator.tracerman.vts");
    }

    public static boolean isGpsWheels(String packagename) {
        return packagename.equals("com.taltator.gpswheels.vts");
    }

    public static boolean isTrackBook(String packagename) {
        return packagename.contains("trackbook");
    }

    public static boolean isGpsBharat(String packagename) {
        return packagename.equals("com.taltator.gpsbharat.vts");
    }

    public static boolean isTrackIndiaTectronix(String packagename) {
        return packagename.equals("com.taltator.trackindiatectronix.vts");
    }

    public static boolean isGpsLiveMetrix(String packagename) {
        return packagename.equals("com.taltator.gpslivemetrix.vts");
    }

    public static boolean isTrackYourSawari(String packagename) {
        return packagename.contains("trackyoursawari");
    }

    public static boolean isGpsMatix(String packagename) {
        return packagename.contains("gpsmatix");
    }

    public static boolean isTrackG(String packagename) {
        return packagename.equals("com.taltator.trackg.vts");
    }

    public static boolean isHudkaGps(String packagename) {
        return packagename.contains("hudkagps");
    }

    public static boolean isTrackInfinity(String packagename) {
        return packagename.contains("trackinfinity");
    }

    public static boolean isHyjackGps(String packagename) {
        return packagename.contains("hyjackgps");
    }

    public static boolean isTrackingMaster(String packagename) {
        return packagename.contains("trackingmaster");
    }

    public static boolean isIacRailTrack(String packagename) {
        return packagename.equals("com.taltator.iacrailtrack.vts");
    }

    public static boolean isTrackNSync(String packagename) {
        return packagename.contains("tracknsync");
    }

    public static boolean isIacTrackMatrics(String packagename) {
        return packagename.contains("iactrackmatrics");
    }

    public static boolean isTransportaGps(String packagename) {
        return packagename.equals("com.taltator.transportagps.vts");
    }

    public static boolean isIndianTrucker(String packagename) {
        return packagename.contains("indiantrucker");
    }

    public static boolean isTriputTrack(String packagename) {
        return packagename.contains("triputtrack");
    }

    public static boolean isJmdGps(String packagename) {
        return packagename.equals("com.taltator.jmdgps.vts");
    }

    public static boolean isVahanaMobility(String packagename) {
        return packagename.equals("com.taltator.vahanamobilitysolutions.vts");
    }

    public static boolean isJmdTracker(String packagename) {
        return packagename.equals("com.taltator.jmdtracker.vts");
    }

    public static boolean isVciTracking(String packagename) {
        return packagename.contains("vcitracking");
    }

    public static boolean isKrishTracker(String packagename) {
        return packagename.contains("krishtracker");
    }

    public static boolean isVintechGps(String packagename) {
        return packagename.contains("vintechgps");
    }

    /**
     * Searches the joined text of every available locale, so a short tag like "en" also matches
     * when it only appears inside a longer entry such as "en_US".
     */
    public static boolean isAvailableLocale(String lang) {
        return Arrays.toString(Locale.getAvailableLocales()).contains(lang);
    }

    public static boolean isVipasaTracking(String packagename) {
        return packagename.equals("com.taltator.vipasatracking.vts");

    }

    public static boolean isLogistech(String packagename) {
        return packagename.equals("com.taltator.logistech.vts");
    }

    public static boolean isWeapon(String packagename) {
        return packagename.contains("weapon");
    }

    public static boolean isMappingWorldKn(String packagename) {
        // The search word has upper-case letters and contains is case-sensitive, so an
        // all-lower-case package id does not match.
        return packagename.contains("mappingworldKN");
    }

    public static boolean isWahegurugps(String packagename) {
        return packagename.equals("com.taltator.wahegurugps.vts");
    }

    public static boolean isMaruti(String packagename) {
        // The only package check in this class that ignores letter case.
        return packagename.equalsIgnoreCase("com.taltator.maruti.vts");
    }

    public static boolean isWaytrack(String packagename) {
        // Compares with a bare word, so a full dotted package id that merely contains the word
        // returns false; only that exact word passes.
        return packagename.equals("waytrack");
    }

    public static boolean isMeeraGps(String packagename) {
        return packagename.equals("com.taltator.meeragps.vts");
    }

    public static boolean isWefleet(String packagename) {
        return packagename.contains("wefleet");
    }

    public static boolean isMobilFox2(String packagename) {
        return packagename.equals("com.taltator.mobilfox2.vts");
    }

    public static boolean isWoodword(String packagename) {
        return packagename.contains("woodword");
    }

    public static boolean isMyTrack(String packagename) {
        return packagename.equals("com.taltator.mytrack.vts");
    }

    public static boolean isWroadTrack(String packagename) {
        return packagename.contains("wroadtrack");
    }

    /**
     * The first two tests need the whole value and ignore case; the last two are case-sensitive
     * substring tests, so "Pistol" fails while "old pistol" passes.
     */
    public static boolean isGenderOrFirearm(String gendername) {
        return gendername.equalsIgnoreCase("male") || gendername.equalsIgnoreCase("female") || gendername.contains("pistol") || gendername.contains("raifal");
    }

    /**
     * Multiplies by the screen density and truncates toward zero: 10 dp at density 2.625 gives
     * 26.25, returned as 26.
     */
    public static int dpToPx(Context c, int dp) {
        Resources r = c.getResources();
        float px = dp * r.getDisplayMetrics().density;
        return (int) px;
    }

    /**
     * Hours come before the first colon and minutes after it: "09:30" gives 9 * 60 + 30 = 570, and
     * a seconds part as in "09:30:15" is ignored. Input without a colon throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public static int parseTimeToMinutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    // destination point reached from p0 after dist meters on the given bearing (degrees)
    public static LatLng offsetLatLng(LatLng p0, double dist, double bearing) {
        // Radius and dist must be in the same unit, because dist / R below is the angular distance
        // in radians.
        double R = 6373403d; // Earth radius in meters

        double brng = Math.toRadians(bearing);

        double lat1 = Math.toRadians(p0.latitude);
        double lon1 = Math.toRadians(p0.longitude);

        // Spherical destination formula: 1000 m due north (bearing 0) from (0, 0) gives an angular
        // distance of 1000 / 6373403 = 0.000157 rad, so lat2 is about 0.00899 degrees, and the
        // atan2 term below is 0, leaving the longitude at 0.
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(dist / R) + Math.cos(lat1) * Math.sin(dist / R) * Math.cos(brng));
        double lon2 = lon1 + Math.atan2(Math.sin(brng) * Math.sin(dist / R) * Math.cos(lat1), Math.cos(dist / R) - Math.sin(lat1) * Math.sin(lat2));

        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2));
    }

    // returns the point of the list that lies nearest to the bounds' corner
    public static LatLng findNearestLatLng(LatLngBounds bounds, ArrayList<LatLng> latlngs) {
        // Zero doubles as the marker for "no candidate yet", so the first point in the list always
        // becomes the starting nearest one.
        double nearestDistance = 0;
        // get(0) throws on an empty list, so callers must pass at least one point.
        LatLng nearest = latlngs.get(0);
        for (LatLng latLng : latlngs) {
            // Distance is measured to the southwest corner only, not to the centre or the edges of
            // the bounds.
            double distance = SphericalUtil.computeDistanceBetween(latLng, bounds.southwest);
            if (nearestDistance == 0) {
                nearest = latLng;
                nearestDistance = distance;
            }
            // Strict less-than keeps the earlier point when two points are equally close.
            if (distance < nearestDistance) {
                nearest = latLng;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * Returns the added marker so the caller can move or remove it later.
     */
    public static Marker addLabelMarker(LatLng latLng, Context context, GoogleMap googleMap, String label) {
        // A new generator is made on each call, so the styling set here never carries over to
        // other markers.
        IconGenerator iconGenerator = new IconGenerator(context);
        // Rotating the whole icon by 90 and its content by -90 turns the bubble sideways while the
        // label text stays upright.
        iconGenerator.setRotation(90);
        iconGenerator.setContentRotation(-90);
        iconGenerator.setStyle(IconGenerator.STYLE_BLUE);
        // Anchor (0, 0.5) pins the icon's left edge, at half its height, to the position, so the
        // label extends to the right of the point.
        return googleMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(label)))
                .anchor(0, 0.5f));
    }

    /**
     * Same as the overload above, except the style comes from the caller instead of STYLE_BLUE.
     */
    public static Marker addLabelMarker(LatLng latLng, Context context, GoogleMap googleMap, String label, int style) {
        IconGenerator iconGenerator = new IconGenerator(context);
        iconGenerator.setRotation(90);
        iconGenerator.setContentRotation(-90);
        // The style goes straight to IconGenerator, so it should be one of that class's STYLE_
        // constants.
        iconGenerator.setStyle(style);
        return googleMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(label)))
                .anchor(0, 0.5f));


    }

    public static String getOnOffText(Context context, String state) {
        // Any value other than "on", in any letter case, gives the off text; a null state throws.
        return context.getString(state.equalsIgnoreCase("on") ? R.string.on : R.string.off);
    }

    // comma-separated list of the checked items
    public static String getCheckedItems(ListView listView) {
        // Reads the adapter directly, so the list must have one before this is called.
        int count = listView.getAdapter().getCount();
        String checked = "";
        for (int i = 0; i < count; i++) {
            if (listView.isItemChecked(i)) {
                // The comma goes in only before the second and later items, so three checked items
                // give "a,b,c" and no checked item gives an empty string.
                if (checked.length() > 0) {
                    checked += ",";
                }
                // Appends each item's toString, so the adapter's item type decides the text.
                checked += listView.getItemAtPosition(i);
            }
        }
        return checked;
    }

    // comma-separated values of the checked positions, or null when nothing is checked
    public static String getCheckedValues(ListView listView, ArrayList<String> values) {
        // A list with no adapter counts as empty and so ends in the null return below.
        int count = listView.getAdapter() != null ? listView.getAdapter().getCount() : 0;
        String checked = "";
        for (int i = 0; i < count; i++) {
            if (listView.isItemChecked(i)) {
                if (checked.length() > 0) {
                    // values is indexed by list position and needs an entry for every checked
                    // position: checked positions 0 and 2 with values [a, b, c] give "a,c".
                    checked = checked + "," + values.get(i);
                } else {
                    checked = values.get(i);
                }
            }
        }
        // Null rather than empty lets callers tell that nothing was checked; a single checked
        // position whose value is an empty string also lands here.
        if (checked.equals("")) {
            return null;
        }
        return checked;
    }

    /**
     * Formats in the device's default time zone, unlike createFormat, which applies the stored
     * preference.
     */
    public static String formatDate(String pattern, Long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        String formatted;
        try {
            // A null millis fails inside the try and returns ""; an invalid pattern throws at the
            // constructor above, outside the try.
            formatted = format.format(new Date(millis.longValue()));
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    public static String reformatDate(String pattern, String date) {
        String formatted = "";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        try {
            // Parses and formats again with the same pattern, which pads loose input: with
            // "HH:mm", "5:7" becomes "05:07". On a parse failure the initial empty string is
            // returned.
            formatted = format.format(format.parse(date));
            Log.e("time", formatted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Returns "" when parsing fails. toPattern uses the default locale, not ENGLISH.
     */
    public static String convertDateFormat(String fromPattern, String date, String toPattern) {
        // Parsing with ENGLISH keeps month names and AM/PM markers in the input readable whatever
        // the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(fromPattern, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsed = format.parse(date);
            // This formatted text is only logged; the result comes from the calendar set on the
            // next line.
            String formatted = format.format(parsed);
            calendar.setTime(parsed);
            Log.e("time", formatted);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Example: from "HH:mm" with "17:05" to "hh:mm a" gives "05:05 PM", though the AM/PM
        // marker follows the device locale. Both formats use the default time zone, so the clock
        // time stays the same.
        return new SimpleDateFormat(toPattern).format(calendar.getTime());
    }

    public static boolean isOneditrack(String packagename) {
        return packagename.contains("oneditrack");
    }

    public static boolean isPinnTrack(String packagename) {
        return packagename.contains("pinntrack");
    }

    public static boolean isAssetTrack(String packagename) {
        return packagename.contains("assettrack");
    }

    public static boolean isPrathikshaTech(String packagename) {
        return packagename.contains("prathikshatechnologies");
    }

    public static boolean isAtapata(String packagename) {
        return packagename.contains("atapata");
    }

    public static boolean isProsoftek(String packagename) {
        return packagename.contains("prosoftek");
    }

    public static boolean isAvtrack1(String packagename) {
        return packagename.equals("com.taltator.avtrack1.vts");
    }

    public static boolean isReckontag(String packagename) {
        return packagename.equals("com.taltator.reckontag.vts");
    }

    public static boolean isCrystalGps(String packagename) {
        return packagename.equals("com.taltator.crystalgps.vts");
    }

    public static boolean isRoadGps(String packagename) {
        return packagename.equals("com.taltator.roadgps.vts");
    }

    public static boolean isDurvaInfotech(String packagename) {
        return packagename.contains("durvainfotech");
    }

    public static boolean isRoadrExpress(String packagename) {
        return packagename.contains("roadrexpress");
    }

    public static boolean isEagleTracker(String packagename) {
        return packagename.equals("com.taltator.eagletracker.vts");
    }

    public static boolean isRootTrace(String packagename) {
        return packagename.contains("roottrace");
    }

    public static boolean isEagleEyes(String packagename) {
        return packagename.contains("eagleeyes");
    }

    public static boolean isRrGps(String packagename) {
        return packagename.equals("com.taltator.rrgps.vts");
    }

    public static boolean isEasySecureGpsIndia(String packagename) {
        return packagename.contains("easysecuregpsindia");
    }

    public static boolean isSsi(String packagename) {
        // Only this exact short word passes; a full dotted package id does not.
        return packagename.equals("ssi");
    }

    public static boolean isEasyTrackIndia(String packagename) {
        return packagename.equals("com.taltator.easytrackindia.vts");
    }

    public static boolean isSahibGps(String packagename) {
        return packagename.equals("com.taltator.sahibgps.vts");
    }

    public static boolean isEzztag(String packagename) {
        return packagename.equals("com.taltator.ezztag.vts");
    }

    public static boolean isSaidrushti(String packagename) {
        return packagename.contains("saidrushti");
    }

    public static boolean isFindMe(String packagename) {
        return packagename.contains("findme");
    }

    public static boolean isSaiInfoTracking(String packagename) {
        return packagename.equals("com.taltator.saiinfotracking.vts");
    }

    public static boolean isFleetSuraksha(String packagename) {
        return packagename.equals("com.taltator.fleetsuraksha.vts");
    }

    public static boolean isSamTracker(String packagename) {
        return packagename.equals("com.taltator.samtracker.vts");
    }

    public static boolean isFreightIndiaGps(String packagename) {
        return packagename.equals("com.taltator.freightindiagps.vts");
    }

    public static boolean isSanaGps(String packagename) {
        return packagename.equals("com.taltator.sanagps.vts");
    }

    public static boolean isGpsDeskRetail(String packagename) {
        return packagename.contains("gpsdeskretail");
    }

    public static boolean isSatrun(String packagename) {
        return packagename.contains("satrun");
    }

    public static boolean isGadimalik(String packagename) {
        return packagename.equals("com.taltator.gadimalik.vts");
    }

    public static boolean isSecureMeVtrack(String packagename) {
        return packagename.contains("securemevtrack");
    }

    public static boolean isGoTracker(String packagename) {
        return packagename.contains("gotracker");
    }

    public static boolean isSglGps(String packagename) {
        return packagename.equals("com.taltator.sglgps.vts");
    }

    public static boolean isGoldTrack(String packagename) {
        return packagename.equals("com.taltator.goldtrack.vts");
    }

    public static boolean isSkGps(String packagename) {
        return packagename.contains("skgps");
    }

    public static boolean isGpsWalapictor(String packagename) {
        return packagename.equals("com.taltator.gpswalapictor.vts");
    }

    public static boolean isSkurzGps(String packagename) {
        return packagename.equals("com.taltator.skurzgps.vts");
    }

    public static boolean isGoyo(String packagename) {
        return packagename.equals("com.taltator.goyo.vts");
    }

    public static boolean isSmartEyeTrack(String packagename) {
        return packagename.contains("smarteyetrack");
    }

    public static boolean isGpsBharatFleet(String packagename) {
        return packagename.equals("com.taltator.gpsbharatfleet.vts");
    }

    public static boolean isSocusVehicleTracking(String packagename) {
        return packagename.equals("com.taltator.socusvehicletracking.vts");
    }

    public static boolean isGpsDekho(String packagename) {
        return packagename.contains("gpsdekho");
    }

    public static boolean isSpotYourCar(String packagename) {
        return packagename.contains("spotyourcar");
    }

    public static boolean isGpsDeskMyCab(String packagename) {
        // The expected id has one segment fewer than most exact checks in this class, so it must
        // be matched exactly as written.
        return packagename.equals("com.gpsdeskmycab.vts");
    }

    public static boolean isSraggps(String packagename) {
        return packagename.contains("sraggps");
    }

    public static boolean isGpsFleetManagement(String packagename) {
        return packagename.equals("com.taltator.gpsfleetmanagementsystem.vts");
    }

    public static boolean isStarGpsTracker(String packagename) {
        return packagename.equals("com.taltator.stargpstracker.vts");
    }

    /**
     * Only "12", in any case, gives the 12-hour pattern; "24", an empty string or any other text
     * gives the 24-hour one. is24HourFormat tests for this same 12-hour pattern.
     */
    public static String getTimeFormatPattern(String time_format) {

        if (time_format.equalsIgnoreCase("12")) {
            return "hh:mm a";
        }

        return "HH:mm";
    }

    public static SimpleDateFormat createFormat(Context c, String Pattern) {
        // ENGLISH keeps AM/PM markers and month names the same whatever the device locale is.
        SimpleDateFormat dtf = new SimpleDateFormat(Pattern, Locale.ENGLISH);
        PrefManager sharedprf = PrefManager.getInstance(c);
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a malformed
        // stored value formats in GMT instead of failing.
        dtf.setTimeZone(TimeZone.getTimeZone(sharedprf.getTimeZone()));
        return dtf;
    }

    /**
     * Uses the same stored zone as createFormat, so calendars and formatters built by these two
     * agree on which day a moment falls in.
     */
    public static Calendar getCalendar(Context c) {

        PrefManager sharedprf = PrefManager.getInstance(c);
        TimeZone tz = TimeZone.getTimeZone(sharedprf.getTimeZone());
        return Calendar.getInstance(tz, Locale.ENGLISH);
    }

    /**
     * Midnight is taken in the stored zone, not the device zone, so the returned instant can fall
     * on a different day in device-local terms.
     */
    public static Date startOfDay(Date date, Context c) {
        Calendar calendar = getCalendar(c);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Ends at 23:59:59.999 so that a range from startOfDay to this value covers the whole day
     * inclusively.
     */
    public static Date endOfDay(Date date, Context c) {
        Calendar calendar = getCalendar(c);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Any failure, such as a null view or a missing service, is caught and only printed, so the
     * keyboard may simply stay open.
     */
    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void enableMyLocation(Context context, GoogleMap mGoogleMap) {

        // Enables the location layer only when fine location is already granted; it never asks for
        // the permission, so callers must request it first.
        if (ContextCompat
                .checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.e("if fragment_tracking", "" + ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
            // A null map is skipped even when the permission is granted.
            if (mGoogleMap != null)
                mGoogleMap.setMyLocationEnabled(true);

        } else {
            Log.e("else fragment_tracking", "" + ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));

        }
    }

    /**
     * Short snackbar built from the given view; Snackbar itself looks up a parent layout from that
     * view to show in.
     */
    public static void showSnackbar(View view, String text) {

        Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
                .show();
    }

    public static String formatEndOfDay(long timeStap) {
        Date dt = new Date(timeStap);
        // Digits are not pattern letters in SimpleDateFormat, so the clock part is written as-is;
        // only the day part comes from the timestamp, in the default time zone.
        SimpleDateFormat sdt = new SimpleDateFormat("dd-MM-yyyy 23:59:00", Locale.ENGLISH);
        return sdt.format(dt);

    }

    public static void highlightText(String fulltext, int startindex, int endIndex, TextView textView) {
        Spannable spanRange = Spannable.Factory.getInstance().newSpannable(fulltext);

        // Indices follow setSpan rules: 0 <= start <= end <= length, or it throws. The colour span
        // is exclusive at both ends and the bold span inclusive, which only matters if text is
        // later inserted at the edges.
        spanRange.setSpan(new ForegroundColorSpan(Color.RED), startindex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRange.setSpan(new StyleSpan(Typeface.BOLD), startindex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The SPANNABLE buffer type keeps the spans attached when the text is set.
        textView.setText(spanRange, TextView.BufferType.SPANNABLE);


    }

    public static boolean is24HourFormat(Context context) {

        // Any stored value other than the exact 12-hour pattern counts as 24-hour, including an
        // empty one.
        return !new PrefManager(context).getTimeFormat().equals("hh:mm a");
    }

    public static boolean validateDateRange(Context context, Calendar fromDate, Calendar toDate) {
        // Each division below truncates toward zero: a gap of 7 days 23 hours gives dDays 7 and
        // passes, while 8 full days gives 8 and is rejected. A negative gap shorter than one
        // minute gives minutes 0 and is not caught by the first check.
        long tomillis = toDate.getTimeInMillis();
        long frommillis = fromDate.getTimeInMillis();
        long difference = tomillis - frommillis;
        long minutes = difference / (60 * 1000);
        // dayhours appears only in the log message below.
        long dayhours = difference / (60 * 60 * 1000);
        long dDays = difference / (1000 * 60 * 60 * 24);
        // The order check runs first, so a reversed range shows the ordering message rather than
        // the length one.
        if (minutes < 0) {
            Log.e("dhours", "" + dayhours + "\t from millie" + frommillis + "\tto millies" + tomillis);
            Toast.makeText(context, context.getString(R.string.to_date_must_be_grater_then_from_date), Toast.LENGTH_LONG).show();
            return false;
        } else if (dDays > 7) {
            Toast.makeText(context, context.getString(R.string.date_difference_not_allow_more_then_seven_day), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String[] PERMISSIONS) {
        // Stops at the first permission not yet granted; an empty array returns true.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isValidEmail(CharSequence target) {
        // Null and empty input are rejected before the pattern is tried, so the matcher never
        // receives null.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean containsSpace(EditText editText) {
        String text = editText.getText().toString();
        // Only the plain space character counts; tabs and other whitespace do not.
        if (text.contains(" ")) {
            return true;
        } else {

            return false;
        }
    }

    public static boolean requireText(EditText editText, String nullMsg, View root) {

        // Trimmed, so a field holding only spaces counts as empty.
        String txt = editText.getText().toString().trim();
        if (txt.length() <= 0) {
            VtsUtils.showSnackbar(root, nullMsg);
            // Focus moves to the empty field so the user lands on it after seeing the snackbar.
            editText.requestFocus();
            return false;
        }

        return true;
    }

    public static void dialNumber(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    public static void showLongToast(Context context, String text) {

        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same checks, messages and results as the overload above, with the Context moved to the last
     * parameter.
     */
    public static boolean validateDateRange(Calendar fromDate, Calendar toDate, Context context) {
        long tomillis = toDate.getTimeInMillis();
        long frommillis = fromDate.getTimeInMillis();
        long difference = tomillis - frommillis;
        long minutes = difference / (60 * 1000);
        long dayhours = difference / (60 * 60 * 1000);
        long dDays = difference / (1000 * 60 * 60 * 24);
        if (minutes < 0) {
            Log.e("dhours", "" + dayhours + "\t from millie" + frommillis + "\tto millies" + tomillis);
            Toast.makeText(context, context.getString(R.string.to_date_must_be_grater_then_from_date), Toast.LENGTH_LONG).show();
            return false;
        } else if (dDays > 7) {
            Toast.makeText(context, context.getString(R.string.date_difference_not_allow_more_then_seven_day), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public static boolean isNeovinTracker(String packagename) {
        return packagename.contains("neovintracker");
    }

    public static void showToastTopRight(Context context, String txt) {
        Toast toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT);
        // Offsets are in pixels, so the toast appears at the top, 50 px in from the end edge.
        toast.setGravity(Gravity.TOP | Gravity.END, 50, 0);
        toast.show();
    }

    public static float distanceBetween(LatLng from, LatLng to) {
        // Narrowed to float, so precision past about seven significant digits is lost.
        return (float) SphericalUtil.computeDistanceBetween(from, to);

    }

    public static boolean isAbhedyasurksha(String packageName) {

        return packageName.equals("com.taltator.abhedyasurksha.vts");
    }

    /**
     * Exact match on a numbered id; the isPartnerApp methods from 01 through 96 differ only in
     * this two-digit number, zero-padded below 10.
     */
    public static boolean isPartnerApp01(String packagename) {
        return packagename.equals("com.taltator.partner01.vts");
    }

    public static boolean isPartnerApp02(String packagename) {
        return packagename.equals("com.taltator.partner02.vts");
    }

    public static boolean isPartnerApp03(String packagename) {
        return packagename.equals("com.taltator.partner03.vts");
    }

    public static boolean isPartnerApp04(String packagename) {
        return packagename.equals("com.taltator.partner04.vts");
    }

    public static boolean isPartnerApp05(String packagename) {
        return packagename.equals("com.taltator.partner05.vts");
    }

    public static boolean isPartnerApp06(String packagename) {
        return packagename.equals("com.taltator.partner06.vts");
    }

    public static boolean isPartnerApp07(String packagename) {
        return packagename.equals("com.taltator.partner07.vts");
    }

    public static boolean isPartnerApp08(String packagename) {
        return packagename.equals("com.taltator.partner08.vts");
    }

    public static boolean isPartnerApp09(String packagename) {
        return packagename.equals("com.taltator.partner09.vts");
    }

    public static boolean isPartnerApp10(String packagename) {
        return packagename.equals("com.taltator.partner10.vts");
    }

    public static boolean isPartnerApp11(String packagename) {
        return packagename.equals("com.taltator.partner11.vts");
    }

    public static boolean isPartnerApp12(String packagename) {
        return packagename.equals("com.taltator.partner12.vts");
    }

    public static boolean isPartnerApp13(String packagename) {
        return packagename.equals("com.taltator.partner13.vts");
    }

    public static boolean isPartnerApp14(String packagename) {
        return packagename.equals("com.taltator.partner14.vts");
    }

    public static boolean isPartnerApp15(String packagename) {
        return packagename.equals("com.taltator.partner15.vts");
    }

    public static boolean isPartnerApp16(String packagename) {
        return packagename.equals("com.taltator.partner16.vts");
    }

    public static boolean isPartnerApp17(String packagename) {
        return packagename.equals("com.taltator.partner17.vts");
    }

    public static boolean isPartnerApp18(String packagename) {
        return packagename.equals("com.taltator.partner18.vts");
    }

    public static boolean isPartnerApp19(String packagename) {
        return packagename.equals("com.taltator.partner19.vts");
    }

    public static boolean isPartnerApp20(String packagename) {
        return packagename.equals("com.taltator.partner20.vts");
    }

    public static boolean isPartnerApp21(String packagename) {
        return packagename.equals("com.taltator.partner21.vts");
    }

    public static boolean isPartnerApp22(String packagename) {
        return packagename.equals("com.taltator.partner22.vts");
    }

    public static boolean isPartnerApp23(String packagename) {
        return packagename.equals("com.taltator.partner23.vts");
    }

    public static boolean isPartnerApp24(String packagename) {
        return packagename.equals("com.taltator.partner24.vts");
    }

    public static boolean isPartnerApp25(String packagename) {
        return packagename.equals("com.taltator.partner25.vts");
    }

    public static boolean isPartnerApp26(String packagename) {
        return packagename.equals("com.taltator.partner26.vts");
    }

    public static boolean isPartnerApp27(String packagename) {
        return packagename.equals("com.taltator.partner27.vts");
    }

    public static boolean isPartnerApp28(String packagename) {
        return packagename.equals("com.taltator.partner28.vts");
    }

    public static boolean isPartnerApp29(String packagename) {
        return packagename.equals("com.taltator.partner29.vts");
    }

    public static boolean isPartnerApp30(String packagename) {
        return packagename.equals("com.taltator.partner30.vts");
    }

    public static boolean isPartnerApp31(String packagename) {
        return packagename.equals("com.taltator.partner31.vts");
    }

    public static boolean isPartnerApp32(String packagename) {
        return packagename.equals("com.taltator.partner32.vts");
    }

    public static boolean isPartnerApp33(String packagename) {
        return packagename.equals("com.taltator.partner33.vts");
    }

    public static boolean isPartnerApp34(String packagename) {
        return packagename.equals("com.taltator.partner34.vts");
    }

    public static boolean isPartnerApp35(String packagename) {
        return packagename.equals("com.taltator.partner35.vts");
    }

    public static boolean isPartnerApp36(String packagename) {
        return packagename.equals("com.taltator.partner36.vts");
    }

    public static boolean isPartnerApp37(String packagename) {
        return packagename.equals("com.taltator.partner37.vts");
    }

    public static boolean isPartnerApp38(String packagename) {
        return packagename.equals("com.taltator.partner38.vts");
    }

    public static boolean isPartnerApp39(String packagename) {
        return packagename.equals("com.taltator.partner39.vts");
    }

    public static boolean isPartnerApp40(String packagename) {
        return packagename.equals("com.taltator.partner40.vts");
    }

    public static boolean isPartnerApp41(String packagename) {
        return packagename.equals("com.taltator.partner41.vts");
    }

    public static boolean isPartnerApp42(String packagename) {
        return packagename.equals("com.taltator.partner42.vts");
    }

    public static boolean isPartnerApp43(String packagename) {
        return packagename.equals("com.taltator.partner43.vts");
    }

    public static boolean isPartnerApp44(String packagename) {
        return packagename.equals("com.taltator.partner44.vts");
    }

    public static boolean isPartnerApp45(String packagename) {
        return packagename.equals("com.taltator.partner45.vts");
    }

    public static boolean isPartnerApp46(String packagename) {
        return packagename.equals("com.taltator.partner46.vts");
    }

    public static boolean isPartnerApp47(String packagename) {
        return packagename.equals("com.taltator.partner47.vts");
    }

    public static boolean isPartnerApp48(String packagename) {
        return packagename.equals("com.taltator.partner48.vts");
    }

    public static boolean isPartnerApp49(String packagename) {
        return packagename.equals("com.taltator.partner49.vts");
    }

    public static boolean isPartnerApp50(String packagename) {
        return packagename.equals("com.taltator.partner50.vts");
    }

    public static boolean isPartnerApp51(String packagename) {
        return packagename.equals("com.taltator.partner51.vts");
    }

    public static boolean isPartnerApp52(String packagename) {
        return packagename.equals("com.taltator.partner52.vts");
    }

    public static boolean isPartnerApp53(String packagename) {
        return packagename.equals("com.taltator.partner53.vts");
    }

    public static boolean isPartnerApp54(String packagename) {
        return packagename.equals("com.taltator.partner54.vts");
    }

    public static boolean isPartnerApp55(String packagename) {
        return packagename.equals("com.taltator.partner55.vts");
    }

    public static boolean isPartnerApp56(String packagename) {
        return packagename.equals("com.taltator.partner56.vts");
    }

    public static boolean isPartnerApp57(String packagename) {
        return packagename.equals("com.taltator.partner57.vts");
    }

    public static boolean isPartnerApp58(String packagename) {
        return packagename.equals("com.taltator.partner58.vts");
    }

    public static boolean isPartnerApp59(String packagename) {
        return packagename.equals("com.taltator.partner59.vts");
    }

    public static boolean isPartnerApp60(String packagename) {
        return packagename.equals("com.taltator.partner60.vts");
    }

    public static boolean isPartnerApp61(String packagename) {
        return packagename.equals("com.taltator.partner61.vts");
    }

    public static boolean isPartnerApp62(String packagename) {
        return packagename.equals("com.taltator.partner62.vts");
    }

    public static boolean isPartnerApp63(String packagename) {
        return packagename.equals("com.taltator.partner63.vts");
    }

    public static boolean isPartnerApp64(String packagename) {
        return packagename.equals("com.taltator.partner64.vts");
    }

    public static boolean isPartnerApp65(String packagename) {
        return packagename.equals("com.taltator.partner65.vts");
    }

    public static boolean isPartnerApp66(String packagename) {
        return packagename.equals("com.taltator.partner66.vts");
    }

    public static boolean isPartnerApp67(String packagename) {
        return packagename.equals("com.taltator.partner67.vts");
    }

    public static boolean isPartnerApp68(String packagename) {
        return packagename.equals("com.taltator.partner68.vts");
    }

    public static boolean isPartnerApp69(String packagename) {
        return packagename.equals("com.taltator.partner69.vts");
    }

    public static boolean isPartnerApp70(String packagename) {
        return packagename.equals("com.taltator.partner70.vts");
    }

    public static boolean isPartnerApp71(String packagename) {
        return packagename.equals("com.taltator.partner71.vts");
    }

    public static boolean isPartnerApp72(String packagename) {
        return packagename.equals("com.taltator.partner72.vts");
    }

    public static boolean isPartnerApp73(String packagename) {
        return packagename.equals("com.taltator.partner73.vts");
    }

    public static boolean isPartnerApp74(String packagename) {
        return packagename.equals("com.taltator.partner74.vts");
    }

    public static boolean isPartnerApp75(String packagename) {
        return packagename.equals("com.taltator.partner75.vts");
    }

    public static boolean isPartnerApp76(String packagename) {
        return packagename.equals("com.taltator.partner76.vts");
    }

    public static boolean isPartnerApp77(String packagename) {
        return packagename.equals("com.taltator.partner77.vts");
    }

    public static boolean isPartnerApp78(String packagename) {
        return packagename.equals("com.taltator.partner78.vts");
    }

    public static boolean isPartnerApp79(String packagename) {
        return packagename.equals("com.taltator.partner79.vts");
    }

    public static boolean isPartnerApp80(String packagename) {
        return packagename.equals("com.taltator.partner80.vts");
    }

    public static boolean isPartnerApp81(String packagename) {
        return packagename.equals("com.taltator.partner81.vts");
    }

    public static boolean isPartnerApp82(String packagename) {
        return packagename.equals("com.taltator.partner82.vts");
    }

    public static boolean isPartnerApp83(String packagename) {
        return packagename.equals("com.taltator.partner83.vts");
    }

    public static boolean isPartnerApp84(String packagename) {
        return packagename.equals("com.taltator.partner84.vts");
    }

    public static boolean isPartnerApp85(String packagename) {
        return packagename.equals("com.taltator.partner85.vts");
    }

    public static boolean isPartnerApp86(String packagename) {
        return packagename.equals("com.taltator.partner86.vts");
    }

    public static boolean isPartnerApp87(String packagename) {
        return packagename.equals("com.taltator.partner87.vts");
    }

    public static boolean isPartnerApp88(String packagename) {
        return packagename.equals("com.taltator.partner88.vts");
    }

    public static boolean isPartnerApp89(String packagename) {
        return packagename.equals("com.taltator.partner89.vts");
    }

    public static boolean isPartnerApp90(String packagename) {
        return packagename.equals("com.taltator.partner90.vts");
    }

    public static boolean isPartnerApp91(String packagename) {
        return packagename.equals("com.taltator.partner91.vts");
    }

    public static boolean isPartnerApp92(String packagename) {
        return packagename.equals("com.taltator.partner92.vts");
    }

    public static boolean isPartnerApp93(String packagename) {
        return packagename.equals("com.taltator.partner93.vts");
    }

    public static boolean isPartnerApp94(String packagename) {
        return packagename.equals("com.taltator.partner94.vts");
    }

    public static boolean isPartnerApp95(String packagename) {
        return packagename.equals("com.taltator.partner95.vts");
    }

    public static boolean isPartnerApp96(String packagename) {
        return packagename.equals("com.taltator.partner96.vts");
    }


    public static String formatStartOfDay(long timeStap) {
        Date dt = new Date(timeStap);
        // As in formatEndOfDay, the time part is literal text, so every timestamp on the same
        // default-zone day gives the same string.
        SimpleDateFormat sdt = new SimpleDateFormat("dd-MM-yyyy 00:00:00", Locale.ENGLISH);
        return sdt.format(dt);
    }


    // great-circle distance in meters, rounded through float
    private static double haversineMeters(LatLng a, LatLng b) {
        // The radius is in miles and is converted to meters with 1609 below: a 1 degree latitude
        // gap gives cVal of 0.01745 rad, 3958.75 * 0.01745 = 69.09 miles, about 111,170 m.
        double earthRadiusMi = 3958.75;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double sinDLat = Math.sin(dLat / 2);
        double sinDLng = Math.sin(dLng / 2);
        double aVal = sinDLat * sinDLat + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * sinDLng * sinDLng;
        // cVal is the central angle in radians, so multiplying it by the radius on the next line
        // gives the arc length in miles.
        double cVal = 2 * Math.atan2(Math.sqrt(aVal), Math.sqrt(1 - aVal));
        double distanceMi = earthRadiusMi * cVal;
        double distanceM = distanceMi * 1609;
        // The float cast rounds the value, which is then widened back to double for the return.
        return (float) distanceM;
    }

    // points about every 2 meters from startPoint up to and including endPoint
    public static ArrayList<LatLng> samplePath(LatLng startPoint, LatLng endPoint) {
        LatLng currentPoint;
        LatLng newPoint;
        LatLng startLatLng;
        LatLng destLatLng;
        ArrayList<LatLng> linePoints = new ArrayList<>();
        // The loop body runs exactly once, with p equal to 1.
        for (int p = 1; p < 2; p++) {
            double distance = haversineMeters(startPoint, endPoint); // get distance
            // The fraction of the whole segment that 2 m covers: for a 10 m segment it is 0.2, so
            // each step adds one fifth of the latitude and longitude difference.
            double delivery_ticks = 2.0 / distance;
            newPoint = startLatLng = startPoint;
            destLatLng = endPoint;
            // Steps move linearly in degrees, so the real spacing between points is only roughly 2
            // m.
            double lat_tick_distance = delivery_ticks * (destLatLng.latitude - startLatLng.latitude);
            double lng_tick_distance = delivery_ticks * (destLatLng.longitude - startLatLng.longitude);
            if (distance > 2.0) {
                // Loops until 2 m or less remains; for the 10 m case this adds points near 2, 4, 6
                // and 8 m, give or take one from rounding, and endPoint follows.
                while (distance > 2.0) {
                    currentPoint = newPoint;
                    newPoint = new LatLng(currentPoint.latitude + lat_tick_distance, currentPoint.longitude + lng_tick_distance);
                    linePoints.add(newPoint);
                    distance = haversineMeters(newPoint, destLatLng);
                }
            } else {
                // A segment of 2 m or less gives just the start point here and the end point
                // appended below.
                linePoints.add(startLatLng);
            }
        }
        // endPoint is always the last element, so lists from consecutive segments repeat their
        // shared point if joined.
        linePoints.add(endPoint);
        return linePoints;
    }

    public void restoreMapProvider() {

        // A missing stored list, null or empty, falls back to the OSM provider.
        if (prefs.getMapTypes() == null || prefs.getMapTypes().equalsIgnoreCase("")) {
            VTSApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
        } else {

            // MapTypeToken supplies the generic list type, so Gson builds MapTypeBean items rather
            // than plain maps.
            ArrayList<MapTypeBean> mapTypes = new Gson().fromJson(prefs.getMapTypes(), new MapTypeToken().getType());

            for (MapTypeBean bean : mapTypes) {
                // Every bean marked default is stored and applied in turn, so if several are
                // marked the last one wins; if none is, neither the stored default nor the
                // provider changes.
                if (bean.isDefaultMap()) {
                    String jsonMapType = new Gson().toJson(bean);
                    prefs.setDefaultMapType(jsonMapType);
                    // Map id 1 selects the Google provider; every other id selects OSM.
                    if (bean.getMapId() == 1) {
                        VTSApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_GOOGLE);
                    } else {
                        VTSApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
                    }
                }
            }
        }

    }


    public void setStatusBarColor2(Activity activity, int colorId) {
        // Below API 21 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));

            // black status bar on Lollipop and Lollipop MR1
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                // This second call replaces the colour just set, so on API 21 and 22 the colorId
                // argument has no visible effect.
                activity.getWindow().setStatusBarColor(
                        ContextCompat.getColor(activity, android.R.color.black));
            }
        }

    }

    public void applyMapType(GoogleMap map) {

        if (map != null) {
            // Values 1 to 4 map to normal, satellite, hybrid and terrain; any other value leaves
            // the map's current type unchanged.
            switch (prefs.getMapType()) {
                case 1:
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
                case 2:
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                case 3:
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
                case 4:
                    map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;
            }
        }
    }

    public void playSiren() {
        // The player is created once and then reused, so repeated calls do not create extra
        // players.
        if (sirenPlayer == null) {
            sirenPlayer = MediaPlayer.create(context, R.raw.siren);
        }
        // Looping keeps the siren sounding until stopSiren runs.
        sirenPlayer.setLooping(true);
        sirenPlayer.start();

    }

    public void stopSiren(){
        // Only a playing player is stopped and released; one that exists but is not playing is
        // kept.
        if (sirenPlayer != null && sirenPlayer.isPlaying()){
            sirenPlayer.stop();
            sirenPlayer.release();
            // Clearing the field after release makes the next playSiren build a fresh player,
            // since a released MediaPlayer cannot be started again.
            sirenPlayer = null;
        }
    }

}
