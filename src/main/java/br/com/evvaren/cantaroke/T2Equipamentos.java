/*
 * Lets the user pick one of two cartridge types, vsk2.0 or pro750, with check boxes, and stores
 * the pick as SIM/NAO values in the filtrado column of the karaoke table. On start,
 * selecaoEquipamentos queries the filtro table for each cartridge whose filtrado is SIM and
 * records each hit in a boolean; both boxes are then unchecked. A tap on either box marks that
 * cartridge's karaoke rows SIM and the other cartridge's rows NAO in two UPDATEs, then opens
 * MainActivity.
 */
package br.com.evvaren.cantaroke;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;

public class T2Equipamentos extends AppCompatActivity {
    boolean vsk20Selecionado = false;
    boolean pro750Selecionado = false;
    CheckBox cbvsk20, cbpro750;
    BancoDeDados bancoDeDados;
    Cursor cursor;
    String select;
    SQLiteDatabase database;
    String strSQL, strSQL2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t2_equipamentos);
        bancoDeDados = new BancoDeDados(this);
        cbvsk20 = findViewById(R.id.cbT2Vsk20);
        cbpro750 = findViewById(R.id.cbT2Pro750);

        selecaoEquipamentos();

        cbvsk20.setChecked(false);
        cbpro750.setChecked(false);



        cbvsk20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database = bancoDeDados.getWritableDatabase();
                // LIKE without % or _ matches the whole value only, ignoring ASCII case, so
                // 'VSK2.0' is also hit; the dot is not a LIKE wildcard.
                strSQL = "UPDATE karaoke SET filtrado = 'SIM' WHERE cartucho like 'vsk2.0'";
                strSQL2 = "UPDATE karaoke SET filtrado = 'NAO' WHERE cartucho like 'pro750'";
                database.execSQL(strSQL);
                database = bancoDeDados.getWritableDatabase();
                database.execSQL(strSQL2);

                Intent it = new Intent(T2Equipamentos.this, MainActivity.class);
                startActivity(it);


            }
        });

        cbpro750.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database = bancoDeDados.getWritableDatabase();
                // Same as the vsk2.0 handler with the two values swapped; rows of any other
                // cartucho are left unchanged by both handlers.
                strSQL = "UPDATE karaoke SET filtrado = 'NAO' WHERE cartucho like 'vsk2.0'";
                strSQL2 = "UPDATE karaoke SET filtrado = 'SIM' WHERE cartucho like 'pro750'";
                database.execSQL(strSQL);
                database = bancoDeDados.getWritableDatabase();
                database.execSQL(strSQL2);

                Intent it = new Intent(T2Equipamentos.this, MainActivity.class);
                startActivity(it);



            }
        });

    }


    private void selecaoEquipamentos()
    {
        SQLiteDatabase db = bancoDeDados.getReadableDatabase();

        select = "Select * from filtro where cartucho like 'vsk2.0' and filtrado like 'SIM'";
        cursor = db.rawQuery(select,null);
        // startManagingCursor ties the cursor to the activity lifecycle; stopManagingCursor
        // detaches it before close, so the activity does not later act on a closed cursor.
        startManagingCursor(cursor);

        // moveToPosition(0) is false on an empty result, so the flag turns true only when at least
        // one matching row exists.
        if (cursor.moveToPosition(0))
        {
            vsk20Selecionado = true;
        }
        stopManagingCursor(cursor);
        cursor.close();


        select = "Select * from filtro where cartucho like 'pro750' and filtrado like 'SIM'";
        cursor = db.rawQuery(select,null);
        startManagingCursor(cursor);

        if (cursor.moveToPosition(0))
        {
            pro750Selecionado = true;
        }
        stopManagingCursor(cursor);
        cursor.close();

    }




}
