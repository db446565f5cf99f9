/*
 * Binds the user's created sticker packs into a RecyclerView list. Each row shows a trimmed pack
 * name, the formatted total size, a mark telling whether the pack is already added, and up to six
 * thumbnails that Picasso loads from the pack's folder under the cache root. Row taps and delete
 * taps go to CreatedPackOpenListener and DeletePackClickListener, which receive this adapter and
 * reuse its context, pack list and shared progress dialog.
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
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

import model.Sticker;
import model.StickerPack;
import utils.DisplayUtils;
import utils.StickerPackStore;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;

public class CreatedPacksAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * Edge length of each thumbnail in pixels, one sixth of the screen width; for example 1080 / 6
     * = 180.
     */
    public int cellSize;
    /**
     * Shared with DeletePackConfirmListener, which removes entries from it by position and then
     * calls notifyDataSetChanged.
     */
    public List<StickerPack> packs;
    public Dialog progressDialog;
    /**
     * Root folder that holds one subfolder per pack identifier; thumbnails and the open and delete
     * targets are all resolved under it.
     */
    public String stickersRoot;

    public CreatedPacksAdapter(Context context, List<StickerPack> list) {
        this.context = context;
        this.packs = list;
        this.cellSize = DisplayUtils.getScreenWidth() / 6;
        this.stickersRoot = MyStickerApp.cacheDir;
        this.progressDialog = DisplayUtils.createProgressDialog(context);
    }

    @Override
    public int getItemCount() {
        return this.packs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreatedPackViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_my_creation_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CreatedPackViewHolder createdPackViewHolder = (CreatedPackViewHolder) holder;
        StickerPack stickerPack = this.packs.get(i);
        // The identifier serves both as the folder name under stickersRoot and as the source of
        // the shown name.
        String str = stickerPack.identifier;
        // The size text is a leading space, a separator string from resources, another space, then
        // totalSize formatted by Formatter.formatShortFileSize in the device's units.
        String str2 = " " + this.context.getString(R.string.dot_node) + " " + Formatter.formatShortFileSize(this.context, stickerPack.totalSize);
        createdPackViewHolder.sizeView.setText(str2);
        // The shown name is the text before the last underscore, e.g. "Cats_1712" shows "Cats".
        // An identifier with no underscore, or only a trailing one, is shown whole.
        String[] parts = str.split("_");
        String displayName;
        if (parts != null && parts.length > 1) {
            displayName = str.substring(0, str.lastIndexOf('_'));
        } else {
            displayName = str;
        }
        // A right-mark icon at the end of the size text means the store reports this identifier as
        // added; otherwise a plus icon is drawn there.
        if (StickerPackStore.isPackAdded(this.context, stickerPack.identifier)) {
            createdPackViewHolder.sizeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_mark, 0);
        } else {
            createdPackViewHolder.sizeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_plus_mark, 0);
        }
        createdPackViewHolder.nameView.setText(displayName);
        createdPackViewHolder.nameView.setSelected(true);
        // Row views are recycled, so thumbnails left by the previously bound pack must be cleared
        // before the new ones are added.
        createdPackViewHolder.stickersLayout.removeAllViews();
        List<Sticker> list = stickerPack.stickers;
        // At most six thumbnails are built, so a pack with 20 stickers shows 6; an empty pack
        // leaves the strip empty.
        int size = list.size();
        if (size > 6) {
            size = 6;
        }
        if (size > 0) {
            for (int i2 = 0; i2 < size; i2++) {
                ImageView imageView = new ImageView(this.context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.cellSize, this.cellSize);
                // Margins and padding are raw pixels, not density-scaled, so each cell takes
                // cellSize plus 12 pixels across.
                layoutParams.setMargins(6, 6, 6, 6);
                imageView.setLayoutParams(layoutParams);
                imageView.setPadding(6, 6, 6, 6);
                // The failure image sits as a background behind the cell, and the same drawable is
                // Picasso's error image when a file cannot load.
                imageView.setBackgroundResource(R.drawable.faild_to_load_img);
                try {
                    // The path is root, identifier and file name joined with slashes, e.g.
                    // root/Cats_1712/1.webp; a failure while building the request is only logged,
                    // and the cell is still added.
                    File file = new File(this.stickersRoot + "/" + str + "/" + list.get(i2).imageFileName);
                    RequestCreator request = Picasso.get().load(Uri.fromFile(file));
                    request.error(R.drawable.faild_to_load_img);
                    request.into(imageView, null);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                createdPackViewHolder.stickersLayout.addView(imageView);
            }
        }
        File file2 = new File(this.stickersRoot, str);
        // Both listeners are rebuilt on every bind so they capture this bind's folder and
        // position; deletion later removes the list entry at that captured position.
        createdPackViewHolder.deleteButton.setOnClickListener(new DeletePackClickListener(this, file2, i));
        createdPackViewHolder.rootView.setOnClickListener(new CreatedPackOpenListener(this, file2, str));
    }

    public class CreatedPackViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public TextView sizeView;
        public ImageView deleteButton;
        public LinearLayout stickersLayout;

        public CreatedPackViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.nameView = (TextView) view.findViewById(R.id.txtPackName);
            this.sizeView = (TextView) this.rootView.findViewById(R.id.txtPackSize);
            ImageView animView = (ImageView) this.rootView.findViewById(R.id.animPack);
            this.deleteButton = (ImageView) view.findViewById(R.id.btnDeletePack);
            this.stickersLayout = (LinearLayout) view.findViewById(R.id.innerStickersLayout);
        }
    }
}
