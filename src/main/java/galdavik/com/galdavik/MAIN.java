/*
 * Home screen, held in portrait, whose three buttons each start one screen: button1 opens
 * MainActivity, button2 reciveing and button4 addcontacts.
 */
package galdavik.com.galdavik;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MAIN extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        open(findViewById(R.id.button1), MainActivity.class);
        open(findViewById(R.id.button2), reciveing.class);
        open(findViewById(R.id.button4), addcontacts.class);
    }

    /**
     * Gives the button a click listener; screen is final so the anonymous listener can capture it,
     * and each click sends an Intent with no extras.
     */
    private void open(Button button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MAIN.this, screen));
            }
        });
    }
}
