/*
 * Receiver's entry screen: the user enters a sender's name, which is validated like on the sender
 * screen and then looked up in Firebase. The map screen opens only when the node name/name exists
 * and does not hold "1". A missing node or a "1" shows that the sender is not sending, and a
 * cancelled read shows a server message. The spinner is shown at the start of each attempt and
 * hidden on every outcome.
 */
package galdavik.com.galdavik;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class reciveing extends AppCompatActivity {

    Firebase ref1;
    Firebase ref2;
    Firebase ref3;
    ProgressBar spinner1;
    private AdView mAdView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reciveing);
        getSupportActionBar().setTitle("Receive Live Location");
        Button recivenext=findViewById(R.id.button7);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final EditText messText = findViewById(R.id.editText5);
        final TextView resp=findViewById(R.id.textView16);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        spinner1=findViewById(R.id.progressBar2);
        spinner1.setVisibility(View.INVISIBLE);
          mAdView.loadAd(adRequest);


        Firebase.setAndroidContext(this);


        // Tapping the field hides the last message before the user retypes.
        messText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resp.setVisibility(View.INVISIBLE);

            }
        });


        recivenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard of the focused view before the lookup starts.
                imm.hideSoftInputFromWindow(reciveing.this.getCurrentFocus().getWindowToken(), 0);
                spinner1.setVisibility(View.VISIBLE);

                // Same rule as on the sender screen: no empty names and none containing . / # $ [
                // or ], since the name becomes a Firebase path segment.
                if (!messText.getText().toString().isEmpty() && !messText.getText().toString().matches(".*[./#$\\[\\]].*")) {
                    spinner1.setVisibility(View.VISIBLE);
                // ref1 is the sender's status or location value at name/name, and ref2 its parent
                // node, read first to see whether the value exists.
                ref1 = new Firebase("https://your-project-id.firebaseio.com/" + messText.getText().toString() + "/" + messText.getText().toString());
                ref2 = new Firebase("https://your-project-id.firebaseio.com/" + messText.getText().toString());
               ref2 .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // No child with the same name means no sender has registered this name,
                        // handled in the else branch below.
                        if (dataSnapshot.hasChild(messText.getText().toString())){

                            ref1.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // "1" is the stopped value; any other value is taken as a live
                                    // location and the map screen opens.
                                    if(dataSnapshot.getValue(String.class).equals("1")) {
                                        resp.setVisibility(View.VISIBLE);
                                        resp.setText(messText.getText().toString()+" is not sending live location");
                                        spinner1.setVisibility(View.INVISIBLE);
                                    }else{
                                        spinner1.setVisibility(View.INVISIBLE);
                                        Intent intent = new Intent(reciveing.this, receive.class);

                                        // receive reads the name back from this "userName" extra
                                        // to build the same Firebase path.
                                        intent.putExtra("userName",messText.getText().toString());

                                        startActivity(intent);

                                    }

                                    }

                                @Override
                                public void onCancelled(FirebaseError firebaseError) {
                                    // Both cancelled reads show the same server message and hide
                                    // the spinner.
                                    resp.setVisibility(View.VISIBLE);
                                    resp.setText("Could not reach the server");
                                    spinner1.setVisibility(View.INVISIBLE);
                                }
                            });

                                }else {


                                    resp.setVisibility(View.VISIBLE);
                                    resp.setText(messText.getText().toString()+" is not sending live location");
                                    spinner1.setVisibility(View.INVISIBLE);
                                }

                        }





                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                        resp.setVisibility(View.VISIBLE);
                        resp.setText("Could not reach the server");
                        spinner1.setVisibility(View.INVISIBLE);
                    }
                });
            }
            else {

                    // Invalid input never reaches Firebase; the message replaces any earlier one.
                    resp.setVisibility(View.VISIBLE);
                    resp.setText(" Given name is not valid");
                    spinner1.setVisibility(View.INVISIBLE);

            }


                }
        });

    }

    /**
     * The action bar home button closes this screen; the item is still passed to the superclass
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // up button in action bar clicked; close this screen
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }
}
