/*
 * Lists saved mats in a two-column grid and starts the chain that makes a new one: album or
 * camera, then crop, then the mat type screen. Each step is launched from onActivityResult when
 * the one before it returns RESULT_OK. The list comes from MatManager and is held in matList,
 * which the adapter reads directly; reloadMats refreshes the grid by replacing that list and
 * calling notifyDataSetChanged. Selection is stored in selectedItems as adapter positions:
 * bindItemView draws the check overlay from it, and updateToolbarIcons picks enabled or greyed
 * icons from its size. initEvents uses startLayout, which initData assigns, so it depends on
 * initData having run first.
 */
package com.garvenor.tool.module.mat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvenor.tool.R;
import com.garvenor.tool.module.crop.activity.NewCropActivity;
import com.garvenor.tool.module.mat.view.ItemClickListener;
import com.garvenor.tool.module.material.myMT.model.Mat;
import com.garvenor.tool.module.material.myMT.service.MatManager;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.file.MatFileUtil;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.view.SquareLayout;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MatMainActivity extends BaseActivity {

    /**
     * Replaced rather than changed in place on reload; getItemCount and bindItemView read
     * whichever list the field holds at that moment.
     */
    List<Mat> matList;
    RecyclerView matRecycler;
    /**
     * reloadMats switches between these two: the first is shown, and the second is made INVISIBLE
     * so it keeps its space in the layout.
     */
    View bottomLayout;
    View bottomLayout2;

    /**
     * Request codes told apart in onActivityResult. REQUEST_MASK is the code used when launching
     * the crop screen, not a mask screen.
     */
    private static final int REQUEST_PICK_CROP = 0xffff;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_MAT_TYPE = 3;
    private static final int REQUEST_MASK = 16;

    private View startLayout;

    private ImageView deleteIcon;
    private ImageView copyIcon;
    private ImageView shareIcon;
    private ImageView saveIcon;

    /**
     * Reset to 0 together with selectedItems in reloadMats.
     */
    int selectedCount;
    /**
     * Holds adapter positions, not mat objects, so its entries are indices into the current
     * matList. contains(position) autoboxes the int and matches by value.
     */
    List<Integer> selectedItems = new LinkedList<>();
    MatListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mat_list);
    }

    @Override
    protected void initViews() {
        matRecycler = (RecyclerView) findViewById(R.id.rv_mat);
        bottomLayout = findViewById(R.id.layout_bottom);
        bottomLayout2 = findViewById(R.id.layout_bottom2);
        matRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        super.initData();
        View albumView = findViewById(R.id.iv_album);
        albumView.setOnClickListener(new OpenAlbumClickListener(this));
        startLayout = findViewById(R.id.iv_start);
        // The start view's listener also receives the album view.
        startLayout.setOnClickListener(new ForwardClickListener(this, albumView));
        View v1 = findViewById(R.id.iv_close);
        View v2 = findViewById(R.id.iv_camera);
        View v3 = findViewById(R.id.iv_edit);
        v1.setOnClickListener(new BackPressClickListener(this));
        v2.setOnClickListener(new PermissionClickListener(this));
        v3.setOnClickListener(new EnterSelectModeClickListener(this));

        View closeEdit = findViewById(R.id.iv_close_edit);
        deleteIcon = (ImageView) findViewById(R.id.iv_del);
        copyIcon = (ImageView) findViewById(R.id.iv_copy);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        saveIcon = (ImageView) findViewById(R.id.iv_save);

        closeEdit.setOnClickListener(new ExitSelectModeClickListener(this));
        deleteIcon.setOnClickListener(new DeleteSelectedClickListener(this));
        copyIcon.setOnClickListener(new ExportSelectedClickListener(this));
        shareIcon.setOnClickListener(new ShareSelectedClickListener(this));
        saveIcon.setOnClickListener(new SaveSelectedClickListener(this));
    }

    @Override
    protected void initEvents() {
        matList = MatManager.getInstance().getMats();
        // Only one of the two views is made visible here and neither is hidden, unlike reloadMats,
        // which sets both.
        if (matList.size() == 0) {
            startLayout.setVisibility(View.VISIBLE);
        } else {
            matRecycler.setVisibility(View.VISIBLE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        matRecycler.setLayoutManager(layoutManager);
        adapter = new MatListAdapter();
        matRecycler.setAdapter(adapter);
        // Item taps come through a touch listener on the recycler, not through click listeners on
        // the item views.
        matRecycler.addOnItemTouchListener(new ItemClickListener(getContext(), new MatItemClickListener(this)));
    }

    private void reloadMats() {
        matList = MatManager.getInstance().getMats();
        // The selection and the bottom bars are reset only when the reloaded list is non-empty.
        if (matList.size() == 0) {
            startLayout.setVisibility(View.VISIBLE);
            matRecycler.setVisibility(View.GONE);
        } else {
            startLayout.setVisibility(View.GONE);
            matRecycler.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            selectedItems.clear();
            selectedCount = 0;
            bottomLayout2.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Icon state follows the selection size. 0 greys all four icons and 1 enables all four. 2 or
     * more enables delete, copy and save but keeps share greyed, so share looks available only for
     * a single mat.
     */
    final void updateToolbarIcons() {
        if (selectedItems.size() == 0) {
            deleteIcon.setImageResource(R.mipmap.mat_main_delete_un);
            copyIcon.setImageResource(R.mipmap.mat_main_copy_un);
            saveIcon.setImageResource(R.mipmap.mat_main_save_un);
            shareIcon.setImageResource(R.mipmap.mat_main_share_un);
        } else if (selectedItems.size() == 1) {
            deleteIcon.setImageResource(R.mipmap.mat_main_delete);
            copyIcon.setImageResource(R.mipmap.mat_main_copy);
            saveIcon.setImageResource(R.mipmap.mat_main_save);
            shareIcon.setImageResource(R.mipmap.mat_main_share);
        } else {
            deleteIcon.setImageResource(R.mipmap.mat_main_delete);
            copyIcon.setImageResource(R.mipmap.mat_main_copy);
            saveIcon.setImageResource(R.mipmap.mat_main_save);
            shareIcon.setImageResource(R.mipmap.mat_main_share_un);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each successful step launches the next one with the Info it returned. Other results are
        // ignored, except a cancel from the mat type screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_CROP:
                    // After an album pick, the returned Info goes to the crop screen, whose result
                    // comes back under REQUEST_MASK.
                    launchActivityWithInfoForResult(NewCropActivity.class, (Info) data.getParcelableExtra("info"), REQUEST_MASK);
                    break;
                case REQUEST_CAMERA:
                    // Reads the camera output from a fixed file named temp_original in the DCIM
                    // folder of external storage. BitmapFactory.decodeFile returns null if the
                    // file is missing or cannot be decoded.
                    Bitmap originImage = BitmapFactory.decodeFile(
                            Environment.getExternalStorageDirectory() + File.separator
                                    + Environment.DIRECTORY_DCIM + File.separator + "temp_original");
                    launchActivityWithInfoForResult(NewCropActivity.class, new TJBitmap(originImage, 0).toInfo(), REQUEST_MASK);
                    break;
                case REQUEST_MASK:
                    // The cropped Info goes on to the mat type screen.
                    launchActivityWithInfoForResult(MatTypeActivity.class, (Info) data.getParcelableExtra("info"), REQUEST_MAT_TYPE);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel from the mat type screen refreshes the grid from MatManager.
            if (requestCode == REQUEST_MAT_TYPE) {
                reloadMats();
            }
        }
    }

    public class MatListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast is valid because createItemView is the only source of holders.
            bindItemView((ItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        /**
         * The white thumbnail and the check overlay both fill the padded square
         * (MATCH_PARENT). The 15dp padding scales with density, for example 45px at density 3.
         */
        public ItemHolder createItemView(ViewGroup viewGroup, int i) {
            SquareLayout layout = new SquareLayout(getContext());
            int padding = ImageSaver.dpToPx(15f);
            layout.setPadding(padding, padding, padding, padding);
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundColor(Color.WHITE);
            ImageView checkBox = new ImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            checkBox.setLayoutParams(params);
            layout.addView(imageView);
            layout.addView(checkBox);
            ItemHolder itemHolder = new ItemHolder(layout, imageView, checkBox);
            return itemHolder;
        }

        public void bindItemView(ItemHolder holder, int position) {
            // The path comes from the mat's title and type, so saved files must follow the same
            // MatFileUtil naming.
            Glide.with(getContext())
                    .load(MatFileUtil.getMatDir() + MatFileUtil.getMatFileName(matList.get(position).getTitle(), matList.get(position).getTypeInt()))
                    .into(holder.thumbnailView);
            // A view bound again shows whether its item is selected.
            if (selectedItems.contains(position)) {
                holder.showBorder();
            } else {
                holder.hideBorder();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the current matList, so after reloadMats swaps the list the adapter reports
            // the new size.
            return matList.size();
        }

        /**
         * Keeps the two child views made in createItemView so that binding does not need to look
         * them up.
         */
        class ItemHolder extends RecyclerView.ViewHolder {

            private ImageView thumbnailView;
            private ImageView checkView;

            public ItemHolder(View itemView, ImageView thumbnailView, ImageView checkView) {
                super(itemView);
                this.thumbnailView = thumbnailView;
                this.checkView = checkView;
            }

            /**
             * Shows the selection frame in the check overlay; hideBorder clears it by setting a
             * null bitmap.
             */
            public void showBorder() {
                checkView.setImageResource(R.drawable.choose_boader);
            }

            public void hideBorder() {
                checkView.setImageBitmap(null);
            }
        }
    }
}
