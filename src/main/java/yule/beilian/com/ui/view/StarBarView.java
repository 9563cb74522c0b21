/*
 * A RatingBar subclass that only adds getStarRating, which returns getRating unchanged.
 */
package yule.beilian.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分条（5 颗星）。
 */
public class StarBarView extends RatingBar {

    public StarBarView(Context context) {
        super(context);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStarRating() {
        return getRating();
    }
}
