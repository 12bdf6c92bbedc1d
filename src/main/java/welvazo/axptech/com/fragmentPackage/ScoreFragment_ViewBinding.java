/*
 * Fills ScoreFragment's three view fields by id when ButterKnife.bind runs and nulls them on
 * unbind. findRequiredViewAsType throws if an id is missing or the view has another type, so a
 * layout mismatch fails at bind time rather than later.
 */
package welvazo.axptech.com.fragmentPackage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welvazo.axptech.com.R;

public class ScoreFragment_ViewBinding implements Unbinder
{
    private ScoreFragment target;

    public ScoreFragment_ViewBinding(ScoreFragment target, View view) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.messageTextView = Utils.findRequiredViewAsType(view, R.id.messageTextView, "field 'messageTextView'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ScoreFragment target = this.target;
        // Unbinding twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.messageTextView = null;
        target.swipeRefresh = null;
    }
}
