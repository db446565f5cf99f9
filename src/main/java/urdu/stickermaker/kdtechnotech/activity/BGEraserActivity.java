/*
 * Implements a background-removal editor for the bitmap in BitmapHolder. That bitmap is scaled
 * into a square frame, and touches on the image view erase, restore, lasso-cut or flood-fill its
 * pixels; on Done the result goes back through BitmapHolder. Three bitmaps work together:
 * sourceBitmap keeps the scaled original for restoring, baseBitmap holds edits too old to undo,
 * and workBitmap is the displayed result, which redrawAll rebuilds from baseBitmap plus the
 * replayed strokes. commitStroke appends each committed edit to four parallel lists, which undo
 * and redo shift between stroke and redo lists, and once ten are held the oldest is baked into
 * baseBitmap. The touch listener converts screen points to bitmap points using the image view's
 * translation and zoom and a vertical finger offset, while seek bars set the threshold, brush size
 * and offset those steps share.
 */
package urdu.stickermaker.kdtechnotech.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import shared.BitmapHolder;

import utils.AppConfig;
import utils.DisplayUtils;

import urdu.stickermaker.kdtechnotech.R;
import urdu.stickermaker.kdtechnotech.editor_lib.erase_lib.BrushView;
import urdu.stickermaker.kdtechnotech.editor_lib.erase_lib.TouchImageView;

/**
 * All editor state lives in public fields shared with the inner listener classes. toolMode uses 1
 * for erase, 2 restore, 3 whole-image color replace, 4 flood-fill auto erase and 7 lasso, while
 * stored stroke types use 1, 2, 6 (a list of cleared pixels) and 7.
 */
public class BGEraserActivity extends AppCompatActivity implements View.OnClickListener { // background eraser screen
    public FrameLayout imageFrame;
    public TextView undoButton;
    /**
     * Overlay that draws the brush cursor and the lasso outline; the tabs set its mode to 0 for
     * zoom, 1 for erase and restore, 2 for auto erase and 3 for lasso.
     */
    public BrushView brushView;
    public LinearLayout sizeLayout;
    /**
     * Displayed, edited result that workCanvas draws into; redrawAll rebuilds it from baseBitmap,
     * so anything drawn here but not committed disappears on the next redraw.
     */
    public Bitmap workBitmap;
    /**
     * Mutable copy of the scaled image. Every redrawAll starts from it, and commitStroke bakes the
     * oldest stroke into it once ten are stored, after which that stroke can no longer be undone.
     */
    public Bitmap baseBitmap;
    public TextView bgPreviewText;
    public boolean darkGrid;
    /**
     * Shown only on the auto erase tab.
     */
    public LinearLayout thresholdContainer;
    public SeekBar thresholdSeekBar;
    /**
     * Per-channel RGB tolerance for colorsMatch, 0 to 50 from thresholdSeekBar, and reset to 25 at
     * each auto-erase tap.
     */
    public int threshold;
    /**
     * strokeSizes, strokeToolTypes, strokePaths and pointLists are parallel: index i in each
     * describes the same committed edit, and undo, redo, commitStroke and floodFillAt add or
     * remove the same index in all four.
     */
    public Vector<Integer> strokeSizes;
    public Vector<Integer> strokeToolTypes;
    /**
     * Redo counterparts of the stroke lists, filled by undo in the same order and emptied when a
     * new stroke starts or a new fill or color replace is committed.
     */
    public Vector<Integer> redoStrokeSizes;
    public Vector<Integer> redoToolTypes;
    public boolean softEdgeOn;
    public TextView softEdgeText;
    public ProgressBar progressBar;
    public ArrayList<Path> strokePaths;
    public ArrayList<Path> redoPaths;
    /**
     * Bitmap pixel of the last auto-erase or color-replace tap, reused when releasing the
     * threshold bar reruns that operation.
     */
    public int seedX;
    public int seedY;
    public ArrayList<Vector<Point>> redoPointLists;
    /**
     * True while the last fill or color replace may still be redone with a new threshold. Undo,
     * redo, a transparent seed and switching into auto erase from another mode clear it.
     */
    public boolean hasPendingEdit;
    public LinearLayout offsetLayout;
    /**
     * Brush diameter in screen pixels, 30 to 210; brushWidth divides it by the zoom to get bitmap
     * pixels.
     */
    public int cursorSize;
    /**
     * Vertical screen distance between the finger and the point being edited, 0 to 360. It is
     * subtracted from the touch y so the edited area stays visible above the finger.
     */
    public int offset;
    /**
     * 0 is idle, 1 is a single-finger edit gesture in progress, and 5 is a gesture handed to the
     * image view for pan or zoom; undo and redo only run at 0.
     */
    public int touchState;
    public int toolMode;
    /**
     * Stroke width in bitmap pixels, set at touch down to cursorSize divided by zoom. For example,
     * 70 at zoom 2 gives 35, so the stroke matches the on-screen cursor.
     */
    public int brushWidth;
    public ArrayList<Vector<Point>> pointLists;
    /**
     * Pixels cleared by the running fill or color replace; commitStroke moves this vector into
     * pointLists and starts a new one.
     */
    public Vector<Point> currentPoints;
    public Canvas workCanvas;
    /**
     * Path of the stroke in progress, in bitmap coordinates. commitStroke stores it and replaces
     * it with a fresh Path, so later gestures never alter a stored stroke.
     */
    public Path currentPath;
    /**
     * Scaled original, only read in this class. Restore strokes paint from it through a shader,
     * the restore overlay shows it under a green tint, and the refill in floodFillAt copies pixels
     * back from it.
     */
    public Bitmap sourceBitmap;
    public TextView redoButton;
    /**
     * Set by moves of an erase, restore or lasso gesture; without it, a tap in those modes commits
     * nothing on release.
     */
    public boolean strokeMoved;
    /**
     * Set once a move point falls strictly inside the bitmap; strokes that never enter the image
     * are discarded instead of committed.
     */
    public boolean touchedInside;
    public TouchImageView imageView;

