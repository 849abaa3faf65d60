package com.lansatec.lifehacksoffline.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansatec.lifehacksoffline.lifehacks.activitys.MainActivity;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Runs the app as the manifest joins it, on the tests' own data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    @Before
    public void baseData() throws Exception {
        data();
    }

    /** LifeHacks sets the Picasso singleton once per app, and Robolectric keeps it across tests. */
    @After
    public void clearPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Points the database at src/test/resources/data.json with the given nodes replaced. */
    static void data(String... nodes) throws Exception {
        JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get("src/test/resources/data.json"))));
        for (int i = 0; i < nodes.length; i += 2) {
            root.put(nodes[i], new JSONTokener(nodes[i + 1]).nextValue());
        }
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), root.toString().getBytes());
        System.setProperty("database.file", file.getPath());
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Lets the main looper run for a second: database and ad callbacks, layout. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Starts the screen that the given one started last, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return started;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Which banner shows: "FB" in banner_container, "ADMB" in the given AdView, or "none". */
    static String banner(Activity screen, int adView) {
        ViewGroup container = screen.findViewById(R.id.banner_container);
        if (container.getVisibility() == View.VISIBLE && container.getChildCount() > 0) {
            return "FB";
        }
        return screen.findViewById(adView).getVisibility() == View.VISIBLE ? "ADMB" : "none";
    }
}
