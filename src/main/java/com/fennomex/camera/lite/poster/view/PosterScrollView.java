/*
 * A horizontal poster picker: a RecyclerView of thumbnails whose current choice is kept in
 * selectedPoster and reported to a PosterSelectListener. setData must run before any selection or
 * paging, because it creates the adapter and loads the poster list that the finder methods index.
 * A thumbnail tap reaches the adapter's onItemClick through ViewHolderClickListener. selectNext
 * and selectPrevious wrap around the list from index 1 onward and post a PosterScrollRunnable that
 * scrolls and replays the click. Choosing the empty poster hides the whole view through dismiss,
 * unless a camera-state listener reports the camera busy.
 */
package com.fennomex.camera.lite.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.ActionCallback;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.poster.model.EmptyPosterModel;
import com.fennomex.camera.lite.poster.model.PosterModel;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.CustomLayoutManager;

import java.util.List;

public class PosterScrollView extends FrameLayout {
    /**
     * Created by setData and null until then; PosterScrollRunnable reads it directly, so it is
     * package-private.
     */
    PosterScrollAdapter adapter;
    /**
     * Read by dismiss; while null, the list may always be hidden.
     */
    private ListenerCameraState cameraStateListener = null;
    /**
     * Assigned during ButterKnife.bind in initView, so it is usable from the constructor onward.
     */
    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_control_individual)
    RelativeLayout bottomActionContainer;
    /** Currently selected poster */
    public PosterModel selectedPoster = EmptyPosterModel.getInstance();
    /** Poster list */
    private List<PosterModel> posterList;
    /**
     * The same listener is handed to the adapter in setData, so both paths notify one receiver.
     */
    private PosterSelectListener selectListener;
    /**
     * Receives onConfirm from the close button and onApply from the save button; both are skipped
     * while it is null.
     */
    private PanelCallbacks editListener;
    /** Custom scroll layout */
    private CustomLayoutManager layoutManager = null;

    public interface PosterSelectListener {
        void onPosterSelected(PosterModel mode);
    }

    /**
     * Listeners judging whether the system camera is idle or not
     */
    public interface ListenerCameraState {
        /**
         * Returns true when the list may be hidden. dismiss does nothing while a set listener
         * reports false; with no listener set the list may always be hidden.
         */
        boolean isCameraIdle();
    }

    /**
     * Inflating and binding here means recyclerView exists before setData configures it.
     */
    public PosterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * For example, with list [empty, A, B, C] and C selected, the next poster is A at index 1. If
     * the current poster is not found, the empty poster is chosen.
     */
    public void selectNext() {
        PosterModel newMode = findNextPoster(selectedPoster);
        selectPoster(newMode);
    }

    /**
     * For example, with list [empty, A, B, C] and A selected, the previous poster is C at the last
     * index.
     */
    public void selectPrevious() {
        PosterModel newMode = findPreviousPoster(selectedPoster);
        selectPoster(newMode);
    }

    /**
     * Select the poster
     *
     * @param poster the poster to select
     */
    private void selectPoster(PosterModel poster) {
        // The listener is told now, and again when the posted runnable replays the click through
        // onItemClick.
        selectedPoster = poster;
        if (selectListener != null) {
            selectListener.onPosterSelected(poster);
        }
        // The 100 ms delay posts the scroll and click to the view's message queue instead of
        // running them inside this call.
        postDelayed(new PosterScrollRunnable(this, poster), 100);
    }

    public PosterModel getSelectedPosterType() {
        return selectedPoster;
    }

    @OnClick(R.id.edit_individual_close)
    void onClose() {
        // Taps that arrive too soon after the last accepted one are dropped, on top of the click
        // debouncing done by the binding.
        if (!ThrottleUtils.shouldAcceptTap()) return;
        if (editListener != null) {
            editListener.onConfirm();
        }
    }

    @OnClick(R.id.edit_individual_save)
    void onSave() {
        if (!ThrottleUtils.shouldAcceptTap()) return;
        if (editListener != null) {
            editListener.onApply();
        }
    }

    /**
     * Shares one list object with the adapter, so selected flags set by onItemClick are seen by
     * both the finders and bind.
     */
    public void setData(PosterSelectListener listener) {
        selectListener = listener;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new PosterScrollAdapter(listener);
        posterList = PosterModel.getAllLocalPoster();
        adapter.posterList = posterList;
        recyclerView.setAdapter(adapter);
    }


    public void setEditViewLevel2Listener(PanelCallbacks editListener) {
        this.editListener = editListener;
    }

    class PosterScrollAdapter extends RecyclerView.Adapter<PosterScrollAdapter.ViewHolder> {
        private List<PosterModel> posterList;
        private PosterSelectListener selectListener;

        public PosterScrollAdapter(
                PosterSelectListener listener) {
            selectListener = listener;
        }

        /**
         * Before setData the list is null, and the adapter shows nothing.
         */
        @Override
        public int getItemCount() {
            if (posterList == null) {
                return 0;
            }
            return posterList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_poster_showicon, parent, false));
        }

        /**
         * The empty poster acts as a close item: the selection changes only if dismiss actually
         * hid the view, and selected flags are left untouched. Any other poster becomes the
         * selection at once.
         */
        protected void onItemClick(int position) {
            // Close button
            if (posterList.get(position).isEmptyPoster()) {
                if (PosterScrollView.this.dismiss()) {
                    selectedPoster = posterList.get(position);
                    if (selectListener != null) {
                        selectListener.onPosterSelected(posterList.get(position));
                    }
                }
                return;
            }

            selectedPoster = posterList.get(position);
            if (selectListener != null) {
                selectListener.onPosterSelected(posterList.get(position));
            }

            // This leaves exactly one item flagged as selected. For example, clicking position 2
            // of four items gives flags false, false, true, false.
            for (int i = 0; i < posterList.size(); i++) {
                posterList.get(i).setSelected(i == position);
            }
            // Every row is rebound so each one picks up its new selected state.
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            View itemLayout;

            /**
             * One listener per holder is reused across binds; it reads the position from the tag
             * instead of holding it.
             */
            private OnClickListener clickListener = new ViewHolderClickListener(this);

            /** The adapter this holder belongs to */
            final PosterScrollAdapter adapter = PosterScrollAdapter.this;

            public ViewHolder(View itemView) {
                super(itemView);

                thumbnail = (ImageView) itemView.findViewById(R.id.poster_View);
                itemLayout = itemView.findViewById(R.id.poster_Layout);
            }

            /**
             * The position is stored as a tag on every bind, so a recycled holder always reports
             * the row it currently shows.
             */
            void bind(int position) {
                PosterModel model = posterList.get(position);
                thumbnail.setTag(R.id.pip_list_item_iv, position);
                itemLayout.setSelected(model.isSelected());
                thumbnail.setOnClickListener(clickListener);

                // When fromSource is 0, the image comes from bundled resources: the close drawable
                // for the empty poster, or an asset file otherwise. When it is 1, preview is
                // loaded as given. For any other value nothing is loaded.
                if (model.fromSource == 0) {
                    if (model.isEmptyPoster()) {
                        Glide.with(itemView.getContext()).load(R.drawable.thumbnail_poster_close)
                                .skipMemoryCache(false).into(thumbnail);
                    } else {
                        loadAsset(thumbnail, model.preview);
                    }
                } else if(model.fromSource == 1) {
                    Glide.with(itemView.getContext()).load(model.preview)
                            .skipMemoryCache(false).into(thumbnail);
                }
            }

            private void loadAsset(ImageView thumbnail, String assetName) {
                String url = "file:///android_asset/" + assetName;
                Glide.with(itemView.getContext()).load(url)
                        .skipMemoryCache(false).into(thumbnail);
            }
        }
    }

    /**
     * Find next poster
     *
     * @param now the poster now selected
     * @return the next poster
     */
    private PosterModel findNextPoster(PosterModel now) {
        int size = posterList.size();
        // The search starts at index 1, so a poster at index 0 is never matched. A list of one
        // item or fewer returns the empty poster.
        for (int i = 1; i < size; i++) {
            PosterModel mode = posterList.get(i);
            if (now.id == mode.id) {
                PosterModel nextPipMode = null;
                // Wrapping goes to index 1, not 0, so paging never lands on the first entry.
                if (i == size - 1) {
                    // skip empty mode
                    nextPipMode = posterList.get(1);
                } else {
                    nextPipMode = posterList.get(i + 1);
                }

                return nextPipMode;
            }
        }

        return EmptyPosterModel.getInstance();
    }

    /**
     * Find previous poster
     *
     * @param now the poster now selected
     * @return the previous poster
     */
    private PosterModel findPreviousPoster(PosterModel now) {
        int size = posterList.size();
        for (int i = 1; i < size; i++) {
            PosterModel mode = posterList.get(i);
            if (now.id ==mode.id) {
                PosterModel previousMode = null;
                // From index 1, paging back wraps to the last entry; index 0 is never reached.
                if (i == 1) {
                    // skip empty mode
                    previousMode = posterList.get(size - 1);
                } else {
                    previousMode = posterList.get(i - 1);
                }

                return previousMode;
            }
        }

        return EmptyPosterModel.getInstance();
    }

    /**
     * How far should the recyclerview scroll to the poster
     */
    int scrollOffsetFor(int position) {
        // This assumes every item is exactly one thumbnail dimension wide. For example, with a
        // width of 100 px, position 4 and a current offset of 150, the offset is 3*100-150 = 150
        // px to the right, which leaves item 3 at the left edge. Position 0 yields a target one
        // width before the start.
        float itemWidth = getResources().getDimensionPixelSize(R.dimen.poster_thumbnail_size);
        int offset = (int) ((position - 1) * itemWidth) - recyclerView.computeHorizontalScrollOffset();
        return offset;
    }

    private void initView() {
        // The layout must be inflated into this view before binding, because the binding looks up
        // its children by id.
        inflate(getContext(), R.layout.poster_list_view, this);
        ButterKnife.bind(this);

        setBackgroundColor(getContext().getResources().getColor(R.color.colorWindowBackground));
    }

    /**
     * This returns 0 both when the list is null and when no id matches, so callers cannot tell
     * "not found" from "first item".
     */
    int findPosterIndex(PosterModel mode) {
        if (posterList != null) {
            for (int i = 0; i < posterList.size(); i++) {
                PosterModel pipMode = posterList.get(i);
                if (pipMode instanceof PosterModel) {
                    if (pipMode.id == mode.id) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /* Animation dismiss effect*/
    public void hideWithAnimation(final ActionCallback listener) {
        // A view that is already hidden or gone is left alone, so no fade runs on it.
        if (getVisibility() != View.VISIBLE) return;
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        outAnimation.setAnimationListener(new FadeOutListener(this, listener));
        startAnimation(outAnimation);
    }

    /* Hides the list when the camera is idle and returns whether it did*/
    public boolean dismiss() {
        // A throttled tap counts as not dismissed, so onItemClick then leaves the selection
        // unchanged.
        if (!ThrottleUtils.shouldAcceptTap()) return false;
        if ((cameraStateListener == null) || cameraStateListener.isCameraIdle()) {
            // hide the whole list
            hideWithAnimation(null);
            return true;
        } else {
            return false;
        }
    }
}
