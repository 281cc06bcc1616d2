/*
 * Tests the package filter screen, opened the way the song list's Filtro item opens it. Helpers
 * read each row's package with a mark for its check, tap or long-press rows, and submit a search.
 * Another helper reads the Filtrado column straight from the database for a package's filtro row
 * and its songs, so each test compares what the screen shows with what was saved. The tests cover
 * toggling one package, setting all or none from the long-press dialog, going back to a list of
 * only enabled songs, and searching.
 */
package br.com.evvaren.cantaroke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TelaFiltroTest {

    /** Opens the package filter from the song list's Filtro item, as the app starts it. */
    static Tela_Filtro open() {
        // Launches the song list, picks Filtro, then builds Tela_Filtro from the intent that was
        // started, idling so its posted start-up work has run.
        MainActivity main = MainActivityTest.launch();
        MainActivityTest.menu(main, R.id.action_Filtro);
        Intent started = shadowOf(main).getNextStartedActivity();
        Tela_Filtro filtro = Robolectric.buildActivity(Tela_Filtro.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return filtro;
    }

    /** Each row as the screen shows it: package, then + for the checked mark or - for unchecked. */
    static String rows(Tela_Filtro filtro) {
        ListView list = filtro.findViewById(R.id.lvFiltro);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row for every position, so rows off
            // screen are read too; a row without imgCheck gets no mark, which is how search
            // results read.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.txtCartucho3)).getText());
            View check = row.findViewById(R.id.imgCheck);
            if (check != null) {
                rows.append(check.getVisibility() == View.VISIBLE ? "+" : "-");
            }
            rows.append(';');
        }
        return rows.toString();
    }

    static void tap(Tela_Filtro filtro, int position) {
        ListView list = filtro.findViewById(R.id.lvFiltro);
        // performItemClick goes through the list's item click listener for that position, and the
        // idle lets the resulting changes land.
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Filtrado of the package's filtro row, then of each of its songs. */
    static String filtrado(Tela_Filtro filtro, String cartucho) {
        // ?1 is bound once and used by both halves; UNION ALL keeps every row, so a package with
        // two songs yields three values.
        Cursor cursor = new BancoDeDados(filtro).getReadableDatabase().rawQuery(
                "SELECT Filtrado FROM filtro WHERE Cartucho = ?1 UNION ALL SELECT Filtrado FROM karaoke WHERE Cartucho = ?1",
                new String[]{cartucho});
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(cursor.getString(0)).append(';');
        }
        cursor.close();
        return values.toString();
    }

    static void submit(Tela_Filtro filtro, String text) {
        Toolbar bar = filtro.findViewById(R.id.action_bar);
        ((SearchView) bar.getMenu().findItem(R.id.menuSearch2).getActionView()).setQuery(text, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the first row and picks Todos (positive) or Nenhum (negative). */
    static void longPress(Tela_Filtro filtro, int which) {
        ListView list = filtro.findViewById(R.id.lvFiltro);
        // The long-click listener is called directly for row 0, and then the chosen dialog button
        // is pressed; the checks that follow show that either choice changes every row.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        MainActivityTest.press(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    @Test
    public void tapTogglesAPackageLongPressSetsAllAndBackShowsEnabledSongs() {
        Tela_Filtro filtro = open();
        // All three packages start out checked, listed by name.
        assertEquals("mpb+;pro750+;vsk2.0+;", rows(filtro));

        // Tapping pro750 unchecks it and writes NAO to its filtro row and to both of its songs;
        // tapping it again writes SIM back.
        tap(filtro, 1);
        assertEquals("mpb+;pro750-;vsk2.0+;", rows(filtro));
        assertEquals("NAO;NAO;NAO;", filtrado(filtro, "pro750"));
        tap(filtro, 1);
        assertEquals("SIM;SIM;SIM;", filtrado(filtro, "pro750"));

        longPress(filtro, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("mpb-;pro750-;vsk2.0-;", rows(filtro));
        assertEquals("NAO;NAO;NAO;", filtrado(filtro, "pro750"));
        longPress(filtro, DialogInterface.BUTTON_POSITIVE);
        assertEquals("mpb+;pro750+;vsk2.0+;", rows(filtro));
        // This unchecks mpb, leaving pro750 and vsk2.0 enabled for the back check.
        tap(filtro, 0);

        // Back starts MainActivity anew, and the list built from that intent lacks Detalhes and
        // Sina once mpb is unchecked.
        filtro.onBackPressed();
        Intent back = shadowOf(filtro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals("Ai Se Eu Te Pego;Asa Branca;Evidências;Garota de Ipanema;Trem das Onze;", MainActivityTest.titles(main));
    }

    @Test
    public void aPackageFoundBySearchToggles() {
        Tela_Filtro filtro = open();
        // PRO7 finds pro750 regardless of case, and the single result row shows no mark.
        submit(filtro, "PRO7");
        assertEquals("pro750;", rows(filtro));
        // Position 0 of the searched list is pro750, not mpb, and only pro750 changes: vsk2.0
        // stays SIM.
        tap(filtro, 0);
        assertEquals("NAO;NAO;NAO;", filtrado(filtro, "pro750"));
        assertEquals("SIM;SIM;SIM;SIM;", filtrado(filtro, "vsk2.0"));
        // The searched list stays in place after the tap.
        assertEquals("pro750;", rows(filtro));
    }

    @Test
    public void aSearchWithNoMatchWarnsAndShowsTheFullList() {
        Tela_Filtro filtro = open();
        // A search with no match raises an alert and shows the full, marked list again.
        submit(filtro, "nada");
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("PESQUISA NÃO LOCALIZADA!", shadowOf(aviso).getMessage().toString());
        assertEquals("mpb+;pro750+;vsk2.0+;", rows(filtro));
    }
}
