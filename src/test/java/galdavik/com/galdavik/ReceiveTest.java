/*
 * Robolectric tests of following a sender: reciveing accepts only a name whose node holds
 * coordinates and then starts receive, and the receive map moves one marker with each new value,
 * shows a dialog when the sender stops and asks before leaving. Values are written straight to the
 * sender's node with SendTest.node; setValue notifies listeners before it returns, so each
 * assertion can follow its write at once. DeviceGeocoder supplies the addresses.
 */
package galdavik.com.galdavik;

import static galdavik.com.galdavik.AppTest.next;
import static galdavik.com.galdavik.SendTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReceiveTest.DeviceGeocoder.class)
public class ReceiveTest {

    /** The device's geocoding service: names the street after the latitude, and has no address at sea (0,0). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * The only address line starts with the latitude, so a marker's snippet shows which fix it
         * came from; exactly (0,0) gives an empty list.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (latitude == 0 && longitude == 0) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.US);
            address.setAddressLine(0, latitude + " Main St, Springfield, USA");
            return Collections.singletonList(address);
        }
    }

    /**
     * Each call sets up a new reciveing, focuses and fills editText5, clicks button7 and returns
     * the verdict shown in textView16.
     */
    static String check(String name) {
        reciveing screen = Robolectric.setupActivity(reciveing.class);
        EditText field = screen.findViewById(R.id.editText5);
        shadowOf(screen).setCurrentFocus(field);
        field.setText(name);
        screen.findViewById(R.id.button7).performClick();
        return ((TextView) screen.findViewById(R.id.textView16)).getText().toString();
    }

    static receive open(String name) {
        return Robolectric.buildActivity(receive.class, new Intent().putExtra("userName", name)).setup().get();
    }

    @Test
    public void onlyALiveSenderCanBeFollowed() {
        // An empty name and a name with a slash are invalid; a name with no node and one whose
        // node holds "1" both count as not sending.
        assertEquals(" Given name is not valid", check(""));
        assertEquals(" Given name is not valid", check("eve/eve"));
        assertEquals("eve is not sending live location", check("eve"));
        node("fay").setValue("1");
        assertEquals("fay is not sending live location", check("fay"));
        // Started intents are recorded for the whole application, so a fresh MAIN's shadow shows
        // that reciveing started nothing.
        assertNull(shadowOf(Robolectric.setupActivity(MAIN.class)).getNextStartedActivity());
    }

    @Test
    public void liveSenderOpensTheMapOnce() {
        node("gus").setValue("(1.0,2.0)");
        check("gus");
        MAIN any = Robolectric.setupActivity(MAIN.class);
        Intent started = shadowOf(any).getNextStartedActivity();
        assertEquals(receive.class.getName(), started.getComponent().getClassName());
        assertEquals("gus", started.getStringExtra("userName"));
        // A second coordinate write must start no second receive.
        node("gus").setValue("(1.5,2.5)");
        assertNull(shadowOf(any).getNextStartedActivity());
    }

    @Test
    public void mapFollowsTheSender() {
        node("hal").setValue("(48.5,2.25)");
        receive map = open("hal");
        assertEquals("hal is sending...", map.getSupportActionBar().getTitle().toString());
        // A prefix before the parentheses is accepted: one marker remains, at -33.875,151.25,
        // titled "hal", its snippet the address line "-33.875 Main St, Springfield, USA" with each
        // comma turned into a newline, and the camera at zoom 18.
        node("hal").setValue("lat/lng: (-33.875,151.25)");
        GoogleMap google = map.mgoogleMap;
        assertEquals(1, google.markers.size());
        Marker marker = google.markers.get(0);
        assertEquals(-33.875, marker.position.latitude, 0);
        assertEquals(151.25, marker.position.longitude, 0);
        assertEquals("hal", marker.title);
        assertEquals("-33.875 Main St\n Springfield\n USA", marker.snippet);
        assertEquals(-33.875, google.camera.target.latitude, 0);
        assertEquals(18f, google.camera.zoom, 0);

        // (0,0) has no address, so the snippet is empty, and the camera stays at -33.875 while the
        // marker moves.
        node("hal").setValue("(0.0,0.0)");
        assertEquals(0.0, google.markers.get(0).position.latitude, 0);
        assertEquals("", google.markers.get(0).snippet);
        assertEquals(-33.875, google.camera.target.latitude, 0);

        // A value without parentheses and a null value are both ignored: the single marker stays
        // at 0.0.
        node("hal").setValue("48.5 2.25");
        node("hal").setValue(null);
        assertEquals(1, google.markers.size());
        assertEquals(0.0, google.markers.get(0).position.latitude, 0);
    }

    @Test
    public void stopShowsDialogThatGoesHome() {
        node("ida").setValue("(3.0,4.0)");
        receive map = open("ida");
        node("ida").setValue("1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ida", shadowOf(dialog).getTitle().toString());
        assertEquals(" Stop Sending you live location", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MAIN.class.getName(), next(map));
    }

    @Test
    public void backAsksBeforeLeaving() {
        node("jo").setValue("(5.0,6.0)");
        receive map = open("jo");
        map.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you want to exit Live Location Update ?", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog; the map stays open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(map.isFinishing());
    }
}
