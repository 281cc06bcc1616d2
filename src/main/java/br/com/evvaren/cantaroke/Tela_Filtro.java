/*
 * Lists the rows of the filtro table, one per cartucho with a SIM/NAO filtrado value, and lets the
 * user toggle them. A tap flips the tapped row in filtro and writes the same value to every
 * karaoke row whose cartucho contains that name. A long press offers setting everything to SIM or
 * NAO. After each change, AtualizaEReastauraPosicaoLista reloads either the full list or the last
 * search, depending on whether rPesquisaFiltrada is empty, and scrolls back to where the user was.
 */
package br.com.evvaren.cantaroke;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class Tela_Filtro extends AppCompatActivity  {

    ListView listView;
    BancoDeDados bancoDeDados;
    SQLiteDatabase db;
    BancoDeDados helper;

    /**
     * These names are passed to every query here and, in the same order, used as the source
     * columns of the search adapter; _id is selected because CursorAdapter needs a column of that
     * name.
     */
    private static final String[] campos = {"Cartucho", "Filtrado", "_id"};
    /**
     * Holds the adapter currently on the list; both loaders read it to reach the cursor they are
     * about to replace.
     */
    private CursorAdapter dataSource;
    private SQLiteDatabase database;
    /**
     * Holds the last submitted search after accent folding; while it is non-empty, every refresh
     * reruns that search instead of loading the full list.
     */
    String rPesquisaFiltrada = "";
    private SearchView searchView;
    /**
     * index and itemTop save the scroll position before a reload: index is the first visible
     * adapter position, and itemTop is that row's pixel offset below the list padding, negative
     * when the row is partly scrolled off.
     */
    int index;
    int itemTop;
    int rCodigo = 0;
    boolean pesquisaAtiva = false;
    String convertePerquisa = "sim";

    public String[] pesquisaDigitada;
    private AlertDialog alerta;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela__filtro2);



        listView = findViewById(R.id.lvFiltro);

        BancoDeDados bancoDeDados = new BancoDeDados(this);
        database = bancoDeDados.getWritableDatabase();

        helper = new BancoDeDados(this);
        carregarLista();



        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-pressed position is ignored: both choices apply to all rows of filtro
                // and karaoke at once.
                android.support.v7.app.AlertDialog.Builder popDialog = new android.support.v7.app.AlertDialog.Builder(Tela_Filtro.this);
                popDialog.setTitle("Selecionar:");


                popDialog.setPositiveButton("Todos", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        bancoDeDados.updateFiltroFull("0", "SIM");
                        bancoDeDados.updateFiltroMusicasFull("0", "SIM");
                        AtualizaEReastauraPosicaoLista();
                    }
                });

                popDialog.setNegativeButton("Nenhum", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        bancoDeDados.updateFiltroFull("0", "NAO");
                        bancoDeDados.updateFiltroMusicasFull("0", "NAO");
                        AtualizaEReastauraPosicaoLista();
                    }
                });

                popDialog.show();
                return true;
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values are read from the row's views: both row layouts, intemsfiltro and the
                // search's intemslayoutfiltro, hold these ids.
                ViewGroup linha = (ViewGroup) view;
                TextView txtcartucho = linha.findViewById(R.id.txtCartucho3);
                TextView txtfiltrado = linha.findViewById(R.id.txtFiltrado3);
                TextView txtid = linha.findViewById(R.id.txtId3);
                String strid = (String) txtid.getText();




                // Any value other than exactly SIM counts as off, so tapping such a row turns it
                // on.
                if (txtfiltrado.getText().equals("SIM"))
                {

                    // The filtro row is updated by the _id text read from the row's id view,
                    // before the matching song rows are changed.
                    bancoDeDados.updateFiltro(strid, "NAO");
                    String strSQL;


                    strSQL = "UPDATE karaoke SET filtrado = 'NAO' WHERE cartucho like ? ";
                    // The name is bound as a parameter, so quotes in it need no escaping; the % on
                    // both sides makes LIKE match karaoke rows whose cartucho contains the name
                    // anywhere, ignoring ASCII case.
                    database.execSQL(strSQL, new Object[]{"%" + txtcartucho.getText().toString() + "%"});

                    AtualizaEReastauraPosicaoLista();
                }
                else
                {

                    bancoDeDados.updateFiltro(strid, "SIM");
                    String strSQL;
                    strSQL = "UPDATE karaoke SET filtrado = 'SIM' WHERE cartucho like ? ";
                    database.execSQL(strSQL, new Object[]{"%" + txtcartucho.getText().toString() + "%"});

                    AtualizaEReastauraPosicaoLista();
                }

            }
        });

    }


    public void AtualizaEReastauraPosicaoLista() {
        index = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        // Example: if the first visible row is position 12, its top is at -30 px and the top
        // padding is 8, then itemTop is -38, and setSelectionFromTop(12, -38) adds the padding
        // back, putting the row's top at -30 again. An empty list has no child, which gives an
        // offset of 0.
        itemTop = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
        if (!rPesquisaFiltrada.equals("")){
            carregarLista2();
        }else {
            carregarLista();
        }

        // setAdapter in the loaders resets the list to the top, so the saved row and offset are
        // applied after the reload.
        listView.setSelectionFromTop(index, itemTop);

    }

    @Override
    protected void onPause() {
        super.onPause();
        index = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        itemTop = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the list is reloaded each time the screen comes
        // to the front and shows values changed elsewhere.
        AtualizaEReastauraPosicaoLista();

    }

    @Override
    public void onBackPressed() {
        // Starts a new MainActivity, then finishAffinity closes this screen and those below it in
        // the task that share its affinity, so back from MainActivity does not return here.
        Intent it = new Intent(Tela_Filtro.this,MainActivity.class);
        startActivity(it);
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main2, menu);


        final MenuItem itemMenu = menu.findItem(R.id.menuSearch2);

        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchView = (SearchView) itemMenu.getActionView();
        } else {
            searchView = (SearchView) MenuItemCompat.getActionView(itemMenu);
        }


        // getSystemService may return null; in that case the search view is left without
        // searchable info.
        if (searchManager != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(
                            getComponentName()));
        }

        searchView.setQueryRefinementEnabled(true);
        searchView.requestFocus(View.FOCUS_BACKWARD);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.setIconifiedByDefault(false);

                rPesquisaFiltrada = query;

                // Accented letters are folded to plain ones before searching; for example, Canção
                // becomes Cancao. Each replaceAll applies one character class to the whole string.
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[áàâãä]", "a");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[éèêë]", "e");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ìïí]", "i");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ôóòõö]", "o");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[úùüû]", "u");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ç]", "c");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ýÿ]", "y");


                // processa pesquisas com maiusculas:

                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÁÀÂÃÄ]", "A");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÉÈÊË]", "E");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÌÏÍ]", "I");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÔÓÒÕÖ]", "O");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÚÙÜÛ]", "U");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ç]", "c");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[Ç]", "C");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ýÿ]", "y");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[Ý]", "Y");



                carregarLista2();
                searchView.setIconifiedByDefault(true);
                // Returning false also lets the SearchView run its default action for the query,
                // after the list has already been filtered here.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionClick(int position) {

                // Suggestion rows arrive as a Cursor, and getColumnIndexOrThrow throws
                // IllegalArgumentException if the text column is absent. setQuery with true
                // submits the text, which reaches onQueryTextSubmit above.
                Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);

                int indexColuna = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1);

                String sugestao = cursor.getString(indexColuna);

                searchView.setQuery(sugestao, true);

                return true;
            }

            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning true keeps the SearchView from rewriting the query while a suggestion
                // is only highlighted.
                return true;
            }
        });
        return true;
    }



    private void carregarLista2() {

        // Escapa as aspas numa cópia, para não acumular escapes a cada recarga
        String pesquisa = rPesquisaFiltrada;

        // Quotes are doubled because the term is spliced into the SQL text: O'Brien becomes
        // O''Brien, which SQLite reads as a single quote inside the literal.
        if (pesquisa.contains("'")){

            pesquisa = pesquisa.replace("'", "''");
        }

        String sql = "cartucho like '%" + pesquisa + "%'";

        Cursor cursor = database.query("filtro", campos, sql, null, null, null, "cartucho");

        // When nothing matches, a warning dialog is shown, this cursor is closed and the full list
        // is loaded in its place.
        if (cursor.getCount() > 0) {
            if (dataSource != null) {
                dataSource.getCursor().close();
            }
            // Maps campos in order onto the three view ids, so Cartucho fills txtCartucho3,
            // Filtrado fills txtFiltrado3 and _id fills txtId3.
            dataSource = new SimpleCursorAdapter(this,
                    R.layout.intemslayoutfiltro,
                    cursor,
                    campos,
                    new int[]{R.id.txtCartucho3, R.id.txtFiltrado3, R.id.txtId3});
            listView.setAdapter(dataSource);
            convertePerquisa = "sim";
            pesquisaAtiva = true;

        } else {
            AlertDialog.Builder popDialog = new AlertDialog.Builder(Tela_Filtro.this);
            popDialog.setTitle("Aviso.");
            popDialog.setMessage("PESQUISA NÃO LOCALIZADA!");
            pesquisaDigitada = null;

            popDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int i)
                {
                }
            });

            alerta = popDialog.create();
            alerta.show();
            cursor.close();
            carregarLista();
        }

    }

    private void carregarLista() {
        // SQLite column names ignore case, so "Cartucho" sorts the same as "cartucho". On an empty
        // table the previous adapter and title stay in place. The replaced adapter's cursor is
        // closed.
        Cursor cursor = database.query("filtro", campos, null, null, null, null, "Cartucho");
        if (cursor.getCount() > 0) {
            AdapterPersonalizadoListas ada = new AdapterPersonalizadoListas(this, cursor);
            if (dataSource != null) {
                dataSource.getCursor().close();
            }
            dataSource = ada;
            listView.setAdapter(ada);
            setTitle("Selecione o Pacote");
        }else{
            cursor.close();
            Toast.makeText(this, "Nenhum registro encontrado", Toast.LENGTH_SHORT).show();
        }
    }


}
