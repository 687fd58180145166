/*
 * Robolectric tests of launching and navigation: the launcher intent and splash delay, the home
 * buttons, saving, listing and deleting contacts, and the up arrow on the send and receive
 * screens. They click views and read back, through each activity's shadow, the intents it started.
 */
package galdavik.com.galdavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Takes the oldest started intent not yet read and returns its class name; if nothing was
     * started the chained getComponent throws NullPointerException.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Starts the app as a launcher does: the splash, then after 2 s the home screen. */
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Resolves the launcher from the manifest as the system would, so the test fails if
        // another activity becomes the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("galdavik.com.galdavik");
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(SPLASH.class, launcher);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        // 1900 ms after setup the splash is still open and 100 ms more finishes it, which pins its
        // delay between 1900 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MAIN.class.getName(), home.getComponent().getClassName());
        // MAIN must be creatable from the exact intent the splash sent.
        Robolectric.buildActivity(MAIN.class, home).setup();
    }

    @Test
    public void homeOpensEachScreen() {
        MAIN home = Robolectric.setupActivity(MAIN.class);
        home.findViewById(R.id.button1).performClick();
        assertEquals(MainActivity.class.getName(), next(home));
        home.findViewById(R.id.button2).performClick();
        assertEquals(reciveing.class.getName(), next(home));
        home.findViewById(R.id.button4).performClick();
        assertEquals(addcontacts.class.getName(), next(home));
    }

    @Test
    public void contactsSaveShowDelete() {
        addcontacts contacts = Robolectric.setupActivity(addcontacts.class);
        EditText name = contacts.findViewById(R.id.editText6);
        EditText mobile = contacts.findViewById(R.id.editText7);
        TextView show = contacts.findViewById(R.id.textView18);
        name.setText("Ann");
        mobile.setText("111");
        contacts.findViewById(R.id.button9).performClick();
        assertEquals("Saved Succesful", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        name.setText("Bob");
        mobile.setText("222");
        contacts.findViewById(R.id.button9).performClick();
        contacts.findViewById(R.id.button8).performClick();
        // button8 lists the saved mobile numbers in save order, each followed by a newline.
        assertEquals("111\n222\n", show.getText().toString());
        // Deletion goes by the name field: with "Ann" typed and "222" still in the mobile field,
        // button11 removes 111 and keeps 222.
        name.setText("Ann");
        contacts.findViewById(R.id.button11).performClick();
        contacts.findViewById(R.id.button8).performClick();
        assertEquals("222\n", show.getText().toString());
    }

    @Test
    public void upArrowClosesSendAndReceive() {
        // android.R.id.home is the action bar's up arrow; both screens must finish on it.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        Activity send = Robolectric.setupActivity(MainActivity.class);
        send.onOptionsItemSelected(up);
        assertTrue(send.isFinishing());
        Activity receive = Robolectric.setupActivity(reciveing.class);
        receive.onOptionsItemSelected(up);
        assertTrue(receive.isFinishing());
    }
}
