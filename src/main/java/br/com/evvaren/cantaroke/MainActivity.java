/*
 * Shows the karaoke songs stored in the local SQLite database in a RecyclerView and lets the user
 * sort them, narrow them to favourites, search them and act on a tapped song. onCreate first reads
 * the saved sort letter from the config table through configuracoes. consultarLista then loads the
 * filtered rows, ordered by the matching column, into Musica objects and hands them to
 * AdapterRecy. Menu actions change tipoLista or the sort, write the sort back to config and call
 * consultarLista again, while typed search text is stripped of accents and passed to the adapter's
 * filter. Tapping a row opens a dialog that toggles the favourite flag in the database or opens a
 * YouTube or Letras search in a browser.
 */
package br.com.evvaren.cantaroke;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing AdapterRecy.OnNoteListner lets the adapter report row taps as list positions to
 * onNoteClick, which uses them to index listMusicas.
 */
public class MainActivity extends AppCompatActivity implements AdapterRecy.OnNoteListner {


    private static final String[] campos = {"Musica", "Artista", "Inicio", "_id", "Cartucho", "Col_Pesquisa", "Filtrado", "Favorito"};
    private static final String TABELA_MUSICAS = "karaoke";
    /**
     * Being static, the flag outlives a recreated activity, such as after a rotation, so the
     * splash screen opens once per process rather than once per onCreate.
     */
    private static boolean primeiroAcesso = true;
    public String[] pesquisaDigitada;
    /**
     * Holds the rows of the latest query. The same list object is given to AdapterRecy, so a
     * position reported by the adapter indexes straight into it.
     */
    ArrayList<Musica> listMusicas;
    String strSQL;

    MenuItem menuClasArtista, menuClasMusica, menuClasCodigo;
    Button btnReservas;

    private Menu menu;
    public String[] codFavoritos = new String[200];
    public String[] codConfigCartuchos = new String[200];

    SimpleCursorAdapter AdapterLista;
    BancoDeDados helper;
    private Cursor cursorMusicas;
    private BancoDeDados db;
    private CursorAdapter dataSource;
    private SQLiteDatabase database;

    BancoDeDados bancoDeDados;
    BancoDeDados myDB;
    ListView listView;

    private ListView lvMusicas;
    private ArrayAdapter<Karaoke> arrayAdapterKaraoke;
    private List<Karaoke> listKaraoke = new ArrayList<>();

    private BancoDeDados mBancoDeDados;
    public static boolean copiaBanco;
    int index;
    int itemTop;

    String rPesquisaFiltrada = "";
    private SimpleCursorAdapter dataAdapter;
    private SearchView searchView;

    String convertePerquisa = "sim";

    private AlertDialog alerta;

    /**
     * Holds "todas" or "favoritos". consultarLista tests it with contains, so "favoritos" matches
     * the "favorito" check and not the "todas" one.
     */
    String tipoLista = "todas";
    Cursor cursor;
    int rCodigo = 0;
    String atualizarBd = "";
    /**
     * Column name placed in the ORDER BY clause: "musica", "_id" or "artista", chosen from the
     * letter in classificar.
     */
    String classificarTipo;
    RecyclerView recyclerView;
    AdapterRecy adapterRecy;
    /**
     * One-letter sort code read from config row 1: "m" for song, "c" for code, "a" for artist.
     */
    String classificar;
    ArrayList<String> musicasFavoritas = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //LEMBRETE: Força o upgrade do SQLite
        db = new BancoDeDados(this);
        db.setForcedUpgrade(BancoDeDados.DATABASE_VERSION);

        cursorMusicas = db.getMusicas();

        // Must run before consultarLista, because the query puts classificarTipo into its ORDER BY
        // clause.
        configuracoes();

        // The helper kept in bancoDeDados is the one onNoteClick later uses to write favourite
        // changes.
        database = (bancoDeDados = new BancoDeDados(this)).getWritableDatabase();

        helper = new BancoDeDados(this);
        listMusicas=new ArrayList<>();

