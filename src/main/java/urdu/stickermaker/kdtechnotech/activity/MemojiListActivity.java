/*
 * Lets the user pick a photo from the camera or the gallery, or browse a grid of emoji images
 * listed from the app's assets. Each photo source has its own result launcher. A camera or gallery
 * click first checks its permission; if the permission is missing it requests it, and
 * onRequestPermissionsResult launches the same intent once the request is granted. A returned
 * photo is decoded, rotated by its EXIF orientation when it came from the camera, and stored in
 * the shared BitmapHolder.bitmap field. CropActivity is then started with the result forwarded and
 * this screen finishes. EmojiLoadTask lists the asset paths off the main thread and fills the grid
 * when done.
 */
package urdu.stickermaker.kdtechnotech.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stickers.ImageListAdapter;

import shared.BitmapHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import utils.AppConfig;
import utils.DisplayUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import urdu.stickermaker.kdtechnotech.R;

public class MemojiListActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    /**
     * The camera writes its photo into this one fixed file in the external cache, exposed to the
     * camera app as cameraImageUri through the "<package>.provider" FileProvider authority; each
     * capture overwrites the previous one.
     */
    public File cameraImageFile;
    public Uri cameraImageUri;

    public ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        Bitmap bitmap = null;
                        try {
                            // The decoded bitmap comes from the content URI that the camera wrote
                            // to, not from any thumbnail in the result Intent.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If decoding fails, the bundled fallback drawable is passed on in
                            // place of the photo.
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exception_webp);
                        }
                        String path = cameraImageFile.getPath();
                        try {
                            // EXIF is read from the file path, because orientation tags are not
                            // applied by decoding; without this step portrait shots would reach
                            // the crop screen sideways.
                            ExifInterface exif = new ExifInterface(path);

                            // Rotate image if required
                            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_UNDEFINED);
                            // Only the three pure rotation values are corrected; undefined, normal
                            // and mirrored orientations leave the bitmap unchanged.
                            switch (rotation) {
                                case ExifInterface.ORIENTATION_ROTATE_90: {
                                    bitmap = rotateBitmap(bitmap, 90);
                                    break;
                                }

                                case ExifInterface.ORIENTATION_ROTATE_180: {
                                    bitmap = rotateBitmap(bitmap, 180);
                                    break;
                                }

                                case ExifInterface.ORIENTATION_ROTATE_270: {
                                    bitmap = rotateBitmap(bitmap, 270);
                                    break;
                                }
                            }

                        } catch (IOException e) {
                            // If EXIF cannot be read, the decoded bitmap is passed on unrotated.
                            e.printStackTrace();
                        }
                        BitmapHolder.bitmap = bitmap;
                        Intent intent = new Intent(MemojiListActivity.this, CropActivity.class);
                        // FLAG_ACTIVITY_FORWARD_RESULT lets CropActivity return its result to the
                        // activity that started this one, which is why this screen can finish
                        // right away.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                    }
                }
            });

    public ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = activityResult.getData();
                        // Gallery results carry the picked image as the Intent's data URI, with no
                        // EXIF correction applied afterwards.
                        Uri imgUri = intent.getData();
                        Bitmap bitmap;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exception_webp);
                        }
                        BitmapHolder.bitmap = bitmap;
                        Intent intent2 = new Intent(MemojiListActivity.this, CropActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent2);
                        finish();
                    }
                }
            });

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_memoji_list);

        if (AppConfig.adsEnabled) {
            AdView bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.bnr_id));
            LinearLayout bannerContent = findViewById(R.id.bannerContent);
            bannerContent.addView(bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    DisplayUtils.getAdWidth(this));
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.activity_emoji_list));

        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        cameraImageFile = new File(getExternalCacheDir().getPath(), "kdcamera.jpeg");
        cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraImageFile);

        View selectPhotoCam = findViewById(R.id.pickImgFromCamera);
        selectPhotoCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hasCamPermission = ContextCompat.checkSelfPermission(MemojiListActivity.this,
                        Manifest.permission.CAMERA);
                if (hasCamPermission != PackageManager.PERMISSION_GRANTED) {
                    // Request code 10 ties this camera request to the matching branch in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(MemojiListActivity.this, new String[] { Manifest.permission.CAMERA },
                            10);
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    cameraLauncher.launch(intent, null);
                }
            }
        });

        View selectPhotoGal = findViewById(R.id.pickImgFromGallery);
        selectPhotoGal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int readExtStoragePermission = ContextCompat.checkSelfPermission(MemojiListActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (readExtStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    // Request code 123 ties this storage request to the gallery branch in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(MemojiListActivity.this,
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 123);
                } else {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryLauncher.launch(intent, null);
                }
            }
        });

        new EmojiLoadTask().execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10: {
                // A denied or cancelled request, seen as an empty or non-granted result, does
                // nothing; the user must tap again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // camera permission granted

                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    cameraLauncher.launch(intent, null);
                }
                break;
            }
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // storage permission granted

                    Intent intent = new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryLauncher.launch(intent, null);
                }
                break;
            }

        }
    }

    /**
     * Rotates the whole bitmap into a new one, with filtering; a quarter turn swaps the sides, so
     * for example 4000 × 3000 becomes 3000 × 4000.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // Load Emoji From Assets
    public class EmojiLoadTask extends AsyncTask<Integer, String, Void> {

        /**
         * Stays null if the asset folder cannot be listed, and is passed to the adapter unchanged
         * in that case.
         */
        public List<String> emojiPaths;
        public ProgressBar progressBar;

        @Override
        public Void doInBackground(Integer... numArr) {
            try {
                // Runs off the main thread; onPreExecute shows the progress bar before this, and
                // onPostExecute hides it afterwards on the main thread.
                emojiPaths = listAssetPaths(MemojiListActivity.this, MemojiListActivity.this, "emoji_pack");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar = (ProgressBar) findViewById(R.id.loadMemoji);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            progressBar.setVisibility(View.GONE);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewEmoji);
            // The emoji grid has four columns.
            recyclerView.setLayoutManager(new GridLayoutManager(MemojiListActivity.this, 4));
            recyclerView.setAdapter(new ImageListAdapter(MemojiListActivity.this, emojiPaths));
        }

    }

    /**
     * Prefixes each entry name directly under the asset folder with the folder path; for example,
     * entry "a.png" under "emoji_pack" becomes "emoji_pack/a.png". An empty folder gives an empty
     * list.
     */
    public static List listAssetPaths(MemojiListActivity memojiListActivity, Context context, String assetDirectory)
            throws IOException {
        String[] listAssetDirNames = context.getAssets().list(assetDirectory);
        ArrayList arrayList = new ArrayList();
        for (String str : listAssetDirNames) {
            arrayList.add(assetDirectory + "/" + str);
        }
        return arrayList;
    }

}
