package urdu.stickermaker.kdtechnotech.utils;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The maker's in-app keyboard (layouts in res/xml). Its keys reach
 * MakerActivity.MakerKeyboardListener: letters through onText, layout switches, enter and delete
 * through onKey.
 */
public class MyKeyboardView extends KeyboardView {
    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
