/*
 * Checks the machine screen: ticking a machine's box starts the song list, and that list shows
 * only the songs that the tick enabled.
 */
package br.com.evvaren.cantaroke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T2EquipamentosTest {

    /** Ticks a machine's box and returns the song list that it opens. */
    static MainActivity tick(T2Equipamentos screen, int box) {
        // Clicks the box and builds MainActivity from the very intent that click started, so the
        // list opens as the app opens it.
        screen.findViewById(box).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    @Test
    public void eachBoxEnablesItsMachinesSongsAndDisablesTheOthers() {
        T2Equipamentos screen = Robolectric.buildActivity(T2Equipamentos.class).setup().get();

        assertEquals("Ai Se Eu Te Pego;Detalhes;Evidências;Garota de Ipanema;Sina;",
                MainActivityTest.titles(tick(screen, R.id.cbT2Vsk20)));
        // After the second tick, Asa Branca and Trem das Onze appear, while Ai Se Eu Te Pego,
        // Evidências and Garota de Ipanema drop out, so each tick replaces the enabled set rather
        // than adding to it.
        assertEquals("Asa Branca;Detalhes;Sina;Trem das Onze;",
                MainActivityTest.titles(tick(screen, R.id.cbT2Pro750)));
    }
}
