/*
 * Decodes the chosen image straight from the APK's assets, stores it in a shared static slot and
 * closes the picker with a success result. If the asset cannot be opened, a bundled fallback
 * drawable is decoded instead, so the slot is still set.
 */
package app.stickers;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import shared.BitmapHolder;

import java.io.IOException;
import java.io.InputStream;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.activity.MemojiListActivity;

/**
 * Hands the tapped asset image back to the calling screen through BitmapHolder, then
 * closes the list.
 */
public class MemojiSelectListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public MemojiSelectListener(ImageListAdapter imageListAdapter, int i) {
        this.adapter = imageListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ImageListAdapter adapter = this.adapter;

        // The adapter's context must be a MemojiListActivity, since it supplies the assets and is
        // the screen that is finished.
        MemojiListActivity activity = (MemojiListActivity) adapter.context;
        String path = adapter.paths.get(this.position);
        AssetManager assets = activity.getAssets();
        Bitmap bitmap;
        // Try-with-resources closes the asset stream whether or not decoding succeeds.
        try (InputStream in = assets.open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.exception_webp);
        }
        BitmapHolder.bitmap = bitmap;

        // -1 is Activity.RESULT_OK; the intent carries no extras, so the bitmap travels only
        // through BitmapHolder.
        activity.setResult(-1, new Intent());
        activity.finish();
    }
}
