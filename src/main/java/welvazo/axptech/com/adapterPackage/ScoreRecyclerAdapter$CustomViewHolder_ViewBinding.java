package welvazo.axptech.com.adapterPackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import welvazo.axptech.com.R;

/**
 * Fills each CustomViewHolder field from its id in the row layout. The ids here must exist in
 * recycler_score_list, and the field names must match CustomViewHolder.
 */
public class ScoreRecyclerAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  public ScoreRecyclerAdapter$CustomViewHolder_ViewBinding(ScoreRecyclerAdapter.CustomViewHolder target,
      View source) {
    target.mainLayout = butterknife.b.a.b(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.scoreText = butterknife.b.a.b(source, R.id.scoreText, "field 'scoreText'", TextView.class);
    target.growthText = butterknife.b.a.b(source, R.id.growthText, "field 'growthText'", TextView.class);
    target.nameText = butterknife.b.a.b(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.rankUpperText = butterknife.b.a.b(source, R.id.rankUpperText, "field 'rankUpperText'", TextView.class);
    target.rankNumber = butterknife.b.a.b(source, R.id.rankNumber, "field 'rankNumber'", TextView.class);
  }
}
