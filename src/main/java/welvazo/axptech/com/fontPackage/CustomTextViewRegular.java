/*
 * A text view that adds nothing to AppCompatTextView; its one constructor passes the context and
 * XML attributes straight to the parent.
 */
package welvazo.axptech.com.fontPackage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewRegular extends AppCompatTextView {
    public CustomTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
