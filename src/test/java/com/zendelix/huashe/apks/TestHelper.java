/*
 * Static helpers that the Robolectric tests share. Activities are built through setup() with
 * String extras, and fragments are found in an activity or hosted in a bare one. Every click is
 * followed by idling the main looper, so work posted by the click has run before any assertion.
 * Toasts and started intents are read from Robolectric's shadows. waitFor steps the looper one
 * task at a time, sleeping while it is idle, for conditions that depend on other threads.
 */
package com.zendelix.huashe.apks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the tests: starting screens, clicks, texts, toasts and waiting. */
public final class TestHelper {

    /**
     * No instances: only static members.
     */
    private TestHelper() {
    }

    /** Starts an activity with String extras given as key, value, key, value... */
    public static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and none gives a bare intent.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when the method
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type at the top level of the activity's fragment
        // manager; child fragments are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void click(View root, int id) {
        // idle() runs only tasks that are already due, not delayed ones. A missing id throws
        // NullPointerException.
        root.findViewById(id).performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void clickItem(AdapterView<?> list, int position) {
        // Builds a new row for the position and passes the position as the id too. No idle
        // follows, unlike click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, so text watchers run but no key events are sent.
     */
    public static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    public static String toast() {
        // Null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent next(Activity activity) {
        // Removes the intent it returns from the queue; null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** True once Glide has put a loaded picture into the view, alone or at the end of its cross-fade. */
    public static boolean showsPicture(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A TransitionDrawable is a LayerDrawable whose last layer is the picture it fades to.
        if (drawable instanceof TransitionDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        return drawable instanceof GlideDrawable;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper one task at a time until the condition holds: network answers arrive
     * from other threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Checks at most 1500 times. Only idle checks sleep 10 ms, so a looper idle throughout
        // fails "timed out" after about 15 seconds, and sooner if many tasks run.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1500);
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }
}
