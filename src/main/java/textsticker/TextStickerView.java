package textsticker;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

// SKELETON (to be written in full): a text layer.
public class TextStickerView extends FrameLayout {
    public interface OperationListener {
    }

    public View helpBox;
    public EditText textView;

    public TextStickerView(Context context) {
        super(context);
        helpBox = new View(context);
        textView = new EditText(context);
        addView(textView);
        addView(helpBox);
    }

    public EditText getAutoResizeView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setOperationListener(OperationListener listener) {
    }
}
