/*
 * Opens the app's SQLite database through SQLiteAssetHelper and wraps the reads and writes that
 * screens need on the karaoke and filter tables. getMusicas and all update methods use the
 * helper's connections from getReadableDatabase and getWritableDatabase. openDataBase and
 * closeDataBase manage a separate read-write handle kept in mSQLiteDatabase. Each update method
 * sets one column on the rows picked by its where clause and returns true.
 */
package br.com.evvaren.cantaroke;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class BancoDeDados extends SQLiteAssetHelper {


    //Variaveis globais para acessar estes dados em qualquer parte do código e classe
    public static final String NOMEDB = "cantaroke.db";
    private static final String DATABASE_NAME = "cantaroke.db";
    public static final String LOCALDB = "/data/data/br.com.evvaren.cantaroke/databases/";

    //versao do meu banco de dados
    static final int DATABASE_VERSION = 40;
    public static final int VERSION = 25;


    /**
     * openDataBase opens this handle, and none of the query or update methods here use it.
     */
    private SQLiteDatabase mSQLiteDatabase;
    //Tabela Karaoke
    public static final String TAB_KARAOKE = "karaoke";
    public static final String TAB_Karaoke_Coll_id = "_id";
    public static final String TAB_Karaoke_Coll_artista = "artista";
    public static final String TAB_Karaoke_Coll_musica = "musica";
    public static final String TAB_Karaoke_Coll_inicio = "inicio";
    public static final String TAB_Karaoke_Coll_favorito = "favorito";
    public static final String TAB_Karaoke_Coll_filtrado = "filtrado";
    public static final String TAB_Karaoke_Coll_cartucho = "cartucho";
    //Tabela Filtro
    public static final String TAB_FILTRO = "filtro";
    public static final String TAB_FILTRO_Coll_id = "_id";
    public static final String TAB_FILTRO_Coll_cartucho = "cartucho";
    public static final String TAB_FILTRO_Coll_filtrado = "filtrado";
    public static final String TAB_TESTE = "TESTE";
    //Coluna de pesquisa
    public static final String TAB_Karaoke_Coll_pesquisa = "col_pesquisa";
    //Tabela Configuração
    public static final String TAB_CONFIG = "config";
    public static final String TAB_CONFIG_Coll_atualizadb = "atualizadb";
    public static final String TAB_CONFIG_Coll_id = "_id";
    public static final String TAB_CONFIG_Col3_classificar = "classificar";

    private Context mContext;


    /**
     * Each constructor passes the given activity to the helper as its context and stores it for
     * the path lookup in openDataBase.
     */
    public BancoDeDados(MainActivity mainActivity) {

        super(mainActivity, NOMEDB, null, DATABASE_VERSION);
        mContext = mainActivity;
    }

    public BancoDeDados(Tela_Filtro telaFiltro) {

        super(telaFiltro, NOMEDB, null, DATABASE_VERSION);
        mContext = telaFiltro;
    }


    public BancoDeDados(T2Equipamentos equipamentos) {

        super(equipamentos, NOMEDB, null, DATABASE_VERSION);
        mContext = equipamentos;
    }

    public Cursor getMusicas() {

        SQLiteDatabase db = getReadableDatabase();

        // Specify the columns we want to include in the result
        String[] columns = {
                "0 _id",
                TAB_Karaoke_Coll_musica,
                TAB_Karaoke_Coll_artista
        };

        // Create a SQLiteQueryBuilder
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // The query reads musica and artista from every karaoke row plus a literal 0 named _id,
        // which CursorAdapter requires. Every row therefore reports _id 0, not its real key.
        builder.setTables(TAB_KARAOKE);

        // Build the query
        Cursor cursor = builder.query(db, columns, null, null, null, null, null);

        // Move to the first row
        cursor.moveToFirst();

        // The cursor comes back already on its first row, or with no current row when the table is
        // empty.
        return cursor;
    }

    public void openDataBase() {

        String path = mContext.getDatabasePath(NOMEDB).getPath();
        // The early return when the handle is already open keeps a second call from opening
        // another connection over the first. The path is resolved from NOMEDB by getDatabasePath.
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen())
            return;
        mSQLiteDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);


    }

    public void closeDataBase() {
        // This closes only the handle from openDataBase and leaves the helper's connections open.
        // Calling it before openDataBase does nothing.
        if (mSQLiteDatabase != null)
            mSQLiteDatabase.close();
    }

    /**
     * This override applies no changes itself when DATABASE_VERSION differs from the stored
     * version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean updateFavoritos(String id, String favorito) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TAB_Karaoke_Coll_favorito, favorito);

        // The row count returned by update is discarded, so the method returns true even when no
        // row has this _id.
        db.update(TAB_KARAOKE, values, "_id=?", new String[]{id});
        return true;
    }

    public boolean updateFiltro(String id, String filtrado) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TAB_FILTRO_Coll_filtrado, filtrado);

        db.update(TAB_FILTRO, values, "_id=?", new String[]{id});
        return true;
    }

    public boolean updateFiltroFull(String id, String filtrado) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TAB_FILTRO_Coll_filtrado, filtrado);

        // "_id>?" changes every filter row whose _id compares greater than id, not a single row.
        // updateFiltroMusicasFull does the same on the karaoke table.
        db.update(TAB_FILTRO, values, "_id>?", new String[]{id});
        return true;
    }

    public boolean updateFiltroMusicasFull(String id, String filtrado) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TAB_Karaoke_Coll_filtrado, filtrado);

        db.update(TAB_KARAOKE, values, "_id>?", new String[]{id});
        return true;
    }

    public boolean updateFiltroMusicas(String cartucho, String filtrado) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TAB_Karaoke_Coll_filtrado, filtrado);

        // Without % or _, LIKE acts as an equality test that ignores ASCII case, so "abc" also
        // matches "ABC". Wildcards inside cartucho widen the match.
        db.update(TAB_KARAOKE, values, "cartucho like ?", new String[]{cartucho});
        return true;
    }


}
