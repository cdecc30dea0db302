/*
 * Card that shows one winner: the artifact thumbnail, the author's photo and name, and a medal for
 * ranks 1 to 3. The constructor inflates the layout, styles the card and adds a shadow. bind then
 * loads both images through Glide with placeholders and sets the name and medal.
 */
package com.fennomex.camera.lite.square.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.ugc.bean.User;
import com.fennomex.camera.lite.widget.ShadowUtils;
import org.uma.utils.DisplayUtils;

public class WinnerView extends CardView {

  private Context context;
  private ImageView banner;
  private ImageView profilePhoto;
  private TextView profileName;
  private ImageView medalView;

  public WinnerView(Context context) {
    this(context, null);
  }

  public WinnerView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(context);
    applyCornerRadius();
  }

  private void init(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.square_winner_view, this);
    // These 100 dp-wide params apply only when a parent adds the card without its own params.
    // WinnerListView passes wrap-content params, which replace them.
    setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
    setCardBackgroundColor(Color.WHITE);
    setRadius(DisplayUtils.dpToPx(context, 2.0F));
    setUseCompatPadding(true);

    banner = findViewById(R.id.moment_banner);
    profilePhoto = findViewById(R.id.profile_photo);
    profileName = findViewById(R.id.profile_name);
    medalView = findViewById(R.id.medal_view);
  }

  private void applyCornerRadius() {
    int radius = getResources()
        .getDimensionPixelSize(R.dimen.dimen_cardCornerRadius);
    // shadow color 0x30999999
    ShadowUtils.applyShadow(this, radius, 815372697, radius, 0, 0);
  }

  /**
   * A null user returns at once, leaving any earlier images, name and medal in place.
   */
  public void bind(User user, String banner, int rank) {
    if (user == null) {
      return;
    }
    // The same placeholder is used while loading and on error, and dontAnimate swaps the image in
    // without a transition.
    Glide.with(context)
        .load(banner)
        .placeholder(R.drawable.a_logo_app_placeholder_ikon_cut_detail)
        .error(R.drawable.a_logo_app_placeholder_ikon_cut_detail)
        .centerCrop()
        .dontAnimate()
        .into(this.banner);

    Glide.with(context)
        .load(user.headUrl)
        .placeholder(R.drawable.profile_photo_place_holder)
        .error(R.drawable.profile_photo_place_holder)
        .dontAnimate()
        .into(profilePhoto);
    profileName.setText(user.name);
    // For example, rank 2 gets the silver medal, while 0, 4 or any other value hides the medal
    // with GONE so it takes no space.
    if (rank == 1) {
      medalView.setImageDrawable(context.getResources().getDrawable(R.drawable
          .square_mission_medal_gold));
      medalView.setVisibility(View.VISIBLE);
    } else if (rank == 2) {
      medalView.setImageDrawable(context.getResources().getDrawable(R.drawable
          .square_mission_medal_silver));
      medalView.setVisibility(View.VISIBLE);
    } else if (rank == 3) {
      medalView.setImageDrawable(context.getResources().getDrawable(R.drawable
          .square_mission_medal_bronze));
      medalView.setVisibility(View.VISIBLE);
    } else {
      medalView.setVisibility(View.GONE);
    }
  }
}
