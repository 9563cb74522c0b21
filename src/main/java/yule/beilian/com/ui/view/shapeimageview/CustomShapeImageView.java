/*
 * Adds no behaviour of its own: both constructors pass straight to CircleImageView, so the view
 * can be created from code or from an XML layout.
 */
package yule.beilian.com.ui.view.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;

import yule.beilian.com.ui.view.CircleImageView;

/**
 * 形状图片（头像用），形状为圆形。
 */
public class CustomShapeImageView extends CircleImageView {

    public CustomShapeImageView(Context context) {
        super(context);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
