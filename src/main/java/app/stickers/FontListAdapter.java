/*
 * Builds every typeface once in the constructor, so binding a row only reuses an already loaded
 * font. Each bound row's sample view gets its own click listener, which writes the typeface
 * straight into the maker's current text layer. That requires the adapter's context to be the
 * MakerActivity itself.
 */
package app.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

/**
 * The maker's font row: one sample a font file of assets fonts/. Tapping a sample sets its
 * typeface on the maker's current text layer.
 */
public class FontListAdapter extends RecyclerView.Adapter {
    public Context context;
    public Typeface[] typefaces;

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView sampleText;

        public FontViewHolder(View view) {
            super(view);
            this.sampleText = (TextView) view.findViewById(R.id.txtFontSample);
        }
    }

    public FontListAdapter(Context context, String[] fontFiles) {
        this.context = context;
        // The array keeps the order of fontFiles, so row i shows the font named by fontFiles[i].
        this.typefaces = new Typeface[fontFiles.length];
        for (int i = 0; i < fontFiles.length; i++) {
            this.typefaces[i] = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[i]);
        }
    }

    @Override
    public int getItemCount() {
        return this.typefaces.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font, viewGroup, false);
        return new FontViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final Typeface typeface = this.typefaces[i];
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        fontViewHolder.sampleText.setTypeface(typeface);
        // Binding replaces any earlier listener, so a recycled holder applies the typeface of its
        // new position, not its old one.
        fontViewHolder.sampleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast fails with ClassCastException on a tap if the adapter was built with
                // any other context.
                MakerActivity activity = (MakerActivity) context;
                // With no text layer selected, the tap changes nothing.
                if (activity.currentText != null)
                    activity.currentText.getAutoResizeView().setTypeface(typeface);
            }
        });
    }
}
