package urdu.stickermaker.kdtechnotech.activity;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON (to be written in full): how the eraser's tools are used.
public class HelpActivity extends AppCompatActivity {
}
