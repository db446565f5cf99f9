package app.stickers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.File;

import model.Sticker;
import model.StickerPack;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;

/**
 * The grid of a pack's stickers. A tap shows a sticker enlarged in previewView over the dimmed
 * containerView. A created pack (editable) also gets an add cell after its last sticker, and a
 * long press on a sticker asks to delete it.
 */
public class StickerDetailsAdapter extends RecyclerView.Adapter {
    public Context context;
    public StickerPack stickerPack;
    public boolean editable;
    public SimpleDraweeView previewView;
    public View containerView;
    public View anchorView;
    public File packDir;

    public StickerDetailsAdapter(Context context, StickerPack stickerPack, boolean editable, SimpleDraweeView previewView, View containerView) {
        this.context = context;
        this.stickerPack = stickerPack;
        this.editable = editable;
        this.previewView = previewView;
        this.containerView = containerView;
        this.packDir = new File(MyStickerApp.cacheDir, stickerPack.identifier);
    }

    @Override
    public int getItemCount() {
        return this.stickerPack.stickers.size() + (this.editable ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_sticker_details, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // The cell past the last sticker is the add cell; AddStickerClickListener enforces the limit.
        if (i == this.stickerPack.stickers.size()) {
            stickerViewHolder.stickerView.setImageResource(R.drawable.ic_plus_mark);
            stickerViewHolder.itemView.setOnClickListener(new AddStickerClickListener(this));
            stickerViewHolder.itemView.setOnLongClickListener(null);
            return;
        }
        Sticker sticker = this.stickerPack.stickers.get(i);
        Uri uri = Uri.fromFile(new File(this.packDir, sticker.imageFileName));
        Picasso.get().load(uri).error(R.drawable.faild_to_load_img).into(stickerViewHolder.stickerView);
        stickerViewHolder.itemView.setOnClickListener(new StickerZoomClickListener(this, stickerViewHolder, uri));
        stickerViewHolder.itemView.setOnLongClickListener(this.editable ? new StickerLongClickListener(this, sticker) : null);
    }

    /**
     * Hides the enlarged preview and brings the grid back to full opacity. The preview stays laid
     * out (invisible, not gone), so StickerZoomClickListener can centre it by its size.
     */
    public void hidePreview() {
        if (this.previewView != null) {
            this.previewView.setVisibility(View.INVISIBLE);
        }
        this.containerView.setAlpha(1.0f);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerView;

        public StickerViewHolder(View view) {
            super(view);
            this.stickerView = (ImageView) view.findViewById(R.id.stickerImage);
        }
    }
}
