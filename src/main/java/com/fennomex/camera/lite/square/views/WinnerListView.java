/*
 * Shows a mission's winning artifacts as a row of tappable winner cards. When the logged-in user
 * is among the winners, it also shows a contact link and a one-time award tip. The presenter
 * passed to setPresent supplies the mission and handles sharing and opening moment details.
 * showWinners rebuilds the row, then runs bindMission on the presenter's current mission.
 */
package com.fennomex.camera.lite.square.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Award;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.data.MissionPresenter;
import com.fennomex.camera.lite.square.presenter.PresenterAware;
import com.fennomex.camera.lite.square.dialog.WinnerTipDialog;
import com.fennomex.camera.lite.square.util.SquarePrefs;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.uma.utils.DisplayUtils;

import java.util.List;

public class WinnerListView extends ConstraintLayout implements PresenterAware,
    View.OnClickListener {

  private TextView contactUsView;
  private Context context;
  private MissionPresenter presenter;
  private ViewGroup contentContainer;
  /**
   * Gap after each winner card: 8 dp, converted to pixels once at inflate time.
   */
  private int itemMargin;

  public WinnerListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.square_winner_list_region_view, this);
    contentContainer = findViewById(R.id.winner_container);
    contactUsView = findViewById(R.id.contact_us);
    contactUsView.setOnClickListener(this);
    itemMargin = DisplayUtils.dpToPx(context, 8.0F);
  }

  @Override
  public void onClick(View v) {
    // Taps that the throttle rejects are dropped before any action is taken.
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    if (presenter != null) {
      if (v.getId() == R.id.contact_us) {
        presenter.shareMission(context);
      } else if (v instanceof WinnerView) {
        // Each winner card carries its artifact as its tag, set in showWinners.
        final Artifact artifact = (Artifact) v.getTag();
        if (artifact != null) {
          presenter.openMomentDetail(context, artifact.id, "winner_view");
        }
      }
    }
  }


  @Override
  public void setPresent(MissionPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Hides the contact link first. A null list returns at this point and keeps the old cards, while
   * a non-null list replaces them all. The presenter must be set before this runs, because it is
   * read here without a null check.
   */
  public void showWinners(List<Artifact> winners) {
    contactUsView.setVisibility(View.GONE);
    if (winners == null) {
      return;
    }
    contentContainer.removeAllViews();
    for (Artifact a : winners) {
      // Entries without an author are skipped, since WinnerView.bind does nothing for a null user.
      if (a == null || a.author == null) {
        continue;
      }
      WinnerView winnerView = new WinnerView(context);
      winnerView.bind(a.author, a.thumbnailUrl, a.winRank);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER_VERTICAL;
      lp.setMarginEnd(itemMargin);
      contentContainer.addView(winnerView, lp);
      winnerView.setOnClickListener(this);
      winnerView.setTag(a);
    }
    bindMission(presenter.getMission());

  }


  private void bindMission(Mission mission) {
    if (mission == null) {
      return;
    }
    // A mission whose state is 1 shows no contact link and no tip.
    if (mission.state == 1) {
      return;
    }
    AccountInfo accountInfo = AccountSession.loadLoggedInAccount(context);
    if (!AccountSession.isLoggedIn(context) || accountInfo == null) {
      return;
    }
    if (mission.winArts == null || mission.winArts.isEmpty()) {
      return;
    }
    // Find the winning artifact posted by the logged-in user
    Artifact artifact = null;
    for (Artifact a : mission.winArts) {
      if (a.author != null && !TextUtils.isEmpty(a.author.id) && a.author.id
          .equals(accountInfo.uid)) {
        artifact = a;
        break;
      }
    }
    // Only the first matching win counts; if the user has no win, the link stays hidden.
    if (artifact == null) {
      return;
    }
    contactUsView.setText(context.getResources().getString(R.string.contact_us) + " >");
    contactUsView.setVisibility(View.VISIBLE);
    // For a winning user the contact link shows on every call, but the tip below shows only until
    // this mission id has been marked as guided.
    if (SquarePrefs.getInstance().isProfileGuided(mission.id)) {
      return;
    }
    if (mission.awards == null) {
      return;
    }
    Award awardFound = null;
    for (Award g : mission.awards) {
      // Picks the first award whose id equals the artifact's awardId; with no match, no tip is
      // shown.
      if (g.id == artifact.awardId) {
        awardFound = g;
        break;
      }
    }
    if (awardFound == null) {
      return;
    }
    WinnerTipDialog.show(context, awardFound, () -> {
      if (presenter != null) {
        presenter.shareMission(context);
      }
    });
    // Marking happens right after showing, so the tip appears once per mission id even if the user
    // dismisses it without sharing.
    SquarePrefs.getInstance().markProfileGuided(mission.id);
  }
}
