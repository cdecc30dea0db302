/*
 * Summary card that prints three sizes and draws a pie of duplicate and similar image sizes
 * against peakSize. Slice values are degrees out of 360, despite the field being named percent.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvatra.promotion.R;
import com.velvatra.promotion.widget.PieProgressView;

import java.util.ArrayList;
import java.util.List;

public class PictureSizeViewHolder extends PhotoViewHolder {
  private PieProgressView pieView;
  private TextView resolutionSizeView;
  private TextView repetitionSizeView;
  private TextView otherSizeView;

  public PictureSizeViewHolder(View view) {
    super(view);
  }

  @Override
  protected void initViews() {
    pieView = itemView.findViewById(R.id.picture_pie_view);
    resolutionSizeView = itemView.findViewById(R.id.tv_resolution_picture_size);
    repetitionSizeView = itemView.findViewById(R.id.tv_repetition_picture_size);
    otherSizeView = itemView.findViewById(R.id.tv_other_picture_size);
  }

  @Override
  public void bind(AnalysisItem item) {
    if (item instanceof SummaryItem) {
      SummaryItem summary = (SummaryItem) item;
      repetitionSizeView.setText(AppUtils.formatSize(summary.similarSize));
      resolutionSizeView.setText(AppUtils.formatSize(summary.duplicateSize));
      otherSizeView.setText(AppUtils.formatSize(summary.savedSize));

      List<PieProgressView.Slice> slices = buildPieSlices(summary);
      pieView.setSize(slices);
      pieView.setStrokeWidth(AppUtils.dpToPx(itemView.getContext(), 25.0F));
    }
  }

  @NonNull
  private List<PieProgressView.Slice> buildPieSlices(SummaryItem summary) {
    List<PieProgressView.Slice> slices = new ArrayList<>();

    PieProgressView.Slice redSlice = new PieProgressView.Slice();
    redSlice.color = itemView.getContext().getResources().getColor(R.color.i_a_bg_red);
    // The red slice is for duplicateSize and the light blue slice for similarSize. A slice that
    // comes out as zero is left out.
    int repetitionSizePercent = percentOf(summary.duplicateSize, summary.peakSize);
    if (repetitionSizePercent != 0) {
      redSlice.percent = repetitionSizePercent;
      slices.add(redSlice);
    }

    PieProgressView.Slice lightBlueSlice = new PieProgressView.Slice();
    lightBlueSlice.color =
        itemView.getContext().getResources().getColor(R.color.i_a_bg_blue_light);
    int similarSizePercent = percentOf(summary.similarSize, summary.peakSize);
    if (similarSizePercent != 0) {
      lightBlueSlice.percent = similarSizePercent;
      slices.add(lightBlueSlice);
    }

    // Blue fills the rest of the circle. With peakSize 1000, duplicateSize 250 and similarSize
    // 100, the slices are 90, 36 and 234. A zero peakSize returns an empty list.
    if (summary.peakSize != 0) {
      PieProgressView.Slice blueSlice = new PieProgressView.Slice();
      blueSlice.color =
          itemView.getContext().getResources().getColor(R.color.i_a_bg_blue);

      int others = 360 - repetitionSizePercent - similarSizePercent;
      blueSlice.percent = others;
      slices.add(blueSlice);
    }
    return slices;
  }

  /**
   * Returns the share of base in degrees. 360L * part / base is integer division, so the fraction
   * is truncated before Math.round. A nonzero part that truncates to 0 becomes 1 (for example,
   * part 1 of base 1000), so a tiny share still shows a sliver. A zero base gives 0.
   */
  private int percentOf(long part, long base) {
    if (base == 0L) {
      return 0;
    }
    int percent = Math.round(360L * part / base);
    if (percent == 0 && part != 0) {
      return 1;
    }
    return percent;
  }
}
