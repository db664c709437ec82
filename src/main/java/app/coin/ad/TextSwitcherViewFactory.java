package app.coin.ad;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.to.tosdk.activity.view.ToCoinDownloadAdActivity;

/**
 * Makes the text lines of the coin-download page's reward ticker.
 */
public class TextSwitcherViewFactory implements ViewSwitcher.ViewFactory {

    private final ToCoinDownloadAdActivity activity;

    public TextSwitcherViewFactory(ToCoinDownloadAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(activity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#FF6A00"));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return textView;
    }
}
