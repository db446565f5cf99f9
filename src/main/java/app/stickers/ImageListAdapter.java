/*
 * Shows a grid of asset images to pick from. Each cell is sized from the screen width and loaded
 * by Picasso from the app's assets, bypassing the memory cache, and taps go to
 * MemojiSelectListener with this adapter and the row position. The path list holds asset-relative
 * paths, which the listener opens again to decode the chosen bitmap.
 */
package app.stickers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import utils.DisplayUtils;

import urdu.stickermaker.kdtechnotech.R;

public class ImageListAdapter extends RecyclerView.Adapter {
    public Context context;
    public int imageSize;
    public List<String> paths;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.itemImageView);
        }
    }

    public ImageListAdapter(Context context, List<String> list) {
        this.context = context;
        this.paths = list;
        // The cell edge is a fifth of the screen width minus a sixth of that: for 1080, 1080 / 5 =
        // 216 and 216 - 216 / 6 = 216 - 36 = 180 pixels.
        this.imageSize = DisplayUtils.getScreenWidth() / 5;
        this.imageSize -= this.imageSize / 6;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_view, viewGroup, false);
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = imageViewHolder.imageView.getLayoutParams();
        int i2 = this.imageSize;
        layoutParams.width = i2;
        layoutParams.height = i2;
        imageViewHolder.imageView.setLayoutParams(layoutParams);
        // With the flag cleared, RecyclerView will not reuse this holder for other positions.
        imageViewHolder.setIsRecyclable(false);
        String path = "file:///android_asset/" + this.paths.get(i);
        Picasso picasso = Picasso.get();
        RequestCreator request;
        if (path == null) {
            request = picasso.load((Uri) null);
        } else {
            if (path.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            request = picasso.load(Uri.parse(path));
        }
        // apply the memory policies to the request
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        // With both policies the request neither reads from nor writes to Picasso's memory cache,
        // so every bind decodes the asset again before it fills the view.
        request.into(imageViewHolder.imageView, null);
        // The listener keeps the bind position, which indexes the same paths list when tapped.
        imageViewHolder.imageView.setOnClickListener(new MemojiSelectListener(this, i));
    }
}
