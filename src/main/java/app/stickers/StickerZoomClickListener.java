/*
 * Toggles an enlarged preview of one sticker over the details grid. A tap while the preview is
 * visible calls the adapter's hidePreview; otherwise the preview view is placed over the tapped
 * cell, kept inside the container, loaded from the sticker's URI through a Fresco controller with
 * autoplaying animation, made visible, and the container is dimmed. A tap on the preview itself
 * goes to HidePreviewListener, which receives this adapter.
 */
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

public class StickerZoomClickListener implements View.OnClickListener {
    public final StickerDetailsAdapter host;
    public final StickerDetailsAdapter.StickerViewHolder holder;
    public final Uri uri;

    public StickerZoomClickListener(StickerDetailsAdapter stickerDetailsAdapter, StickerDetailsAdapter.StickerViewHolder holder, Uri uri) {
        this.host = stickerDetailsAdapter;
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        boolean isVisible;
        StickerDetailsAdapter adapter = this.host;
        StickerDetailsAdapter.StickerViewHolder stickerHolder = this.holder;

        final ImageView imageView = adapter.previewView;
        isVisible = imageView != null && imageView.getVisibility() == View.VISIBLE;

        if (isVisible) {
            adapter.hidePreview();
            return;
        }
        // The anchor is set even when there is no preview view, and is replaced below by the whole
        // item view when a holder exists.
        adapter.anchorView = stickerHolder.stickerView;
        if (adapter.previewView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) adapter.containerView.getLayoutParams();
            int leftMargin = marginLayoutParams.leftMargin;
            int rightMargin = marginLayoutParams.rightMargin;
            int width = adapter.containerView.getWidth();
            int height = adapter.containerView.getHeight();
            StickerDetailsAdapter.StickerViewHolder viewHolder = stickerHolder;
            // Without a holder there is nothing to anchor to, so hidePreview is called and the
            // position is left as it was; loading and showing below still run.
            if (viewHolder == null) {
                adapter.hidePreview();
            } else {
                // center the preview over the sticker, kept inside the container
                adapter.anchorView = viewHolder.itemView;
                // Horizontal centre includes the container's left margin, the vertical one does
                // not; for example, item x 100, width 200, margin 16 and preview width 300 give
                // centerX 216 and left 66.
                float centerX = (adapter.anchorView.getX() + ((float) leftMargin)) + (((float) adapter.anchorView.getWidth()) / 2.0f);
                float left = centerX - (((float) adapter.previewView.getWidth()) / 2.0f);
                float centerY = adapter.anchorView.getY() + (((float) adapter.anchorView.getHeight()) / 2.0f);
                float top = centerY - (((float) adapter.previewView.getHeight()) / 2.0f);
                // The preview is first pinned to the left and top edges, then any part past the
                // right edge (width minus right margin) or the bottom is subtracted; with width
                // 720, margin 16, clampedLeft 500 and preview 300, overflowX = 800 - 736 = 64, so
                // x becomes 436.
                float clampedLeft = Math.max(left, 0.0f);
                float clampedTop = Math.max(top, 0.0f);
                float overflowX = Math.max(((clampedLeft + ((float) adapter.previewView.getWidth())) - ((float) width)) - ((float) rightMargin), 0.0f);
                float overflowY = Math.max((clampedTop + ((float) adapter.previewView.getHeight())) - ((float) height), 0.0f);
                adapter.previewView.setX(clampedLeft - overflowX);
                adapter.previewView.setY(clampedTop - overflowY);
            }
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(this.uri);
            builder.setAutoPlayAnimations(true);
            DraweeController controller = builder.build();
            adapter.previewView.setImageResource(R.drawable.pack_error);
            adapter.previewView.setController(controller);
            adapter.previewView.setVisibility(View.VISIBLE);
            // Dims the grid to 20% opacity behind the preview, and a fresh hide listener is
            // attached on every show.
            adapter.containerView.setAlpha(0.2f);
            adapter.previewView.setOnClickListener(new HidePreviewListener(adapter));
        }
    }
}
