/*
 * Hosts the sticker editor: image stickers and text stickers are layered onto a square working
 * area, and the area is flattened into one bitmap. Picked images arrive through the shared
 * BitmapHolder.bitmap field when imagePickerLauncher returns OK. Text is typed on an in-app Urdu
 * or English keyboard (MakerKeyboardListener) into textInput, then placed by the OK button. The
 * activity tracks every added view in layers and one current sticker and one current text, whose
 * help boxes mark what is being edited. The Done menu item hides those marks, then either runs a
 * delayed finish behind a progress dialog or captures makerLayout into BitmapHolder, sets
 * RESULT_OK and finishes.
 */
package urdu.stickermaker.kdtechnotech.activity;

import listeners.DelayedFinishRunnable;
import listeners.StickerOperationListener;
import listeners.StickersClickListener;
import listeners.TextClickListener;
import listeners.TextOperationListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stickers.FontListAdapter;

import shared.BitmapHolder;

import picker.ColorChangeListener;

import sticker.StickerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import textsticker.TextStickerView;

import utils.AppConfig;
import utils.DisplayUtils;

import java.io.IOException;
import java.util.ArrayList;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.colorpicker.LineColorPicker;
import urdu.stickermaker.kdtechnotech.utils.MyKeyboardView;

public class MakerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares the last layouts assigned in onCreate; onBackPressed and
     * onClick use their visibility as the open or closed state of the text dialogs.
     */
    public static LinearLayout editDialogLayout, textStyleDialogLayout;
    public EditText textInput;
    /**
     * Set only when ads are enabled and StickerDetailsActivity.adShown is true; in the Done
     * handler, a non-null value selects the delayed-finish path instead of capturing the layout
     * directly.
     */
    public Dialog progressDialog;
    public InterstitialAd interstitialAd;
    public ImageView btnCancel, btnOk;
    /**
     * Every sticker and text view added to makerLayout, in insertion order; Done refuses to finish
     * while it is empty and walks it to hide text help boxes.
     */
    public ArrayList<Object> layers = new ArrayList<>();
    public RecyclerView textStyleRecycler;
    public RelativeLayout makerLayout;
    public FrameLayout makerFrame;
    public LineColorPicker colorPicker;
    /**
     * The sticker or text currently marked for editing; a new one replaces the old after the old
     * one's help is hidden, and colour picks apply only to currentText.
     */
    public StickerView currentSticker;
    public TextStickerView currentText;
    public RadioGroup langRadioGroup;
    public MyKeyboardView keyboardView;

    public SharedPreferences keyboardPrefs = null;

    /**
     * Persisted in the "pref_keyboard" preferences under "isEnglishSelected"; false, the default,
     * selects the Urdu layouts.
     */
    public boolean isEnglishSelected;

    public ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    // The bitmap comes from the shared static BitmapHolder.bitmap, not from the
                    // result Intent, so it must be stored there before RESULT_OK is returned.
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        Bitmap bitmap = BitmapHolder.bitmap;

                        StickerView sticker = new StickerView(MakerActivity.this);
                        sticker.setStickerBitmap(bitmap);

                        // MATCH_PARENT in both directions lets the sticker view span the whole
                        // working area, whatever the bitmap size.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        makerLayout.addView(sticker, layoutParams);
                        layers.add(sticker);

                        // Clears the previous selection first, so only the new sticker shows its
                        // help frame.
                        if (currentSticker != null)
                            currentSticker.setHelpVisible(false);
                        if (currentText != null)
                            currentText.helpBox.setVisibility(View.GONE);
                        sticker.setHelpVisible(true);
                        currentSticker = sticker;
                        sticker.setOperationListener(new StickerOperationListener(MakerActivity.this));
                    }
                }
            });

    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; interstitialAd stays null until onAdLoaded stores the loaded
        // ad.
        InterstitialAd.load(this, getString(R.string.ful_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                MakerActivity.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    @Override
    public void onClick(View v) { // add text
        // The OK case has no break, so after a text sticker is added it falls through into the
        // cancel steps and the dialog, keyboard and language choice are hidden. On empty input the
        // early return skips this and leaves the dialog open.
        switch (v.getId()) {
            case R.id.btnOkDialog:
                String text = textInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    textInput.setError("Null not allowed.");
                    return;
                } else {
                    if (currentSticker != null)
                        currentSticker.setHelpVisible(false);
                    if (currentText != null)
                        currentText.helpBox.setVisibility(View.GONE);

                    TextStickerView tv = new TextStickerView(MakerActivity.this);
                    // The inner text view is made inert to focus, clicks and cursor, so touches go
                    // to the sticker's own handling and text is changed only through textInput.
                    tv.getAutoResizeView().setFocusable(false);
                    tv.getAutoResizeView().setFocusableInTouchMode(false);
                    tv.getAutoResizeView().setClickable(false);
                    tv.getAutoResizeView().setSelected(false);
                    tv.getAutoResizeView().setCursorVisible(false);
                    tv.setText(text);
                    tv.setOperationListener(new TextOperationListener(MakerActivity.this));
                    // The new text becomes current with its help box shown, after the previous
                    // sticker's and text's marks were hidden above.
                    tv.helpBox.setVisibility(View.VISIBLE);

                    currentText = tv;

                    makerLayout.addView(tv);
                    layers.add(tv);

                }
            case R.id.btnCancelDialog:
                editDialogLayout.setVisibility(View.GONE);
                keyboardView.setVisibility(View.GONE);
                langRadioGroup.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maker);

        // The banner, and possibly the interstitial, are set up only when ads are enabled in
        // AppConfig.
        if (AppConfig.adsEnabled) {
            AdView bannerAdView = new AdView(this);
            bannerAdView.setAdUnitId(getString(R.string.bnr_id));
            LinearLayout bannerContent = findViewById(R.id.bannerContent);
            bannerContent.addView(bannerAdView);
            AdRequest adRequest = new AdRequest.Builder().build();

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    DisplayUtils.getAdWidth(this));
            bannerAdView.setAdSize(adSize);
            bannerAdView.loadAd(adRequest);

            // Only in this case is progressDialog created, which later routes Done through
            // DelayedFinishRunnable.
            if (StickerDetailsActivity.adShown) {
                progressDialog = DisplayUtils.createProgressDialog(this);
                loadInterstitialAd();
            }
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.activity_maker));
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        langRadioGroup = findViewById(R.id.radioGroupSelectLang);

        makerLayout = (RelativeLayout) findViewById(R.id.relativeLayoutMaker);
        textStyleRecycler = (RecyclerView) findViewById(R.id.rvTextStyle);
        colorPicker = (LineColorPicker) findViewById(R.id.lineColorPicker);

        findViewById(R.id.txtText).setOnClickListener(new TextClickListener(this));

        findViewById(R.id.txtStickers).setOnClickListener(new StickersClickListener(this));

        // textInput cannot take focus, so the system keyboard never targets it; characters arrive
        // only from MakerKeyboardListener, which edits its text directly.
        textInput = (EditText) findViewById(R.id.etDialog);
        textInput.setHint("Write Text");
        textInput.setFocusable(false);
        textInput.setFocusableInTouchMode(false);

        btnCancel = (ImageView) findViewById(R.id.btnCancelDialog);
        btnOk = (ImageView) findViewById(R.id.btnOkDialog);
        editDialogLayout = (LinearLayout) findViewById(R.id.editDialog);
        textStyleDialogLayout = (LinearLayout) findViewById(R.id.textStyleDialog);
        keyboardView = (MyKeyboardView) findViewById(R.id.keyboardView);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        keyboardPrefs = getSharedPreferences("pref_keyboard", Context.MODE_PRIVATE);
        // Restores the last language choice; the radio check is set before the change listener is
        // attached, so restoring does not write back or rebuild the keyboard.
        isEnglishSelected = keyboardPrefs.getBoolean("isEnglishSelected", false);
        if (isEnglishSelected) {
            langRadioGroup.check(R.id.langEnglishRadio);
        } else {
            langRadioGroup.check(R.id.langDefaultRadio);
        }

        langRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.langEnglishRadio: // english
                        isEnglishSelected = true;
                        break;

                    case R.id.langDefaultRadio: // default
                        isEnglishSelected = false;
                        break;

                    // Any other checked id leaves the preference and keyboard untouched.
                    default:
                        return;
                }

                SharedPreferences sharedPreferences = keyboardPrefs;
                String key = "isEnglishSelected";
                boolean value = isEnglishSelected;
                SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean(key, value);
                // commit() writes synchronously, so the saved choice is in place before the
                // keyboard is rebuilt for the new language.
                editor.commit();
                updateKeyboard(isEnglishSelected);
            }

        });

        // Square working area, slightly narrower than the screen
        int screenWidth = DisplayUtils.getScreenWidth();
        // Example: for a 1080 px screen, padding is 54, the square area is 1026 × 1026, and the
        // top margin below is (int)(54 × 0.75) = 40.
        int padding = screenWidth / 20;
        int imageWidth = screenWidth - padding;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        double density = 0.75;
        double d = (double) padding;
        layoutParams.topMargin = (int) (d * density);

        makerFrame = (FrameLayout) findViewById(R.id.frameLayoutMaker);
        makerFrame.setLayoutParams(layoutParams);

        int[] colorList = getResources().getIntArray(R.array.arrayColorPalette);
        colorPicker.setColors(colorList);
        // Colour changes recolour only the current text sticker; with no text selected they do
        // nothing.
        colorPicker.setOnColorChangedListener(new ColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                if (currentText != null)
                    currentText.getAutoResizeView().setTextColor(color);
            }
        });

        // Orientation 0 is horizontal, giving a single scrolling row of font samples.
        textStyleRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        try {
            String[] list = getAssets().list("fonts");
            textStyleRecycler.setAdapter(new FontListAdapter(this, list));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Installs the starting keyboard for the restored language; the radio listener repeats
        // this on later changes.
        updateKeyboard(isEnglishSelected);

        makerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch down on the working area deselects a text whose help box is showing and
                // closes the style panel, if it is open.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && currentText != null
                        && currentText.helpBox.getVisibility() == View.VISIBLE) {
                    currentText.helpBox.setVisibility(View.GONE);
                    if (textStyleDialogLayout.getVisibility() == View.VISIBLE) {
                        textStyleDialogLayout.setVisibility(View.GONE);
                    }
                }
                // Returning true consumes every touch on makerLayout, including moves and ups,
                // whether or not anything was deselected.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maker, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) { // up
            onBackPressed();
        } else if (id == R.id.makerDone) { // done
            // At least one sticker or text must have been added; otherwise only a toast is shown
            // and the activity stays open.
            if (layers != null && layers.size() != 0) {
                // Stop edit mode for stickers
                if (currentSticker != null)
                    currentSticker.setHelpVisible(false);

                // Stop edit mode for text
                if (currentText != null) {
                    // Text help boxes are hidden on every text view in layers, not just the
                    // current one, so none of them appears in the capture; this runs only when
                    // currentText is set.
                    for (int i = 0; i < layers.size(); i++) {
                        Object view = layers.get(i);
                        if (view instanceof TextStickerView) {
                            TextStickerView tv = (TextStickerView) view;
                            tv.helpBox.setVisibility(View.GONE);
                            tv.getAutoResizeView().setFocusable(false);
                        }
                    }
                }

                if (progressDialog != null) { // finish after a short delay
                    progressDialog.show();
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Finishing is posted to the main looper one second later while the progress
                    // dialog is visible.
                    handler.postDelayed(new DelayedFinishRunnable(this), 1000);
                } else { // done
                    // Capture happens after the help marks were hidden above, so the saved bitmap
                    // holds only the content; the caller reads it from BitmapHolder.
                    BitmapHolder.bitmap = captureLayout(makerLayout);
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }

            } else {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, "Empty sticker not allowed.", 0).show();
            }

        }
        // Both handled items still fall through to the superclass result rather than returning
        // true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every call installs a fresh small-letter layout and a new listener bound to the chosen
     * language, so later layout switches in the listener stay in that language.
     */
    public void updateKeyboard(boolean isEnglish) {
        keyboardView.setPreviewEnabled(false);
        keyboardView.setEnabled(true);

        Keyboard keyboard;
        if (isEnglish) {
            keyboard = new Keyboard(this, R.xml.eng_small);
        } else {
            keyboard = new Keyboard(this, R.xml.urdu_small);
        }

        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(
                new MakerKeyboardListener(this, isEnglish, textInput, keyboardView));
    }

    /**
     * Turns keyboard codes into edits of the shared EditText or into layout switches. Positive 66
     * and 67 are edit actions, while -108, -109 and -110 select the capital, small and numeric
     * layouts of the bound language.
     */
    public class MakerKeyboardListener implements KeyboardView.OnKeyboardActionListener {
        public boolean isEnglish;
        public EditText editText;
        public MyKeyboardView keyboardView;
        public Activity activity;

        public MakerKeyboardListener(Activity activity, boolean isEnglish, EditText editText,
                MyKeyboardView keyboardView) {
            this.activity = activity;
            this.isEnglish = isEnglish;
            this.editText = editText;
            this.keyboardView = keyboardView;
        }

        @Override
        public void onKey(int i, int[] iArr) {
            // Read before any branch, so the delete case works on the text as it stood when the
            // key was pressed.
            String text = editText.getText().toString();
            if (i != 66) { // enter
                // Delete always removes the last character, whatever the cursor position, then
                // moves the cursor to the end; for example "abc" becomes "ab" with the cursor at
                // 2. On empty text nothing happens.
                if (i == 67) { // delete
                    if (text != null && text.length() > 0) {
                        String shortened = text.substring(0, text.length() - 1);
                        editText.setText(shortened);
                        editText.setSelection(shortened.length());
                        return;
                    }
                    return;
                } else if (i != -108) { // capital
                    if (i != -110) { // numeric
                        if (i == -109) { // small
                            if (isEnglish) {
                                keyboardView.setKeyboard(new Keyboard(activity, R.xml.eng_small));
                                return;
                            } else {
                                keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_small));
                                return;
                            }
                        } else {
                            // Any other code is ignored here; ordinary characters reach the field
                            // through onText.
                            return;
                        }
                    } else if (isEnglish) {
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.eng_numeric));
                        return;
                    } else {
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_numeric));
                        return;
                    }
                } else if (isEnglish) {
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.eng_capital));
                    return;
                } else {
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_capital));
                    return;
                }
            } else {
                // Enter appends a line break at the end of the text, not at the cursor.
                editText.append("\n");
            }
        }

        @Override
        public void onPress(int i) {
        }

        @Override
        public void onRelease(int i) {
        }

        /**
         * Splices the typed text in at the selection end. For example, "ab" with the cursor at 1
         * and input "x" gives "axb", and the cursor then moves to 2.
         */
        @Override
        public void onText(CharSequence charSequence) {
            int selectionEnd = editText.getSelectionEnd();
            String text = editText.getText().toString();
            editText.setText(text.substring(0, selectionEnd) + charSequence + text.substring(selectionEnd));
            editText.setSelection(selectionEnd + 1);
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }
    }

    /**
     * Flattens the layout into a new bitmap at its measured size, so it must be called after the
     * layout has been measured. A zero width or height makes Bitmap.createBitmap throw.
     */
    public final Bitmap captureLayout(RelativeLayout layout) {
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // ARGB_8888 with a transparent fill leaves every area no child draws transparent in the
        // result.
        canvas.drawColor(Color.TRANSPARENT);
        layout.draw(canvas);
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost open panel first: the style panel, then the text dialog with
        // its keyboard and language choice. Only when neither is open does it leave the activity;
        // the Up button takes the same path.
        if (textStyleDialogLayout.getVisibility() == View.VISIBLE) {
            textStyleDialogLayout.setVisibility(View.GONE);
        } else if (editDialogLayout.getVisibility() == View.VISIBLE) {
            editDialogLayout.setVisibility(View.GONE);
            keyboardView.setVisibility(View.GONE);
            langRadioGroup.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
