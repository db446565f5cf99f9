package textsticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text layer of the maker: the text in a fixed box, its size shrunk or grown so the text fits
 * the box. Dragging moves the layer. helpBox is the frame with its delete handle (top left).
 */
public class TextStickerView extends FrameLayout {

    /** Told when the layer is touched and when its delete handle is tapped. */
    public interface OperationListener {
        void onSelect(TextStickerView textStickerView);

        void onDelete(TextStickerView textStickerView);
    }

    public View helpBox;
    public AppCompatTextView autoResizeView;
    public OperationListener operationListener;
    public float lastX, lastY;

    public TextStickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int handle = (int) (24 * density);
        // The box: 7/10 of the screen width, a third of that high.
        int width = context.getResources().getDisplayMetrics().widthPixels * 7 / 10;

        autoResizeView = new AppCompatTextView(context);
        autoResizeView.setGravity(Gravity.CENTER);
        autoResizeView.setTextColor(Color.BLACK);
        autoResizeView.setAutoSizeTextTypeUniformWithConfiguration(10, 150, 1, TypedValue.COMPLEX_UNIT_SP);
        LayoutParams textParams = new LayoutParams(width, width / 3);
        textParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(autoResizeView, textParams);

        FrameLayout box = new FrameLayout(context);
        View frame = new View(context);
        GradientDrawable frameShape = new GradientDrawable();
        frameShape.setStroke((int) (2 * density), Color.GRAY);
        frame.setBackground(frameShape);
        LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frameParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        box.addView(frame, frameParams);

        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        GradientDrawable deleteShape = new GradientDrawable();
        deleteShape.setShape(GradientDrawable.OVAL);
        deleteShape.setColor(Color.RED);
        delete.setBackground(deleteShape);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationListener != null)
                    operationListener.onDelete(TextStickerView.this);
            }
        });
        box.addView(delete, new LayoutParams(handle, handle, Gravity.TOP | Gravity.START));
        helpBox = box;
        // Sized as the text and its margins: a match-parent box would grow the layer to the canvas.
        addView(helpBox, new LayoutParams(width + handle, width / 3 + handle));

        // New layers start in the middle of the canvas.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
    }

    public AppCompatTextView getAutoResizeView() {
        return autoResizeView;
    }

    public void setText(String text) {
        autoResizeView.setText(text);
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (operationListener != null)
                    operationListener.onSelect(this);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        return true;
    }
}
