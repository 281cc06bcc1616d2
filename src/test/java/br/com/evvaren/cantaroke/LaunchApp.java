/*
 * Launches the song list through MainActivityTest.launch and prints what it shows, asserting
 * nothing. It prints the toolbar title, each menu item's title in menu order, and every card
 * rendered by MainActivityTest.card. Last, it prints the class of the next activity the screen
 * started, or "nothing" when none was started.
 */
package br.com.evvaren.cantaroke;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric plays Android's part and launches MainActivity, then this prints what
 * the screen shows. It asserts nothing. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        MainActivity activity = MainActivityTest.launch();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        Menu menu = toolbar.getMenu();
        StringBuilder items = new StringBuilder("Menu:");
        for (int i = 0; i < menu.size(); i++) {
            items.append(" [").append(menu.getItem(i).getTitle()).append(']');
        }
        System.out.println(items);

        RecyclerView list = activity.findViewById(R.id.rcList);
        // Each position is bound by card into a fresh holder, so cards that are not laid out on
        // screen are printed too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println("Card: " + MainActivityTest.card(activity, i));
        }

        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("Started: " + (started == null ? "nothing" : started.getComponent().getClassName()));
    }
}
