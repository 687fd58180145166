/*
 * Sender's start screen: the user enters a name, and the name is checked against the Firebase node
 * at root/name/name before the SEND screen opens. A name goes through when that child is missing
 * or holds "1". Any other stored value blocks it with a message. A second button shares a
 * plain-text invitation that contains the name. Every lookup shows the spinner, and every outcome
 * (success, taken, invalid, server error) hides it again.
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
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class MainActivity extends AppCompatActivity{
    static int  pressCount=0;
    Button sendnext;
    private AdView mAdView;

    private GoogleApiClient client;
    /**
     * ref points at the database root, and ref1 and ref2 are rebuilt from the typed name on each
     * press of sendnext.
     */
    Firebase ref;
    Firebase ref1;
    Firebase ref2;
    ProgressBar spinner2;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle("Send Live Location");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        sendnext = findViewById(R.id.button3);
        final Button share=findViewById(R.id.button6);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final EditText messageText = findViewById(R.id.editText);
        final TextView textView=findViewById(R.id.textView);
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        spinner2=findViewById(R.id.progressBar3);
        spinner2.setVisibility(View.INVISIBLE);
        Firebase.setAndroidContext(this);


        ref = new Firebase("https://your-project-id.firebaseio.com/");


        // Tapping the field hides the last error message before the user retypes.
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setVisibility(View.INVISIBLE);

            }
        });
        sendnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               spinner2.setVisibility(View.VISIBLE);
                // Closes the soft keyboard of the focused view before the lookup starts.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), 0);

                // Rejects an empty name and any name containing . / # $ [ or ], which Firebase
                // does not allow in keys; the name becomes a path segment below, so "ann.b" is
                // refused while "ann" passes.
                if (!messageText.getText().toString().isEmpty() && !messageText.getText().toString().matches(".*[./#$\\[\\]].*")) {


                // ref1 is the status value at name/name, the same path the receiving screens read;
                // ref2 is the parent node, used to test whether that value exists at all.
                ref1 = new Firebase("https://your-project-id.firebaseio.com/" + messageText.getText().toString() + "/" + messageText.getText().toString());
                ref2 = new Firebase("https://your-project-id.firebaseio.com/" + messageText.getText().toString());
                // A single-value read delivers the node's current contents once and then stops
                // listening.
                ref2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The node has no child with the same name, so the name is unused and the
                        // else branch opens SEND directly.
                        if (dataSnapshot.hasChild(messageText.getText().toString())){

                            ref1.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // A stored "1" is the value the receive screen treats as
                                    // stopped sending, so the name may be taken again; any other
                                    // value keeps it blocked.
                                    if(dataSnapshot.getValue(String.class).equals("1")) {
                                        spinner2.setVisibility(View.INVISIBLE);
                                        Intent intent = new Intent(MainActivity.this, SEND.class);

                                        Toast.makeText(MainActivity.this, "SUCESS ", Toast.LENGTH_LONG).show();


                                        // SEND gets the chosen name through the "userName" extra.
                                        intent.putExtra("userName", messageText.getText().toString());
                                        startActivity(intent);
                                    }
                                    else {
                                        spinner2.setVisibility(View.INVISIBLE);
                                        textView.setVisibility(View.VISIBLE);
                                        textView.setText("Name is already exist ");

                                    }
                                }

                                @Override
                                public void onCancelled(FirebaseError firebaseError) {
                                    // A cancelled read hides the spinner and shows a connection
                                    // message instead of moving on.
                                    spinner2.setVisibility(View.INVISIBLE);
                                    textView.setVisibility(View.VISIBLE);
                                    textView.setText("Could not reach the server");
                                }
                            });

                        }else {

                            spinner2.setVisibility(View.INVISIBLE);
                            Intent intent = new Intent(MainActivity.this,SEND.class);

                            Toast.makeText(MainActivity.this, "SUCESS ", Toast.LENGTH_LONG).show();


                            intent.putExtra("userName",messageText.getText().toString());
                            startActivity(intent);

                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                        spinner2.setVisibility(View.INVISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("Could not reach the server");
                    }
                });

            }else { spinner2.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("Give a vaild name ");
            }}
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing checks only that the name is not empty, not the key characters tested
                // before sending.
                if (!messageText.getText().toString().isEmpty()) {

                    Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    String shareBody =messageText.getText().toString()+" is Sending you live location . Please open LIVE LOCATION SENDER APP and Receive live location."+
                    "https://play.google.com/store/apps/details?id=galdavik.com.galdavik" ;
                    String shareSub = "h";
                    myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                    myIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    // The chooser lets the user pick any app that accepts plain text for the
                    // message.
                    startActivity(Intent.createChooser(myIntent,
                            "Share Your Name via Your friend get your location "));
                }else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(" Give a vaild name ");
                }
            }
        });



        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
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
