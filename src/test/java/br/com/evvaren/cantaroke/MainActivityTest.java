/*
 * Drives MainActivity under Robolectric through helpers that launch it, render a card, list the
 * shown titles, pick a menu item, type a search, tap a card and press a dialog button. Each helper
 * idles the main looper so that posted work lands before anything is asserted. The tests check
 * which enabled songs appear and in what order, and that search ignores case and accents. They
 * also check that the chosen sort is marked and kept, and cover favourites, the video and lyrics
 * searches and the about screen. Within one test, a later launch sees database changes made by an
 * earlier one.
 */
package br.com.evvaren.cantaroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup takes the activity through create, start and resume; the idle then runs whatever those
     * steps posted, so callers read finished views.
     */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** One card as the list shows it: code, package, song, artist, opening words. */
    static String card(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcList);
        // A fresh holder of view type 0 is created and bound directly, so any position can be
        // read, even one that is not laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return text(holder, R.id.txtCodigo) + "|" + text(holder, R.id.txtCartucho) + "|" + text(holder, R.id.txtMusica)
                + "|" + text(holder, R.id.txtArtista) + "|" + text(holder, R.id.txtInicio);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Reads the activity's listMusicas, not the views, ending each title with ';', so an empty
     * list gives an empty string.
     */
    static String titles(MainActivity activity) {
        StringBuilder songs = new StringBuilder();
        for (Musica musica : activity.listMusicas) {
            songs.append(musica.getMusica()).append(';');
        }
        return songs.toString();
    }

    /**
     * performIdentifierAction runs the item's action as a tap on it would; the idle lets the list
     * it changes settle.
     */
    static void menu(MainActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchListsEnabledSongsInSavedOrderAndOpensTheSplashOnce() throws Exception {
        // primeiroAcesso is static and is set to true by reflection, so this launch takes the path
        // that opens SplashDevMedia; the null check after the relaunch shows it opens only once.
        Field primeiroAcesso = MainActivity.class.getDeclaredField("primeiroAcesso");
        primeiroAcesso.setAccessible(true);
        primeiroAcesso.set(null, true);

        MainActivity activity = launch();
        assertEquals("Ai Se Eu Te Pego;Asa Branca;Detalhes;Evidências;Garota de Ipanema;Sina;Trem das Onze;",
                titles(activity));
        // Position 3 reads, in order: code, package, title, artist and opening words.
        assertEquals("01234|vsk2.0|Evidências|Chitãozinho e Xororó|Quando eu digo que deixei de te amar", card(activity, 3));
        assertTrue(card(activity, 0).startsWith("21044|"));
        RecyclerView list = activity.findViewById(R.id.rcList);
        // performLongClick returns true only when a listener consumed the press.
        assertTrue("a long press on a card reaches the list's listener",
                list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        assertEquals(SplashDevMedia.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Sets Filtrado to NAO for _id 3310 straight in the karaoke table; the relaunch then drops
        // Asa Branca, so only enabled rows are listed.
        new BancoDeDados(activity).getWritableDatabase().execSQL("UPDATE karaoke SET Filtrado = 'NAO' WHERE _id = 3310");
        MainActivity again = launch();
        assertEquals("Ai Se Eu Te Pego;Detalhes;Evidências;Garota de Ipanema;Sina;Trem das Onze;", titles(again));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * setQuery with submit false only types the text. Idling every known looper, and then the main
     * one again, lets work on another looper and anything it posts back finish before the list is
     * read.
     */
    static void search(MainActivity activity, String text) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menuSearch).getActionView()).setQuery(text, false);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFoldsAccentsIgnoresCaseAndEmptyTextShowsAll() {
        MainActivity activity = launch();
        // Upper case with a circumflex still finds Evidências, so matching folds both case and
        // accents.
        search(activity, "EVIDÊNCIAS");
        assertEquals("Evidências;", titles(activity));
        search(activity, "não");
        assertEquals("Detalhes;Trem das Onze;", titles(activity));
        // Empty text brings back all seven songs.
        search(activity, "");
        assertEquals(7, activity.listMusicas.size());
    }

    @Test
    public void sortIsMarkedAndSavedForTheNextLaunch() {
        MainActivity activity = launch();
        // Sorting by artist reorders the same seven songs.
        menu(activity, R.id.action_clas_artista);
        assertEquals("Trem das Onze;Evidências;Sina;Asa Branca;Ai Se Eu Te Pego;Detalhes;Garota de Ipanema;",
                titles(activity));
        Menu items = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The chosen sort's title is wrapped in arrows, while the other items keep their plain
        // titles.
        assertEquals("-> Artista <-", items.findItem(R.id.action_clas_artista).getTitle().toString());
        assertEquals("Música", items.findItem(R.id.action_clas_musica).getTitle().toString());

        menu(activity, R.id.action_clas_codigo);
        assertEquals("Evidências;Garota de Ipanema;Asa Branca;Sina;Detalhes;Ai Se Eu Te Pego;Trem das Onze;",
                titles(activity));

        // A new launch comes back with the last choice, code order, both in the list and in the
        // marked menu item.
        MainActivity again = launch();
        assertEquals(titles(activity), titles(again));
        Menu marked = ((Toolbar) again.findViewById(R.id.toolbar)).getMenu();
        assertEquals("-> Código <-", marked.findItem(R.id.action_clas_codigo).getTitle().toString());
    }

    /**
     * Taps the card at that position, idles so the dialog is shown, and returns the latest dialog
     * as a support AlertDialog.
     */
    static AlertDialog tap(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcList);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button; the dialog hands the click to its listener through the looper. */
    static void press(Button button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesAreAddedListedAndRemoved() {
        MainActivity activity = launch();
        // Position 1 is Asa Branca in the default order; its positive button offers to add it,
        // since it is not yet a favourite.
        Button add = tap(activity, 1).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Adicionar aos Favoritos", add.getText().toString());
        press(add);
        menu(activity, R.id.action_Favorito);
        assertEquals("Asa Branca;", titles(activity));

        // In the favourites view Asa Branca is at position 0, and the same positive button now
        // offers removal.
        Button remove = tap(activity, 0).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Remover dos Favoritos", remove.getText().toString());
        press(remove);
        menu(activity, R.id.action_Favorito);
        assertEquals("", titles(activity));
        // Todas restores the full list of seven.
        menu(activity, R.id.action_Todas);
        assertEquals(7, activity.listMusicas.size());
    }

    @Test
    public void videoAndLyricsSearchesOpenTheSongsAddresses() {
        MainActivity activity = launch();
        // The negative button opens a video search and the neutral button a lyrics search, each
        // built from the tapped song's artist and title with spaces and accents percent-encoded.
        press(tap(activity, 0).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("https://www.youtube.com/results?search_query=Michel%20Tel%C3%B3+Ai%20Se%20Eu%20Te%20Pego&page=&utm_source=opensearch",
                shadowOf(activity).getNextStartedActivity().getDataString());

        press(tap(activity, 0).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals("https://www.letras.mus.br/?q=Michel%20Tel%C3%B3%20Ai%20Se%20Eu%20Te%20Pego%20",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void sobreOpensTheAboutScreen() {
        MainActivity activity = launch();
        menu(activity, R.id.action_Sobre);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tela_Sobre.class.getName(), started.getComponent().getClassName());
        // The about screen is built from the very intent that was started.
        Tela_Sobre sobre = Robolectric.buildActivity(Tela_Sobre.class, started).setup().get();
        // The first child of the content frame is the layout's root, and its first two children
        // are read in order: the app name, then the version text.
        ViewGroup screen = (ViewGroup) ((ViewGroup) sobre.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cantaroke", ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals("Versão 3.04", ((TextView) screen.getChildAt(1)).getText().toString());
    }
}
