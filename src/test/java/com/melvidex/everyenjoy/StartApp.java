package com.melvidex.everyenjoy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvidex.everyenjoy.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the backend stand-in, then the app as Android starts it (the manifest's
 * Application, then the launcher activity); lets it run its first steps, saves the screen it reaches as
 * target/screen.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandIn.server();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StandIn.advance(500);
        android.app.Dialog dialog = StandIn.shownDialog();
        boolean withDialog = dialog != null;
        StandIn.screenshot(activity, "screen");
        System.out.println("Screen: " + activity.getClass().getSimpleName() + (withDialog ? " with a dialog" : "") + " (target/screen.png)");
        printTexts(activity.getWindow().getDecorView());
        if (withDialog) {
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
