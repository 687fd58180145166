/*
 * Splash screen that shows a spinner, then after TIME_OUT milliseconds closes itself and opens
 * MAIN.
 */
package galdavik.com.galdavik;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

public class SPLASH extends AppCompatActivity {
    /**
     * Delay in milliseconds, so 2000 keeps the splash up for two seconds.
     */
    private static int TIME_OUT = 2000;
    private ProgressBar spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();
        spinner=findViewById(R.id.progressBar);
        spinner.setVisibility(View.VISIBLE);
        Handler handler=new Handler();
        // The Runnable runs on the main thread once the delay has passed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing before starting MAIN takes the splash off the back stack, so Back
                // never returns to it.
                finish();
                Intent i =new Intent(SPLASH.this,MAIN.class);
                startActivity(i);
            }
        },TIME_OUT);
    }
}
