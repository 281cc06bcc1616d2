package br.com.evvaren.cantaroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The songs the list shows, each as its card shows it: code, package, song, artist, opening. */
    static String card(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcList);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return text(holder, R.id.txtCodigo) + "|" + text(holder, R.id.txtCartucho) + "|" + text(holder, R.id.txtMusica)
                + "|" + text(holder, R.id.txtArtista) + "|" + text(holder, R.id.txtInicio);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    static String titles(MainActivity activity) {
        StringBuilder songs = new StringBuilder();
        for (Musica musica : activity.listMusicas) {
            songs.append(musica.getMusica()).append(';');
        }
        return songs.toString();
    }

    static void menu(MainActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchListsEnabledSongsInSavedOrderAndOpensTheSplashOnce() throws Exception {
        Field primeiroAcesso = MainActivity.class.getDeclaredField("primeiroAcesso");
        primeiroAcesso.setAccessible(true);
        primeiroAcesso.set(null, true);

        MainActivity activity = launch();
        assertEquals("Ai Se Eu Te Pego;Asa Branca;Detalhes;Evidências;Garota de Ipanema;Sina;Trem das Onze;",
                titles(activity));
        assertEquals("01234|vsk2.0|Evidências|Chitãozinho e Xororó|Quando eu digo que deixei de te amar", card(activity, 3));
        assertEquals("21044", card(activity, 0).split("\\|")[0]);
        assertEquals(SplashDevMedia.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        new BancoDeDados(activity).getWritableDatabase().execSQL("UPDATE karaoke SET Filtrado = 'NAO' WHERE _id = 3310");
        MainActivity again = launch();
        assertEquals("Ai Se Eu Te Pego;Detalhes;Evidências;Garota de Ipanema;Sina;Trem das Onze;", titles(again));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void sobreOpensTheAboutScreen() {
        MainActivity activity = launch();
        menu(activity, R.id.action_Sobre);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tela_Sobre.class.getName(), started.getComponent().getClassName());
        Tela_Sobre sobre = Robolectric.buildActivity(Tela_Sobre.class, started).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) sobre.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cantaroke", ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals("Versão 3.04", ((TextView) screen.getChildAt(1)).getText().toString());
    }
}
