package app.stickers;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;

import preview.HidePreviewListener;

import urdu.stickermaker.kdtechnotech.R;

/**
 * Toggles an enlarged, animating preview of a sticker over the detail list.
 */
public class StickerZoomClickListener implements View.OnClickListener {
    public final StickerDetailsAdapter host;
    public final StickerDetailsAdapter.StickerViewHolder holder;
    public final Uri uri;

    public StickerZoomClickListener(StickerDetailsAdapter stickerDetailsAdapter, StickerDetailsAdapter.StickerViewHolder holder, Uri uri2) {
        this.host = stickerDetailsAdapter;
        this.holder = holder;
        this.uri = uri2;
    }

    @Override
    public void onClick(View view) {
        boolean isVisible;
        StickerDetailsAdapter howToUseAdapter = this.host;
        StickerDetailsAdapter.StickerViewHolder stickerHolder = this.holder;
        Uri uri2 = this.uri;

        final ImageView imageView = howToUseAdapter.previewView;
        // If a preview is already visible, this tap closes it instead of opening another.
        isVisible = imageView != null && imageView.getVisibility() == View.VISIBLE;

        if (isVisible) {
            howToUseAdapter.hidePreview();
            return;
        }
        howToUseAdapter.anchorView = stickerHolder.stickerView;
        // Without a preview view, the tap only records the anchor.
        if (howToUseAdapter.previewView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) howToUseAdapter.containerView.getLayoutParams();
            int leftMargin = marginLayoutParams.leftMargin;
            int rightMargin = marginLayoutParams.rightMargin;
            int width = howToUseAdapter.containerView.getWidth();
            int height = howToUseAdapter.containerView.getHeight();
            StickerDetailsAdapter.StickerViewHolder viewHolder = stickerHolder;
            if (viewHolder == null) {
                howToUseAdapter.hidePreview();
            } else {
                // center the preview over the sticker, kept inside the container
                howToUseAdapter.anchorView = viewHolder.itemView;
                // Example: an anchor at x 100 with left margin 16 and width 200 gives centerX 216.
                // A 400 px preview then starts at left 16.
                float centerX = (howToUseAdapter.anchorView.getX() + ((float) leftMargin)) + (((float) howToUseAdapter.anchorView.getWidth()) / 2.0f);
                float left = centerX - (((float) howToUseAdapter.previewView.getWidth()) / 2.0f);
                float centerY = howToUseAdapter.anchorView.getY() + (((float) howToUseAdapter.anchorView.getHeight()) / 2.0f);
                float top = centerY - (((float) howToUseAdapter.previewView.getHeight()) / 2.0f);
                // Clamp to non-negative first, then pull back by any overflow past the right edge
                // (less its margin) or the bottom. Example: container 720, right margin 16, left
                // 400, preview 400 gives overflow 64 and x 336.
                float clampedLeft = Math.max(left, 0.0f);
                float clampedTop = Math.max(top, 0.0f);
                float overflowX = Math.max(((clampedLeft + ((float) howToUseAdapter.previewView.getWidth())) - ((float) width)) - ((float) rightMargin), 0.0f);
                float overflowY = Math.max((clampedTop + ((float) howToUseAdapter.previewView.getHeight())) - ((float) height), 0.0f);
                howToUseAdapter.previewView.setX(clampedLeft - overflowX);
                howToUseAdapter.previewView.setY(clampedTop - overflowY);
            }
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri2);
            builder.setAutoPlayAnimations(true);
            DraweeController controller = builder.build();
            // The placeholder shows until the controller delivers the image.
            howToUseAdapter.previewView.setImageResource(R.drawable.pack_error);
            howToUseAdapter.previewView.setController(controller);
            howToUseAdapter.previewView.setVisibility(View.VISIBLE);
            // The list is dimmed to 20% opacity while the preview is up.
            howToUseAdapter.containerView.setAlpha(0.2f);
            // Tapping the preview itself hides it.
            howToUseAdapter.previewView.setOnClickListener(new HidePreviewListener(howToUseAdapter));
        }
    }
}
