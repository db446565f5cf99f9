/*
 * Shows the splash layout and, after each resume, runs launchRunnable once, 1800 ms later, on the
 * main thread. A pause cancels it, so leaving the screen early never fires it.
 */
package urdu.stickermaker.kdtechnotech.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import urdu.stickermaker.kdtechnotech.R;

public class SplashActivity extends AppCompatActivity {

    public Handler handler;
    public Runnable launchRunnable = new SplashLaunchRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onPause() {

        super.onPause();
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Removing first keeps at most one post pending when the screen is resumed again.
        handler.removeCallbacks(launchRunnable);
        handler.postDelayed(launchRunnable,1800);
    }

}
