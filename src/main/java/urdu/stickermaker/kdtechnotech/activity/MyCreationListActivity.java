/*
 * Lists the sticker packs the user has made, each stored as a folder under MyStickerApp.cacheDir,
 * and walks the user through starting a new one. The create button swaps itself for an inline name
 * editor. OK checks the name, asks for confirmation, rejects a name already used by a folder, then
 * stores it in newPackName and launches MakerActivity. When that returns a success code, the
 * result callback creates the pack folder, saves the shared bitmap as its tray image and opens
 * StickerDetailsActivity. Every onResume starts a LoadCreationsTask that rescans the folders off
 * the main thread and then fills the list or shows the empty image.
 */
package urdu.stickermaker.kdtechnotech.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stickers.CreatedPacksAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import model.Sticker;
import model.StickerPack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shared.BitmapHolder;
import utils.AppConfig;
import utils.DisplayUtils;
import utils.ImageConverter;

import urdu.stickermaker.kdtechnotech.R;

public class MyCreationListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the latest interstitial from loadInterstitialAd, or null once a load fails; the load
     * is requested only when ads are enabled, so otherwise it stays null.
     */
    public InterstitialAd interstitialAd;
    public ImageView emptyListImage;
    public LinearLayout createPackButton, editDialog;
    public EditText packNameInput;
    public ImageButton cancelButton, okButton;
    /**
     * Root of all pack folders, copied from MyStickerApp.cacheDir in onCreate; both the duplicate
     * check and the result callback build their paths from it.
     */
    public String packsDir;
    /**
     * Written by the confirm dialog just before MakerActivity is launched and read by the result
     * callback to name the folder, so it must be set before each launch.
     */
    public String newPackName;

    /**
     * Registered as a field initializer, which runs during construction and so before the activity
     * starts, as registration requires; the callback runs when MakerActivity finishes.
     */
    public ActivityResultLauncher<Intent> stickerMakerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a result whose code equals -1 creates a pack. Any other result writes
                    // nothing and stays on this list.
                    if (result.getResultCode() == -1) {

                        // Must match the trayImage name in LoadCreationsTask, which leaves any
                        // file whose name contains this text out of the sticker list.
                        String trayName = "kd_tray.png";
                        // The folder name is the pack name, an underscore, then the Unix time in
                        // seconds. For example, "cats" at 1700000000 s gives "cats_1700000000".
                        // The duplicate check in onClick compares the text before the last
                        // underscore of these names.
                        String packDir = newPackName + "_" + System.currentTimeMillis() / 1000L;
                        File directory = new File(packsDir, packDir);
                        // mkdirs also creates packsDir itself if it is missing.
                        if (!directory.exists()) {

                            directory.mkdirs();
                        }
                        File trayPath = new File(packsDir, packDir + "/" + trayName);
                        // The tray picture is whatever bitmap BitmapHolder holds when the result
                        // arrives, so it must be set before MakerActivity finishes successfully.
                        ImageConverter.saveImage(true, trayPath.getPath(), BitmapHolder.bitmap, 96);


                        Intent intent = new Intent(MyCreationListActivity.this, StickerDetailsActivity.class);
                        // Passes the folder name with its time suffix, not the bare pack name, so
                        // the details screen gets the exact folder.
                        intent.putExtra("sticker_pack", packDir);
                        intent.putExtra("defaultStickers", false);
                        startActivity(intent);
                    }
                }
            });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_list);
        // AppConfig.adsEnabled is decided in MyStickerApp.onCreate, which runs before any
        // activity; when it is false, neither the banner nor the interstitial is requested.
        if (AppConfig.adsEnabled) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bnr_id));
            LinearLayout adContainerView = findViewById(R.id.bannerContent);
            adContainerView.addView(adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();

            // The adaptive size depends on the width from DisplayUtils and is set before loadAd.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MyCreationListActivity.this, DisplayUtils.getAdWidth(MyCreationListActivity.this)));

            adView.loadAd(adRequest);
            loadInterstitialAd();
        }
        packsDir = MyStickerApp.cacheDir;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.activity_my_creation));
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editDialog = findViewById(R.id.editDialog);
        packNameInput = findViewById(R.id.etDialog);
        packNameInput.setHint("Write pack name.");
        packNameInput.setHintTextColor(getResources().getColor(R.color.colorBlackTransperent));

        cancelButton = findViewById(R.id.btnCancelDialog);
        okButton = findViewById(R.id.btnOkDialog);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        createPackButton = (LinearLayout) findViewById(R.id.txtCreateNewPack);
        emptyListImage = findViewById(R.id.imgEmptyList);
        // The create button and the editor are toggled as a pair: opening hides the button, and
        // hideEditDialog shows it again.
        createPackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                packNameInput.requestFocus();
                // Clears the last attempt so each opening starts with an empty name.
                packNameInput.setText("");
                editDialog.setVisibility(View.VISIBLE);
                createPackButton.setVisibility(View.GONE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(packNameInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and OK buttons are registered with this listener in onCreate.
        switch (v.getId()) {
            case R.id.btnCancelDialog:
                hideEditDialog();

                break;
            case R.id.btnOkDialog:
                final String packName = packNameInput.getText().toString();
                // An empty name keeps the editor open with an error and shows no dialog.
                if (TextUtils.isEmpty(packName)) {
                    packNameInput.setError("Empty not allowed.");
                } else {
                    // The editor is hidden before the dialog appears; the duplicate branch in the
                    // yes handler shows it again.
                    hideEditDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Select tray image for this pack.");

                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The duplicate check runs only when "yes" is pressed. Each entry of
                            // packsDir, file or folder, is compared by its text before the last
                            // underscore (the name itself may hold one), ignoring case. A missing
                            // folder lists as null, which counts as no duplicates.
                            String[] list = new File(packsDir).list();
                            if (list != null) {
                                if (list.length > 0) {
                                    for (String packDir : list) {
                                        String[] packSplits = packDir.split("_");
                                        if (packSplits != null) {
                                            if (packSplits.length > 0) {
                                                // For example, an entry "my_cats_1700000000" becomes
                                                // "my_cats", so typing "My_Cats" is rejected; an
                                                // entry with no underscore is compared whole.
                                                if (packDir.replaceFirst("_[^_]*$", "").equalsIgnoreCase(packName)) {
                                                    // The editor was closed for the dialog: it is
                                                    // shown again with the error.
                                                    editDialog.setVisibility(View.VISIBLE);
                                                    createPackButton.setVisibility(View.GONE);
                                                    packNameInput.setError("Pack name already exist. Try with different name.");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when no entry matched, so newPackName never holds a
                            // duplicate at launch time.
                            newPackName = packName;
                            packNameInput.requestFocus();
                            MyCreationListActivity.this.openStickerMaker();
                        }
                    };
                    builder.setPositiveButton(android.R.string.yes, dialogClickListener);
                    // No only closes the dialog; the editor stays hidden and nothing is created.
                    builder.setNegativeButton(android.R.string.no, null);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
        }
    }

    private void openStickerMaker() {
        Intent intent = new Intent(this, MakerActivity.class);
        // The result comes back to the stickerMakerLauncher callback, not to onActivityResult.
        stickerMakerLauncher.launch(intent, null);
    }

    /**
     * Undoes what the create button did: it hides the editor, brings back the button and toggles
     * the soft keyboard that was shown on opening.
     */
    public void hideEditDialog() {
        editDialog.setVisibility(View.GONE);
        createPackButton.setVisibility(View.VISIBLE);
        InputMethodManager imm = 
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void onBackPressed() {
        // hands the back press to the activity's back-pressed dispatcher
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow is treated as a back press.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh task runs on every resume, so a pack finished in StickerDetailsActivity appears
        // on return; an AsyncTask instance can execute only once, so it cannot be reused.
        new LoadCreationsTask(this).execute();
    }

    /**
     * Loads with the ful_id unit; the outcome lands in interstitialAd later, from the load
     * callback.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        InterstitialAd.load(this, getString(R.string.ful_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Inner rather than static, so it can reach the activity's views and emptyListImage; it is
     * built and finished on the main thread while doInBackground runs on a worker thread.
     */
    public class LoadCreationsTask extends AsyncTask<Void, Void, Void> {
        public Context context;
        /**
         * Replaced wholesale at the end of doInBackground and read in onPostExecute, after the
         * background work has finished.
         */
        public ArrayList<StickerPack> packs;
        public ProgressBar progressBar;

        public LoadCreationsTask(Context context){
            this.context = context;
            this.packs = new ArrayList<>();
            // The constructor runs on the caller's thread, here onResume on the main thread, so it
            // can show the progress bar.
            progressBar = findViewById(R.id.loadMyCreation);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            final ArrayList<StickerPack> packsTp = new ArrayList<>();
            String packsRoot = MyStickerApp.cacheDir;
            File packsDir = new File(packsRoot);
            if (packsDir.exists()) {

                File[] creations = packsDir.listFiles();
                if (creations != null) {
                    if (creations.length > 0) {

                        for (File creation : creations) {
                            // Plain files in the root are skipped; only folders count as packs.
                            if (creation.isDirectory()) {
                                String id = creation.getName();
                                String[] splits = id.split("_");
                                if (splits != null) {
                                    // Needs at least one underscore, so lastIndexOf below is never
                                    // -1; for "cats_1700000000" the display name is "cats". A name
                                    // ending in an underscore splits into one part and is skipped.
                                    if (splits.length > 1) {

                                        String name = id.substring(0, id.lastIndexOf('_'));

                                        File[] files = creation.listFiles();
                                        String author = "Sticker Studio";
                                        String trayImage = "kd_tray.png";

                                        StickerPack stickerPack = new StickerPack(
                                                id, name, author, trayImage, "1", true, false
                                        );

                                        List<Sticker> stickerList = new ArrayList<>();

                                        for (File f : files) {
                                            String fName = f.getName();
                                            // Every other file in the folder becomes a sticker,
                                            // with its byte length as its size.
                                            if (!fName.contains(trayImage)) {
                                                Sticker sticker = new Sticker(fName);
                                                sticker.size = f.length();
                                                stickerList.add(sticker);
                                            }
                                        }

                                        // A folder holding only its tray image is not listed, so a
                                        // newly created pack shows up only once it has at least
                                        // one sticker.
                                        if (stickerList.size() > 0) {

                                            ArrayList<Sticker> stickers = new ArrayList<>(stickerList);

                                            stickerPack.setStickers(stickers);

                                            packsTp.add(stickerPack);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // Assigned once after the scan, so onPostExecute never sees a partly filled list.
            packs = packsTp;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.GONE);
            if (packs != null && packs.size() > 0) {
                RecyclerView recyclerView = findViewById(R.id.recyclerViewMyCreationList);
                // A new adapter is built on each load and replaces the previous list.
                CreatedPacksAdapter adapter = new CreatedPacksAdapter(context, packs);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);

                emptyListImage.setVisibility(View.GONE);
            } else {
                // Shown when the scan found no pack with stickers, including when the root folder
                // is missing.
                emptyListImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
