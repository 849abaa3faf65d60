/*
 * Drives MainActivity and the screens it opens on the database file set up by AppHarness. It
 * covers the category list and its pull-to-refresh, the banner chosen by "MainBanner", and the
 * load counter "COUNT" in "ADSCOUNT" behind the interstitial. It also covers the update dialog
 * from "Version", the cards of SettingActivity and the images pager. Each test replaces the nodes
 * it needs with data() before building a screen, so the main() calls that follow read the new
 * content.
 */
package com.lansatec.lifehacksoffline.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lansatec.lifehacksoffline.lifehacks.activitys.FullImagesActivity;
import com.lansatec.lifehacksoffline.lifehacks.activitys.MainActivity;
import com.lansatec.lifehacksoffline.lifehacks.activitys.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The jobs that start on the main screen. */
public class MainScreenTest extends AppHarness {

    /**
     * The app's store details link, expected from the rate card, from the update button and at the
     * end of the share text.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.lansatec.lifehacksoffline.lifehacks";

    /**
     * Reads only the rows the RecyclerView has attached as children, each as "name, count", e.g.
     * "Kitchen, 12 Hacks"; rows scrolled out of view are not listed.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.textView_cate)).getText() + ", "
                    + ((TextView) row.findViewById(R.id.textView_count)).getText());
        }
        return rows;
    }

    @Test
    public void listsTheCategoriesAndReadsThemAgainOnRefresh() throws Exception {
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.recyclerView_main);
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
        assertEquals(Arrays.asList("Kitchen, 12 Hacks", "Home, 2 Hacks"), rows(list));
        assertFalse(refresh.isRefreshing());
        assertNull(ShadowDialog.getLatestDialog());
        // The messaging token is expected to be logged under the activity's tag once the screen is
        // up.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.startsWith("Instance ID token: ")));

        data("Categories", "{'1': {name: Garden, image: 'file:///no-image.png', count: 5}}");
        // The refresh listener is read from SwipeRefreshLayout's private field, so the test can
        // fire a refresh the way a swipe does, without touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // A list taller than its window, scrolled while the new data is on its way.
        list.layout(0, 0, list.getWidth(), 100);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The spinner must stay on from the refresh until the new data arrives.
        assertTrue(refresh.isRefreshing());
        // The shortened list is scrolled while the reload is pending; after idle the one new row
        // must still show and the spinner must be off.
        list.scrollBy(0, 300);
        idle();
        assertEquals(Arrays.asList("Garden, 5 Hacks"), rows(list));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void showsTheBannerOfMainBanner() throws Exception {
        // Each case is BannerYES, AdType and the banner expected. An unknown type shows none, and
        // BannerYES NO hides even a known type.
        String[][] cases = {{"YES", "FB", "FB"}, {"YES", "ADMB", "ADMB"}, {"YES", "XX", "none"}, {"NO", "FB", "none"}};
        for (String[] c : cases) {
            data("MainBanner", "{BannerFB: fb, BannerAM: am, BannerYES: " + c[0] + ", AdType: " + c[1] + "}");
            assertEquals(c[2], banner(main(), R.id.adView_main));
        }
    }

    @Test
    public void showsTheFacebookInterstitialOnEveryMainInterNumberThLoad() throws Exception {
        // A screen left before its data comes counts no load.
        Robolectric.buildActivity(MainActivity.class).create().start().resume().destroy();
        // A screen destroyed before its data arrives must not count a load.
        idle();
        assertEquals(0, prefs("ADSCOUNT").getInt("COUNT", 0));
        // Three loads in turn are expected to leave the count at 2, 1 and 2, so it restarts on the
        // load where the interstitial is due.
        int[] counts = {2, 1, 2};
        for (int count : counts) {
            main();
            assertEquals(count, prefs("ADSCOUNT").getInt("COUNT", 0));
        }
        // With MainInterON OFF, the count of 2 from the last load must stay unchanged.
        data("AdsMain", "{MainInterON: OFF, MainInterNumber: 2, MainInterFB: fb}");
        main();
        assertEquals(2, prefs("ADSCOUNT").getInt("COUNT", 0));
    }

    @Test
    public void newVersionShowsTheUpdateDialog() throws Exception {
        // A version above the app's own 1.0 makes the main screen open the update dialog.
        data("Version", "{version: 1.5}");
        MainActivity main = main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // The later button closes the dialog.
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.imageView_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        // Settings shows the newer version read from the node, and its update card opens a new
        // dialog rather than the one shown before.
        assertEquals("Check Update V1.5", text(settings, R.id.textView_update));
        settings.findViewById(R.id.card_Update).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsCardsOpenTheirPages() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.imageView_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("Check Update V1.0", text(settings, R.id.textView_update));

        settings.findViewById(R.id.card_rate).performClick();
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.card_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download *Life Hacks* App"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        settings.findViewById(R.id.card_privacy).performClick();
        assertEquals("https://privacy-policy.example/p/blog-page.html", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.card_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.card_Update).performClick();
        // When the node holds the app's own version, the card only shows this toast.
        assertEquals("Latest Version is ( 1.0 )", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.imageView_back_s).performClick();
        assertTrue(settings.isFinishing());

        // Left before its data comes.
        SettingActivity closed = Robolectric.buildActivity(SettingActivity.class).create().start().resume().destroy().get();
        // If the screen is destroyed before the version arrives, the label keeps its text without
        // a version.
        idle();
        assertEquals("Check Update", text(closed, R.id.textView_update));
    }

    @Test
    public void imagesPageThroughTheImagesNode() throws Exception {
        File png = File.createTempFile("image", ".png");
        png.deleteOnExit();
        // A real 4 by 4 PNG in a temp file gives the image loader a file URI it can decode.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = "'" + png.toURI() + "'";
        // The first element is null, and only the two objects are expected to become pages.
        data("Images", "[null, {image: " + url + "}, {image: " + url + "}]");
        MainActivity main = main();
        main.findViewById(R.id.imageView_images).performClick();
        ViewPager pager = next(main, FullImagesActivity.class).findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());

        View spinner = pager.getChildAt(0).findViewById(R.id.progressBar_images);
        // Picasso decodes on its own threads, so each round sleeps real time and then runs the
        // looper to take the result. It stops once the page's spinner is hidden or after 50
        // rounds, about five seconds of wall time.
        for (int i = 0; i < 50 && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