    /**
     * The threshold of 50 here is only a default; onCreate replaces it with half the seek bar
     * maximum, 25.
     */
    public BGEraserActivity() {
        this.touchState = 0;
        this.toolMode = 1;
        this.threshold = 50;
        this.strokeSizes = new Vector<>();
        this.strokeToolTypes = new Vector<>();
        this.redoStrokeSizes = new Vector<>();
        this.redoToolTypes = new Vector<>();
        this.strokePaths = new ArrayList<>();
        this.redoPaths = new ArrayList<>();
        this.redoPointLists = new ArrayList<>();
        this.pointLists = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_bg);
        // When ads are enabled, an anchored adaptive banner sized for the current width is added
        // to the banner container and then loaded.
        if (AppConfig.adsEnabled) { // we will show ads
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bnr_id)); // banner ad id
            ((LinearLayout) findViewById(R.id.bannerContent)).addView(adView); // banner setting in layout

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build(); // building ad
            AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, DisplayUtils.getAdWidth(this)); // size of banner
            adView.setAdSize(size); // banner size set..
            adView.loadAd(adRequest); // adding the banner add
        }

        // currentPath and currentPoints must exist before the first touch, because the touch
        // listener and the fill append to them directly.
        this.currentPath = new Path();
        this.currentPoints = new Vector<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); // setting toolbar on top
        toolbar.setTitle(getString(R.string.activity_bg_eraser));
        getDelegate().setSupportActionBar(toolbar);  // setting up toolbar using support library
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.imageFrame = (FrameLayout) findViewById(R.id.frameLayoutErase);
        this.imageView = findViewById(R.id.touchImageView);
        this.brushView = findViewById(R.id.brushView);
        this.progressBar = findViewById(R.id.progressBar);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.bgPreviewText = findViewById(R.id.bgPreview);
        this.softEdgeText = findViewById(R.id.softEdge);
        this.offsetLayout = findViewById(R.id.offsetLayout); // offset bar
        this.sizeLayout = findViewById(R.id.sizeLayout); // size of brush
        this.thresholdContainer = findViewById(R.id.thresholdcontainer); // threshold container
        sizeLayout.setVisibility(View.VISIBLE);
        offsetLayout.setVisibility(View.VISIBLE);
        thresholdContainer.setVisibility(View.GONE);
        this.thresholdSeekBar = findViewById(R.id.thresholdSeekBar);
        // The threshold range is 0 to 50 and starts at the midpoint, 25.
        this.thresholdSeekBar.setMax(50);
        this.threshold = this.thresholdSeekBar.getMax() / 2;
        this.thresholdSeekBar.setProgress(this.threshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener()); // when threshold changes
        SeekBar brushBar = findViewById(R.id.seekCursorSize);
        // The brush bar spans 0 to 210 and starts at a third, 70; CursorSizeListener never lets
        // the size drop below 30.
        brushBar.setMax(210);
        this.cursorSize = brushBar.getMax() / 3;
        brushBar.setProgress(this.cursorSize);
        brushBar.setOnSeekBarChangeListener(new CursorSizeListener()); //  seekbar for brush size
        SeekBar offsetSeekBar = findViewById(R.id.offsetSeekBar);
        // The offset starts at half of 360, which is 180 pixels above the finger.
        offsetSeekBar.setMax(360);
        this.offset = offsetSeekBar.getMax() / 2; // for offset
        offsetSeekBar.setProgress(this.offset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener()); // offset listener..
        this.undoButton = (TextView) findViewById(R.id.btnUndo); // undo button
        this.redoButton = (TextView) findViewById(R.id.btnRedo); // redo button
        int displayWidth = DisplayUtils.getScreenWidth(); // getting screen width
        // Example: a 1080-pixel-wide screen gives a margin of 54, a 1026-pixel square frame and a
        // top margin of (int)(54 * 0.75) = 40.
        int margin = displayWidth / 20; // margin 5% of screen width
        int frameSize = displayWidth - margin; // total drawing area size
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(frameSize, frameSize); // setting up frame size
        frameParams.addRule(14); // center horizontally
        frameParams.topMargin = (int) (margin * 0.75); // adding space from top as well
        this.imageFrame.setLayoutParams(frameParams);  // Main drawingarea
        Bitmap img = BitmapHolder.bitmap;
        if (frameSize > 0 && frameSize > 0) { // Valid size check
            float imgWidth = img.getWidth();
            float imgHeight = img.getHeight();
            float ratio = imgWidth / imgHeight; // ratio of image
            int targetWidth, targetHeight;
            // frameSize divided by itself is 1, so the branch depends only on whether the image is
            // taller than it is wide. A 1000x2000 image (ratio 0.5) becomes 513x1026, while a
            // 2000x1000 image (ratio 2) becomes 1026x513 and a square one becomes 1026x1026.
            if ((frameSize / (float) frameSize) > ratio) { // scaling to fit..
                targetWidth = (int) (frameSize * ratio);
                targetHeight = frameSize;
            } else {
                targetHeight = (int) (frameSize / ratio);
                targetWidth = frameSize;
            }
            img = Bitmap.createScaledBitmap(img, targetWidth, targetHeight, true); // now copy image mantains ratio
        }
        this.sourceBitmap = img; // set to source bitmap
        // The copy must be mutable because commitStroke draws into it and calls setPixel on it,
        // while sourceBitmap stays the unedited scaled image.
        this.baseBitmap = img.copy(Bitmap.Config.ARGB_8888, true); // for undo
        // workBitmap starts as a copy of baseBitmap, which is the same result redrawAll produces
        // with an empty history.
        this.workBitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888); // for drawing
        this.workCanvas = new Canvas(this.workBitmap);
        this.workCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
        this.imageView.setImageBitmap(this.workBitmap); // setting drawing canvas
        clearHistory(); // clearing redo/undo history
        // toolMode is still 1 here, so this only sets the brush view mode and does not redraw.
        resetToEraseMode(); // default erase mode
        // Integer half of the frame before conversion to float, so the cursor starts at the frame
        // center, for example 513 for a 1026 frame.
        float centerXY = frameSize / 2; // center of drawing area
        updateBrushCursor(centerXY, centerXY); // brush drawing
        this.imageView.setOnTouchListener(new CanvasTouchListener());
        this.bgPreviewText.setOnClickListener(new View.OnClickListener() { // previewing bg
            @Override
            public void onClick(View v) {
                // Swaps the checkerboard behind the frame so transparent areas can be judged
                // against a light or a dark grid; half alpha on the label marks the dark grid as
                // active.
                if (BGEraserActivity.this.darkGrid) {
                    BGEraserActivity.this.darkGrid = false;
                    BGEraserActivity.this.imageFrame.setBackgroundResource(R.drawable.bg_grid_light);
                    BGEraserActivity.this.bgPreviewText.setAlpha(1.0f);
                    return;
                }
                BGEraserActivity.this.darkGrid = true;
                BGEraserActivity.this.imageFrame.setBackgroundResource(R.drawable.bg_grid_dark);
                BGEraserActivity.this.bgPreviewText.setAlpha(0.5f);
            }
        });
        this.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a gesture is running, so the history is not rebuilt under a
                // half-drawn stroke.
                if (BGEraserActivity.this.touchState != 0) {
                    return;
                }
                // Clearing this keeps the threshold bar from re-running a fill that has just been
                // undone.
                BGEraserActivity.this.hasPendingEdit = false;
                // The same index, size - 1, is removed from all four parallel lists so they stay
                // aligned; an empty history does nothing.
                int size = BGEraserActivity.this.strokePaths.size();
                if (size != 0) {
                    BGEraserActivity.this.redoPointLists.add(BGEraserActivity.this.pointLists.remove(size - 1));
                    BGEraserActivity.this.redoPaths.add(BGEraserActivity.this.strokePaths.remove(size - 1));
                    BGEraserActivity.this.redoToolTypes.add(BGEraserActivity.this.strokeToolTypes.remove(size - 1));
                    BGEraserActivity.this.redoStrokeSizes.add(BGEraserActivity.this.strokeSizes.remove(size - 1));
                    // Rebuilding from baseBitmap and the remaining strokes is what removes the
                    // undone edit from workBitmap.
                    BGEraserActivity.this.redrawAll(false);
                }
            }
        });
        this.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as undo: no history change during a gesture.
                if (BGEraserActivity.this.touchState != 0) {
                    return;
                }
                BGEraserActivity.this.hasPendingEdit = false;
                // Mirror of undo: the last redo entry in each of the four lists goes back onto the
                // stroke lists, then the image is rebuilt.
                int size = BGEraserActivity.this.redoPaths.size();
                if (size != 0) {
                    BGEraserActivity.this.pointLists.add(BGEraserActivity.this.redoPointLists.remove(size - 1));
                    BGEraserActivity.this.strokePaths.add(BGEraserActivity.this.redoPaths.remove(size - 1));
                    BGEraserActivity.this.strokeToolTypes.add(BGEraserActivity.this.redoToolTypes.remove(size - 1));
                    BGEraserActivity.this.strokeSizes.add(BGEraserActivity.this.redoStrokeSizes.remove(size - 1));
                    BGEraserActivity.this.redrawAll(false);
                }
            }
        });
        this.softEdgeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Soft edge only changes the blur radius, 10 instead of 1. redrawAll applies the
                // current setting to every replayed stroke, not the setting in force when each
                // stroke was drawn.
                if (BGEraserActivity.this.softEdgeOn) {
                    BGEraserActivity.this.softEdgeOn = false;
                    BGEraserActivity.this.softEdgeText.setAlpha(1.0f);
                    return; // toggele edge
                }
                BGEraserActivity.this.softEdgeOn = true;
                BGEraserActivity.this.softEdgeText.setAlpha(0.5f);
            }
        });
        BottomNavigationView navigationView = findViewById(R.id.bottomEdit); // menu on the tab
        navigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each tab chooses which seek bars show and sets the brush view mode; leaving
                // restore mode (toolMode 2) needs a redraw to remove the green overlay.
                switch (item.getItemId()) {
                    case R.id.mZoom:
                        BGEraserActivity.this.sizeLayout.setVisibility(8);
                        BGEraserActivity.this.offsetLayout.setVisibility(8);
                        BGEraserActivity.this.thresholdContainer.setVisibility(8);
                        // brushView mode 0 makes the touch listener pass every event to the image
                        // view, so single-finger drags pan instead of editing.
                        BGEraserActivity.this.brushView.setMode(0);
                        BGEraserActivity.this.brushView.invalidate();
                        return true;
                    case R.id.mErase:
                        BGEraserActivity.this.sizeLayout.setVisibility(0);
                        BGEraserActivity.this.offsetLayout.setVisibility(0);
                        BGEraserActivity.this.thresholdContainer.setVisibility(8);
                        BGEraserActivity.this.resetToEraseMode();
                        return true;
                    case R.id.mLasso:
                        BGEraserActivity.this.sizeLayout.setVisibility(8);
                        BGEraserActivity.this.offsetLayout.setVisibility(0);
                        BGEraserActivity.this.thresholdContainer.setVisibility(8);
                        // toolMode is switched before redrawAll so the replay does not paint the
                        // restore overlay again.
                        if (BGEraserActivity.this.toolMode == 2) {
                            BGEraserActivity.this.toolMode = 7;
                            BGEraserActivity.this.redrawAll(false);
                        }
                        BGEraserActivity.this.toolMode = 7;
                        BGEraserActivity.this.brushView.setMode(3);
                        BGEraserActivity.this.brushView.invalidate();
                        return true;
                    case R.id.mRestore:
                        BGEraserActivity.this.sizeLayout.setVisibility(0);
                        BGEraserActivity.this.offsetLayout.setVisibility(0);
                        BGEraserActivity.this.thresholdContainer.setVisibility(8);
                        if (!(BGEraserActivity.this.toolMode == 2 || BGEraserActivity.this.sourceBitmap == null)) { // show the green overlay unless already restoring
                            BGEraserActivity activity = BGEraserActivity.this;
                            Bitmap mask = activity.workBitmap;
                            // A snapshot is taken first because drawing the original overwrites
                            // workBitmap; drawn back on top, its transparent areas let the tinted
                            // original show exactly where pixels were erased.
                            Bitmap originalledBitmap = mask.copy(mask.getConfig(), false);
                            try {
                                BGEraserActivity.this.workCanvas.drawBitmap(BGEraserActivity.this.sourceBitmap, 0.0f, 0.0f, null); // draw original bitmap
                                BGEraserActivity.this.workCanvas.drawColor(Color.argb(150, 0, 255, 20)); // draw transparent layer
                                BGEraserActivity.this.workCanvas.drawBitmap(originalledBitmap, 0.0f, 0.0f, null); // draw remaining bitmap
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        BGEraserActivity.this.toolMode = 2;
                        BGEraserActivity.this.brushView.setMode(1);
                        BGEraserActivity.this.brushView.invalidate();
                        return true;
                    case R.id.mAutoErase:
                        BGEraserActivity.this.sizeLayout.setVisibility(8);
                        BGEraserActivity.this.offsetLayout.setVisibility(0);
                        BGEraserActivity.this.thresholdContainer.setVisibility(0);
                        // Entering auto erase from another mode drops any pending edit, so the
                        // threshold bar cannot rework an earlier fill.
                        if (BGEraserActivity.this.toolMode != 4) {
                            BGEraserActivity.this.hasPendingEdit = false;
                        }
                        if (BGEraserActivity.this.toolMode == 2) {
                            BGEraserActivity.this.toolMode = 4;
                            BGEraserActivity.this.redrawAll(false);
                        }
                        // Auto erase needs no brush size, so only the threshold and offset bars
                        // show.
                        BGEraserActivity.this.brushView.setMode(2);
                        BGEraserActivity.this.toolMode = 4;
                        BGEraserActivity.this.brushView.invalidate();
                        return true;
                    default:
                        return true;
                }
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.eraseDone:
                if (toolMode == 2) { // click on done to finish restoring
                    toolMode = 1; // change to erase mode
                    redrawAll(true); // redraw without the restore overlay for the final bitmap
                }
                // The next screen reads the edited bitmap from this static holder; the activity
                // result itself carries no data.
                BitmapHolder.bitmap = workBitmap; // updated bitmap for the next screen
                setResult(RESULT_OK, new Intent()); // set activity result
                finish(); //finish current activity
                break;

            case R.id.eraseReset: // reset everything
                AlertDialog.Builder warningAlert = new AlertDialog.Builder(this);
                warningAlert.setTitle("Warning!");
                warningAlert.setMessage("Progress will be lost. Are you sure?");
                // The labels are swapped relative to the button roles: the positive button reads
                // No and does nothing, and the negative button reads Yes and leaves without
                // publishing workBitmap.
                warningAlert.setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                    }
                });
                warningAlert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        onBackPressed();         // resets. bitmap will be replaced on the previous screen
                    }
                });
                warningAlert.create().show();
                break;

            case R.id.eraseFit: // zoom 100%
                imageView.currentScale = 1.0f;
                imageView.fitToScreen();
                break;

            case R.id.eraseHelp: // launch help screen

                startActivity(new Intent(BGEraserActivity.this, HelpActivity.class));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds workBitmap from scratch: it clears it, draws baseBitmap, then replays each
     * committed stroke in order with the paint of its tool type. Passing clearBrush true skips
     * both the restore overlay and the invalidate, which Done uses to get a clean final bitmap.
     */
    public void redrawAll(boolean clearBrush) {
        // CLEAR wipes every pixel to transparent first, so transparent areas of baseBitmap do not
        // keep old content.
        workCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        workCanvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null); // undo from base bitmap

        // replay strokes
        for (int i = 0; i < strokePaths.size(); i++) {
            int sizeCopy = strokeSizes.get(i);
            int tool = strokeToolTypes.get(i);
            Paint paint = new Paint();
            if (softEdgeOn) { // for soft edge
                paint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
            } else {
                paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
            }
            // Erase draws color 0 in SRC mode, so the stroke writes transparent pixels instead of
            // blending over the existing ones.
            if (tool == 1) { // for erase
                paint.setColor(0);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth(sizeCopy);
            } else if (tool != 2) {
                // Fill entries carry the exact pixels that were cleared, so replay sets them
                // transparent again without recomputing the fill at the current threshold.
                if (tool == 6) { // for auto erase / fill
                    Vector<Point> points = pointLists.get(i);
                    for (int j = 0; j < points.size(); j++) {
                        Point p = points.get(j);
                        workBitmap.setPixel(p.x, p.y, 0);
                    }
                } else if (tool != 7) {
                    // Types other than 1, 2, 6 and 7 draw nothing.
                    continue;
                } else { // lasso
                    Bitmap.Config config = workBitmap.getConfig();
                    Bitmap bitmapTemp = workBitmap.copy(config, true);
                    Canvas canvas = new Canvas(bitmapTemp);
                    canvas.drawBitmap(workBitmap, 0.0f, 0.0f, null);
                    canvas = new Canvas(workBitmap);
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    Paint brushPaint = new Paint();
                    canvas.drawPath(strokePaths.get(i), brushPaint);
                    brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(bitmapTemp, 0.0f, 0.0f, brushPaint);
                }
                // Fill and lasso have already changed the bitmap, so the shared drawPath below is
                // skipped.
                continue;
            } else { // RESTORE
                // The shader is the original at the same size and origin, so a restore stroke
                // paints back the original pixels beneath it; color -1 is opaque white, so the
                // shader's colors show at full alpha.
                BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(-1);
                paint.setShader(shader);
                paint.setStrokeWidth(sizeCopy);
            }
            workCanvas.drawPath(strokePaths.get(i), paint);
        }
        // The replay removed the green overlay, so in restore mode it is put back the same way as
        // on the restore tab.
        if (!clearBrush) {
            if (toolMode == 2) {
                Bitmap bitmapTemp2 = workBitmap.copy(workBitmap.getConfig(), false);
                workCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                workCanvas.drawColor(Color.argb(150, 0, 255, 20));
                workCanvas.drawBitmap(bitmapTemp2, 0.0f, 0.0f, null);
            }
            imageView.invalidate();
        }
    }

    /**
     * Runs the auto-erase fill from seedX, seedY. The UI is locked first (spinner, window flag 16
     * to block touches, threshold bar disabled), and the work is posted 100 ms later on the main
     * thread so the spinner can appear. A second post 100 ms after the fill unlocks everything.
     * With restoreFirst, the last fill entry is undone from sourceBitmap before filling again at
     * the new threshold.
     */
    public void floodFillAt(final boolean restoreFirst) {
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(16, 16);
        this.thresholdSeekBar.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (restoreFirst) {
                    // The history is expected to be non-empty here, since get(-1) would throw.
                    // Only a last entry of type 6 is undone: its pixels get their original colors
                    // back and all four list entries are removed, so the refill replaces it rather
                    // than stacking on top.
                    int index = BGEraserActivity.this.strokePaths.size() - 1;
                    if (BGEraserActivity.this.strokeToolTypes.get(index) == 6) {
                        Vector<Point> path = BGEraserActivity.this.pointLists.get(index);
                        for (int i = 0; i < path.size(); i++) {
                            Point point2 = path.get(i);
                            BGEraserActivity.this.workBitmap.setPixel(point2.x, point2.y, BGEraserActivity.this.sourceBitmap.getPixel(point2.x, point2.y));
                        }
                        BGEraserActivity.this.pointLists.remove(index);
                        BGEraserActivity.this.strokePaths.remove(index);
                        BGEraserActivity.this.strokeToolTypes.remove(index);
                        BGEraserActivity.this.strokeSizes.remove(index);
                    }
                }
                // Only the row is range-checked here; the touch handler has already kept the seed
                // inside the bitmap.
                if (BGEraserActivity.this.seedY < BGEraserActivity.this.workBitmap.getHeight()) {
                    Bitmap bitmap = BGEraserActivity.this.workBitmap;
                    Point point = new Point(BGEraserActivity.this.seedX, BGEraserActivity.this.seedY);
                    BGEraserActivity activity = BGEraserActivity.this;
                    int rootPixel = activity.workBitmap.getPixel(activity.seedX, BGEraserActivity.this.seedY);
                    // A transparent seed has nothing to clear, and dropping hasPendingEdit means
                    // nothing is committed below.
                    if (rootPixel == 0) {
                        BGEraserActivity.this.hasPendingEdit = false;
                    } else {
                        // Scanline fill: each queued point that still matches the seed color is
                        // cleared leftward, then rightward from x + 1, and every cleared pixel
                        // queues its matching neighbors above and below. Cleared pixels are 0,
                        // which colorsMatch rejects, so no pixel is cleared twice and the queue
                        // empties.
                        LinkedList queue = new LinkedList();
                        queue.add(point);
                        while (queue.size() > 0) {
                            Point current = (Point) queue.poll();
                            // A point may have been cleared by another row after it was queued, so
                            // it is checked again before its row is walked.
                            if (BGEraserActivity.this.colorsMatch(bitmap.getPixel(current.x, current.y), rootPixel)) {
                                // The rightward walk starts one column past the queued point,
                                // because the leftward walk below moves current.x away.
                                Point point22 = new Point(current.x + 1, current.y);
                                // The leftward run goes down to column 0 and the rightward run up
                                // to the last column, so both edge columns are cleared too.
                                while (current.x >= 0 && colorsMatch(bitmap.getPixel(current.x, current.y), rootPixel)) {
                                    bitmap.setPixel(current.x, current.y, 0);
                                    // Each cleared pixel is recorded so undo replay and
                                    // restoreFirst can address exactly these pixels.
                                    currentPoints.add(new Point(current.x, current.y));
                                    if (current.y > 0 && colorsMatch(bitmap.getPixel(current.x, current.y - 1), rootPixel)) {
                                        queue.add(new Point(current.x, current.y - 1));
                                    }
                                    if (current.y < bitmap.getHeight() - 1 && colorsMatch(bitmap.getPixel(current.x, current.y + 1), rootPixel)) {
                                        queue.add(new Point(current.x, current.y + 1));
                                    }
                                    current.x--;
                                }
                                while (point22.x < bitmap.getWidth() && colorsMatch(bitmap.getPixel(point22.x, point22.y), rootPixel)) {
                                    bitmap.setPixel(point22.x, point22.y, 0);
                                    currentPoints.add(new Point(point22.x, point22.y));
                                    if (point22.y > 0 && colorsMatch(bitmap.getPixel(point22.x, point22.y - 1), rootPixel)) {
                                        queue.add(new Point(point22.x, point22.y - 1));
                                    }
                                    if (point22.y < bitmap.getHeight() - 1 && colorsMatch(bitmap.getPixel(point22.x, point22.y + 1), rootPixel)) {
                                        queue.add(new Point(point22.x, point22.y + 1));
                                    }
                                    point22.x++;
                                }
                            }
                        }
                    }
                }
                // hasPendingEdit is still true only for a seed inside the bitmap on a
                // non-transparent pixel; committing then stores the cleared pixels as a type 6
                // entry and discards redo.
                if (hasPendingEdit) { // has unsaved changes
                    commitStroke();
                    clearRedoHistory();
                }
                BGEraserActivity.this.imageView.invalidate(); // show the cleared pixels
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BGEraserActivity.this.progressBar.setVisibility(View.INVISIBLE);
                        BGEraserActivity.this.thresholdSeekBar.setEnabled(true);
                        BGEraserActivity.this.getWindow().clearFlags(16);
                    }
                }, 100);
            }
        }, 100);
    }

    /**
     * Returns false when either color is exactly 0, so pixels set to 0 never match. Otherwise the
     * colors match when they are equal or when red, green and blue each differ by at most
     * threshold; alpha is not compared. With threshold 25, (200, 100, 50) and (220, 90, 60) differ
     * by 20, 10 and 10 and match, while (230, 100, 50) is 30 off in red from the first and does
     * not.
     */
    public boolean colorsMatch(int color1, int color2) { // check for same color matching
        if (color1 != 0 && color2 != 0) {
            if (color1 == color2) {
                return true;
            }
            return Math.abs(Color.red(color1) - Color.red(color2)) <= this.threshold && Math.abs(Color.green(color1) - Color.green(color2)) <= this.threshold && Math.abs(Color.blue(color1) - Color.blue(color2)) <= this.threshold;

        }
        return false;
    }

    public void resetToEraseMode() {
        if (this.toolMode == 2) {
            this.toolMode = 1;
            redrawAll(false); // removes the restore overlay, held strokes or not
        }
        this.toolMode = 1;
        this.brushView.setMode(1);
        this.brushView.invalidate();
    }

    public PointF getImageOffset() { // offset of the image, used to convert touch coordinates into image coordinates
        return this.imageView.getTransForm();
    }

    /**
     * Zoom factor of the image view; screen distances are divided by it to get bitmap pixels.
     */
    public float getImageZoom() {
        return this.imageView.getCurrentZoom();
    }

    /**
     * Clears every pixel in the whole bitmap that matches oldColor under colorsMatch, whether or
     * not it is connected to the tap, scanning column by column and recording each cleared pixel
     * in currentPoints.
     */
    public void replaceColor(Bitmap bitmap, int oldColor, int newColor) {
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                if (colorsMatch(bitmap.getPixel(i, j), oldColor)) {
                    bitmap.setPixel(i, j, newColor);
                    this.currentPoints.add(new Point(i, j));
                }
            }
        }
        this.imageView.invalidate();
    }

    /**
     * Empties the committed and redo lists together so the parallel lists stay aligned. It leaves
     * the bitmaps alone, and its one caller, onCreate, runs it while workBitmap still equals
     * baseBitmap.
     */
    public void clearHistory() {
        this.pointLists.clear();
        this.redoPointLists.clear();
        this.strokePaths.clear();
        this.strokeSizes.clear();
        this.strokeToolTypes.clear();
        this.redoPaths.clear();
        this.redoStrokeSizes.clear();
        this.redoToolTypes.clear();
    }

    /**
     * Called when a new edit starts or is committed, since redo entries no longer follow from the
     * current state.
     */
    public void clearRedoHistory() {
        this.redoPointLists.clear();
        this.redoPaths.clear();
        this.redoStrokeSizes.clear();
        this.redoToolTypes.clear();
    }

    /**
     * Moves the on-screen cursor to a screen point and gives the brush view the current offset and
     * a radius of half the cursor diameter, for example 35 for 70.
     */
    public void updateBrushCursor(float x, float y) {
        this.brushView.cursorX = x;
        this.brushView.cursorY = y;
        this.brushView.offset = this.offset; // vertical offset for brush
        this.brushView.radius = this.cursorSize / 2;
        this.brushView.invalidate();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_erase, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Appends the gesture just finished to the history. If ten or more edits are already stored,
     * the oldest one (index 0) is first drawn permanently into baseBitmap with the same paint
     * rules as redrawAll and removed from all four lists. It does not redraw, because workBitmap
     * already shows the new edit.
     */
    public void commitStroke() {
        int tool;
        // Example: with 10 stored edits, an eleventh commit bakes edit 0 into baseBitmap, leaving
        // 9, then appends the new one for 10.
        if (this.strokePaths.size() >= 10) {
            Canvas tempCanvas = new Canvas(this.baseBitmap);
            // The loop body runs once, for index 0 only.
            for (int k = 0; k < 1; k++) {
                int penSize = this.strokeSizes.get(k);
                tool = this.strokeToolTypes.get(k);
                Paint strokePaint = new Paint();
                if (this.softEdgeOn) { // for blur edge
                    strokePaint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
                } else {
                    strokePaint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
                }
                if (tool == 1) {
                    strokePaint.setColor(0);
                    strokePaint.setStrokeJoin(Paint.Join.ROUND);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setAntiAlias(true);
                    strokePaint.setStrokeCap(Paint.Cap.ROUND);
                    strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    strokePaint.setStrokeWidth(penSize);
                } else if (tool != 2) {
                    if (tool == 6) {
                        Vector<Point> vectorPathPoints = this.pointLists.get(k);
                        for (int l = 0; l < vectorPathPoints.size(); l++) {
                            Point point = vectorPathPoints.get(l);
                            this.baseBitmap.setPixel(point.x, point.y, 0);
                        }
                    } else if (tool == 7) {
                        Bitmap.Config config = this.baseBitmap.getConfig();
                        Bitmap bitmapTemp = this.baseBitmap.copy(config, true);
                        Canvas canvas2 = new Canvas(bitmapTemp);
                        canvas2.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
                        canvas2 = new Canvas(this.baseBitmap);
                        canvas2.drawColor(0, PorterDuff.Mode.CLEAR);
                        Paint paintBrush = new Paint();
                        paintBrush.setAntiAlias(true);
                        canvas2.drawPath(this.strokePaths.get(k), paintBrush);
                        paintBrush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas2.drawBitmap(bitmapTemp, 0.0f, 0.0f, paintBrush);
                    }
                    continue;
                } else {
                    BitmapShader brushShader = new BitmapShader(this.sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setAntiAlias(true);
                    strokePaint.setStrokeJoin(Paint.Join.ROUND);
                    strokePaint.setStrokeCap(Paint.Cap.ROUND);
                    strokePaint.setColor(-1);
                    strokePaint.setShader(brushShader);
                    strokePaint.setStrokeWidth(penSize);
                }
                tempCanvas.drawPath(this.strokePaths.get(k), strokePaint);
            }
            this.pointLists.remove(0);
            this.strokePaths.remove(0);
            this.strokeToolTypes.remove(0);
            this.strokeSizes.remove(0);
        }
        // Maps the tool mode to a stored type: erase becomes 1, restore 2, color replace (3) and
        // fill (4) both become 6, and lasso becomes 7.
        tool = this.toolMode;
        if (tool != 1) {
            if (tool != 2) {
                if (!(tool == 3 || tool == 4)) {
                    if (tool == 7) {
                        this.strokeToolTypes.add(7);
                    }
                } else {
                    this.strokeToolTypes.add(6);
                }
            } else {
                this.strokeToolTypes.add(2);
            }
        } else {
            this.strokeToolTypes.add(1);
        }
        // Width, path and point list are stored on every commit, even for types that ignore some
        // of them.
        this.strokeSizes.add(this.brushWidth);
        this.strokePaths.add(this.currentPath); // for undo
        this.currentPath = new Path();
        this.pointLists.add(this.currentPoints);
        this.currentPoints = new Vector<>();
    }


    /**
     * Routes touch events. With a non-zoom brush mode and a single pointer it edits the image;
     * otherwise it abandons any stroke in progress and lets the image view pan or zoom. The action
     * codes are those of MotionEvent: 0 down, 2 move, 1 up, 6 pointer up.
     */
    public class CanvasTouchListener implements View.OnTouchListener {

        public CanvasTouchListener() {
        }

        @SuppressLint({"ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent event) {
            int actionCode = event.getAction();
            if (!(BGEraserActivity.this.brushView.getMode() == 0 || event.getPointerCount() != 1)) {
                if (actionCode == 0) {
                    BGEraserActivity.this.touchedInside = false;
                    BGEraserActivity.this.imageView.onTouchEvent(event);
                    BGEraserActivity.this.touchState = 1;
                    BGEraserActivity.this.strokeMoved = false;
                    // Drawing tools start their path at the bitmap point under the brush: the
                    // screen point minus the image translation, divided by zoom, with the offset
                    // taken off y first. For example, touch (300, 500) with offset 180,
                    // translation (20, 40) and zoom 2 gives (140, 140).
                    if (BGEraserActivity.this.toolMode == 1 || BGEraserActivity.this.toolMode == 2 || BGEraserActivity.this.toolMode == 7) {
                        float touchX = event.getX();
                        float touchY = event.getY() - ((float) BGEraserActivity.this.offset);
                        float zoomVal = BGEraserActivity.this.getImageZoom();
                        // Starting a new stroke drops the redo history.
                        if (BGEraserActivity.this.redoPaths.size() > 0) {
                            BGEraserActivity.this.clearRedoHistory();
                        }
                        PointF pointOfImage = BGEraserActivity.this.getImageOffset();
                        BGEraserActivity.this.currentPath.moveTo((touchX - pointOfImage.x) / zoomVal, (touchY - pointOfImage.y) / zoomVal);
                        BGEraserActivity.this.brushWidth = (int) (((float) BGEraserActivity.this.cursorSize) / zoomVal);
                    }
                    // The lasso outline is kept in screen coordinates on the brush view for
                    // display, separate from currentPath, which is in bitmap coordinates and does
                    // the cutting.
                    if (BGEraserActivity.this.toolMode == 7) {
                        BrushView brushView = BGEraserActivity.this.brushView;
                        float x = event.getX();
                        float y = event.getY();
                        brushView.lassoPath.reset();
                        brushView.lassoPath.moveTo(x, y - brushView.offset);
                    }
                    BGEraserActivity.this.updateBrushCursor(event.getX(), event.getY());
                } else if (actionCode == 2) {
                    if (BGEraserActivity.this.touchState == 1) {
                        float x3 = event.getX();
                        float yMoved = event.getY();
                        if (BGEraserActivity.this.toolMode == 7) {
                            BrushView brushView2 = BGEraserActivity.this.brushView;
                            float xMoved = event.getX();
                            float yMoved2 = event.getY();
                            brushView2.lassoPath.lineTo(xMoved, yMoved2 - brushView2.offset);
                        }
                        BGEraserActivity.this.updateBrushCursor(x3, yMoved);
                        if (BGEraserActivity.this.toolMode == 1 || BGEraserActivity.this.toolMode == 2 || BGEraserActivity.this.toolMode == 7) {
                            BGEraserActivity.this.strokeMoved = true;
                            Bitmap bitmapCopy = BGEraserActivity.this.workBitmap;
                            float zoomVal2 = BGEraserActivity.this.getImageZoom();
                            PointF pointOfImage2 = BGEraserActivity.this.getImageOffset();
                            float imageX = (x3 - pointOfImage2.x) / zoomVal2;
                            float imageY = (yMoved - ((float) BGEraserActivity.this.offset) - pointOfImage2.y) / zoomVal2;
                            // The bounds are strict, so a stroke that stays outside the image or
                            // only runs along its outer edge does not count.
                            if (!BGEraserActivity.this.touchedInside && imageX > 0.0f && imageX < ((float) bitmapCopy.getWidth()) && imageY > 0.0f && imageY < ((float) bitmapCopy.getHeight())) {
                                BGEraserActivity.this.touchedInside = true;
                            }
                            BGEraserActivity.this.currentPath.lineTo(imageX, imageY);
                            // Erase and restore redraw the whole growing path onto workBitmap on
                            // every move so the effect shows live; the lasso only updates its
                            // outline until release.
                            if (BGEraserActivity.this.toolMode != 7) {
                                Paint paint = new Paint();
                                if (BGEraserActivity.this.softEdgeOn) { // for soft blur edge
                                    paint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
                                } else {
                                    paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
                                }
                                paint.setStrokeWidth((float) BGEraserActivity.this.brushWidth);
                                paint.setAntiAlias(true);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                if (BGEraserActivity.this.toolMode == 1) {
                                    paint.setColor(0);
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                                } else {
                                    if (BGEraserActivity.this.toolMode==2)  {
                                        paint.setColor(-1);
                                        paint.setShader(new BitmapShader(BGEraserActivity.this.sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                                    }
                                }
                                BGEraserActivity.this.workCanvas.drawPath(BGEraserActivity.this.currentPath, paint);
                                BGEraserActivity.this.imageView.invalidate();
                            }
                        }
                    }
                } else if (actionCode == 1 || actionCode == 6) {
                    if (BGEraserActivity.this.touchState == 1) {
                        // Auto erase acts on release, seeded at the bitmap point under the brush;
                        // a release outside the bitmap leaves hasPendingEdit false and starts no
                        // fill.
                        if (BGEraserActivity.this.toolMode == 4) {
                            BGEraserActivity.this.threshold = BGEraserActivity.this.thresholdSeekBar.getMax() / 2;  // to match 25 out of 50 for threshold
                            BGEraserActivity.this.thresholdSeekBar.setProgress(BGEraserActivity.this.threshold);
                            float touchX4 = event.getX();
                            float touchY4 = event.getY() - ((float) BGEraserActivity.this.offset);
                            BGEraserActivity.this.hasPendingEdit = false;
                            float zoomVal4 = BGEraserActivity.this.getImageZoom();
                            PointF pointOfImage4 = BGEraserActivity.this.getImageOffset();
                            int imageX2 = (int) ((touchX4 - pointOfImage4.x) / zoomVal4);
                            int imageY2 = (int) ((touchY4 - pointOfImage4.y) / zoomVal4);
                            if (!(imageX2 < 0 || imageX2 >= BGEraserActivity.this.workBitmap.getWidth() || imageY2 < 0 || imageY2 >= BGEraserActivity.this.workBitmap.getHeight())) {
                                BGEraserActivity.this.hasPendingEdit = true;
                                BGEraserActivity.this.seedX = imageX2;
                                BGEraserActivity.this.seedY = imageY2;
                                BGEraserActivity.this.floodFillAt(false);
                            }
                        } else if (BGEraserActivity.this.toolMode == 3) {
                            float touchX2 = event.getX();
                            float touchY2 = event.getY() - ((float) BGEraserActivity.this.offset);
                            BGEraserActivity.this.hasPendingEdit = false;
                            float zoomVal3 = BGEraserActivity.this.getImageZoom();
                            PointF pointOfImage3 = BGEraserActivity.this.getImageOffset();
                            int imageX3 = (int) ((touchX2 - pointOfImage3.x) / zoomVal3);
                            int imageY3 = (int) ((touchY2 - pointOfImage3.y) / zoomVal3);
                            if (!(imageX3 < 0 || imageX3 >= BGEraserActivity.this.workBitmap.getWidth() || imageY3 < 0 || imageY3 >= BGEraserActivity.this.workBitmap.getHeight())) {
                                int rootPixelColor = BGEraserActivity.this.workBitmap.getPixel(imageX3, imageY3);
                                if (rootPixelColor != 0) {
                                    BGEraserActivity.this.seedX = imageX3;
                                    BGEraserActivity.this.seedY = imageY3;
                                    BGEraserActivity.this.replaceColor(BGEraserActivity.this.workBitmap, rootPixelColor, 0);
                                    if (BGEraserActivity.this.currentPoints.size() != 0) {
                                        BGEraserActivity.this.hasPendingEdit = true;
                                        if (BGEraserActivity.this.redoPaths.size() > 0) {
                                            BGEraserActivity.this.clearRedoHistory();
                                        }
                                        BGEraserActivity.this.commitStroke();
                                    }
                                }
                            }
                        } else if ((BGEraserActivity.this.toolMode == 1 || BGEraserActivity.this.toolMode == 2 || BGEraserActivity.this.toolMode == 7) && BGEraserActivity.this.strokeMoved) {
                            // On release the lasso outline is hidden, and the cut below matches
                            // the lasso replay in redrawAll, here with the soft-edge blur and
                            // antialiasing.
                            if (BGEraserActivity.this.toolMode == 7) {
                                BGEraserActivity.this.brushView.lassoPath.reset();
                                BGEraserActivity.this.brushView.invalidate();
                                if (BGEraserActivity.this.touchedInside) { // to handle aoutside bitmap selection
                                    Bitmap clonebitmap2 = BGEraserActivity.this.workBitmap;
                                    Bitmap tempBitmap2 = clonebitmap2.copy(clonebitmap2.getConfig(), true);
                                    new Canvas(tempBitmap2).drawBitmap(BGEraserActivity.this.workBitmap, 0.0f, 0.0f, null);
                                    BGEraserActivity.this.workCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                    Paint paint3 = new Paint();
                                    if (BGEraserActivity.this.softEdgeOn) {
                                        paint3.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
                                    } else {
                                        paint3.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
                                    }
                                    paint3.setAntiAlias(true);
                                    BGEraserActivity.this.workCanvas.drawPath(BGEraserActivity.this.currentPath, paint3);
                                    paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                    BGEraserActivity.this.workCanvas.drawBitmap(tempBitmap2, 0.0f, 0.0f, paint3);
                                    BGEraserActivity.this.imageView.invalidate();
                                }
                            }
                            // Erase, restore and lasso strokes are committed only if they entered
                            // the image.
                            if (BGEraserActivity.this.touchedInside) {
                                BGEraserActivity.this.commitStroke();
                            } else { // a stroke that does not count leaves no contour for the next one
                                BGEraserActivity.this.currentPath.reset();
                            }
                        }
                    }
                    BGEraserActivity.this.strokeMoved = false;
                    BGEraserActivity.this.touchState = 0;
                }
            } else {
                // A second finger or zoom mode cancels an unfinished stroke without committing it.
                // For erase and restore, rebuilding workBitmap from history drops the live-drawn
                // path; for the lasso, only its outline is cleared.
                if (BGEraserActivity.this.strokeMoved) {
                    if (BGEraserActivity.this.toolMode == 1 || BGEraserActivity.this.toolMode == 2) {
                        BGEraserActivity.this.redrawAll(false);
                        BGEraserActivity.this.currentPath.reset();
                    } else if (BGEraserActivity.this.toolMode == 7) {
                        BGEraserActivity.this.brushView.lassoPath.reset();
                        BGEraserActivity.this.brushView.invalidate();
                        BGEraserActivity.this.currentPath.reset();
                    }
                    BGEraserActivity.this.strokeMoved = false;
                }
                BGEraserActivity.this.imageView.onTouchEvent(event);
                // State 5 keeps later move and up events of this gesture from editing, since those
                // branches require state 1.
                BGEraserActivity.this.touchState = 5;
            }
            // Any release returns to idle, so undo and redo work again.
            if (actionCode == 1 || actionCode == 6) {
                BGEraserActivity.this.touchState = 0;
            }
            return true;
        }
    }


    /**
     * Acts only when the user lets go of the bar while a fill or color replace is pending, so
     * dragging does no work; the programmatic reset to 25 at each tap does not reach
     * onStopTrackingTouch.
     */
    public class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        public ThresholdSeekBarListener() {

        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {

            if (BGEraserActivity.this.hasPendingEdit) {
                BGEraserActivity.this.threshold = seekBar.getProgress();
                if (BGEraserActivity.this.toolMode == 3) {
                    Bitmap bitmapCopy = BGEraserActivity.this.workBitmap;
                    BGEraserActivity.this.replaceColor(BGEraserActivity.this.workBitmap, bitmapCopy.getPixel(BGEraserActivity.this.seedX, BGEraserActivity.this.seedY), 0);
                } else if (BGEraserActivity.this.toolMode == 4) {
                    // Fill mode undoes the previous fill and fills again from the same seed with
                    // the new tolerance.
                    BGEraserActivity.this.floodFillAt(true);
                }
            }
        }
    }

    /**
     * Clamps to 30, so the brush diameter ranges from 30 to 210 screen pixels; brushWidth picks up
     * the new size only at the next touch down.
     */
    public class CursorSizeListener implements SeekBar.OnSeekBarChangeListener {
        public CursorSizeListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress < 30) {
                progress = 30;
            }
            BGEraserActivity.this.cursorSize = progress;
            BGEraserActivity.this.brushView.radius = progress / 2;
            BGEraserActivity.this.brushView.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Moves the cursor by the change in offset so the brush point keeps its new distance above the
     * finger: cursorY 400 at offset 180 becomes 420 when the offset is set to 200.
     */
    public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public OffsetSeekBarListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            BGEraserActivity.this.offset = progress;
            BGEraserActivity.this.brushView.cursorY = (BGEraserActivity.this.brushView.cursorY - BGEraserActivity.this.brushView.offset) + ((float) progress);
            BGEraserActivity.this.brushView.offset = progress;
            BGEraserActivity.this.brushView.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


}
