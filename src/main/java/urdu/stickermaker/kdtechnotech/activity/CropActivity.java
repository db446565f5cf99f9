package urdu.stickermaker.kdtechnotech.activity;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON (to be written in full): crops the picture in shared.BitmapHolder.
public class CropActivity extends AppCompatActivity {
}
