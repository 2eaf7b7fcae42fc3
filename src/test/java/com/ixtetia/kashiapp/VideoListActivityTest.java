/*
 * Checks VideoListActivity under Robolectric. The launcher must open it with a red toolbar and
 * white title. Its video buttons must send a view intent for one channel URL, first to the YouTube
 * app and, when that app is absent, to whatever resolves the link. Its up arrow must finish it.
 * JUnit makes a new instance for each test, so every test gets a freshly set-up activity.
 */
package com.ixtetia.kashiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    private static final String CHANNEL = "https://www.youtube.com/@sample.channel";

    private final VideoListActivity activity =
            Robolectric.buildActivity(VideoListActivity.class).setup().get();

    @Test
    public void launcherOpensWatchVideosWithWhiteOnRedToolbarAndUpArrow() throws Exception {
        // The intent is resolved through the manifest, so the cast fails if another activity
        // becomes the launcher.
        VideoListActivity launched = (VideoListActivity) AppHost.launch();
        Toolbar toolbar = launched.findViewById(R.id.toolbar2);

        TextView title = child(toolbar, TextView.class);
        assertEquals("Watch Videos", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(Color.RED, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertNotNull(child(toolbar, ImageButton.class).getDrawable());
    }

    @Test
    public void videoButtonsOpenTheChannelInTheYoutubeApp() {
        for (int id : new int[] {R.id.buttonPlayVideosa, R.id.buttonPlayVideose, R.id.buttonPlayVideosi}) {
            activity.findViewById(id).performClick();

            // getNextStartedActivity removes the intent it returns, so each round of the loop sees
            // only its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(CHANNEL, started.getDataString());
            assertEquals("com.google.android.youtube", started.getPackage());
        }
    }

    @Test
    public void withoutTheYoutubeAppAClickFallsBackToTheBrowser() {
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The intent naming the YouTube package has no resolving
        // activity here, so its start fails.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Registers a browser only for the bare channel URL, so only the intent without a package
        // resolves.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(CHANNEL)), browser);

        activity.findViewById(R.id.buttonPlayVideosc).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(CHANNEL, started.getDataString());
        assertNull(started.getPackage());
        // Exactly one start is recorded, the one without a package.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upArrowWithoutParentGoesBack() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar2);

        child(toolbar, ImageButton.class).performClick();

        assertTrue(activity.isFinishing());
    }

    /**
     * Searches only direct children, and the first match wins. When no child matches, an
     * AssertionError names the type and the parent.
     */
    private static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }
}
