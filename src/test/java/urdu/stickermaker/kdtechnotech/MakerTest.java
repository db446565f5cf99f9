/*
 * Drives MakerActivity in Robolectric with real touch events and clicks. It covers typing on the
 * maker's own keyboard in two languages, adding picked-image and text layers, and styling a tapped
 * text layer. It also covers Done, which renders every layer into BitmapHolder.bitmap. The helpers
 * build the screen (start), send down-move-up gestures (tap, drag), find keys by label (press) and
 * add a text layer through the text panel (addText). Static state outlives each activity, so reset
 * clears the shared bitmap and ad flag before every test. The language chosen in one maker is
 * expected to carry over to the next one started.
 */
package urdu.stickermaker.kdtechnotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.stickers.FontListAdapter;
import shared.BitmapHolder;
import textsticker.TextStickerView;
import urdu.stickermaker.kdtechnotech.activity.MakerActivity;
import urdu.stickermaker.kdtechnotech.activity.MemojiListActivity;
import urdu.stickermaker.kdtechnotech.activity.StickerDetailsActivity;
import utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakerTest {

    /**
     * BitmapHolder.bitmap and StickerDetailsActivity.adShown are statics that live past one
     * activity; clearing them stops a picture or ad state from one test reaching the next.
     */
    @Before
    public void reset() {
        BitmapHolder.bitmap = null;
        StickerDetailsActivity.adShown = false;
    }

    /**
     * setup() creates, starts and resumes the activity, and AppHost.run(100) follows before the
     * activity is handed back to the test.
     */
    static MakerActivity start() {
        MakerActivity activity = Robolectric.buildActivity(MakerActivity.class).setup().get();
        AppHost.run(100);
        return activity;
    }

    static void tap(View view, float x, float y) {
        drag(view, x, y, 0);
    }

    /**
     * Sends one down, one move shifted by dy and one up, all at the same x, stamped 20 ms and 50
     * ms after the down; with dy 0 this is the plain tap used by tap. Coordinates are relative to
     * the view that receives the events.
     */
    static void drag(View view, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppHost.run(100);
    }

    /** Presses the key with this label on the maker's keyboard, as a finger would. */
    static void press(MakerActivity activity, String label) {
        // Key x and y are measured inside the keyboard's padding, so the padding is added and half
        // the size is taken to aim at the key's centre; e.g. a key at x 0 and width 100 under 10
        // px of left padding is hit at x 60.
        for (Keyboard.Key key : activity.keyboardView.getKeyboard().getKeys()) {
            // String.valueOf turns a key with a null label into "null" instead of throwing, so
            // such keys are just skipped.
            if (label.equals(String.valueOf(key.label))) {
                tap(activity.keyboardView, activity.keyboardView.getPaddingLeft() + key.x + key.width / 2f,
                        activity.keyboardView.getPaddingTop() + key.y + key.height / 2f);
                return;
            }
        }
        // Reached only when no key on the keyboard now shown carries the label, e.g. a letter
        // asked for while the number layout is up.
        fail("no key " + label);
    }

    /** Text, OK: a text layer with what was typed in the text panel. */
    static TextStickerView addText(MakerActivity activity, String text) {
        activity.findViewById(R.id.txtText).performClick();
        activity.textInput.setText(text);
        activity.findViewById(R.id.btnOkDialog).performClick();
        AppHost.run(100);
        // Returns the layer the activity marks as current once OK is handled, which after accepted
        // text is the layer just added.
        return activity.currentText;
    }

    @Test
    public void textTypedOnTheKeyboardBecomesATextLayerAndTheLanguageIsKept() {
        MakerActivity activity = start();
        activity.findViewById(R.id.txtText).performClick();
        AppHost.run(100);
        assertEquals(View.VISIBLE, MakerActivity.editDialogLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.keyboardView.getVisibility());

        // First start: the Urdu keyboard. Its keys type Urdu letters; delete takes them back.
        press(activity, "ب");
        // ٹ is only reached on the shifted layout, so ⇧ comes between the two letters and the
        // result is the two-letter text checked below.
        press(activity, "⇧");
        press(activity, "ٹ");
        assertEquals("بٹ", activity.textInput.getText().toString());
        press(activity, "⌫");
        press(activity, "⌫");
        assertEquals("", activity.textInput.getText().toString());

        // After switching to English, the sequence types a capital H, then i, a line break from ⏎
        // and the digit 1 from the number layout, giving "Hi\n1".
        activity.findViewById(R.id.langEnglishRadio).performClick();
        press(activity, "⇧");
        press(activity, "H");
        press(activity, "abc");
        press(activity, "i");
        press(activity, "⏎");
        press(activity, "123");
        press(activity, "1");
        assertEquals("Hi\n1", activity.textInput.getText().toString());
        activity.findViewById(R.id.btnOkDialog).performClick();

        // Accepting the text adds exactly one layer, puts it at child 0 of makerLayout and hides
        // both the panel and the keyboard.
        assertEquals(1, activity.layers.size());
        TextStickerView layer = (TextStickerView) activity.layers.get(0);
        assertEquals("Hi\n1", layer.getAutoResizeView().getText().toString());
        assertSame(layer, activity.makerLayout.getChildAt(0));
        assertEquals(View.GONE, MakerActivity.editDialogLayout.getVisibility());
        assertEquals(View.GONE, activity.keyboardView.getVisibility());

        // The next maker opens on English.
        MakerActivity next = start();
        assertEquals(R.id.langEnglishRadio, next.langRadioGroup.getCheckedRadioButtonId());
        next.findViewById(R.id.txtText).performClick();
        AppHost.run(100);
        press(next, "q");
        assertEquals("q", next.textInput.getText().toString());
    }

    @Test
    public void doneHandsOverThePictureOfAllLayers() {
        // Runs the whole flow without and then with ads, so both Done paths must give the same
        // result; reset does not restore AppConfig.adsEnabled, so the last pass leaves it true.
        for (boolean adShown : new boolean[]{false, true}) {
            // With ads and adShown, Done goes through the progress dialog and DelayedFinishRunnable.
            AppConfig.adsEnabled = adShown;
            StickerDetailsActivity.adShown = adShown;
            MakerActivity activity = start();

            // The stickers button starts the picker for a result; the picked image travels in
            // BitmapHolder.bitmap, so it must be set before the result is delivered.
            activity.findViewById(R.id.txtStickers).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(MemojiListActivity.class.getName(), picker.getComponent().getClassName());
            Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            blue.eraseColor(Color.BLUE);
            BitmapHolder.bitmap = blue;
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
            addText(activity, "Hi");
            assertEquals(2, activity.layers.size());

            shadowOf(activity).clickMenuItem(R.id.makerDone);
            // The longer run of 1100 lets the ad path, which finishes through a delayed runnable,
            // complete before the checks.
            AppHost.run(1100);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

            Bitmap picture = BitmapHolder.bitmap;
            // Done puts a new rendering into the holder instead of passing the picked image back.
            assertNotSame(blue, picture);
            // Exactly blue pixels count for the image layer; opaque pixels with red and blue both
            // under 60 count as dark text, e.g. black (0,0,0) counts as dark while blue (0,0,255)
            // is caught by the first test.
            int blueCount = 0, darkCount = 0;
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int x = 0; x < picture.getWidth(); x++) {
                    int p = picture.getPixel(x, y);
                    if (p == Color.BLUE)
                        blueCount++;
                    else if (Color.alpha(p) == 255 && Color.red(p) < 60 && Color.blue(p) < 60)
                        darkCount++;
                }
            }
            // The 40 x 40 source has 1600 pixels, so more than 1000 allows for scaling and for
            // part being covered by the text.
            assertTrue("image layer in the picture", blueCount > 1000);
            assertTrue("text layer in the picture", darkCount > 50);
        }
    }

    @Test
    public void emptyTextAndEmptyCanvasAreRefused() {
        // No run between the clicks: the refusal is checked straight away.
        MakerActivity activity = start();
        activity.findViewById(R.id.txtText).performClick();
        activity.findViewById(R.id.btnOkDialog).performClick();
        // String.valueOf keeps the check from throwing if no error was set, turning null into
        // "null".
        assertEquals("Null not allowed.", String.valueOf(activity.textInput.getError()));
        assertEquals(View.VISIBLE, MakerActivity.editDialogLayout.getVisibility());
        assertTrue(activity.layers.isEmpty());

        // With no layers, Done only shows a toast and keeps the activity open.
        shadowOf(activity).clickMenuItem(R.id.makerDone);
        assertEquals("Empty sticker not allowed.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickedFontAndColourReachTheTappedText() {
        MakerActivity activity = start();
        TextStickerView first = addText(activity, "One");
        TextStickerView second = addText(activity, "Two");
        // Adding a second text leaves the first one's help box hidden.
        assertEquals(View.GONE, first.helpBox.getVisibility());

        // Both start in the middle: drag the upper one down, then tap the one beneath. The
        // tapped text becomes the current one and opens the style panel.
        float x = activity.makerLayout.getWidth() / 2f, y = activity.makerLayout.getHeight() / 2f;
        // The drag starts at the shared centre, so it hits the top layer, the one added last, and
        // moves it down by its own height; after that only the first layer lies under the centre.
        drag(activity.makerLayout, x, y, second.getHeight());
        // Translation is a float, so a half-pixel tolerance is allowed.
        assertEquals(second.getHeight(), second.getTranslationY(), 0.5f);
        tap(activity.makerLayout, x, y);
        assertSame(first, activity.currentText);
        assertEquals(View.VISIBLE, first.helpBox.getVisibility());
        assertEquals(View.GONE, second.helpBox.getVisibility());
        assertEquals(View.VISIBLE, MakerActivity.textStyleDialogLayout.getVisibility());

        int[] palette = activity.getResources().getIntArray(R.array.arrayColorPalette);
        // Swatches are taken to share the picker's width equally; x = cell * 2.5 is the middle of
        // the third swatch, index 2, e.g. a 300 px picker with 10 colours gives cell 30 and x 75.
        float cell = (float) activity.colorPicker.getWidth() / palette.length;
        tap(activity.colorPicker, cell * 2.5f, activity.colorPicker.getHeight() / 2f);
        assertEquals(palette[2], first.getAutoResizeView().getCurrentTextColor());
        // Only the current text takes the colour; the other layer keeps black.
        assertEquals(Color.BLACK, second.getAutoResizeView().getCurrentTextColor());

        // Clicking the second font row applies the adapter's typefaces[1] to the current text.
        activity.textStyleRecycler.getChildAt(1).performClick();
        FontListAdapter fonts = (FontListAdapter) activity.textStyleRecycler.getAdapter();
        assertSame(fonts.typefaces[1], first.getAutoResizeView().getTypeface());
    }
}
