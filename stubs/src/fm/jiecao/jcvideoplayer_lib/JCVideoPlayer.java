// Stand-in for the JieCao video player library (fm.jiecao.jcvideoplayer_lib; the served builds do not
// fit: 5.x's setUp returns void, 4.x needs ijkplayer, which is not served): a plain player on the
// platform's VideoView. Its start button plays, pauses and resumes the url given to setUp; only one
// player plays at a time. currentState: 0 normal, 2 playing, 5 paused, 7 error.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public abstract class JCVideoPlayer extends FrameLayout {
    private static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    /** The player that is playing or paused, if any. */
    private static JCVideoPlayer current;

    public int currentState = CURRENT_STATE_NORMAL;
    private int currentScreen;
    private String url;
    public ImageView startButton;
    protected final VideoView videoView;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop(CURRENT_STATE_ERROR);
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop(CURRENT_STATE_NORMAL);
            }
        });
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setContentDescription("播放");
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClick();
            }
        });
    }

    /**
     * Keeps the url, the screen kind and the title (the first of objs) for the next start. Returns
     * false, changing nothing, when there is no url or this player is already playing it.
     */
    public boolean setUp(String url, int screen, Object... objs) {
        if (url == null || url.isEmpty() || (url.equals(this.url) && currentState == CURRENT_STATE_PLAYING)) {
            return false;
        }
        if (current == this) {
            stop(CURRENT_STATE_NORMAL);
        }
        this.url = url;
        currentScreen = screen;
        currentState = CURRENT_STATE_NORMAL;
        onTitle(objs.length > 0 && objs[0] != null ? objs[0].toString() : "");
        return true;
    }

    protected abstract void onTitle(String title);

    /** Called as the player starts playing (true) or stops (false). */
    protected abstract void onPlaying(boolean playing);

    private void onStartClick() {
        if (currentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            currentState = CURRENT_STATE_PAUSE;
            startButton.setImageResource(android.R.drawable.ic_media_play);
            return;
        }
        if (url == null) {
            currentState = CURRENT_STATE_ERROR;
            return;
        }
        if (currentState != CURRENT_STATE_PAUSE) {
            if (current != null && current != this) {
                current.stop(CURRENT_STATE_NORMAL);
            }
            current = this;
            videoView.setVideoURI(Uri.parse(url));
        }
        videoView.start();
        currentState = CURRENT_STATE_PLAYING;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        onPlaying(true);
    }

    private void stop(int state) {
        videoView.stopPlayback();
        currentState = state;
        startButton.setImageResource(android.R.drawable.ic_media_play);
        if (current == this) {
            current = null;
        }
        onPlaying(false);
    }

    /** Stops the player that is playing or paused. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.stop(CURRENT_STATE_NORMAL);
        }
    }

    /** Back leaves a player set up for the full screen (stopping it); true when it did. */
    public static boolean backPress() {
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            releaseAllVideos();
            return true;
        }
        return false;
    }
}
