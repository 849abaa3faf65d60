/*
 * Drives FullQuotesActivity for the "Kitchen" category, opened either by a tap on the main
 * screen's first row or straight from an intent with the "category" extra. The tests cover paging
 * and the position labels, and copy and share of the shown quote. They also cover the back-press
 * interstitial, counted in "ADSTEXTCOUNT" against "FullTextAds", and the banner chosen by
 * "FullTextBanner".
 */
package com.lansatec.lifehacksoffline.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lansatec.lifehacksoffline.lifehacks.activitys.FullQuotesActivity;
import com.lansatec.lifehacksoffline.lifehacks.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the quotes screen. */
public class QuotesTest extends AppHarness {

    /**
     * Copy and share are expected to send the quote of the second page, "two", followed by a blank
     * line and the store link.
     */
    private static final String TEXT = "two\n\ntry this app: http://play.google.com/store/apps/details?id=com.lansatec.lifehacksoffline.lifehacks";

    /** Opens the first category of the main screen, as a tap on it does. */
    private static FullQuotesActivity kitchen() {
        MainActivity main = main();
        ((RecyclerView) main.findViewById(R.id.recyclerView_main)).getChildAt(0).performClick();
        // next() also checks that the tap started FullQuotesActivity and not another screen.
        return next(main, FullQuotesActivity.class);
    }

    private static FullQuotesActivity quotes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullQuotesActivity.class);
        FullQuotesActivity quotes = Robolectric.buildActivity(FullQuotesActivity.class, intent.putExtra("category", "Kitchen")).setup().get();
        idle();
        return quotes;
    }

    /** The quote that the adapter shows on the given page. */
    private static String page(ViewPager pager, int position) {
        // The page is built in a throwaway ViewPager, so reading it leaves the shown pager's pages
        // and position alone.
        View page = (View) pager.getAdapter().instantiateItem(new ViewPager(pager.getContext()), position);
        return ((TextView) page.findViewById(R.id.textView_quotes)).getText().toString();
    }

    @Test
    public void pagesThroughTheQuotesHighestKeyFirst() {
        FullQuotesActivity quotes = kitchen();
        ViewPager pager = quotes.findViewById(R.id.viewPager);
        assertEquals("3", text(quotes, R.id.textView_total));
        // The three quotes are expected in descending key order.
        assertEquals("ten two one", page(pager, 0) + " " + page(pager, 1) + " " + page(pager, 2));

        pager.setCurrentItem(1);
        // textView_count shows the position counted from 1, so page index 1 reads "2".
        assertEquals("2", text(quotes, R.id.textView_count));
        quotes.findViewById(R.id.imageButton_next).performClick();
        // Starting from index 1, the first next reaches the last page, and this second one must
        // not go past it.
        quotes.findViewById(R.id.imageButton_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3", text(quotes, R.id.textView_count));
        quotes.findViewById(R.id.imageButton_back).performClick();
        assertEquals("2", text(quotes, R.id.textView_count));

        // Left before its data comes.
        FullQuotesActivity closed = Robolectric.buildActivity(FullQuotesActivity.class, quotes.getIntent()).create().start().resume().destroy().get();
        idle();
        // A screen destroyed before its data arrives leaves the total empty.
        assertEquals("", text(closed, R.id.textView_total));
    }

    @Test
    public void copyPutsTheShownQuoteWithTheStoreLinkOnTheClipboard() throws Exception {
        FullQuotesActivity quotes = kitchen();
        ((ViewPager) quotes.findViewById(R.id.viewPager)).setCurrentItem(1);
        quotes.findViewById(R.id.imageButton_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // With no quotes, neither copy nor share may start anything or fail.
        data("Quotes", "{}");
        FullQuotesActivity empty = quotes();
        empty.findViewById(R.id.imageButton_copy).performClick();
        empty.findViewById(R.id.imageButton_share).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheShownQuoteThroughAChooser() {
        FullQuotesActivity quotes = kitchen();
        ((ViewPager) quotes.findViewById(R.id.viewPager)).setCurrentItem(1);
        quotes.findViewById(R.id.imageButton_share).performClick();
        Intent chooser = shadowOf(quotes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyInterNoThBackShowsTheInterstitialBeforeLeaving() throws Exception {
        for (String type : new String[] {"FB", "ADMB"}) {
            data("FullTextAds", "{InterNo: 2, InterFB: fb, InterAM: am, InterONOFF: ON, InterAdType: " + type + "}");
            // Clearing the counter makes each ad type start again from the first back press.
            prefs("ADSTEXTCOUNT").edit().clear().commit();
            FullQuotesActivity first = quotes();
            first.onBackPressed();
            // The first back press is not due and leaves at once.
            assertTrue(first.isFinishing());

            FullQuotesActivity second = quotes();
            second.findViewById(R.id.imageView_back).performClick();
            // The second press is due, so the screen shows the ad first and may only finish once
            // the looper delivers the ad's closing.
            assertFalse(type, second.isFinishing());
            idle();
            assertTrue(type, second.isFinishing());

            FullQuotesActivity third = quotes();
            third.onBackPressed();
            // The third press is not due and leaves at once.
            assertTrue(type, third.isFinishing());
        }
    }

    @Test
    public void backLeavesAtOnceWhenTheInterstitialIsOffOfAnotherTypeOrOffline() throws Exception {
        // Each case is InterONOFF, InterAdType and, when present, a third entry that takes the
        // network away. With InterNo 1, every press would otherwise be due.
        String[][] cases = {{"OFF", "FB"}, {"ON", "XX"}, {"ON", "FB", "offline"}};
        for (String[] c : cases) {
            data("FullTextAds", "{InterNo: 1, InterFB: fb, InterAM: am, InterONOFF: " + c[0] + ", InterAdType: " + c[1] + "}");
            if (c.length > 2) {
                ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                // The screen is expected to treat a null active network as being offline.
                shadowOf(network).setActiveNetworkInfo(null);
            }
            FullQuotesActivity quotes = quotes();
            quotes.onBackPressed();
            assertTrue(c[0] + c[1], quotes.isFinishing());
        }
    }

    @Test
    public void showsTheBannerOfFullTextBanner() throws Exception {
        // Each case is BannerYES, AdTypeFB, AdTypeADMB and the banner expected. A type set to NO
        // is skipped, and BannerYES NO hides both.
        String[][] cases = {{"YES", "FB", "NO", "FB"}, {"YES", "NO", "ADMB", "ADMB"}, {"YES", "NO", "NO", "none"}, {"NO", "FB", "ADMB", "none"}};
        for (String[] c : cases) {
            data("FullTextBanner", "{BannerFB: fb, BannerAM: am, BannerYES: " + c[0] + ", AdTypeFB: " + c[1] + ", AdTypeADMB: " + c[2] + "}");
            assertEquals(c[3], banner(quotes(), R.id.adView_full_text));
        }
    }
}
