/*
 * Edits a collage made of one background bitmap and a stack of image and text layers held by a
 * LayerLayout, with a horizontal strip of thumbnails showing one item per layer. Three lists must
 * stay index-aligned: the layout's layer views, layerBitmaps and preLayerItems; selectedIndex
 * points into all three, and -1 means the background is selected instead. Background edits such as
 * crop, mat, filter and perspective run in other activities, and onActivityResult swaps in the
 * returned image and calls refreshPreview. initEvents uses views looked up in initViews and
 * initData, so it must run after both. Saving flattens everything with composeBitmap, and
 * saveCollageXML writes a template that restoreLayers can rebuild later.
 */
package com.garvenor.tool.module.layer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.garvenor.tool.module.crop.activity.CropActivity;
import com.garvenor.tool.module.filter.activity.FilterActivity;
import com.garvenor.tool.module.layer.compose.LayerCompositor;
import com.garvenor.tool.module.layer.view.layer.ImageLayerView;
import com.garvenor.tool.module.layer.view.layer.LayerLayout;
import com.garvenor.tool.module.layer.view.layer.LayerView;
import com.garvenor.tool.module.layer.view.layer.TextLayerView;
import com.garvenor.tool.module.mat.activity.MatActivity;
import com.garvenor.tool.module.material.activity.CollectMTActivity;
import com.garvenor.tool.module.perspective.activity.PerspectiveActivity;
import com.welrodor.xcommon.ColorPalette;
import com.welrodor.xcommon.FontItem;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.ThreadUtils;
import com.welrodor.xcommon.utils.rx.RxUtils;
import com.welrodor.xcommon.utils.invoke.InvokeCommunityUtil;
import com.garvenor.community.tjxmlutil.OperationXML;
import com.welrodor.xcommon.utils.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult. This one is not private, so other code in
     * the package can launch with it; its result is handled by addLayerFromIntent.
     */
    static final int ADD_LAYER_REQUEST = 65521;
    /**
     * Launched by openAlbum. The picked image goes on to CropActivity with the "change" flag, and
     * the crop reply comes back as 400.
     */
    private static final int ALBUM_REQUEST = 65522;
    /**
     * The picked image goes to CropActivity with the selected layer's aspect ratio, and the reply
     * comes back as 200, which replaces that layer's bitmap.
     */
    static final int CHANGE_MASK_REQUEST = 65523;

    // Toolbar buttons
    private View unLockBtn;
    private View changeBtn;
    private View cropBtn;
    private View matBtn;
    private View newFilterBtn;
    private View filterBtn;
    private View perspectiveBtn;
    private View shareBtn;
    View addLayerBtn;
    private View addLayerBtn2;
    private View addLayerBtn3;
    private View lockBtn;
    private View alignBgBtn;

    // Layout containers
    private View topLayout;
    private View bottom2Layout;
    private View preLayerView;

    // Layer panels
    private View editLayerPop;
    private View editBgPop;
    private View photoLayerPop;
    private View textLayerPop;

    // Background image views
    ImageView photoBgImage;

    // Pre-layer scroll
    LinearLayout preLayerLayout;
    HorizontalScrollView preLayerScroll;

    // Popup windows
    PopupWindow textEditPop;
    PopupWindow textStylePop;
    PopupWindow alphaPop;

    // User state
    String userId;

    /**
     * Read by updateAddButtons to decide whether the thumbnail strip still leaves room for the
     * inline add button.
     */
    int screenWidth;
    /**
     * Set only in saveCollageXML, just before buildBgMap reads it. It holds the layer layout's
     * width in view pixels, not the bitmap's width.
     */
    int bgWidth;
    int bgHeight;
    /**
     * The five platform typefaces come first, then scanned fonts. Index 0 is the fallback when
     * saving or restoring a text layer whose font is not found. Lookups stop at the first match,
     * so a repeated name always resolves to its earliest entry.
     */
    final List<FontItem> fonts = new ArrayList<>();

    ImageView bgImageView;
    /**
     * When true, composeBitmap leaves the background transparent and addCurrentAsLayer duplicates
     * bgLayerData instead of wrapping bgBitmap. Every new background from onActivityResult resets
     * it to false.
     */
    boolean bgHidden = false;
    /**
     * Tracks only the mirrored scaleX of bgImageView; the bitmap itself is not flipped.
     * refreshPreview puts it back to false, and mergeWithBelow uses the mirrored drawing while it
     * is true.
     */
    private boolean bgFlipped = false;

    private int toType = 0;
    int editMode = 0;
    /**
     * Mirrors the last value passed to setChooseType: -1, 0 for background, any other value for a
     * layer.
     */
    int chooseType = 0;
    /** The background style last chosen: 0 the photo, 1 white or black, 2 mosaic. */
    int layoutState = 0;

    boolean ignoreChange = false;

    private String logTag = "LayerActivity";

    /**
     * Assigned in initLayerLayout; before that every method that touches it would fail.
     */
    LayerLayout layerLayout;

    // Original and displayed background bitmaps
    Bitmap baseBitmap;
    /**
     * In every assignment shown here, bgBitmap and baseBitmap point to the same bitmap. bgBitmap
     * is what is displayed and composed; baseBitmap feeds the photo button and the merge into the
     * background.
     */
    Bitmap bgBitmap;

    /**
     * One TJBitmap per layer, in layer order. removeLayer recycles an entry when it leaves the
     * list, and onDestroy recycles whatever remains.
     */
    List<TJBitmap> layerBitmaps = new ArrayList<>();
    /**
     * 0 loads a fresh session through BitmapLoader; 2 rebuilds a saved template from XML. For any
     * other value initEvents does nothing.
     */
    private int fromType;

    /**
     * Thumbnail side (48 dp) and right margin (6 dp), also used by updateAddButtons to estimate
     * the strip width.
     */
    int itemSize;
    int itemSpacing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemSpacing = ImageSaver.dpToPx(this, 6);
        itemSize = ImageSaver.dpToPx(this, 48);
        screenWidth = ImageSaver.getScreenWidth(this);
        fromType = getIntent().getIntExtra("from", 0);
        toType = getIntent().getIntExtra("to", 0);
        setContentView(R.layout.activity_layer);
        // Touch stays blocked until loading ends. onBitmapsLoaded lifts it, and so does the
        // failure path of the XML load.
        blockTouch();
    }

    @Override
    protected void initEvents() {
        switch (fromType) {
            case 0:
                // The BitmapLoader result is delivered to LayerBitmapSubscriber through RxUtils;
                // the subscriber receives the activity.
                RxUtils.applyIoMainSchedulers(new BitmapLoader(this)).subscribe(new LayerBitmapSubscriber(this));
                break;
            case 2:
                System.out.println("临摹");
                ArrayList<Map<String, String>> infos = null;
                try {
                    String saveDir = ImageSaver.getSaveDir(getApplicationContext());
                    String xml = getIntent().getStringExtra("xml");
                    // The "xml" extra is a file name relative to the save directory. Entry 0 of
                    // the parsed list is the background node, so only its title and imageType are
                    // needed here.
                    infos = OperationXML.parserXML(saveDir + xml);
                    Map<String, String> map = infos.get(0);
                    bgLayerData = new TJBitmap(new Info(map.get("title"), Integer.parseInt(map.get("imageType"))));
                } catch (Exception e) {
                    System.out.println("zed Exception  " + e.getMessage());
                    e.printStackTrace();
                    setTouchBlocked(false);
                    return;
                }
                baseBitmap = bgLayerData.getBitmap();
                bgBitmap = baseBitmap;
                // The same background goes to the main view, the strip's background preview and
                // the photo button.
                bgImageView.setImageBitmap(bgBitmap);
                preBgImage.setImageBitmap(bgBitmap);
                photoBgImage.setImageBitmap(baseBitmap);
                // Must follow the bgBitmap assignment, because initLayerLayout sizes the layout
                // from that bitmap's dimensions.
                initLayerLayout();
                // The list is wrapped in a one-element array so it can be handed to
                // LoadLayersTask.
                List[] refs = {infos};
                // Layers are restored after 300 ms on the main thread. restoreLayers divides by
                // the layout's width, so it relies on that width being available when the task
                // runs.
                ThreadUtils.postToMainThreadDelayed(300, new LoadLayersTask(this, refs));
                break;
        }
    }

    @Override
    protected void initViews() {
        bgImageView = (ImageView) findViewById(R.id.bgImageView);

        topLayout = findViewById(R.id.topLayout);
        bottom2Layout = findViewById(R.id.bottom2Layout);
        preLayerView = findViewById(R.id.preLayerView);

        popMask = findViewById(R.id.popMask);
        // Tapping the dim mask behind the popups goes to ResetLayerClickListener.
        popMask.setOnClickListener(new ResetLayerClickListener(this));

        editBgPop = findViewById(R.id.pop_bg_edit_layer);
        // Both edit panels get their own touch listeners, so touches on them are handled there
        // rather than by the views behind.
        editBgPop.setOnTouchListener(new NoOpTouchListener(this));

        editLayerPop = findViewById(R.id.pop_edit_layer);

        photoLayerPop = findViewById(R.id.photoLayerPop);
        textLayerPop = findViewById(R.id.textLayerPop);

        editLayerPop.setOnTouchListener(new NoOpTouchListener2(this));

        findPreviewViews();

        // Fonts must be filled before any text layer is saved or restored, since both look fonts
        // up in this list.
        initFonts();
    }

    /**
     * Order matters: saved templates store font names, and index 0 (DEFAULT) is the fallback for
     * any unknown name.
     */
    private void initFonts() {
        fonts.add(new FontItem(Typeface.DEFAULT, "DEFAULT"));
        fonts.add(new FontItem(Typeface.DEFAULT_BOLD, "DEFAULT_BOLD"));
        fonts.add(new FontItem(Typeface.MONOSPACE, "MONOSPACE"));
        fonts.add(new FontItem(Typeface.SANS_SERIF, "SANS_SERIF"));
        fonts.add(new FontItem(Typeface.SERIF, "SERIF"));
        List<FontItem> scannedFonts = ImageSaver.loadFontItems();
        // Scanned fonts are appended after the five system entries, so their positions start at 5.
        for (int i = 0; i < scannedFonts.size(); ++i) {
            fonts.add(scannedFonts.get(i));
        }
    }

    @Override
    protected void initData() {
        layerScrollControlImage = (ImageView) findViewById(R.id.layerScrollConcrolImageView);
        // This arrow image sits in front of the strip. toggleLayerPanel rotates it to show whether
        // the panel is open.
        layerScrollControlImage.setOnClickListener(new ToggleListener(this));

        // Tapping the empty-selection area clears the current layer choice.
        findViewById(R.id.chooseNoLayer).setOnClickListener(new ClearAndRefreshListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        shareBtn = findViewById(R.id.shareBtn);
        shareBtn.setOnClickListener(new OpenMenuClickListener(this));

        // The three background-style buttons correspond to layoutState values 2, 1 and 1.
        findViewById(R.id.maskBGBtn).setOnClickListener(new MosaicClickListener(this));
        findViewById(R.id.whiteBGBtn).setOnClickListener(new WhiteBackgroundClickListener(this));
        findViewById(R.id.blackBGBtn).setOnClickListener(new BlackBackgroundClickListener(this));

        View photoBgBtn = findViewById(R.id.photoBGBtn);
        photoBgImage = (ImageView) findViewById(R.id.photoBGBtnImage);
        photoBgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoBgBtn.setOnClickListener(new OriginalBitmapClickListener(this));

        // Tapping the background thumbnail in the strip goes to ResetLayersClickListener.
        findViewById(R.id.pre_bg).setOnClickListener(new ResetLayersClickListener(this));

        // There are three add buttons. updateAddButtons shows either addLayerBtn or addLayerBtn2
        // depending on how full the strip is, and toggleLayerPanel shows addLayerBtn3 only while
        // the panel is hidden.
        addLayerBtn = findViewById(R.id.addLayerBtn);
        addLayerBtn2 = findViewById(R.id.addLayerBtn2);
        addLayerBtn3 = findViewById(R.id.addLayerBtn3);
        addLayerBtn2.setOnClickListener(new TriggerButtonClickListener(this));
        addLayerBtn3.setOnClickListener(new TriggerSecondButtonClickListener(this));

        addLayerBtn.setOnClickListener(new AddLayerDialogListener(this));
        findViewById(R.id.moveUp).setOnClickListener(new MoveLayerUpListener(this));
        findViewById(R.id.moveDown).setOnClickListener(new MoveLayerDownListener(this));
        findViewById(R.id.copy).setOnClickListener(new DuplicateLayerListener(this));
        findViewById(R.id.my_mt).setOnClickListener(new ShareLayerListener(this));
        // The merge button opens a dialog through MergeLayerDialogListener.
        findViewById(R.id.blendDownBtn).setOnClickListener(new MergeLayerDialogListener(this));

        alignBgBtn = findViewById(R.id.alignBgBtn);
        alignBgBtn.setOnClickListener(new FinishEditListener(this));

        lockBtn = findViewById(R.id.lockBtn);
        lockBtn.setOnClickListener(new OpenPanelListener(this));

        findViewById(R.id.textLockBtn).setOnClickListener(new OpenSecondPanelListener(this));

        unLockBtn = findViewById(R.id.unLockBtn);
        unLockBtn.setOnClickListener(new OpenFontPanelListener(this));

        View textEditBtn = findViewById(R.id.textEditBtn);
        View textFontBtn = findViewById(R.id.textFontBtn);
        View textStyleBtn = findViewById(R.id.textStyleBtn);
        View textToImg = findViewById(R.id.textToImg);
        // The text layer's edit, font, style and convert buttons each get their own listener.
        textEditBtn.setOnClickListener(new TextEditToggleListener(this));
        textFontBtn.setOnClickListener(new TextStyleToggleListener(this));
        textStyleBtn.setOnClickListener(new CurrentTextLayerClickListener(this));
        textToImg.setOnClickListener(new ActivityBottomClickListener(this));

        changeBtn = findViewById(R.id.changeBtn);
        cropBtn = findViewById(R.id.cropBtn);
        matBtn = findViewById(R.id.matBtn);
        filterBtn = findViewById(R.id.filterBtn);
        // These listeners start the background tools; each returns through onActivityResult.
        changeBtn.setOnClickListener(new AlbumChooseClickListener(this));
        cropBtn.setOnClickListener(new CropClickListener(this));
        matBtn.setOnClickListener(new MatMaskClickListener(this));
        filterBtn.setOnClickListener(new FilterClickListener(this));

        newFilterBtn = findViewById(R.id.newFilterBtn);
        newFilterBtn.setOnClickListener(new ZoomClickListener(this));

        perspectiveBtn = findViewById(R.id.perspectiveBtn);
        perspectiveBtn.setOnClickListener(new PerspectiveClickListener(this));

        View bgCopy = findViewById(R.id.bg_copy);
        View bgHorizontalInvert = findViewById(R.id.bg_horizontal_invert);
        View bgMyMt = findViewById(R.id.bg_my_mt);
        // The background's copy, mirror and collect actions.
        bgCopy.setOnClickListener(new ToolClickListener(this));
        bgHorizontalInvert.setOnClickListener(new ToolTwoClickListener(this));
        bgMyMt.setOnClickListener(new ConfirmClickListener(this));
    }

    // VIP only: updates the selected layer and selects it again
    final void deleteSelectedLayer() {
        // If requestVip returns false, nothing changes. Otherwise the layer's resources are
        // recycled and it is removed from the layout at selectedIndex. Then whatever now sits at
        // that same index is selected, without scrolling.
        if (!InvokeCommunityUtil.requestVip(getContext(), true)) return;
        LayerView curLayer = layerLayout.getLayerViews().get(selectedIndex);
        curLayer.recycle();
        layerLayout.removeLayerAt(selectedIndex);
        chooseLayer(selectedIndex, false);
    }

    // VIP only: locks the current layer, updates the layout and selects it again
    final void flattenSelectedLayer() {
        if (!InvokeCommunityUtil.requestVip(getContext(), true)) return;
        // Locks the current layer, merges it in the layout, removes it at selectedIndex, and then
        // selects the same index again.
        layerLayout.getCurLayer().lock();
        layerLayout.mergeCurrent();
        layerLayout.removeLayerAt(selectedIndex);
        chooseLayer(selectedIndex, false);
    }

    // Reset all previews to current bitmap state
    final void refreshPreview() {
        // Called after every background change: the main view and the strip preview get bgBitmap,
        // and the photo button gets baseBitmap. A leftover mirror is undone so the new image
        // starts unflipped. clearSelection then makes the background the active choice.
        bgImageView.setImageBitmap(bgBitmap);
        preBgImage.setImageBitmap(bgBitmap);
        photoBgImage.setImageBitmap(baseBitmap);
        if (bgFlipped) toggleBgFlip();
        clearSelection();
    }

    // Compose background with all layers into one bitmap
    final Bitmap composeBitmap() {
        // The output has the background bitmap's pixel size, not the on-screen layout size.
        // renderLayers receives that width so layers are drawn at the same scale. With bgHidden
        // set, only the layers appear, on a transparent canvas.
        Bitmap composed = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composed);
        if (!bgHidden) canvas.drawBitmap(bgBitmap, 0, 0, null);
        canvas.drawBitmap(layerLayout.renderLayers(composed.getWidth()), 0, 0, null);
        return composed;
    }

    // Capture composite image with a progress dialog
    final void saveComposite() {
        // A spinner dialog stays up during the work. It is handed to SaveBitmapSubscriber together
        // with the activity, and BitmapEmitterAction supplies the bitmap through RxUtils.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("请稍等...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        RxUtils.applyIoMainSchedulers(new BitmapEmitterAction(this)).subscribe(new SaveBitmapSubscriber(this, progressDialog));
    }

    // Serialize background data to map
    private Map buildBgMap() {
        // Every value is stored as a string in the map passed to OperationXML. Width and height
        // come from the layout size captured in saveCollageXML, not from the bitmap.
        Map layerMap = new HashMap();
        layerMap.put("nodeName", "TJBackgroundLayer");
        layerMap.put("width", "" + bgWidth);
        layerMap.put("height", "" + bgHeight);
        layerMap.put("title", bgLayerData.getInfo().getTitle());
        layerMap.put("flip", "0");
        layerMap.put("imageType", "" + bgLayerData.getInfo().getImageType());
        return layerMap;
    }

    // Serialize image layer to map
    private Map buildImageLayerMap(ImageLayerView layer, TJBitmap info) {
        Map layerMap = new HashMap();
        layerMap.put("nodeName", "TJImageLayer");
        // Size and center are in layout (view) pixels. restoreLayers rescales them by the ratio of
        // the new layout width to the saved background width.
        layerMap.put("width", "" + layer.getLayerWidth());
        layerMap.put("height", "" + layer.getLayerHeight());
        layerMap.put("title", info.getInfo().getTitle());
        layerMap.put("centerX", "" + layer.getOffsetPoint().x);
        layerMap.put("centerY", "" + layer.getOffsetPoint().y);
        // Rotation is stored in radians. For example, 90 degrees gives 90 / 360 * 2π ≈ 1.5708, and
        // restoreLayers turns it back with / π * 180.
        layerMap.put("angle", "" + layer.getRotation() / 360.0f * 2 * Math.PI);
        layerMap.put("transparency", "" + layer.getTransparency());
        layerMap.put("imageType", "" + info.getInfo().getImageType());
        layerMap.put("flip", layer.isFlipped() ? "1" : "0");
        // "1" marks a locked layer. When restoring, a missing key counts as unlocked.
        if (layer.isLocked()) layerMap.put("lock", "1");
        else layerMap.put("lock", "0");
        return layerMap;
    }

    // Serialize text layer to map
    private Map buildTextLayerMap(TextLayerView layer, TJBitmap info) {
        // The stored image becomes what the layer shows, drawn from its text as edited.
        info.setBitmap(layer.getBitmap());
        Map layerMap = new HashMap();
        layerMap.put("nodeName", "TJTextLayer");
        layerMap.put("width", "" + layer.getLayerWidth());
        layerMap.put("height", "" + layer.getLayerHeight());
        layerMap.put("title", info.getInfo().getTitle());
        layerMap.put("centerX", "" + layer.getOffsetPoint().x);
        layerMap.put("centerY", "" + layer.getOffsetPoint().y);
        layerMap.put("angle", "" + layer.getRotation() / 360.0f * 2 * Math.PI);
        layerMap.put("transparency", "" + layer.getTransparency());
        layerMap.put("imageType", "" + info.getInfo().getImageType());

        // nodeValue is the raw text. The glyphs themselves are also kept through the bitmap set
        // above.
        TextView textView = layer.getTextView();
        layerMap.put("nodeValue", textView.getText().toString());

        // fontIndex stays 0 when the TextView has no typeface or its typeface is not in the list,
        // so such layers are saved under the DEFAULT name.
        Typeface currentFont = textView.getTypeface();
        int fontIndex = 0;
        if (currentFont != null) {
            for (int i = 0; i < fonts.size(); ++i) {
                if (currentFont.equals(fonts.get(i).typeface)) {
                    fontIndex = i;
                    break;
                }
            }
        }
        layerMap.put("fontName", fonts.get(fontIndex).name);
        // getTextSize is in pixels. restoreLayers multiplies it by the layout ratio and applies it
        // as pixels, for example 48 px at ratio 0.5 becomes 24 px.
        layerMap.put("fontSize", "" + textView.getTextSize());
        // The color is written as the ARGB int in hex. Opaque white, 0xFFFFFFFF, becomes
        // "#ffffffff", which Color.parseColor reads back as #AARRGGBB.
        layerMap.put("fontColor", "#" + Integer.toHexString(textView.getCurrentTextColor()));
        LogUtils.logDebugTagged(logTag, "#" + Integer.toHexString(textView.getCurrentTextColor()));

        // Any gravity other than these three leaves "left". restoreLayers' switch does not match
        // that value, so the restored TextView keeps its default gravity.
        String align = "left";
        switch (textView.getGravity()) {
            case Gravity.START | Gravity.TOP:
                align = "0";
                break;
            case Gravity.CENTER:
                align = "1";
                break;
            case Gravity.END | Gravity.TOP:
                align = "2";
                break;
        }
        layerMap.put("fontAlign", align);
        layerMap.put("fontShowName", fonts.get(fontIndex).name);
        layerMap.put("flip", layer.isFlipped() ? "1" : "0");
        if (layer.isLocked()) layerMap.put("lock", "1");
        else layerMap.put("lock", "0");
        return layerMap;
    }

    /**
     * Anything that is not an ImageLayerView is cast to TextLayerView.
     */
    private Map buildLayerMap(LayerView layer, TJBitmap info) {
        return (layer instanceof ImageLayerView) ? buildImageLayerMap((ImageLayerView) layer, info) : buildTextLayerMap((TextLayerView) layer, info);
    }

    // Write the background and every layer as template XML beside the saved composite
    final void saveCollageXML(String name) {
        // The layout size is captured first because buildBgMap reads it. For example, a template
        // saved from a 1000-px-wide layout and reopened in a 500-px one gets ratio 0.5, so a
        // 400×200 layer comes back as 200×100.
        bgWidth = layerLayout.getLayerLayoutWidth();
        bgHeight = layerLayout.getLayerLayoutHeight();
        ArrayList<Map<String, String>> maps = new ArrayList<>();
        maps.add(buildBgMap());
        // Walks layerBitmaps and reads the layout's views at the same index, which relies on both
        // lists being in the same order and length.
        for (int i = 0; i < layerBitmaps.size(); i++) {
            maps.add(buildLayerMap(layerLayout.getLayerViews().get(i), layerBitmaps.get(i)));
        }
        try {
            // Written as save dir + name + ".xml". Failures are only printed, and the caller is
            // not told.
            OperationXML.createCollageXML(this, ImageSaver.getSaveDir(this) + name + ".xml", maps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ImageView preBgImage;
    /**
     * Thumbnails in layer order. Item i sits at child position i + 1 in preLayerLayout, because
     * one child precedes them.
     */
    List<RelativeLayout> preLayerItems = new ArrayList<RelativeLayout>();

    // Find pre-layer preview views
    private void findPreviewViews() {
        preBgImage = (ImageView) findViewById(R.id.pre_bg);
        preLayerScroll = (HorizontalScrollView) findViewById(R.id.pre_layer_scroll_view);
        preLayerLayout = (LinearLayout) findViewById(R.id.pre_layer_layout);
    }

    // Show popup for editing text content
    void showTextEditPopup(TextLayerView textLayer) {
        // The mask is shown and the layer is put into edit mode before the popup opens.
        // TextLayerDismissListener later receives the same layer.
        popMask.setVisibility(View.VISIBLE);
        textLayer.enterEditMode();

        TextView textView = textLayer.getTextView();
        View view = getLayoutInflater().inflate(R.layout.popup_text_layer_edit, null);
        EditText editText = (EditText) view.findViewById(R.id.editText);
        if (!"请输入文字".equals(textView.getText())) {
            editText.setText(textView.getText());
        }
        editText.requestFocus();
        View finishBtn = view.findViewById(R.id.confirmBtn);
        View jumpToStyleBtn = view.findViewById(R.id.toStyleBtn);
        finishBtn.setOnClickListener(new TextEditConfirmClickListener(this, editText, textLayer));
        jumpToStyleBtn.setOnClickListener(new TextEditConfirmAndMoveClickListener(this, editText, textLayer));

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The popup is created focusable (last constructor argument true) so the EditText can take
        // input. The soft keyboard is toggled so it appears together with the popup.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // setOutsideTouchable together with a background drawable lets a touch outside the popup
        // close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setAnimationStyle(R.style.common_pop_button_anim);
        // Anchored at the bottom of the first child of the content view, across the full width.
        popupWindow.showAtLocation(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new TextLayerDismissListener(this, textLayer));
        // Kept so dismissPopups can close it later.
        textEditPop = popupWindow;
    }

    // Show popup for text style panels
    void showTextStylePopup(TextLayerView textLayer, boolean showColorPanel) {
        popMask.setVisibility(View.VISIBLE);
        textLayer.enterEditMode();

        RelativeLayout contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.popup_text_layer_style, null);
        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.styleBtnGroup);
        LinearLayout fontPanel = (LinearLayout) contentView.findViewById(R.id.btn2View);
        RelativeLayout colorPanel = (RelativeLayout) contentView.findViewById(R.id.btn3View);
        Button editBtn = (Button) contentView.findViewById(R.id.btn1);
        Button stylePanelBtn = (Button) contentView.findViewById(R.id.btn2);
        Button colorPanelBtn = (Button) contentView.findViewById(R.id.btn3);
        // showColorPanel decides which panel is visible and which tab is checked at first.
        // TextAlignCheckedListener gets both panels and all three buttons to switch between them.
        if (showColorPanel) {
            fontPanel.setVisibility(View.INVISIBLE);
            radioGroup.check(colorPanelBtn.getId());
        } else {
            colorPanel.setVisibility(View.INVISIBLE);
            radioGroup.check(stylePanelBtn.getId());
        }

        radioGroup.setOnCheckedChangeListener(new TextAlignCheckedListener(this, editBtn, textLayer, stylePanelBtn, fontPanel, colorPanel, colorPanelBtn));

        // selectedPosition in FontAdapter starts at 0. If the layer's typeface is not in the list,
        // the first font (DEFAULT) is shown as selected.
        fontList = (ListView) contentView.findViewById(R.id.fontList);
        FontAdapter adapter = new FontAdapter(this, fonts);
        fontList.setAdapter(adapter);
        Typeface currentFont = textLayer.getTextView().getTypeface();
        if (currentFont != null) {
            for (int i = 0; i < fonts.size(); ++i) {
                if (currentFont.equals(fonts.get(i).typeface)) {
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        View tutorialBtn = contentView.findViewById(R.id.addFontBtn);
        tutorialBtn.setOnClickListener(new HelpClickListener(this));

        LinearLayout colorContainer = (LinearLayout) contentView.findViewById(R.id.colorLayout);
        // Each palette entry becomes an equal-weight colored cell. A single touch listener on the
        // whole row, ColorPickTouchListener, applies the color to the layer.
        for (int i = 0; i < ColorPalette.colors.length; ++i) {
            ImageView imageView = new ImageView(getBaseContext());
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(ColorPalette.colors[i]));
            imageView.setBackgroundDrawable(colorDrawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            imageView.setLayoutParams(params);
            colorContainer.addView(imageView);
        }
        colorContainer.setOnTouchListener(new ColorPickTouchListener(this, textLayer));

        RadioGroup alignGroup = (RadioGroup) contentView.findViewById(R.id.alignGroup);
        Button alignLeft = (Button) contentView.findViewById(R.id.alignLeft);
        Button alignCenter = (Button) contentView.findViewById(R.id.alignCenter);
        Button alignRight = (Button) contentView.findViewById(R.id.alignRight);
        ImageView alignLeftImage = (ImageView) contentView.findViewById(R.id.alignLeftImage);
        ImageView alignCenterImage = (ImageView) contentView.findViewById(R.id.alignCenterImage);
        ImageView alignRightImage = (ImageView) contentView.findViewById(R.id.alignRightImage);
        // Only these three gravities get a checked button and a highlighted icon; any other
        // gravity leaves the group unchecked.
        switch (textLayer.getTextView().getGravity()) {
            case Gravity.START | Gravity.TOP:
                alignGroup.check(alignLeft.getId());
                alignLeftImage.setImageDrawable(getResources().getDrawable(R.drawable.popup_text_layer_left_justified_selection));
                break;
            case Gravity.CENTER:
                alignCenterImage.setImageDrawable(getResources().getDrawable(R.drawable.popup_text_layer_center_justified_selection));
                alignGroup.check(alignCenter.getId());
                break;
            case Gravity.END | Gravity.TOP:
                alignRightImage.setImageDrawable(getResources().getDrawable(R.drawable.popup_text_layer_right_justified_selection));
                alignGroup.check(alignRight.getId());
                break;
        }
        alignGroup.setOnCheckedChangeListener(new TextGravityCheckedListener(this, alignLeft, textLayer, alignLeftImage, alignCenterImage, alignRightImage, alignCenter, alignRight));

        int panelHeight = ImageSaver.dpToPx(this, 250);
        // Unlike the text edit popup, this one is not focusable and has a fixed height of 250 dp.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, panelHeight, false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.common_pop_button_anim);
        popupWindow.showAtLocation(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new TextLayerDismissListener2(this, textLayer));
        textStylePop = popupWindow;
    }

    // Show popup for layer transparency adjustment
    final void showAlphaPopup() {
        // Other popups are closed first. The layer's transparency at opening is kept so one of the
        // buttons can put it back.
        dismissPopups();
        LayerView curLayer = layerLayout.getCurLayer();
        final float originalAlpha = curLayer.getTransparency();

        View contentView = getLayoutInflater().inflate(R.layout.popup_alpha, null);
        TextView alphaValue = (TextView) contentView.findViewById(R.id.alphaValue);
        alphaBar = (SeekBar) contentView.findViewById(R.id.alphaBar);

        // The slider works on the 0–255 scale and the label shows percent. For example, 0.5 gives
        // progress 127 and the text "50%".
        alphaBar.setProgress((int) (255 * originalAlpha));
        alphaValue.setText((int) (originalAlpha * 100) + "%");
        alphaBar.setOnSeekBarChangeListener(new LayerAlphaSeekBarListener(this, curLayer, alphaValue));

        int panelHeight = ImageSaver.dpToPx(this, 104);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, panelHeight, true);
        popupWindow.setAnimationStyle(R.style.common_pop_button_anim);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new TransparencyPopupDismissListener(this));
        alphaPop = popupWindow;

        View closeBtn = contentView.findViewById(R.id.closeAlphaBtn);
        View confirmBtn = contentView.findViewById(R.id.doneAlphaBtn);
        // The close button's listener gets the layer and the transparency captured at opening. The
        // done button's listener gets only the activity.
        closeBtn.setOnClickListener(new TransparencyConfirmClickListener(this, curLayer, originalAlpha));
        confirmBtn.setOnClickListener(new TransparencyCancelClickListener(this));
    }

    // Show dialog when a required font is missing
    public void showMissingFontDialog(TextLayerView layer, int textLayerIndex) {
        // The positive button passes the layer and its index to FontChoiceClickListener; the
        // negative button only closes the dialog.
        new android.app.AlertDialog.Builder(this)
                .setMessage("您的手机里没有'" + layer.getNeedFontName() + "'字体，继续编辑字体会丢失哦~是否继续？")
                .setPositiveButton("确定", new FontChoiceClickListener(this, layer, textLayerIndex))
                .setNegativeButton("取消", null)
                .show();
    }

    // Set pre-layer thumbnail image
    void setPreLayerImage(Bitmap image) {
        // Requires selectedIndex to be a valid thumbnail index, so a layer must be selected.
        RelativeLayout layerItem = preLayerItems.get(selectedIndex);
        ImageView thumbnail = (ImageView) layerItem.findViewById(R.id.preLayerImageView);
        thumbnail.setImageBitmap(image);
    }

    // Set pre-layer thumbnail from text layer view
    void setPreLayerImageFromView(TextLayerView layer) {
        RelativeLayout layerItem = preLayerItems.get(selectedIndex);
        ImageView thumbnail = (ImageView) layerItem.findViewById(R.id.preLayerImageView);
        // The thumbnail is drawn from the layer's current bitmap, so it follows text edits.
        thumbnail.setImageBitmap(layer.getBitmap());
    }

    // Select a layer and show its toolbar
    void chooseLayer(int index, boolean scrollToPage) {
        // resetSelectionIcons must run before selectedIndex is overwritten, because it reads the
        // old index to clear that thumbnail's markers.
        dismissPopups();

        resetSelectionIcons();
        selectedIndex = index;

        // -1 only switches the choose type. The panels closed just above stay closed, and
        // lastSelectedIndex keeps its old value.
        if (selectedIndex == -1) {
            setChooseType(-1);
        } else {
            // Scrolls the strip to the new item after 100 ms, using a Handler on the calling main
            // thread.
            if (scrollToPage) new Handler().postDelayed(new ScrollToPageRunnable(this), 100);
            LayerView selectedLayer = layerLayout.getLayerViews().get(selectedIndex);
            LogUtils.logInfoTagged(logTag, "choosePreLayer: " + selectedLayer);

            // Image layers get the photo panel and the align button; text layers get the text
            // panel without it.
            if (selectedLayer instanceof ImageLayerView) {
                photoLayerPop.setVisibility(View.VISIBLE);
                alignBgBtn.setVisibility(View.VISIBLE);
            } else {
                textLayerPop.setVisibility(View.VISIBLE);
                alignBgBtn.setVisibility(View.GONE);
            }
            RelativeLayout layerItem = preLayerItems.get(selectedIndex);
            View choiceImage = layerItem.findViewById(R.id.choiceImageView);
            choiceImage.setVisibility(View.VISIBLE);
            ImageView tagImage = (ImageView) layerItem.findViewById(R.id.tagImageView);
            tagImage.setVisibility(View.VISIBLE);
            // A locked layer shows the lock tag and the unlock button instead of the edit panel.
            if (selectedLayer.isLocked()) {
                Bitmap lockIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.layer_lock_icon);
                tagImage.setImageBitmap(lockIcon);
                unLockBtn.setVisibility(View.VISIBLE);
            } else {
                Bitmap normalIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.layer_normal_icon);
                tagImage.setImageBitmap(normalIcon);
                editLayerPop.setVisibility(View.VISIBLE);
            }
            setChooseType(1);
            lastSelectedIndex = index;
        }
    }

    // Clear selection state from previously selected item
    private void resetSelectionIcons() {
        // When a layer is deselected, a locked layer keeps its lock tag visible and an unlocked
        // one hides its tag.
        if (selectedIndex != -1) {
            RelativeLayout layerItem = preLayerItems.get(selectedIndex);
            View choiceImage = layerItem.findViewById(R.id.choiceImageView);
            choiceImage.setVisibility(View.INVISIBLE);
            ImageView tagImage = (ImageView) layerItem.findViewById(R.id.tagImageView);
            LayerView layer = layerLayout.getLayerViews().get(selectedIndex);
            if (layer.isLocked()) {
                tagImage.setVisibility(View.VISIBLE);
                Bitmap lockIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.layer_lock_icon);
                tagImage.setImageBitmap(lockIcon);
            } else {
                tagImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Add layer item to the pre-layer panel
    void addPreLayerItem(Bitmap thumbnail) {
        // Each item gets a fixed 48 dp square with a 6 dp right margin. Its click goes to
        // LayerItemClickListener with the item itself.
        RelativeLayout layerItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.pre_layer_item, null);
        ImageView thumbnailView = (ImageView) layerItem.findViewById(R.id.preLayerImageView);
        layerItem.setBackgroundResource(R.mipmap.layer_pre_icon_bg);
        thumbnailView.setImageBitmap(thumbnail);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        params.setMargins(0, 0, itemSpacing, 0);
        layerItem.setLayoutParams(params);
        layerItem.setOnClickListener(new LayerItemClickListener(this, layerItem));
        // Insert at size + 1 so the item lands after the child that precedes the thumbnails and
        // after all existing items.
        preLayerLayout.addView(layerItem, preLayerItems.size() + 1);
        preLayerItems.add(layerItem);
        // Callers add to layerBitmaps first, so the width estimate already counts the new layer.
        updateAddButtons();
    }

    // Dismiss all open popup windows and panels
    boolean dismissPopups(boolean... silently) {
        // The mask is always hidden. The return value is true only if a popup was actually showing
        // and got closed.
        boolean dismissed = false;
        popMask.setVisibility(View.INVISIBLE);
        // Only checks whether a reference is kept. If a reference is non-null but its popup is not
        // showing, nothing is closed and the panel branch below is skipped.
        boolean anyOpen = (textEditPop != null) | (textStylePop != null) | (alphaPop != null);
        if (anyOpen) {
            if (textEditPop != null && textEditPop.isShowing()) {
                textEditPop.dismiss();
                textEditPop = null;
                dismissed = true;
            }
            if (textStylePop != null && textStylePop.isShowing()) {
                textStylePop.dismiss();
                textStylePop = null;
                dismissed = true;
            }
            if (alphaPop != null && alphaPop.isShowing()) {
                alphaPop.dismiss();
                alphaPop = null;
                dismissed = true;
            }
        } else {
            boolean panelsMissing = (editLayerPop == null) | (editBgPop == null);
            // Any argument counts, whether true or false: only the array length is checked. So
            // onBackPressed, which passes true, never hides the panels.
            if (silently.length <= 0 && !panelsMissing) {
                if (editLayerPop.getVisibility() == View.VISIBLE) {
                    editLayerPop.setVisibility(View.INVISIBLE);
                }
                if (editBgPop.getVisibility() == View.VISIBLE) {
                    editBgPop.setVisibility(View.INVISIBLE);
                }

                photoLayerPop.setVisibility(View.INVISIBLE);
                textLayerPop.setVisibility(View.INVISIBLE);
                unLockBtn.setVisibility(View.INVISIBLE);
            }
        }
        return dismissed;
    }

    // Initialize layer layout
    final void initLayerLayout() {
        // Both the layout size and the canvas size are set to the background bitmap's pixel size.
        // Layer changes are reported to LayerLayoutCallback.
        int w = bgBitmap.getWidth();
        int h = bgBitmap.getHeight();
        layerLayout = (LayerLayout) findViewById(R.id.layerLayout);
        layerLayout.setLayoutSize(w, h);
        layerLayout.setCanvasSize(w, h);
        layerLayout.setOnLayerChangeListener(new LayerLayoutCallback(this));
    }

    // Resize layer layout to match current background dimensions
    private void resizeLayerLayout() {
        // Only the layout size follows the new background; the canvas size set in initLayerLayout
        // is left alone. This is called after the 700 crop result, because a crop can change the
        // dimensions.
        layerLayout.setLayoutSize(bgBitmap.getWidth(), bgBitmap.getHeight());
    }

    // Close open popups first; otherwise hand over to showExitConfirmDialog
    @Override
    public void onBackPressed() {
        if (!dismissPopups(true)) {
            showExitConfirmDialog();
        }
    }

    // Handle activity results from various sub-activities
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:
                    // The picked Info is persisted and sent to CropActivity as a background crop.
                    // The aspect ratio of the current background is passed along, for example
                    // 1080×1920 gives 0.5625, and the reply comes back as 400.
                    Intent cropIntent = new Intent(this, CropActivity.class);
                    Info cropInfo = data.getParcelableExtra("info");
                    TJBitmap temp = new TJBitmap(getApplicationContext(), cropInfo);
                    temp.persist();
                    cropIntent.putExtra("info", cropInfo);
                    cropIntent.putExtra("bg", true);
                    float ratio = bgBitmap.getWidth() * 1.0f / bgBitmap.getHeight();
                    cropIntent.putExtra("rate", ratio);
                    startActivityForResult(cropIntent, 400);
                    break;
                case 400:
                    // The reply from the mat, filter, perspective or crop screens. The matted flag
                    // and its title are kept, and the new image becomes both bitmaps. Unlike 700,
                    // the layer layout keeps its current size.
                    bgLayerData.setInfo((Info) data.getParcelableExtra("info"));
                    matted = data.getBooleanExtra("matted", false);
                    if (matted) {
                        matTitle = data.getStringExtra("title");
                    } else {
                        matTitle = null;
                    }
                    baseBitmap = bgLayerData.getBitmap();
                    bgBitmap = baseBitmap;
                    bgHidden = false;
                    refreshPreview();
                    break;
                case 700:
                    Info retrievedInfo = data.getParcelableExtra("info");
                    // A missing Info keeps the existing bgLayerData, which is then reloaded as is.
                    if (retrievedInfo != null) {
                        bgLayerData = new TJBitmap(getApplicationContext(), retrievedInfo);
                    }
                    baseBitmap = bgLayerData.getBitmap();
                    bgBitmap = baseBitmap;
                    bgHidden = false;
                    refreshPreview();
                    resizeLayerLayout();
                    break;
                case ALBUM_REQUEST:
                    Intent albumIntent = new Intent(this, CropActivity.class);
                    Info albumInfo = data.getParcelableExtra("info");
                    TJBitmap albumTemp = new TJBitmap(albumInfo);
                    albumTemp.persist();
                    albumIntent.putExtra("info", albumInfo);
                    albumIntent.putExtra("change", true);
                    float aspectRatio = bgBitmap.getWidth() * 1.0f / bgBitmap.getHeight();
                    albumIntent.putExtra("rate", aspectRatio);
                    // The current background is persisted so its mask name can be handed to the
                    // crop screen along with the new image.
                    bgLayerData.persist();
                    albumIntent.putExtra("changeMaskName", bgLayerData.getMaskName());
                    startActivityForResult(albumIntent, 400);
                    break;
                case CHANGE_MASK_REQUEST:
                    Intent maskIntent = new Intent(this, CropActivity.class);
                    Info maskInfo = data.getParcelableExtra("info");
                    TJBitmap maskTemp = new TJBitmap(maskInfo);
                    maskTemp.persist();
                    maskIntent.putExtra("info", maskInfo);
                    maskIntent.putExtra("change", true);
                    // The ratio comes from the selected layer's size rather than from the
                    // background.
                    float maskRatio = layerLayout.getCurLayer().getLayerWidth() * 1.0f / layerLayout.getCurLayer().getLayerHeight();
                    maskIntent.putExtra("rate", maskRatio);
                    layerBitmaps.get(selectedIndex).persist();
                    maskIntent.putExtra("changeMaskName", layerBitmaps.get(selectedIndex).getMaskName());
                    startActivityForResult(maskIntent, 200);
                    break;
                case ADD_LAYER_REQUEST:
                    addLayerFromIntent(data);
                    break;
                case 200:
                    // Applies to the layer at selectedIndex and to the layout's current layer.
                    // This assumes the selection did not change while the other activity was open.
                    TJBitmap layerTemp = layerBitmaps.get(selectedIndex);
                    layerTemp.setInfo((Info) data.getParcelableExtra("info"));
                    Bitmap updatedBitmap = layerTemp.getBitmap();
                    layerLayout.setLayerBitmap(updatedBitmap);
                    setPreLayerImage(updatedBitmap);
                    break;
            }
        }
    }

    // Add a layer from intent data
    private void addLayerFromIntent(Intent data) {
        Info layerInfo = data.getParcelableExtra("info");
        TJBitmap tjBitmap = new TJBitmap(layerInfo);
        addLayer(tjBitmap);
    }

    // Add layer from TJBitmap
    LayerView addLayer(TJBitmap tjBitmap) {
        // At getMaxLayer layers it returns null and changes nothing. Otherwise the layout, the
        // bitmap list and the strip grow in that order, and the new current layer is selected with
        // scrolling.
        if (layerBitmaps.size() >= layerLayout.getMaxLayer()) return null;
        Bitmap bitmap = tjBitmap.getBitmap();
        LayerView layerView = layerLayout.addImageLayer(bitmap);
        layerBitmaps.add(tjBitmap);
        addPreLayerItem(bitmap);
        chooseLayer(layerLayout.getCurLayer().getIndex(), true);
        return layerView;
    }

    // Add layer with explicit parameters
    private LayerView addLayerWithParams(TJBitmap tjBitmap, int width, int height, Point center, float angle, float alpha, boolean flipped, boolean locked) {
        if (layerBitmaps.size() >= layerLayout.getMaxLayer()) return null;
        Bitmap bitmap = tjBitmap.getBitmap();
        // Geometry and lock are given at creation; transparency and mirroring are set right after.
        LayerView layerView = layerLayout.addImageLayerWith(bitmap, width, height, center, angle, locked);
        layerView.setTransparency(alpha);
        layerView.setInvert(flipped);
        layerBitmaps.add(tjBitmap);
        addPreLayerItem(bitmap);
        chooseLayer(layerLayout.getCurLayer().getIndex(), true);
        return layerView;
    }

    // Restore all layers from saved XML data
    void restoreLayers(ArrayList<Map<String, String>> maps) {
        // Entry 0 is the background. The ratio maps saved layout pixels to the current layout, for
        // example a 400-px current layout and a saved width of 800 give 0.5.
        float layoutRatio = layerLayout.getLayerLayoutWidth() * 1.0f / Float.parseFloat(maps.get(0).get("width"));
        for (int i = 1; i < maps.size(); i++) {
            Map<String, String> info = maps.get(i);
            TJBitmap tjInfo = new TJBitmap(new Info(info.get("title"), Integer.parseInt(info.get("imageType"))));
            // Added before its bitmap is loaded. If loading returns null, the entry is removed
            // again so the lists stay aligned.
            layerBitmaps.add(tjInfo);
            int layoutWidth = (int) (layoutRatio * Float.parseFloat(info.get("width")));
            int layoutHeight = (int) (layoutRatio * Float.parseFloat(info.get("height")));
            int centerX = (int) (layoutRatio * Float.parseFloat(info.get("centerX")));
            int centerY = (int) (layoutRatio * Float.parseFloat(info.get("centerY")));
            // Converts the saved radians back to degrees, for example 1.5708 / π * 180 ≈ 90.
            float angle = (float) (Float.parseFloat(info.get("angle")) / Math.PI * 180);
            float alpha = Float.parseFloat(info.get("transparency"));
            boolean flipped = Integer.parseInt(info.get("flip")) != 0;

            Bitmap bitmap;
            if ("TJImageLayer".equals(info.get("nodeName"))) {
                bitmap = tjInfo.getBitmap();
                if (bitmap == null) {
                    layerBitmaps.remove(tjInfo);
                    continue;
                }
            } else {
                String nodeValue = info.get("nodeValue");
                String fontName = info.get("fontName");
                // Saved pixel size times the layout ratio, truncated to int.
                int fontSize = (int) (Float.parseFloat(info.get("fontSize")) * layoutRatio);
                String fontColor = info.get("fontColor");
                String fontAlign = info.get("fontAlign");

                TextView textView = new TextView(this);
                textView.setText(nodeValue);
                int fontIndex = -1;
                for (int j = 0; j < fonts.size(); ++j) {
                    if (fontName.equals(fonts.get(j).name)) {
                        fontIndex = j;
                        break;
                    }
                }
                // An unknown font falls back to DEFAULT, and the layer is flagged below so
                // showMissingFontDialog can name it.
                if (fontIndex != -1) textView.setTypeface(fonts.get(fontIndex).typeface);
                else textView.setTypeface(fonts.get(0).typeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                textView.setTextColor(Color.parseColor(fontColor));
                switch (fontAlign) {
                    case "0":
                        textView.setGravity(Gravity.START);
                        break;
                    case "1":
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case "2":
                        textView.setGravity(Gravity.END);
                        break;
                }
                // A text layer still needs its stored image: the layer shows that bitmap, and the
                // TextView only carries text, font and style for later editing.
                bitmap = tjInfo.getBitmap();
                if (bitmap == null) {
                    layerBitmaps.remove(tjInfo);
                    continue;
                }
                LayerView layerView = layerLayout.addTextLayer(textView);
                if (fontIndex == -1) {
                    ((TextLayerView) layerView).setExistFont(false);
                    ((TextLayerView) layerView).setNeedFontName(fontName);
                }
                layerView.setImageBitmap(bitmap);
                // Only the value "1" locks; a missing key or any other value leaves the layer
                // unlocked.
                if (info.get("lock") != null && info.get("lock").equals("1")) layerView.lock();
                layerView.setLayerSize(layoutWidth, layoutHeight);
                layerView.setOffsetPoint(new Point(centerX, centerY));
                layerView.setRotation(angle);
                layerView.setTransparency(alpha);
                layerView.setInvert(flipped);
                addPreLayerItem(bitmap);
                continue;
            }
            LayerView layerView = layerLayout.addImageLayer(bitmap);
            if (info.get("lock") != null && info.get("lock").equals("1")) layerView.lock();
            layerView.setLayerSize(layoutWidth, layoutHeight);
            layerView.setOffsetPoint(new Point(centerX, centerY));
            layerView.setRotation(angle);
            layerView.setTransparency(alpha);
            layerView.setInvert(flipped);
            addPreLayerItem(bitmap);
        }
        // Unlike addLayer, the loop selects nothing; SelectCurrentLayerRunnable does that after
        // 200 ms.
        ThreadUtils.postToMainThreadDelayed(200, new SelectCurrentLayerRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // Only the layers' TJBitmaps are recycled here, not bgLayerData.
        for (TJBitmap tjb : layerBitmaps) tjb.recycle();
        super.onDestroy();
    }

    final void clearSelection() {
        // Makes the background the active choice. The previous thumbnail's markers are cleared
        // while selectedIndex still points at it. The background panel is shown after closing
        // popups, and then both indices are reset.
        resetSelectionIcons();
        if (editBgPop.getVisibility() == View.INVISIBLE) {
            dismissPopups();
            editBgPop.setVisibility(View.VISIBLE);
        }
        setChooseType(0);
        lastSelectedIndex = -1;
        selectedIndex = -1;
    }

    // Loading is over: let touches through and start with the background chosen
    final void onBitmapsLoaded() {
        unblockTouch();
        clearSelection();
    }

    // A layer's own delete button removed it from the layout: its entries go too
    final void onLayerRemoved(int index) {
        // Drops the list entries and the thumbnail for that index, then falls back to the
        // background selection.
        removeLayer(index);
        clearSelection();
    }

    // Remove a layer from list and pre-layer panel
    private void removeLayer(int index) {
        // Only the activity's lists and the strip change here; the layout is left alone.
        // mergeWithBelow clears the layout separately.
        preLayerLayout.removeView(preLayerItems.get(index));
        preLayerItems.remove(index);
        layerBitmaps.get(index).recycle();
        layerBitmaps.remove(index);
        updateAddButtons();
        selectedIndex = -1;
    }

    private void cancelEdit() {
        // With no earlier layer choice it goes back to the background. Otherwise it removes the
        // layer at lastSelectedIndex from the layout.
        ignoreChange = false;
        if (lastSelectedIndex == -1) {
            clearSelection();
        } else {
            layerLayout.removeLayerAt(lastSelectedIndex);
        }
    }

    // Set the choose type and update UI accordingly
    void setChooseType(int type) {
        layerLayout.setChooseType(type);
        chooseType = type;
        View choiceImage = findViewById(R.id.bgchoiceImageView);
        // -1 only hides the background check mark and shows the lock button. 0 shows the bottom
        // bar, the photo panel and the background check. Any other value is layer mode, which
        // hides the check and shows the lock button.
        switch (type) {
            case -1:
                choiceImage.setVisibility(View.GONE);
                lockBtn.setVisibility(View.VISIBLE);
                break;
            case 0:
                bottom2Layout.setVisibility(View.VISIBLE);
                popMask.setVisibility(View.INVISIBLE);
                choiceImage.setVisibility(View.VISIBLE);
                photoLayerPop.setVisibility(View.VISIBLE);
                lockBtn.setVisibility(View.GONE);
                break;
            default:
                bottom2Layout.setVisibility(View.VISIBLE);
                popMask.setVisibility(View.INVISIBLE);
                choiceImage.setVisibility(View.GONE);
                lockBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Open album to select a background image
    final void openAlbum() {
        launchActivityForResult(AlbumMainActivity.class, ALBUM_REQUEST);
    }

    // Open crop activity for current background
    final void openCrop() {
        // The background is persisted before its Info is handed to the next screen, because that
        // screen gets only the Info. The 700 reply also resizes the layout.
        bgLayerData.persist();
        launchActivityWithInfoForResult(CropActivity.class, bgLayerData.getInfo(), 700);
    }

    // Open mat activity for background
    private void openMat() {
        // Mat, filter and perspective all reply with 400, which takes the matted flag and the new
        // image.
        bgLayerData.persist();
        launchActivityWithInfoForResult(MatActivity.class, bgLayerData.getInfo(), 400);
    }

    // Does nothing
    final void doNothing() {}

    // Open filter activity for background
    final void openFilter() {
        bgLayerData.persist();
        launchActivityWithInfoForResult(FilterActivity.class, bgLayerData.getInfo(), 400);
    }

    // Open perspective activity for background
    final void openPerspective() {
        bgLayerData.persist();
        launchActivityWithInfoForResult(PerspectiveActivity.class, bgLayerData.getInfo(), 400);
    }

    // Duplicate current background as a new image layer
    final void addCurrentAsLayer() {
        // While the background is hidden, the stored data is duplicated; otherwise the displayed
        // bitmap is wrapped with type 0.
        if (bgHidden) {
            addLayer(bgLayerData.duplicate());
        } else {
            addLayer(new TJBitmap(bgBitmap, 0));
        }
    }

    // Toggle background horizontal flip
    final void toggleBgFlip() {
        // Only the view is mirrored through scaleX. composeBitmap and saveCollageXML still see the
        // unflipped bitmap.
        if (bgFlipped) {
            bgImageView.setScaleX(1);
            bgFlipped = false;
        } else {
            bgImageView.setScaleX(-1);
            bgFlipped = true;
        }
    }

    // Open the material collect activity
    final void openMaterialCollect() {
        // Without a user id, it asks for one and stops. The user has to tap again once userId is
        // set.
        if (TextUtils.isEmpty(userId)) {
            userId = InvokeCommunityUtil.requestUserId(getContext());
            return;
        }
        Intent intent = new Intent(this, CollectMTActivity.class);
        intent.putExtra("userId", userId);
        ArrayList<Info> infos = new ArrayList<>();
        infos.add(bgLayerData.getInfo());
        intent.putParcelableArrayListExtra("infos", infos);
        startActivity(intent);
    }

    /**
     * -1 means no layer is selected. Every thumbnail, bitmap and layer lookup by this index
     * requires a value from 0 to the layer count minus 1.
     */
    int selectedIndex = -1;
    private SeekBar alphaBar;
    TJBitmap bgLayerData;
    /**
     * The last index that chooseLayer actually selected, or -1. cancelEdit uses it.
     */
    int lastSelectedIndex = -1;
    private View popMask;
    /**
     * Set from the 400 reply; matTitle is cleared when the result was not matted.
     */
    boolean matted;
    String matTitle;

    private ListView fontList;
    private ImageView layerScrollControlImage;

    // Fit the current layer to the layout dimensions
    final void fitLayerToLayout() {
        // Casts to ImageLayerView, so it only works on image layers; chooseLayer shows the align
        // button only for those. Rotation is cleared and the layer is centered at offset (0, 0).
        ImageLayerView layer = (ImageLayerView) layerLayout.getCurLayer();
        layer.setRotation(0f);
        int defaultWidth = layer.getLayerWidth();
        int defaultHeight = layer.getLayerHeight();
        int layoutW = layerLayout.getLayerLayoutWidth();
        int layoutH = layerLayout.getLayerLayoutHeight();
        float aspect = layoutW * 1.0f / layoutH;
        float defaultAspect = defaultWidth * 1.0f / defaultHeight;
        // A layer that is narrower than the layout, relative to height, fills the height; a wider
        // one fills the width. For example, a 1000×500 layout (aspect 2) and a 300×300 layer
        // (aspect 1) give width 500 × 1 = 500.
        if (!(defaultAspect > aspect)) {
            layer.setLayerWidth((int) (layoutH * defaultAspect));
        } else {
            layer.setLayerWidth(layoutW);
        }
        layer.setOffsetPoint(new Point(0, 0));
        layerLayout.refreshLayout();
    }

    // Show dialog to convert text layer to image
    final void showConvertTextDialog() {
        // The positive button goes to DeleteLayerListener; the negative button only closes the
        // dialog.
        new android.app.AlertDialog.Builder(this)
                .setMessage("是否将文字转化为图片？")
                .setPositiveButton("确定", new DeleteLayerListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    // Replace layer at position with a new TJBitmap image
    void replaceLayerAt(Bitmap bitmap, int width, int height, Point center, float angle, float alpha, boolean flipped, int targetIndex) {
        // The new layer is first added on top, which selects it at the last index. The lines below
        // use that selectedIndex to move its thumbnail, its bitmap and its layout layer down to
        // targetIndex.
        addLayerWithParams(new TJBitmap(bitmap, 1), width, height, center, angle, alpha, flipped, false);
        preLayerLayout.removeView(preLayerItems.get(selectedIndex));
        // targetIndex + 1 because of the child that precedes the thumbnails in the strip.
        preLayerLayout.addView(preLayerItems.get(selectedIndex), targetIndex + 1);
        preLayerItems.add(targetIndex, preLayerItems.remove(selectedIndex));
        layerBitmaps.add(targetIndex, layerBitmaps.remove(selectedIndex));
        layerLayout.moveLayer(targetIndex);
        chooseLayer(targetIndex, true);
        // For example, with layers [A, B, C] and B selected, targetIndex is 0. A and B are
        // removed, leaving [C]. The merge is added as [C, M] and then moved to [M, C], with
        // selectedIndex 0.
        selectedIndex = targetIndex;
    }

    // Merge current layer with the layer below it
    final void mergeWithBelow() {
        LayerView currentLayer = layerLayout.getCurLayer();
        // With no layer selected (-1), nothing happens.
        if (selectedIndex > 0) {
            LayerView lowerLayer = layerLayout.getLayerViews().get(selectedIndex - 1);
            // composeLayers fills the static unionBounds, which must be read right away, before
            // any other compose call.
            Bitmap merged = LayerCompositor.composeLayers(lowerLayer, currentLayer);
            Rect union = LayerCompositor.unionBounds;
            int targetIndex = selectedIndex - 1;
            // Both removals use targetIndex, because the first one shifts the current layer down
            // into that slot. The same holds for the two clearLayerAt calls.
            removeLayer(targetIndex);
            removeLayer(targetIndex);
            layerLayout.clearLayerAt(targetIndex);
            layerLayout.clearLayerAt(targetIndex);
            selectedIndex = -1;
            Point center = new Point(union.centerX(), union.centerY());
            // The merged bitmap covers the union rectangle, so it is placed at that rectangle's
            // center with no rotation, full opacity and no mirroring.
            replaceLayerAt(merged, union.width(), union.height(), center, 0, 1, false, targetIndex);
        } else if (selectedIndex == 0) {
            // Maps layout pixels to background pixels. For example, a 2000-px bitmap shown in a
            // 1000-px layout gives 2. A layer shown 300 wide whose bitmap is 600 wide then gets
            // layerScale 300 × 2 / 600 = 1.
            float viewScale = bgBitmap.getWidth() * 1.0f / layerLayout.getLayerLayoutWidth();
            float layerScale = currentLayer.getLayerWidth() * viewScale * 1.0f / currentLayer.getBitmap().getWidth();
            Point scaledOffset = new Point((int) (currentLayer.getOffsetPoint().x * viewScale), (int) (currentLayer.getOffsetPoint().y * viewScale));
            // A mirrored background view draws with the mirrored variant, so the layer lands where
            // it appeared on screen.
            Bitmap result = bgFlipped ?
                    ImageSaver.drawLayerMirrored(baseBitmap, currentLayer.getBitmap(), currentLayer.getRotation(), layerScale, scaledOffset, currentLayer.getLayerAlpha(), currentLayer.isFlipped()) :
                    ImageSaver.drawLayer(baseBitmap, currentLayer.getBitmap(), currentLayer.getRotation(), layerScale, scaledOffset, currentLayer.getLayerAlpha(), currentLayer.isFlipped());
            removeLayer(0);
            layerLayout.clearLayerAt(0);
            selectedIndex = -1;
            // The result replaces both bitmaps and the stored data; refreshPreview then undoes the
            // view mirror and selects the background.
            bgBitmap = result;
            baseBitmap = result;
            bgLayerData.setBitmap(baseBitmap);
            bgHidden = false;
            refreshPreview();
        }
    }

    // Toggle visibility of add-layer buttons
    private void updateAddButtons() {
        // Estimates the strip width as count × 54 dp plus 114 dp. For example, at density 2 with 5
        // layers that is 5 × 108 + 228 = 768 px. When it exceeds the screen width minus the left
        // margin, the inline add button is swapped for addLayerBtn2.
        float totalWidth = layerBitmaps.size() * (itemSpacing + itemSize) + ImageSaver.dpToPx(this, 114);
        float availableWidth = screenWidth - getResources().getDimension(R.dimen.layer_scroll_margin_left);
        if (totalWidth > availableWidth) {
            addLayerBtn.setVisibility(View.INVISIBLE);
            addLayerBtn2.setVisibility(View.VISIBLE);
        } else {
            addLayerBtn.setVisibility(View.VISIBLE);
            addLayerBtn2.setVisibility(View.GONE);
        }
    }

    // Dismiss popups and hide the bottom bar
    final void hideBgPopup() {
        // Closes popups and panels, then hides the lower toolbar.
        dismissPopups();
        bottom2Layout.setVisibility(View.INVISIBLE);
    }

    private int scrollState;

    // Toggle visibility of layer panel
    final void toggleLayerPanel() {
        // Hiding the strip also hides the top bar, shows the floating add button and turns the
        // arrow 180 degrees. Showing it reverses all three.
        if (preLayerView.getVisibility() == View.VISIBLE) {
            preLayerView.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            addLayerBtn3.setVisibility(View.VISIBLE);
            layerScrollControlImage.setRotation(180);
        } else {
            preLayerView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            addLayerBtn3.setVisibility(View.GONE);
            layerScrollControlImage.setRotation(0);
        }
    }

    /**
     * Lists the activity's fonts for the style popup, highlighting selectedPosition, which starts
     * at 0.
     */
    class FontAdapter extends BaseAdapter {

        private int selectedPosition;
        final LayerActivity activity = LayerActivity.this;
        Context context;
        List<FontItem> fontList;

        public FontAdapter(Context context, List<FontItem> fontList) {
            this.context = context;
            this.fontList = fontList;
        }

        @Override
        public int getCount() {
            return fontList.size();
        }

        @Override
        public Object getItem(int position) {
            return fontList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedPosition(int pos) {
            // Redraws only when the position actually changes.
            if (pos != selectedPosition) {
                selectedPosition = pos;
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, with the row text drawn in its own typeface.
            View view = LayoutInflater.from(context).inflate(R.layout.popup_text_layer_font_list_item, null);
            TextView textView = (TextView) view.findViewById(R.id.fontText);
            textView.setTypeface(fontList.get(position).typeface);
            // setOnClickListener on the next line makes the view clickable again, so
            // TypefaceClickListener still receives taps with this row's position.
            textView.setClickable(false);
            textView.setOnClickListener(new TypefaceClickListener(this, position));
            // The selected font is drawn in the accent color; every other row is white.
            if (selectedPosition == position) {
                textView.setTextColor(Color.parseColor("#2fcae1"));
            } else {
                textView.setTextColor(Color.parseColor("#ffffff"));
            }
            return view;
        }
    }
}
