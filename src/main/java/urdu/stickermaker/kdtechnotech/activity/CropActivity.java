package urdu.stickermaker.kdtechnotech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import shared.BitmapHolder;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.editor_lib.crop_lib.CropImageView;

/**
 * Crops the picture the camera or the gallery handed over in BitmapHolder. Done puts the framed
 * part back into BitmapHolder and opens the background eraser in this screen's place.
 */
public class CropActivity extends AppCompatActivity {
    public CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.activity_crop));
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setImageBitmap(BitmapHolder.bitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.cropDone:
                BitmapHolder.bitmap = cropImageView.getCroppedBitmap();
                Intent intent = new Intent(this, BGEraserActivity.class);
                // FORWARD_RESULT hands the eraser's result to whoever started this screen (the
                // maker, through MemojiListActivity), so this one finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
