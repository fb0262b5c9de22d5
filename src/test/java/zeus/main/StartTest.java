/*
 * Builds Main_Activity, checks that its content view's first child is an Overlay, then fills a
 * RoboMenu through onCreateOptionsMenu and checks the five titles in order. Menu order and ids
 * differ: the other tests reach Analyze, listed fourth, with id 5, and Settings, listed fifth,
 * with id 4.
 */
package zeus.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void Opens_The_Field_With_Its_Menu() {
        Main_Activity Activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        ViewGroup Content = Activity.findViewById(android.R.id.content);
        assertTrue(Content.getChildAt(0) instanceof Overlay);

        RoboMenu Menus = new RoboMenu(Activity);
        Activity.onCreateOptionsMenu(Menus);
        String[] Titles = {"New Field", "Delete Component", "Move Component", "Analyze", "Settings"};
        assertEquals(Titles.length, Menus.size());
        for (int c = 0; c < Titles.length; c++) {
            assertEquals(Titles[c], Menus.getItem(c).getTitle().toString());
        }
    }
}
