/*
 * The test method finds the launcher activity by querying the package manager, and `.get(0)` takes
 * the first match. It starts that activity through the base class's launch and lets queued
 * main-looper work run before drawing. It then hands the same decor view to the recursive text
 * printer. Nothing is asserted, so the run passes unless a step throws.
 */
package yule.beilian.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (./run, not part of the test suite): launches the manifest's launcher activity
 * against the backend replacement, writes a PNG of the screen to target/screens/ and prints
 * the texts on it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("yule.beilian.com");
        // With no MAIN/LAUNCHER activity for this package the list is empty and `get(0)` throws.
        String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Activity activity = launch((Class<? extends Activity>) Class.forName(name), launcher);
        // Idling runs the posted main-thread work (layout passes, posted runnables) so the decor
        // view has a size and content before it is drawn; a zero width or height would make
        // createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens when it is missing and its result is ignored; a PNG
        // already there for the same activity is overwritten.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen of " + name + " written to " + out.getAbsolutePath());
        printTexts(decor);
    }

    /**
     * Walks depth-first in child order, and a view that is not VISIBLE hides its whole subtree. A
     * TextView with text prints as a text line. Any other view, or an empty TextView, prints its
     * content description as a button line when one is set. Groups are descended whatever the view
     * itself printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("button: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
