/*
 * Lists the bundled sticker packs. Each row shows the pack name, formatted size, an added-or-not
 * mark, a download state icon, an animated badge, and five preview images read from the app's
 * assets. The download state comes from the pack's folder under the cache root, and that same
 * folder is handed with this adapter to DefaultPackOpenListener and DefaultPackDownloadListener,
 * which reuse the adapter's context and progress dialog to open or fetch the pack.
 */
package app.stickers;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import model.StickerPack;
import utils.DisplayUtils;
import utils.StickerPackStore;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;

public class DefaultStickerPackAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * Preview edge in pixels, one sixth of the screen width, e.g. 180 on a 1080-pixel-wide screen.
     */
    public int cellSize;
    public List<StickerPack> packs;
    public String stickersRoot;
    /**
     * One dialog is shared by all rows; DefaultPackOpenListener shows it and OpenDefaultPackTask
     * dismisses it.
     */
    public Dialog progressDialog;

    public DefaultStickerPackAdapter(Context context, List<StickerPack> list) {
        this.context = context;
        this.packs = list;
        this.cellSize = DisplayUtils.getScreenWidth() / 6;
        this.progressDialog = DisplayUtils.createProgressDialog(context);
        this.stickersRoot = MyStickerApp.cacheDir;
    }

    @Override
    public int getItemCount() {
        return this.packs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DefaultPackViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_default_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DefaultPackViewHolder packViewHolder = (DefaultPackViewHolder) holder;
        StickerPack stickerPack = this.packs.get(i);
        packViewHolder.nameView.setText(stickerPack.name);
        packViewHolder.sizeView.setText(" " + this.context.getString(R.string.dot_node) + " " + Formatter.formatShortFileSize(this.context, stickerPack.totalSize));
        if (StickerPackStore.isPackAdded(this.context, stickerPack.identifier)) {
            packViewHolder.sizeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_mark, 0);
        } else {
            packViewHolder.sizeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_plus_mark, 0);
        }

        // A pack counts as downloaded only when its cache folder exists and lists at least one
        // entry, so a missing or empty folder shows the download icon; DefaultPackDownloadListener
        // applies the same test on tap.
        File file = new File(this.stickersRoot, stickerPack.identifier);
        if (!file.exists() || file.listFiles().length <= 0) {
            packViewHolder.downloadButton.setImageResource(R.drawable.ic_download);
        } else {
            packViewHolder.downloadButton.setImageResource(R.drawable.ic_downloaded);
        }

        // GONE removes the badge from layout, so rows for non-animated packs reserve no space for
        // it.
        if (stickerPack.animated) {
            packViewHolder.animView.setVisibility(View.VISIBLE);
        } else {
            packViewHolder.animView.setVisibility(View.GONE);
        }
        packViewHolder.stickersLayout.removeAllViews();
        // Exactly five previews are always built; for a pack with fewer stickers, stickers.get
        // throws inside the try, the exception is logged, and that cell still appears with its
        // error background.
        for (int i2 = 0; i2 < 5; i2++) {
            ImageView imageView = new ImageView(this.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.cellSize, this.cellSize);
            layoutParams.setMargins(6, 6, 6, 6);
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(6, 6, 6, 6);
            imageView.setBackgroundResource(R.drawable.pack_error);
            try {
                // Previews are read from the APK's assets under sticker_pack/identifier/, not from
                // the downloaded cache folder, so they appear before any download.
                Picasso.get().load(Uri.parse("file:///android_asset/sticker_pack/" + stickerPack.identifier + "/" + stickerPack.stickers.get(i2).imageFileName)).into(imageView, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            packViewHolder.stickersLayout.addView(imageView);
        }
        // Both listeners get the same folder object, so opening and downloading agree on where the
        // pack lives.
        packViewHolder.rootView.setOnClickListener(new DefaultPackOpenListener(this, file, stickerPack));
        packViewHolder.downloadButton.setOnClickListener(new DefaultPackDownloadListener(this, file, i));
    }

    public class DefaultPackViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView animView;
        public TextView nameView;
        public LinearLayout stickersLayout;
        public View rootView;
        public TextView sizeView;

        public DefaultPackViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.nameView = (TextView) view.findViewById(R.id.txtPackName);
            this.animView = (ImageView) view.findViewById(R.id.animPack);
            this.sizeView = (TextView) view.findViewById(R.id.txtPackSize);
            this.downloadButton = (ImageView) view.findViewById(R.id.btnDownloadPack);
            this.stickersLayout = (LinearLayout) view.findViewById(R.id.innerStickersLayout);
        }
    }
}
