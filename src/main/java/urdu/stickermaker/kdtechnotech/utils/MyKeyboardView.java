package urdu.stickermaker.kdtechnotech.utils;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

// SKELETON (to be written in full): the in-app keyboard.
public class MyKeyboardView extends KeyboardView {
    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
