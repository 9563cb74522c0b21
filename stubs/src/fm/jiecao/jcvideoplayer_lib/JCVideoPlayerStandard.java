// Stand-in for the JieCao video player library (fm.jiecao.jcvideoplayer_lib, see JCVideoPlayer): the
// standard player adds a thumbnail (shown while not playing) and the title line.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Puts a center-cropped thumbnail between the video and the start button and a title line on top,
 * both hidden while playing; unlike the library's standard player, it has no seek bar or
 * full-screen button.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView thumbImageView;
    private final TextView titleTextView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        titleTextView.setPadding(pad, pad, pad, pad);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected void onTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    protected void onPlaying(boolean playing) {
        thumbImageView.setVisibility(playing ? View.GONE : View.VISIBLE);
        titleTextView.setVisibility(playing ? View.GONE : View.VISIBLE);
    }
}
