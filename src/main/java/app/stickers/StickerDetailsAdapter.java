package app.stickers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import model.StickerPack;

// SKELETON (to be written in full): the grid of a pack's stickers.
public class StickerDetailsAdapter extends RecyclerView.Adapter<StickerDetailsAdapter.StickerViewHolder> {
    public Context context;
    public StickerPack stickerPack;
    public SimpleDraweeView previewView;
    public View containerView;
    public View anchorView;

    public void hidePreview() {
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(new ImageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerView;

        public StickerViewHolder(View view) {
            super(view);
            stickerView = (ImageView) view;
        }
    }
}
