package com.zentetec.common.ui.widget.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows a touch ripple inside the shape of a mask drawable.
 */
public class RippleTextView extends TextView {

    private static final int RIPPLE_COLOR = Color.parseColor("#33000000");

    public RippleTextView(Context context) {
        super(context);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Uses the drawable as the background and as the ripple's mask. */
    public void setMask(int drawableRes) {
        Drawable mask = ContextCompat.getDrawable(getContext(), drawableRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable content = ContextCompat.getDrawable(getContext(), drawableRes);
            setBackground(new RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), content, mask));
        } else {
            setBackgroundDrawable(mask);
        }
        setClickable(true);
    }
}
