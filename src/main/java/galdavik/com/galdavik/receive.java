/*
 * Receiver's map screen for the sender named in the "userName" extra. Once the map is ready it
 * subscribes to the Firebase value at name/name. Each update is either "1", which shows a
 * stopped-sending dialog, or a string with "(latitude,longitude)" in it, which is parsed, reverse
 * geocoded and drawn as the only marker. The subscription is removed in onDestroy. Back asks for
 * confirmation and, on YES, restarts at reciveing in a cleared task and ends the process.
 */
package galdavik.com.galdavik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class receive extends AppCompatActivity
        implements OnMapReadyCallback {
    StringBuilder builder;
    private AdView mAdView ;
    int retryCount;

     /**
      * The one marker on the map; each location update removes it before a new one is added.
      */
     Marker mCurrLocationMarker;
    private Firebase ref;
    private Firebase ref1;
    /**
     * Kept so onDestroy can detach the same listener from ref1.
     */
    private ValueEventListener listener;
    double latitude;
    double longitude;
    int queryCount;
    /**
     * Set to 1 once the camera has been moved to a location that is not zero.
     */
    static int cameraMoved=0;
    GoogleMap mgoogleMap;
    GoogleApiClient mgoogleApiclient;
    private GoogleApiClient client;
    static String savedLatitudeText = "0";
    static String savedLongitudeText = "0";
    static String  savedAddressText="0";
    static String savedStatusText="0";
    int width;
    int refreshCount;
    List<Address> addressList = null;
    private static int TIME_OUT = 20000;
    String address;
    String snippet;
    List<Address> addresses;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive);
        final TextView nameView=findViewById(R.id.textView4);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The name comes from the "userName" extra, which reciveing puts on the intent.
        nameView.setText(getIntent().getExtras().getString("userName"));

        getSupportActionBar().setTitle(nameView.getText()+" is sending...");

        initMap();

    }
    private void initMap() {
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.mapfragment1);
        // getMapAsync calls onMapReady on this activity once the map exists; the Firebase
        // subscription starts only there, so mgoogleMap is always set before any update uses it.
        mapFragment.getMapAsync(this);
    }

    /**
     * Returns true only when Play services report SUCCESS; otherwise it shows the platform's
     * resolution dialog or a toast and returns false.
     */
    public boolean googleServiceAviable() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int isAvailable = api.isGooglePlayServicesAvailable(this);
        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        } else if (api.isUserResolvableError(isAvailable)) {
            Dialog dialog = api.getErrorDialog(this, isAvailable, 0);
            dialog.show();
        } else {
            Toast.makeText(this, "Can not", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mgoogleMap=googleMap;

        final TextView  nameView =findViewById(R.id.textView4);
        nameView.setText(getIntent().getExtras().getString("userName"));

        Firebase.setAndroidContext(this);
        // Same name/name path that the sender and receiver entry screens check.
        ref1 = new Firebase("https://your-project-id.firebaseio.com/"+nameView.getText().toString()+"/"+nameView.getText().toString());
        // Unlike the single reads on the entry screens, this listener fires on every change until
        // removed; the returned listener is stored for onDestroy.
        listener = ref1.addValueEventListener(new ValueEventListener() {
            Marker marker;

                                       @Override
                                       public void onDataChange(DataSnapshot dataSnapshot) {
                                           final TextView  nameView =findViewById(R.id.textView4);
                                           nameView.setText(getIntent().getExtras().getString("userName"));


                                           String value = dataSnapshot.getValue(String.class);
                                           // Since && binds before ||, this drops null values and
                                           // anything that is neither "1" nor text of the form
                                           // prefix(lat,lng)rest, where the prefix has no "(" or
                                           // comma; "at (12.5,77.6)" passes, while "12.5,77.6" is
                                           // ignored.
                                           if (value == null || !value.equals("1") && !value.matches("[^(,]*\\([^,]+,[^,)]+\\).*")) {
                                               return;
                                           }
                                            // Splitting "at (12.5,77.6)" on commas gives "at
                                            // (12.5" and "77.6)"; a plain "1" gives the single
                                            // element "1".
                                            String[] coordinates = value.split(",");
                                           if (coordinates[0].equals("1")){
                                               // A "1" means the sender has stopped, so a dialog
                                               // offers to return to MAIN and the marker is left as
                                               // it was.
                                               final AlertDialog alertDialog = new AlertDialog.Builder(receive.this).create();
                                               alertDialog.setTitle(nameView.getText().toString());
                                               alertDialog.setMessage(" Stop Sending you live location");
                                               alertDialog.setButton("GO TO HOME ",new DialogInterface.OnClickListener() {
                                                   @Override
                                                   public void onClick(DialogInterface dialog, int which) {
                                                       Intent intent = new Intent(receive.this, MAIN.class);
                                                      startActivity(intent);
                                                   }
                                               });
                                               alertDialog.show();
                                           }else{


                                           // Continuing the example, splitting on "(" leaves
                                           // "12.5" at index 1, and splitting "77.6)" on ")"
                                           // leaves "77.6" at index 0.
                                           String[] latit = coordinates[0].split("\\(");
                                           String[] longi = coordinates[1].split("\\)");

                                           latitude =Double.parseDouble(latit[1]);

                                           longitude =Double.parseDouble(longi[0]);

                                           // Removing the previous marker keeps exactly one
                                           // position on the map.
                                           if (mCurrLocationMarker != null) {
                                               mCurrLocationMarker.remove();
                                           }


                                           Geocoder gc = new Geocoder(receive.this);
                                           try{
                                               // Asks for at most one address; on IOException
                                               // addressList, being a field, keeps the result of
                                               // the previous update.
                                               addressList =gc.getFromLocation(latitude,longitude,1);

                                           }catch (IOException e){
                                               e.printStackTrace();

                                           }


                                           if (mCurrLocationMarker != null) {
                                               mCurrLocationMarker.remove();
                                           }

                                           // A null or empty lookup result gives an empty address,
                                           // so the marker gets a blank snippet.
                                           address=addressList != null && !addressList.isEmpty() ? addressList.get(0).getAddressLine(0) : "";

                                           // Commas in the address line become line breaks in the
                                           // info window.
                                           snippet=address.replace(",","\n");
                                           LatLng latLng=new LatLng(latitude, longitude);
                                           mCurrLocationMarker=mgoogleMap.addMarker(new MarkerOptions()
                                                   .position(latLng)
                                                   .title(nameView.getText().toString())
                                                   .snippet(snippet)
                                                   .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)));
                                           mCurrLocationMarker.showInfoWindow();

                                           // Zoom level 18 frames the position at street level.
                                           CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,18.0f);
// When either coordinate is exactly 0.0 the marker is still placed but the camera stays where it
// is.
if (latitude!=0.0 && longitude!=0.0){
                                           mgoogleMap.moveCamera(cameraUpdate);
                                           cameraMoved=1;}
                                           }
                                       }

                                      @Override
                                      public void onCancelled(FirebaseError firebaseError) {
                                          // A cancelled subscription only shows a short toast; the
                                          // map keeps its last marker.
                                          Toast.makeText(receive.this, "no", Toast.LENGTH_LONG).show();
                                      }
                                   });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ref1 != null) {
            ref1.removeEventListener(listener);
        }
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to exit Live Location Update ?");
        builder.setCancelable(true);

        builder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Do nothing, but close the dialog
                        dialogInterface.cancel();
                    }
                });

        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {

                    // YES starts reciveing as a new task that clears the existing one, then
                    // finishes this screen and ends the process.
                    public void onClick(DialogInterface dialogInterface, int k) {
                        Intent i = new Intent(receive.this, reciveing.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(i);

                        finish();
                        System.exit(0);

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
