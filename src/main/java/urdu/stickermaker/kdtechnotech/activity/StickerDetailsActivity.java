package urdu.stickermaker.kdtechnotech.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.stickers.StickerDetailsAdapter;
import model.Sticker;
import model.StickerPack;
import shared.BitmapHolder;
import utils.AppConfig;
import utils.DisplayUtils;
import utils.ImageConverter;
import utils.StickerPackStore;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.provider.StickerContentProvider;

/**
 * One pack's stickers, read from its folder under MyStickerApp.cacheDir. Created packs can gain
 * stickers from the maker and lose them by a long press; bundled packs only show theirs. Any pack
 * can be sent to WhatsApp.
 */
public class StickerDetailsActivity extends AppCompatActivity {
    public static final String TRAY_IMAGE = "kd_tray.png";
    public static final String PUBLISHER = "Sticker Studio";

    public static StickerPack currentPack;
    public static boolean adShown;

    public boolean defaultStickers;
    public StickerDetailsAdapter adapter;

    public ActivityResultLauncher<Intent> addStickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The maker hands its picture over through BitmapHolder. It is saved as a
                        // 512 x 512 WebP, the size WhatsApp takes, named by the time so names stay
                        // unique and in the order they were added.
                        String fileName = System.currentTimeMillis() + ".webp";
                        File file = new File(MyStickerApp.cacheDir + "/" + currentPack.identifier, fileName);
                        if (ImageConverter.saveImage(false, file.getPath(), BitmapHolder.bitmap, 512)) {
                            Sticker sticker = new Sticker(fileName);
                            sticker.size = file.length();
                            currentPack.stickers.add(sticker);
                            currentPack.setStickers(currentPack.stickers);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });

    public ActivityResultLauncher<Intent> addToWhatsAppLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // WhatsApp answers OK once the user has added the pack; both lists then mark it.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        StickerPackStore.setPackAdded(StickerDetailsActivity.this, currentPack.identifier);
                        Toast.makeText(StickerDetailsActivity.this, "Sticker pack added to WhatsApp.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_details);
        if (AppConfig.adsEnabled) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bnr_id));
            LinearLayout adContainerView = findViewById(R.id.bannerContent);
            adContainerView.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, DisplayUtils.getAdWidth(this)));

            adView.loadAd(adRequest);
        }
        // The extra is the pack's folder name under the packs root; bundled packs come with
        // defaultStickers true.
        currentPack = loadPack(getIntent().getStringExtra("sticker_pack"));
        defaultStickers = getIntent().getBooleanExtra("defaultStickers", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(currentPack.name);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewStickers);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new StickerDetailsAdapter(this, currentPack, !defaultStickers, findViewById(R.id.stickerPreview), recyclerView);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btnAddToWhatsApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToWhatsApp();
            }
        });
    }

    /** Asks WhatsApp to add the pack, naming it by identifier and this app's sticker provider. */
    public void addToWhatsApp() {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", currentPack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", currentPack.name);
        try {
            addToWhatsAppLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves the same as back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A pack's shown name from its folder name: the text before the last underscore (created
     * packs are "name_seconds"), hyphens read as spaces (bundled packs, e.g. "Urdu-Greetings").
     */
    public static String packName(String identifier) {
        return identifier.replaceFirst("_[^_]*$", "").replace('-', ' ');
    }

    /**
     * Reads the pack in the folder of this name under the packs root, as LoadCreationsTask reads
     * one: every file but the tray is a sticker, in name order, sized by its file.
     */
    public static StickerPack loadPack(String identifier) {
        StickerPack stickerPack = new StickerPack(identifier, packName(identifier), PUBLISHER, TRAY_IMAGE, "1", true, false);
        List<Sticker> stickers = new ArrayList<>();
        File[] files = new File(MyStickerApp.cacheDir, identifier).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (!file.getName().contains(TRAY_IMAGE)) {
                    Sticker sticker = new Sticker(file.getName());
                    sticker.size = file.length();
                    stickers.add(sticker);
                    try (FileInputStream in = new FileInputStream(file)) {
                        byte[] header = new byte[21];
                        stickerPack.animated |= isAnimated(header, in.read(header));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        stickerPack.setStickers(stickers);
        return stickerPack;
    }

    /** True for the start of an animated WebP: a VP8X header with its animation flag set. */
    public static boolean isAnimated(byte[] header, int length) {
        return length > 20 && new String(header, 12, 4, StandardCharsets.US_ASCII).equals("VP8X") && (header[20] & 2) != 0;
    }
}
