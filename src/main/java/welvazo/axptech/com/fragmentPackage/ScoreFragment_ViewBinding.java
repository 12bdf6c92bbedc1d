package welvazo.axptech.com.fragmentPackage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import welvazo.axptech.com.R;

public class ScoreFragment_ViewBinding implements Unbinder
{
    public ScoreFragment_ViewBinding(ScoreFragment target, View view) {
        target.recyclerView = butterknife.b.a.b(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.messageTextView = butterknife.b.a.b(view, R.id.messageTextView, "field 'messageTextView'", TextView.class);
        target.swipeRefresh = butterknife.b.a.b(view, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }
}
