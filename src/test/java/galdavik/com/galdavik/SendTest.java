/*
 * Robolectric tests of starting to send: MainActivity checks a name against its node, starts SEND
 * only for a valid name that no live sender holds, and can share the name through a chooser; SEND
 * then publishes each GPS fix and writes "1" on stop. node and read give direct access to a
 * sender's node and are reused by ReceiveTest.
 */
package galdavik.com.galdavik;

import static galdavik.com.galdavik.AppTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendTest {

    /**
     * Same URL shape as SEND, so "bob" maps to the node bob/bob.
     */
    static Firebase node(String name) {
        return new Firebase("https://your-project-id.firebaseio.com/" + name + "/" + name);
    }

    /**
     * Returns what a one-shot listener stored, which works only because the client on this
     * classpath calls onDataChange before addListenerForSingleValueEvent returns; a missing node
     * gives null.
     */
    static String read(String name) {
        // One-element array, since the anonymous listener cannot assign a local variable.
        final String[] value = new String[1];
        node(name).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
        return value[0];
    }

    /** Types the name as a user does (the field focused) and presses the button. */
    static TextView check(MainActivity send, String name, int button) {
        EditText field = send.findViewById(R.id.editText);
        shadowOf(send).setCurrentFocus(field);
        field.setText(name);
        send.findViewById(button).performClick();
        return send.findViewById(R.id.textView);
    }

    @Test
    public void freeNameOpensSend() {
        MainActivity send = Robolectric.setupActivity(MainActivity.class);
        check(send, "ann", R.id.button3);
        Intent started = shadowOf(send).getNextStartedActivity();
        assertEquals(SEND.class.getName(), started.getComponent().getClassName());
        assertEquals("ann", started.getStringExtra("userName"));
        assertEquals("SUCESS ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameInUseIsRefusedUntilItsSenderStops() {
        // Coordinates mark the name as held by a live sender; after "1" the same name is accepted.
        node("bob").setValue("(1.5,2.5)");
        MainActivity send = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Name is already exist ", check(send, "bob", R.id.button3).getText().toString());
        assertNull(shadowOf(send).getNextStartedActivity());
        node("bob").setValue("1");
        check(send, "bob", R.id.button3);
        assertEquals(SEND.class.getName(), next(send));
    }

    @Test
    public void emptyOrPathNameIsRefused() {
        node("eli").setValue("(7.0,8.0)");
        MainActivity send = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Give a vaild name ", check(send, "eli/eli", R.id.button3).getText().toString());
        assertEquals("Give a vaild name ", check(send, "", R.id.button3).getText().toString());
        // The share button (button6) shows the message with a leading space, while the send button
        // (button3) shows it without one.
        assertEquals(" Give a vaild name ", check(send, "", R.id.button6).getText().toString());
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheName() {
        MainActivity send = Robolectric.setupActivity(MainActivity.class);
        check(send, "cid", R.id.button6);
        Intent chooser = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the start of the shared text is fixed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("cid is Sending you live location"));
    }

    @Test
    public void sendPublishesEachLocationThenStops() {
        MainActivity check = Robolectric.setupActivity(MainActivity.class);
        check(check, "dan", R.id.button3);
        // Built from the exact intent MainActivity started, so SEND gets the userName "dan".
        SEND send = Robolectric.buildActivity(SEND.class, shadowOf(check).getNextStartedActivity()).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(send).getLastRequestedPermission().requestedPermissions[0]);
        // Clears the started-activity record, so the last assertion sees only what stop starts,
        // which must be nothing.
        shadowOf(send).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grants first, then delivers the result, so the permission state and the callback agree
        // as on a device.
        send.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        LocationManager locations = (LocationManager) send.getSystemService(Context.LOCATION_SERVICE);
        move(locations, 51.5, -0.125);
        assertEquals("(51.5,-0.125)", read("dan"));
        // Fixes are written in Java's double-to-string form: 1.0E-4 keeps its exponent and 100
        // becomes 100.0.
        move(locations, 1.0E-4, 100.0);
        assertEquals("(1.0E-4,100.0)", read("dan"));

        send.findViewById(R.id.button5).performClick();
        assertEquals("1", read("dan"));
        assertTrue(send.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    /**
     * Runs the main looper after simulating the fix so SEND's listener has written the node before
     * the test reads it.
     */
    static void move(LocationManager locations, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locations).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
