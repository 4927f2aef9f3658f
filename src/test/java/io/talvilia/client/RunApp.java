package io.talvilia.client;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The run command (mvn -B test -Dtest=RunApp): starts the server stand-in, lets Robolectric create
 * the Application from the manifest, starts the launcher activity from the launcher intent and
 * follows the screens it opens, saving a screenshot of each under target/screens and printing the
 * texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        System.out.println("server stand-in at " + server.baseUrl() + ", app installed as " + app.getPackageName());
        Activity activity = launch();
        // At most five screens are followed; the loop stops early when a screen starts no other
        // activity.
        for (int i = 0; i < 5 && activity != null; i++) {
            // Runs the posted work first, so the texts and the drawing show the settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity);
            Intent next = shadowOf(app).getNextStartedActivity();
            activity = next == null ? null : start(next);
        }
    }

    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // At least 1x1, because createBitmap refuses a zero width or height, as a decor view that
        // was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named by the activity's class, so a later screen of the same class
        // overwrites the earlier one.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
