// Replacement for MagicIndicator (net.lucode.hackware.magicindicator), a small working replacement
// written from this app's callers: an empty FrameLayout that xg.db.xg8 fills with a title strip.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) { super(context); }

    public MagicIndicator(Context context, AttributeSet attrs) { super(context, attrs); }
}
