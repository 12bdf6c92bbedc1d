/*
 * Connects the six view fields of a score row holder to their views by id, and later clears them.
 * The constructor must run with the row's inflated view as source. unbind may then run once; a
 * second call throws because the target reference is already gone.
 */
package welvazo.axptech.com.adapterPackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welvazo.axptech.com.R;

public class ScoreRecyclerAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ScoreRecyclerAdapter.CustomViewHolder target;

  public ScoreRecyclerAdapter$CustomViewHolder_ViewBinding(ScoreRecyclerAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing under source or
    // its view is not of the given class.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", TextView.class);
    target.growthText = Utils.findRequiredViewAsType(source, R.id.growthText, "field 'growthText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.rankUpperText = Utils.findRequiredViewAsType(source, R.id.rankUpperText, "field 'rankUpperText'", TextView.class);
    target.rankNumber = Utils.findRequiredViewAsType(source, R.id.rankNumber, "field 'rankNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreRecyclerAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind hit the check above instead of
    // nulling the fields again.
    this.target = null;

    target.mainLayout = null;
    target.scoreText = null;
    target.growthText = null;
    target.nameText = null;
    target.rankUpperText = null;
    target.rankNumber = null;
  }
}
