/*
 * Runs the app under Robolectric the way a user would open it. It starts JkomServer, launches the
 * package's launcher activity, then keeps launching whatever activity the current one starts,
 * until a screen settles without starting another. Between launches, settle runs the main looper
 * so queued work and its results can happen. Finally it prints the top screen's class name, the
 * texts of its visible views, any AlertDialog showing over that screen, and the latest toast.
 */
package cn.mivarex.jkom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.JkomServer;

/**
 * Starts the app as a user would, under Robolectric: the server stand-in on 127.0.0.1, then the
 * launcher activity, then whatever screen it opens; prints the screen on top and its texts.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is up before the launcher activity starts, so the first screen's requests can
        // reach it.
        System.out.println("Server stand-in at " + JkomServer.start().baseUrl());
        // The launch intent comes from the package manager for the app's own package, so whichever
        // activity is declared as the launcher is started.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity top = launch(launch);
        // Each new screen is built and settled in turn, and the loop ends when settle returns
        // null.
        for (Intent next; (next = settle(top)) != null; ) {
            top = launch(next);
        }
        System.out.println("Screen: " + top.getClass().getSimpleName());
        print(top.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is reported only if it is an AlertDialog that is still showing and
        // owned by the final screen, not one left by an earlier screen.
        if (dialog instanceof AlertDialog && dialog.isShowing() && ownerOf(dialog) == top) {
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " - " + shadowOf((AlertDialog) dialog).getMessage());
        }
        // Prints the last toast shown during the whole run, from any screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume to visible, as a real launch
        // would.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Lets the requests of the screen finish; the screen it opens then, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // Runs up to 100 rounds, each running the main looper's queued tasks and then sleeping 20
        // ms, so a screen has about 2 seconds plus its own work time to start another.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are skipped.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        // Dialog contexts may be wrappers around the activity. Unwrapping stops at the first
        // Activity, or at a context that is not a wrapper, in which case the result is null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void print(View view) {
        // Hidden views are skipped along with all their children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Walks children depth first, so texts print in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
