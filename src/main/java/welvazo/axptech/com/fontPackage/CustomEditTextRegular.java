/*
 * A text field that adds nothing to AppCompatEditText; its one constructor passes the context and
 * XML attributes straight to the parent.
 */
package welvazo.axptech.com.fontPackage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditTextRegular extends AppCompatEditText {
    public CustomEditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
