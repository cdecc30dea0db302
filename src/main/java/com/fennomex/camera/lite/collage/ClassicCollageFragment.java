package com.fennomex.camera.lite.collage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import bolts.Task;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.photoeditor.cutpaste.R;
import com.rd.PageIndicatorView;
import com.fennomex.camera.lite.collage.model.Collage;
import com.fennomex.camera.lite.gallery.view.BaseGalleryFragment;
import com.fennomex.camera.lite.puzzle.ImageShareCallback;
import com.fennomex.camera.lite.puzzle.PuzzleConfig2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The classic collage: the picked photos laid out by each template of
 * assets/template_collage_data.json with as many cells as photos, one template a page (swiped, or
 * picked in the grid panel), on a white background; a tap on a photo opens the cell menu (flip,
 * mirror, replace with a photo picked from the gallery); the border from the edit menu's border panel
 * (ClassicBackgroundChangeList, the background panel, is not placed yet); save renders
 * the current page and hands it to the collage callback, which saves it and opens the share screen.
 * Both bound fields are null until ClassicCollageFragment_ViewBinding binds them, and null again
 * after unbind.
 */
public class ClassicCollageFragment extends BaseGalleryFragment implements CollageTag,
		CollageEditMenu.Listener, ClassicCollageTemplateList.Listener {
	public static final String ARG_PHOTO_PATHS = "photo_path";
	public static final String ARG_FROM_SOURCE = "from_source";
	/** Width of the saved collage; the height follows the template's ratio. */
	static final int OUTPUT_WIDTH = 1080;
	private static final int LOAD_SIZE = 1280;
	static final int REQUEST_REPLACE = 0x52;

	@BindView(R.id.menu_vp)
	ViewPager gridViewPager;
	@BindView(R.id.pageIndicatorView)
	PageIndicatorView pageIndicatorView;

	private Unbinder unbinder;
	private List<Collage> templates;
	private ClassicCollagePagerAdapter adapter;
	private CollageEditMenu editMenu;
	private ClassicCollageTemplateList templateList;
	private SeekBar borderSeekBar;
	private CollageMenuPopup cellMenu;
	/** The cell whose photo a picked one replaces. */
	private int replaceCell = -1;
	private final List<Bitmap> images = new ArrayList<>();
	private final int backgroundColor = Color.WHITE;
	private float border = 0f;
	/** What an open panel started from, restored when the panel is closed without done. */
	private int openedPage;
	private float openedBorder;
	private String savedPath;

	public static ClassicCollageFragment newInstance(ArrayList<String> photoPaths, String fromSource) {
		ClassicCollageFragment fragment = new ClassicCollageFragment();
		Bundle args = new Bundle();
		args.putStringArrayList(ARG_PHOTO_PATHS, photoPaths);
		args.putString(ARG_FROM_SOURCE, fromSource);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_classic_collage, container, false);
		unbinder = ButterKnife.bind(this, root);
		final ArrayList<String> paths = getPhotoPaths();
		templates = Collage.getCollageListForImage(paths.size());

		cellMenu = new CollageMenuPopup(getContext());
		cellMenu.setListener(new ClassicCollageMenuListener(this));
		adapter = new ClassicCollagePagerAdapter(templates, backgroundColor, border, (page, cell) -> {
			if (cell < images.size()) {
				cellMenu.show(page, cell);
			}
		});
		gridViewPager.setAdapter(adapter);
		pageIndicatorView.setCount(templates.size());
		gridViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageIndicatorView.setSelection(position);
			}
		});

		editMenu = root.findViewById(R.id.collage_edit_menu);
		editMenu.setListener(this);
		templateList = root.findViewById(R.id.collage_template_list);
		templateList.setListener(this);
		templateList.setTemplates(templates);
		borderSeekBar = root.findViewById(R.id.collage_border_seek_bar);
		borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				border = progress;
				adapter.setBorder(border);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		root.findViewById(R.id.collage_back).setOnClickListener(v -> {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				activity.onBackPressed();
			}
		});
		root.findViewById(R.id.collage_save).setOnClickListener(v -> save());

		Task.callInBackground(() -> {
			List<Bitmap> loaded = new ArrayList<>();
			for (String path : paths) {
				loaded.add(decode(path));
			}
			return loaded;
		}).continueWith(task -> {
			if (task.getResult() != null && adapter != null) {
				images.clear();
				images.addAll(task.getResult());
				adapter.setImages(images);
			}
			return null;
		}, Task.UI_THREAD_EXECUTOR);
		return root;
	}

	@Override
	public void onDestroyView() {
		if (cellMenu != null && cellMenu.isShowing()) {
			cellMenu.dismiss();
		}
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		adapter = null;
		super.onDestroyView();
	}

	private ArrayList<String> getPhotoPaths() {
		ArrayList<String> paths = getArguments() != null ? getArguments().getStringArrayList(ARG_PHOTO_PATHS) : null;
		return paths != null ? paths : new ArrayList<String>();
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > LOAD_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	private void transformPhoto(int cell, float scaleX, float scaleY) {
		Bitmap photo = images.get(cell);
		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY);
		images.set(cell, Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true));
		adapter.setImages(images);
	}

	/** Left and right of the cell's photo swap. */
	void mirrorPhoto(int cell) {
		transformPhoto(cell, -1f, 1f);
	}

	/** The cell's photo turns upside down. */
	void flipPhoto(int cell) {
		transformPhoto(cell, 1f, -1f);
	}

	/** Another photo, picked from the gallery, takes the cell. */
	void replacePhoto(int cell) {
		replaceCell = cell;
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pick.setType("image/*");
		startActivityForResult(pick, REQUEST_REPLACE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_REPLACE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null
				|| replaceCell < 0 || replaceCell >= images.size()) {
			return;
		}
		final int cell = replaceCell;
		final Uri uri = data.getData();
		final ContentResolver resolver = getContext().getContentResolver();
		Task.callInBackground(() -> {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = resolver.openInputStream(uri)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			int sample = 1;
			while (Math.max(options.outWidth, options.outHeight) / sample > LOAD_SIZE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			try (InputStream in = resolver.openInputStream(uri)) {
				return BitmapFactory.decodeStream(in, null, options);
			}
		}).continueWith(task -> {
			if (task.getResult() != null && adapter != null && cell < images.size()) {
				images.set(cell, task.getResult());
				adapter.setImages(images);
			}
			return null;
		}, Task.UI_THREAD_EXECUTOR);
	}

	public Collage getCurrentTemplate() {
		return templates.isEmpty() ? null : templates.get(gridViewPager.getCurrentItem());
	}

	public String getSavedPath() {
		return savedPath;
	}

	/**
	 * The current template at OUTPUT_WIDTH: drawn by the same view as the page, its border scaled
	 * from the page's width.
	 */
	Bitmap render() {
		Collage template = getCurrentTemplate();
		int height = Math.round(OUTPUT_WIDTH / template.ratio.toFloat());
		View page = gridViewPager.getChildCount() > 0 ? gridViewPager.getChildAt(0) : null;
		float scale = page != null && page.getWidth() > 0 ? (float) OUTPUT_WIDTH / page.getWidth() : 1f;
		CollageImageView view = new CollageImageView(getContext());
		view.setCollage(template);
		view.setAspectRatio(template.ratio);
		view.setImages(images);
		view.setCollageBackgroundColor(backgroundColor);
		view.setBorder(border * scale);
		view.measure(View.MeasureSpec.makeMeasureSpec(OUTPUT_WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, OUTPUT_WIDTH, height);
		Bitmap bitmap = Bitmap.createBitmap(OUTPUT_WIDTH, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Saves the current page through the collage callback, then hands the file to its share step.
	 */
	void save() {
		final ImageShareCallback callback = PuzzleConfig2.getCallback();
		if (callback == null || images.isEmpty() || getCurrentTemplate() == null) {
			return;
		}
		final Collage template = getCurrentTemplate();
		final int position = gridViewPager.getCurrentItem();
		final String fromSource = getArguments() != null && getArguments().getString(ARG_FROM_SOURCE) != null
				? getArguments().getString(ARG_FROM_SOURCE) : "collage_page";
		final Bitmap bitmap = render();
		Task.callInBackground(() -> callback.getImagePath(bitmap)).continueWith(task -> {
			FragmentActivity activity = getActivity();
			if (activity == null) {
				return null;
			}
			if (task.getResult() == null) {
				Toast.makeText(activity, R.string.puzzle_save_failed, Toast.LENGTH_SHORT).show();
				return null;
			}
			savedPath = task.getResult();
			callback.shareImage(activity, "classic", position, savedPath, String.valueOf(template.id), fromSource);
			return null;
		}, Task.UI_THREAD_EXECUTOR);
	}

	private void showPanel(int mode) {
		templateList.setVisibility(mode == CollageEditMenu.MODE_GRID ? View.VISIBLE : View.GONE);
		borderSeekBar.setVisibility(mode == CollageEditMenu.MODE_BORDER ? View.VISIBLE : View.GONE);
	}

	// CollageEditMenu.Listener

	@Override
	public void onPanelOpened(int mode) {
		openedPage = gridViewPager.getCurrentItem();
		openedBorder = border;
		showPanel(mode);
	}

	@Override
	public void onPanelClosed(int mode, boolean applied) {
		showPanel(CollageEditMenu.MODE_NONE);
		if (!applied) {
			gridViewPager.setCurrentItem(openedPage);
			border = openedBorder;
			borderSeekBar.setProgress((int) border);
			adapter.setBorder(border);
		}
	}

	/** The classic collage has no sticker or text layer: the two buttons do nothing here. */
	@Override
	public void onStickerSelected() {
	}

	@Override
	public void onTextSelected() {
	}

	// ClassicCollageTemplateList.Listener

	@Override
	public void onTemplateSelected(Collage template) {
		int index = templates.indexOf(template);
		if (index >= 0) {
			gridViewPager.setCurrentItem(index);
		}
	}

	/** The panels' own done buttons apply as the menu's done does. */
	@Override
	public void onDone() {
		editMenu.onClickDone();
	}
}
