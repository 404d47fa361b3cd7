package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsConsentWithThreeLinksAndAgreeOpensMain() {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());

        TextView content = activity.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        String[] pages = {"service.html", "privacy.html", "privacy4child.html"};
        for (int i = 0; i < links.length; i++) {
            assertEquals("《", text.subSequence(text.getSpanStart(links[i]), text.getSpanStart(links[i]) + 1).toString());
            links[i].onClick(content);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().endsWith("/terms/" + pages[i]));
        }

        activity.findViewById(R.id.btn_sure).performClick();
        assertTrue(app.getSharedPreferences("sp_file", Context.MODE_PRIVATE).getBoolean("IS_AGREE", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesWithoutOpeningMain() {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        activity.findViewById(R.id.btn_cancle).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(app.getSharedPreferences("sp_file", Context.MODE_PRIVATE).getBoolean("IS_AGREE", false));
    }

    @Test
    public void laterStartGoesStraightToMain() {
        app.getSharedPreferences("sp_file", Context.MODE_PRIVATE).edit().putBoolean("IS_AGREE", true).commit();
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