        recyclerView = findViewById(R.id.rcList);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManage = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManage);

        consultarLista();

        //Chama a tela apresentação
        if (primeiroAcesso) {
            primeiroAcesso = false;
            startActivity(new Intent(this, SplashDevMedia.class));
        }
    }

    private void configuracoes() {
        try {

            // Reads only config row 1. startManagingCursor ties the cursor to the activity
            // lifecycle until stopManagingCursor below releases it.
            startManagingCursor(cursor = new BancoDeDados(this).getReadableDatabase().rawQuery("Select * from config where _id=1", null));
            if (cursor.moveToPosition(0)) {
                classificar = cursor.getString(cursor.getColumnIndex("classificar"));
            }

            // If row 1 is missing, classificar stays null, the switch on it throws, and the catch
            // turns that into the toast. A letter other than m, c or a leaves classificarTipo as
            // it was.
            switch (classificar) {
                case "m":
                    classificarTipo = "musica";
                    break;
                case "c":
                    classificarTipo = "_id";
                    break;
                case "a":
                    classificarTipo = "artista";
                    break;
            }

            // The cursor stops being managed before it is closed, so the activity no longer
            // handles a cursor that is already closed.
            stopManagingCursor(cursor);
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            msg("Erro verificando cassificação");
        }
    }

    /**
     * Rebuilds the whole list from the database on every call, dropping the previous entries and
     * views first.
     */
    private void consultarLista() {

        listMusicas.clear();
        recyclerView.removeAllViews();

        BancoDeDados bancoDeDados = new BancoDeDados(this);
        SQLiteDatabase database = bancoDeDados.getReadableDatabase();

        //LEMBRETE: lista APENAS as músicas filtradas
        if(tipoLista.contains("favorito"))
            cursor = database.rawQuery("Select * from " + TABELA_MUSICAS + " where " + "filtrado like 'SIM' and favorito like 's' order by " + classificarTipo, null);

        // Both queries keep only rows whose filtrado is SIM, and the favourites query also needs
        // favorito to be s. A LIKE with no wildcards acts as an equality test that SQLite applies
        // without regard to ASCII case, so "sim" or "S" match as well.
        if(tipoLista.contains("todas")) {
            cursor = database.rawQuery("Select * from " + TABELA_MUSICAS + " where " + "filtrado like 'SIM' order by " + classificarTipo, null);
        }

        // Each row is copied into a Musica by column name. getColumnIndexOrThrow throws if the
        // table lacks one of these columns, and nothing here catches it.
        while (cursor.moveToNext()) {
            Musica musica = new Musica();

            musica.set_id(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            musica.setPacote(cursor.getString(cursor.getColumnIndexOrThrow("Cartucho")));
            musica.setMusica(cursor.getString(cursor.getColumnIndexOrThrow("Musica")));
            musica.setArtista(cursor.getString(cursor.getColumnIndexOrThrow("Artista")));
            musica.setInicio(cursor.getString(cursor.getColumnIndexOrThrow("Inicio")));
            musica.setPesquisa(cursor.getString(cursor.getColumnIndexOrThrow("Col_Pesquisa")));
            musica.setFavorito(cursor.getString(cursor.getColumnIndexOrThrow("Favorito")));

            listMusicas.add(musica);

        }
        // Closing here is possible because each Musica holds plain copied values, not the cursor.
        cursor.close();
        bancoDeDados.close();

        // A new adapter over listMusicas replaces the old one on every reload, and the tap
        // positions it reports index that same list.
        adapterRecy =new AdapterRecy(listMusicas, this);
        recyclerView.setAdapter(adapterRecy);

    }

    /**
     * Saves the first visible row and the pixel offset of its top edge below the list padding,
     * then puts them back with setSelectionFromTop so the view stays where it was. For example, a
     * first child at top 40 with padding 8 gives itemTop 32. An empty list has no child, so the
     * offset is 0.
     */
    public void AtualizaEReastauraPosicaoLista() {

        //Pega posição do scroll da lista
        index = listView.getFirstVisiblePosition();
        View view = listView.getChildAt(0);
        itemTop = (view == null) ? 0 : view.getTop() - listView.getPaddingTop();

        if ((tipoLista.equals("todas")) || (tipoLista.equals("pesquisa"))) {
        }
        if (tipoLista.equals("favoritos")) {
        }
        // restaura posição do scroll da lista
        listView.setSelectionFromTop(index, itemTop);


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem searchMenu = menu.findItem(R.id.menuSearch);
        // The three sort items are kept in fields so that onOptionsItemSelected can retitle all of
        // them when the sort changes.
        menuClasArtista = menu.findItem(R.id.action_clas_artista);
        menuClasMusica = menu.findItem(R.id.action_clas_musica);
        menuClasCodigo = menu.findItem(R.id.action_clas_codigo);

        //LEMBRETE: Marca os itens marcados com '->...<-'
        if (classificar.equals("m"))
        {
            // classificar was loaded by configuracoes, which onCreate runs before the menu is
            // created, so the saved sort is the one marked.
            menu.findItem(R.id.action_clas_musica).setTitle("-> Música <-");
        } else if (classificar.equals("c"))
        {
            menu.findItem(R.id.action_clas_codigo).setTitle("-> Código <-");
        } else if (classificar.equals("a"))
        {
            menu.findItem(R.id.action_clas_artista).setTitle("-> Artista <-");
        }

        if (tipoLista.equals("Favoritos")) {
            menu.findItem(R.id.action_Favorito).setTitle("Músicas");
        } else {
            menu.findItem(R.id.action_Favorito).setTitle("Favoritos");
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // From Honeycomb on, the platform SearchView is read directly from the item. Older
        // versions get it through MenuItemCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchView = (SearchView) searchMenu.getActionView();
        } else {
            searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        }

        // Ties the search box to the searchable configuration of this activity's component, which
        // is the source of its suggestions.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        searchView.setQueryRefinementEnabled(true);
        searchView.requestFocus(View.FOCUS_BACKWARD);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves a submitted query to SearchView's default handling, and the
            // list itself is only filtered in onQueryTextChange.
            public boolean onQueryTextSubmit(String str) {
                return false;
            }

            public boolean onQueryTextChange(String str) {

                searchView.setIconifiedByDefault(true);

                // Runs on every keystroke. Accented letters are mapped to plain ones before
                // filtering, so "Canção" becomes "Cancao" through ç→c and ã→a.
                rPesquisaFiltrada = str;

                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[áàâãä]", "a");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[éèêë]", "e");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ìïí]", "i");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ôóòõö]", "o");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[úùüû]", "u");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ç]", "c");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ýÿ]", "y");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÁÀÂÃÄ]", "A");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÉÈÊË]", "E");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÌÏÍ]", "I");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÔÓÒÕÖ]", "O");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ÚÙÜÛ]", "U");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ç]", "c");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[Ç]", "C");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[ýÿ]", "y");
                rPesquisaFiltrada = rPesquisaFiltrada.replaceAll("[Ý]", "Y");


                // The filter runs inside AdapterRecy over the list it holds, with no new database
                // query.
                adapterRecy.getFilter().filter(rPesquisaFiltrada);
                return false;



            }

        });

        this.searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

            // Returning true consumes keyboard selection of a suggestion without changing the
            // query.
            public boolean onSuggestionSelect(int position) {
                return true;
            }

            public boolean onSuggestionClick(int position) {
                // The suggestion's first text column is placed in the box with submit set to true.
                // Setting the text also fires onQueryTextChange, so the list is filtered by it.
                Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
                String texto = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1));

                searchView.setQuery(texto, true);
                return true;
            }
        });

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_Sobre:
                startActivity(new Intent(this, Tela_Sobre.class));
                return true;

            case R.id.action_Todas:
                //LEMBRETE: Apresenta TODAS as musicas.

                tipoLista = "todas";
                // Reloads from the database with the filtrado condition only, dropping the
                // favourites restriction.
                consultarLista();

                return true;

            case R.id.action_Favorito:

                //LEMBRETE: Apresenta as musicas marcadas como favoritas.
                tipoLista = "favoritos";
                // The list is reloaded, not filtered in memory, so favourite changes made since
                // the last load are included.
                consultarLista();

                return true;

            case R.id.action_Filtro:

                //LEMBRETE: Abre a tela de filtro.
                startActivity(new Intent(this, Tela_Filtro.class));

                return true;

            case R.id.action_clas_artista:
                // All three titles are reset so that only the chosen sort carries the arrow marks.
                menuClasArtista.setTitle("-> Artista <-");
                menuClasMusica.setTitle("Música");
                menuClasCodigo.setTitle("Código");

                // Saves the choice in config row 1 so configuracoes restores it on the next start.
                // The handle and helper opened here are closed right after the update.
                database = (bancoDeDados = new BancoDeDados(this)).getWritableDatabase();
                strSQL = "UPDATE config SET classificar = 'a' WHERE _id=1";
                database.execSQL(strSQL);
                database.close();
                bancoDeDados.close();

                if (listView != null) {
                    listView.setAdapter(null);
                }
                // Column name used by the ORDER BY in consultarLista.
                classificarTipo = "artista";

                consultarLista();
                return true;

            case R.id.action_clas_musica:

                menuClasArtista.setTitle("Artista");
                menuClasMusica.setTitle("-> Música <-");
                menuClasCodigo.setTitle("Código");

                item.setTitle("-> Música <-");

                database = (bancoDeDados = new BancoDeDados(this)).getWritableDatabase();
                strSQL = "UPDATE config SET classificar = 'm' WHERE _id=1";
                database.execSQL(strSQL);
                database.close();
                bancoDeDados.close();

                classificarTipo = "musica";

                consultarLista();
                return true;

            case R.id.action_clas_codigo:

                menuClasArtista.setTitle("Artista");
                menuClasMusica.setTitle("Música");
                menuClasCodigo.setTitle("-> Código <-");

                item.setTitle("-> Código <-");

                database = (bancoDeDados = new BancoDeDados(this)).getWritableDatabase();
                strSQL = "UPDATE config SET classificar = 'c' WHERE _id=1";
                database.execSQL(strSQL);
                database.close();
                bancoDeDados.close();

                // "_id" orders the list by the song code.
                classificarTipo = "_id";

                consultarLista();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void updateMenuTitles() {
    }

    private void inicializarBancoDeDados() {
        mBancoDeDados = new BancoDeDados(this);
        // Path of cantaroke.db inside the app's databases directory.
        File database = getApplicationContext().getDatabasePath("cantaroke.db");

        // getMusicas is called only when the file is absent. The asset copy runs only if the
        // file exists after that and copiaBanco is set.
        if (false == database.exists()) {
            mBancoDeDados.getMusicas();
        }

        if (database.exists()) {
            if (copiaBanco) {
                SQLiteDatabase db = mBancoDeDados.getReadableDatabase();
                if (copiaBanco(this)) {
                    msg("Atualizado pesquisas");
                } else {
                    msg("Erro 1");
                }
            }
        }

        mBancoDeDados.close();
    }



    /**
     * Short toast. msg shows the same kind of message for longer.
     */
    private void alert(String mensagem) {
        Toast.makeText(this, mensagem, Toast.LENGTH_SHORT).show();
    }

    /**
     * Overwrites the database file named nomeBanco with the asset of the same name and returns
     * false if any read or write fails.
     */
    public static boolean copiaBanco2(Context context, String nomeBanco) {

        // Opening or creating the database first makes the file and its directory exist, so the
        // FileOutputStream below has a place to write.
        SQLiteDatabase checkDB = context.openOrCreateDatabase(nomeBanco, SQLiteDatabase.OPEN_READWRITE, null);
        checkDB.close();

        // try-with-resources closes both streams even when the copy fails partway.
        try (InputStream is = context.getAssets().open(nomeBanco);
             OutputStream os = new FileOutputStream(context.getDatabasePath(nomeBanco))) {

            byte[] buffer = new byte[1024];
            int tamanho;
            // Copies in chunks of up to 1 KB until read returns -1 at the end. A 2500-byte asset
            // takes writes of 1024, 1024 and 452 bytes.
            while ((tamanho = is.read(buffer)) > 0) {
                os.write(buffer, 0, tamanho);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies the bundled cantaroke.db asset over the file at the fixed path and reports success as
     * a boolean. Any IOException is printed and turned into false.
     */
    private boolean copiaBanco(Context c) {


        try {
            InputStream is = c.getAssets().open("cantaroke.db");
            String outFileName = "/data/data/br.com.evvaren.cantaroke/databases/cantaroke.db";

            OutputStream os = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = is.read(buff)) > 0) {
                os.write(buff, 0, length);
            }
            // Flushing before close pushes the last chunk to the file before success is reported.
            os.flush();
            os.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;

        } catch (IOException e) {
            e.printStackTrace();
            return false;

        }
    }

    private void msg(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNoteClick(int position) {

        // data refers to the entry in listMusicas itself, so the dialog callbacks can update its
        // favourite flag in memory.
        Musica data = listMusicas.get(position);

        final String id = Integer.toString(listMusicas.get(position)._id);
        final String musica = listMusicas.get(position).musica;
        final String artista = listMusicas.get(position).artista;
        final String favorito = listMusicas.get(position).favorito;

        // Both names are percent-encoded, so "&", "#" or "+" in them stay part of the search. For
        // artista "A B" and musica "C D", the letras query becomes "A%20B%20C%20D%20", and the
        // YouTube query joins the encoded names with "+".
        final String finalMusica = Uri.encode(musica);
        final String finalArtista = Uri.encode(artista);

        // The dialog has three buttons: positive toggles the favourite, negative searches YouTube
        // and neutral searches Letras.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Escolha uma Opção:");

        //LEMBRETE: Verifica se a musica é um favorito, se for apresente a opção remover, senão apresenta adicionar
        if ((favorito.equals("")) || (favorito.equals("NAO")) || (favorito.equals("n"))) {
            // A favorito value of "", "NAO" or "n" counts as not a favourite and gets the add
            // button. Any other value, such as "s", gets the remove button.
            builder.setPositiveButton("Adicionar aos Favoritos", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The loaded entry takes the new value too, so the next tap offers removal.
                    bancoDeDados.updateFavoritos(id, "s");
                    data.setFavorito("s");
                    alert("Adicionado aos Favoritos");
                }
            });

            // Botão Pesquisar no Youtube
            builder.setNegativeButton("Pesquisar no Youtube", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    //Abre o google chrome com pesquisa no YouTube

                    String url = "https://www.youtube.com/results?search_query=" + finalArtista + "+" + finalMusica + "&page=&utm_source=opensearch";

                    // Chrome is started first through its explicit component. If it is absent,
                    // ActivityNotFoundException is thrown and a generic ACTION_VIEW lets the
                    // system pick a handler for the URL.
                    try {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Chrome is not installed

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    }
                }
            });

            // Botão Pesquisar Letras
            builder.setNeutralButton("Pesquisar Letra", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    //Abre o google chrome com pesquisa no Letras

                    String url = "https://www.letras.mus.br/?q=" + finalArtista + "%20" + finalMusica + "%20";

                    try {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Chrome is not installed

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    }

                }
            });

        } else

        {

            builder.setPositiveButton("Remover dos Favoritos", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Writes "n" through the same helper used when adding, so both flags land in
                    // the karaoke table.
                    bancoDeDados.updateFavoritos(id, "n");
                    data.setFavorito("n");
                    // The favourites list is reloaded, so the removed song leaves it.
                    if (tipoLista.contains("favorito")) {
                        consultarLista();
                    }
                    alert("Removido dos Favoritos");
                }
            });

            // Botão Pesquisar no Youtube
            builder.setNegativeButton("Pesquisar no Youtube", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    //Abre o google chrome com pesquisa no youtube

                    String url = "https://www.youtube.com/results?search_query=" + finalArtista + "+" + finalMusica + "&page=&utm_source=opensearch";

                    try {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Chrome is not installed

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    }
                }
            });

            // Botão Pesquisar Letras
            builder.setNeutralButton("Pesquisar Letra", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    //Abre o google chrome com pesquisa no letras

                    String url = "https://www.letras.mus.br/?q=" + finalArtista + "%20" + finalMusica + "%20";

                    try {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Chrome is not installed

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    }

                }
            });

        }

        // The dialog is built only now, after the branch has chosen which buttons to show.
        builder.show();

    }

    @Override
    public void onLongClick(int position) {

    }

    /**
     * Overriding without calling super means the Back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
