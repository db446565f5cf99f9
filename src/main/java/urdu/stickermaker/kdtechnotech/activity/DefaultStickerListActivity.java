package urdu.stickermaker.kdtechnotech.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import urdu.stickermaker.kdtechnotech.R;

// SKELETON (to be written in full): the home screen.
public class DefaultStickerListActivity extends AppCompatActivity {
    public InterstitialAd fullScreenAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_list);
    }

    public void loadInterstitialAd() {
    }

    public class DownloadPackTask extends AsyncTask<Void, Void, Void> {
        public final int position;

        public DownloadPackTask(int position) {
            this.position = position;
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }
    }
}
