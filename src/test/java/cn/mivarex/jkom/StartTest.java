package cn.mivarex.jkom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.mivarex.jkom.fragment.HomeFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn("13800000001");
    }

    @Test
    public void launcherShowsHomeTabAndFiveNavigationItems() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is true at once, so this only runs the main looper 20 ms further, letting
        // posted work finish before the views are checked.
        TestSupport.waitFor(() -> true);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(5, navigation.getMenu().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment) instanceof HomeFragment);
    }
}
