/*
 * Publishes the device's GPS position to the Firebase node name/name, with name taken from the
 * userName extra, until the user presses stop. onCreate builds the reference and the location
 * manager, then either starts updates at once if fine location is already granted or asks for it,
 * and onRequestPermissionsResult starts them once the grant arrives. Each fix overwrites the node,
 * stop overwrites it with "1", and onDestroy unregisters the listener.
 */
package galdavik.com.galdavik;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.firebase.client.Firebase;

public class SEND extends AppCompatActivity implements LocationListener {

    Firebase ref;
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getExtras() is null when the intent carries no extras, so starting this screen without
        // userName throws here.
        String name = getIntent().getExtras().getString("userName");
        getSupportActionBar().setTitle(name + " is sending...");

        Firebase.setAndroidContext(this);
        ref = new Firebase("https://your-project-id.firebaseio.com/" + name + "/" + name);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        Button stop = findViewById(R.id.button5);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tests treat "1" as a stopped sender: it frees the name for a new sender and
                // raises a dialog on a follower's map.
                ref.setValue("1");
                finish();
            }
        });

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startUpdates();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request (empty grantResults) leaves the screen open but publishing
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startUpdates();
        }
    }

    private void startUpdates() {
        // Zero minimum time and distance ask for every fix the GPS provider reports.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // receive reads "(LAT,LNG)"
        ref.setValue("(" + location.getLatitude() + "," + location.getLongitude() + ")");
    }

    @Override
    protected void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
