/*
 * Robolectric tests that pin down VtsUtils by its outputs: package checks, dates and date ranges,
 * map geometry and map helpers, input checks, list selections, toasts, device helpers and the
 * siren. The JVM default zone is forced to UTC around each test, so epoch values format
 * predictably. Settings are written straight into the vts_prefs file that PrefManager reads, which
 * steers VtsUtils without going through its setters.
 */
package com.taltator.flitrack.vts.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.taltator.corona.vts.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VtsUtilsTest {

    /**
     * Milliseconds in a day, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same file name as PrefManager's PREF_NAME.
     */
    private final SharedPreferences stored = app.getSharedPreferences("vts_prefs", Context.MODE_PRIVATE);
    private final LatLng origin = new LatLng(12.97, 77.59);
    /**
     * Restored after each test because the default zone is JVM-wide.
     */
    private TimeZone deviceZone;

    @Before
    public void deviceInUtc() {
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /**
     * A Calendar at that instant in the default zone, which is UTC here.
     */
    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Test
    public void packageChecks() {
        // Case is ignored, as the upper-case name shows, while a trailing .demo prevents a match.
        assertTrue(VtsUtils.isGpsLinker("com.taltator.gpslinker.vts"));
        assertFalse(VtsUtils.isGpsRaja("com.taltator.gpsraja.vts.demo"));
        assertTrue(VtsUtils.isMaruti("COM.TALTATOR.MARUTI.VTS"));
        assertFalse(VtsUtils.isWaytrack("com.taltator.waytrack.vts"));
        assertFalse(VtsUtils.isMappingWorldKn("com.taltator.mappingworldkn.vts"));
        assertTrue(VtsUtils.isPartnerApp01("com.taltator.partner01.vts"));
        assertTrue(VtsUtils.isPartnerApp96("com.taltator.partner96.vts"));
        assertFalse(VtsUtils.isPartnerApp95("com.taltator.corona.vts"));
    }

    @Test
    public void dateAndTimeText() {
        // Epoch 0 in UTC is midnight on 1 January 1970; a null time gives an empty string.
        assertEquals("01-01-1970 00:00", VtsUtils.formatDate("dd-MM-yyyy HH:mm", 0L));
        assertEquals("", VtsUtils.formatDate("dd-MM-yyyy", null));
        // 8:5 is padded to 08:05, and unparseable text gives an empty string.
        assertEquals("08:05", VtsUtils.reformatDate("HH:mm", "8:5"));
        assertEquals("", VtsUtils.reformatDate("HH:mm", "later"));
        assertEquals("2024/03/05", VtsUtils.convertDateFormat("dd-MM-yyyy", "05-03-2024", "yyyy/MM/dd"));
        // DAY + 5000 is 00:00:05 on 2 January; the start of that day is 00:00:00 and its end is
        // 23:59:00, not 23:59:59.
        assertEquals("02-01-1970 00:00:00", VtsUtils.formatStartOfDay(DAY + 5000));
        assertEquals("02-01-1970 23:59:00", VtsUtils.formatEndOfDay(DAY + 5000));
        // 8 × 60 + 30 = 510.
        assertEquals(510, VtsUtils.parseTimeToMinutes("08:30"));
        assertEquals("hh:mm a", VtsUtils.getTimeFormatPattern("12"));
        assertEquals("HH:mm", VtsUtils.getTimeFormatPattern("24"));
        // With nothing stored, PrefManager's HH:mm default counts as 24-hour; commit then stores
        // hh:mm a synchronously, before the next check.
        assertTrue(VtsUtils.is24HourFormat(app));
        stored.edit().putString("time_format", "hh:mm a").commit();
        assertFalse(VtsUtils.is24HourFormat(app));
    }

    @Test
    public void calendarsFollowTheStoredZone() {
        // The stored zone overrides UTC: Kolkata is 5 h 30 min ahead, so epoch 0 reads 05:30
        // there.
        stored.edit().putString("time_zone", "Asia/Kolkata").commit();
        assertEquals("05:30", VtsUtils.createFormat(app, "HH:mm").format(new Date(0)));
        assertEquals("Asia/Kolkata", VtsUtils.getCalendar(app).getTimeZone().getID());
        // 330 min is 19,800,000 ms, so that Kolkata day began 19,800,000 ms before the epoch and
        // ends at DAY − 19,800,000 − 1.
        long kolkataOffset = 330 * 60 * 1000L;
        assertEquals(-kolkataOffset, VtsUtils.startOfDay(new Date(0), app).getTime());
        assertEquals(DAY - kolkataOffset - 1, VtsUtils.endOfDay(new Date(0), app).getTime());
    }

    @Test
    public void dateRangeRules() {
        Calendar from = at(10 * DAY);
        // From is day 10; a to-date two minutes earlier is refused with the to-date toast.
        assertFalse(VtsUtils.validateDateRange(app, from, at(10 * DAY - 120000)));
        assertEquals(app.getString(R.string.to_date_must_be_grater_then_from_date), ShadowToast.getTextOfLatestToast());
        // Day 18 is eight days on, one past the limit, and the (from, to, context) overload
        // refuses it as well.
        assertFalse(VtsUtils.validateDateRange(from, at(18 * DAY), app));
        assertEquals(app.getString(R.string.date_difference_not_allow_more_then_seven_day), ShadowToast.getTextOfLatestToast());
        // A range of exactly seven days passes, and so does a zero-length range.
        assertTrue(VtsUtils.validateDateRange(app, from, at(17 * DAY)));
        assertTrue(VtsUtils.validateDateRange(from, from, app));
    }

    @Test
    public void geometry() {
        // Bearing 0 is due north: latitude rises, longitude holds, and the distance comes out as
        // 1000 m within 1 m.
        LatLng north = VtsUtils.offsetLatLng(origin, 1000, 0);
        assertTrue(north.latitude > origin.latitude);
        assertEquals(origin.longitude, north.longitude, 1e-9);
        assertEquals(1000, VtsUtils.distanceBetween(origin, north), 1);

        LatLng near = VtsUtils.offsetLatLng(origin, 50, 90);
        LatLng middle = VtsUtils.offsetLatLng(origin, 500, 90);
        LatLng far = VtsUtils.offsetLatLng(origin, 5000, 90);
        LatLngBounds bounds = new LatLngBounds(origin, north);
        // The points lie 50, 500 and 5000 m east and are given out of order; the 50 m point comes
        // back as the same object.
        assertSame(near, VtsUtils.findNearestLatLng(bounds, new ArrayList<>(Arrays.asList(middle, near, far))));

        LatLng end = VtsUtils.offsetLatLng(origin, 11, 45);
        // A path of 11 m at bearing 45 yields six points: the first lies 2 m from the origin, and
        // the last is the end object itself.
        ArrayList<LatLng> path = VtsUtils.samplePath(origin, end);
        assertEquals(6, path.size());
        assertSame(end, path.get(5));
        assertEquals(2, VtsUtils.distanceBetween(origin, path.get(0)), 0.1);
        LatLng close = VtsUtils.offsetLatLng(origin, 1, 45);
        // A 1 m path, shorter than that spacing, gives just the origin and the end.
        assertEquals(Arrays.asList(origin, close), VtsUtils.samplePath(origin, close));
    }

    @Test
    public void mapHelpers() {
        // This GoogleMap is constructed directly and exposes markers, mapType and
        // myLocationEnabled as fields.
        GoogleMap map = new GoogleMap();
        Marker marker = VtsUtils.addLabelMarker(origin, app, map, "KA01");
        VtsUtils.addLabelMarker(origin, app, map, "KA02", 3);
        assertEquals(Arrays.asList(marker), map.markers.subList(0, 1));
        assertEquals(2, map.markers.size());
        assertSame(origin, marker.options.position);
        // Anchor (0, 0.5) places the icon's left edge, at mid-height, on the position.
        assertEquals(0, marker.options.anchorU, 0);
        assertEquals(0.5f, marker.options.anchorV, 0);
        assertTrue(marker.options.icon.bitmap.getWidth() > 0);

        VtsUtils utils = new VtsUtils(app);
        // Stored type 3 gives hybrid, and a later 7 still leaves the map hybrid.
        stored.edit().putInt("map_type", 3).commit();
        utils.applyMapType(map);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType);
        stored.edit().putInt("map_type", 7).commit();
        utils.applyMapType(map);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType);

        // The location layer turns on only after ACCESS_FINE_LOCATION is granted.
        VtsUtils.enableMyLocation(app, map);
        assertFalse(map.myLocationEnabled);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        VtsUtils.enableMyLocation(app, map);
        assertTrue(map.myLocationEnabled);
    }

    @Test
    public void restoreMapProviderFromStoredTypes() {
        // With no map_types stored, the result is MAP_PROVIDER_OSM.
        new VtsUtils(app).restoreMapProvider();
        assertEquals(MapProvider.MAP_PROVIDER_OSM, VTSApplication.instance.getMapProvider());

        // The defaultMap entry, mapId 1, selects Google and is written back alone as
        // default_map_type JSON, with its fields in MapTypeBean's order.
        stored.edit().putString("map_types", "[{\"mapId\":2,\"defaultMap\":false},{\"mapId\":1,\"defaultMap\":true}]").commit();
        new VtsUtils(app).restoreMapProvider();
        assertEquals(MapProvider.MAP_PROVIDER_GOOGLE, VTSApplication.instance.getMapProvider());
        assertEquals("{\"mapId\":1,\"defaultMap\":true}", stored.getString("default_map_type", null));

        // A lone mapId 2 entry without a default is still expected to give Google.
        stored.edit().putString("map_types", "[{\"mapId\":2,\"defaultMap\":false}]").commit();
        new VtsUtils(app).restoreMapProvider();
        assertEquals(MapProvider.MAP_PROVIDER_GOOGLE, VTSApplication.instance.getMapProvider());
    }

    @Test
    public void inputChecks() {
        // null is rejected rather than throwing.
        assertTrue(VtsUtils.isValidEmail("fleet@example.com"));
        assertFalse(VtsUtils.isValidEmail("fleet@"));
        assertFalse(VtsUtils.isValidEmail(null));

        EditText field = new EditText(app);
        field.setText("a\tb");
        // Only a space counts; a tab does not.
        assertFalse(VtsUtils.containsSpace(field));
        field.setText("a b");
        assertTrue(VtsUtils.containsSpace(field));
        assertTrue(VtsUtils.requireText(field, "Required", field));

        // Whitespace-only text counts as empty: the result is false, the message is toasted and
        // the third argument takes focus.
        field.setText("  ");
        assertFalse(VtsUtils.requireText(field, "Required", field));
        assertEquals("Required", ShadowToast.getTextOfLatestToast());
        assertTrue(field.isFocused());
    }

    @Test
    public void checkedListItems() {
        ListView list = new ListView(app);
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_multiple_choice, Arrays.asList("a", "b", "c")));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<String> values = new ArrayList<>(Arrays.asList("1", "2", "3"));
        // With nothing checked, labels give an empty string while values give null.
        assertEquals("", VtsUtils.getCheckedItems(list));
        assertNull(VtsUtils.getCheckedValues(list, values));

        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        // Positions 0 and 2 give the labels a,c and the parallel values 1,3, comma-joined without
        // spaces.
        assertEquals("a,c", VtsUtils.getCheckedItems(list));
        assertEquals("1,3", VtsUtils.getCheckedValues(list, values));
    }

    @Test
    public void messages() {
        VtsUtils.showLongToast(app, "long");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        VtsUtils.showShortToast(app, "short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        VtsUtils.showToastTopRight(app, "corner");
        // Top-right means TOP|END gravity with a 50 px x offset.
        assertEquals(Gravity.TOP | Gravity.END, ShadowToast.getLatestToast().getGravity());
        assertEquals(50, ShadowToast.getLatestToast().getXOffset());

        assertEquals(app.getString(R.string.on), VtsUtils.getOnOffText(app, "ON"));
        // ON gives the on text, while 1 gives the off text.
        assertEquals(app.getString(R.string.off), VtsUtils.getOnOffText(app, "1"));

        TextView text = new TextView(app);
        // Indices 6 to 9 cover 80%, which gets a red colour span and a bold style span.
        VtsUtils.highlightText("Speed 80%", 6, 9, text);
        Spanned spanned = (Spanned) text.getText();
        ForegroundColorSpan colour = spanned.getSpans(0, 9, ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, colour.getForegroundColor());
        assertEquals(6, spanned.getSpanStart(colour));
        assertEquals(Typeface.BOLD, spanned.getSpans(0, 9, StyleSpan.class)[0].getStyle());

        // A null view must not throw.
        VtsUtils.hideKeyboard(app, null);
    }

    @Test
    public void deviceHelpers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Dialing starts an ACTION_DIAL intent with a tel: URI from the activity.
        VtsUtils.dialNumber(activity, "12345");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());

        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Every listed permission must be granted, so CAMERA alone fails.
        assertFalse(VtsUtils.hasPermissions(app, permissions));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(VtsUtils.hasPermissions(app, permissions));

        // Takes a colour resource ID and sets the resolved colour on the status bar.
        new VtsUtils(activity).setStatusBarColor2(activity, android.R.color.holo_red_dark);
        assertEquals(activity.getColor(android.R.color.holo_red_dark), activity.getWindow().getStatusBarColor());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxTruncates() {
        // hdpi density 1.5 turns 3 dp into 4.5 px, which is truncated to 4.
        assertEquals(4, VtsUtils.dpToPx(app, 3));
    }

    @Test
    public void sirenPlaysAndStops() throws Exception {
        // Gives every data source 100 ms of media and no preparation delay, so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        VtsUtils utils = new VtsUtils(app);
        // sirenPlayer is private, so reflection reads it.
        Field field = VtsUtils.class.getDeclaredField("sirenPlayer");
        field.setAccessible(true);
        utils.playSiren();
        MediaPlayer player = (MediaPlayer) field.get(utils);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        utils.stopSiren();
        assertNull(field.get(utils));
    }

    @Test
    public void localeAndCategoryChecks() {
        assertTrue(VtsUtils.isAvailableLocale("en"));
        assertFalse(VtsUtils.isAvailableLocale("qq"));
        // Upper-case FEMALE matches, and pistol 9mm matches while plain Pistol does not.
        assertTrue(VtsUtils.isGenderOrFirearm("FEMALE"));
        assertTrue(VtsUtils.isGenderOrFirearm("pistol 9mm"));
        assertFalse(VtsUtils.isGenderOrFirearm("Pistol"));
    }
}
