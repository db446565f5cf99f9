package urdu.stickermaker.kdtechnotech.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import model.StickerPack;

// SKELETON (to be written in full): a pack's stickers.
public class StickerDetailsActivity extends AppCompatActivity {
    public static StickerPack currentPack;
    public static boolean adShown;

    public ActivityResultLauncher<Intent> addStickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
            });
}
