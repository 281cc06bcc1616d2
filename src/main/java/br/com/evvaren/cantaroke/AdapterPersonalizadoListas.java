/*
 * Fills each row of a filter list from a cursor: newView inflates the item layout, and bindView
 * writes the cartridge, the Filtrado flag and the id into it and shows one of two check images
 * based on that flag.
 */
package br.com.evvaren.cantaroke;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AdapterPersonalizadoListas extends CursorAdapter {

    private Context resources;
    private Context application;

    public AdapterPersonalizadoListas(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        return LayoutInflater.from(context).inflate(R.layout.intemsfiltro, parent, false);

    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // Recuperando as referências para os Widgets
        TextView txtCartucho = view.findViewById(R.id.txtCartucho3);
        TextView txtId = view.findViewById(R.id.txtId3);
        TextView txtFiltrado = view.findViewById(R.id.txtFiltrado3);
        ImageView imgCheck = view.findViewById(R.id.imgCheck);
        ImageView imgUnCheck = view.findViewById(R.id.imgUnCheck);

        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // cursor passed in must select Cartucho, Filtrado and the filter table's _id.
        final String cartucho = cursor.getString(cursor.getColumnIndexOrThrow("Cartucho"));
        final String filtrado = cursor.getString(cursor.getColumnIndexOrThrow("Filtrado"));
        final int id = cursor.getInt(cursor.getColumnIndexOrThrow(BancoDeDados.TAB_FILTRO_Coll_id));

        //Injetando os dados da lista
        txtCartucho.setText(cartucho);
        txtFiltrado.setText(filtrado);
        txtId.setText(Integer.toString(id));

        // Only the exact string "SIM" shows the checked image, while "sim" or any other value
        // shows the unchecked one. Both images are set in each branch because a recycled row keeps
        // its previous visibility. Filtrado must be non-null.
        if (filtrado.equals("SIM")) {
            imgCheck.setVisibility(View.VISIBLE);
            imgUnCheck.setVisibility(View.INVISIBLE);
        } else {
            imgCheck.setVisibility(View.INVISIBLE);
            imgUnCheck.setVisibility(View.VISIBLE);
        }

    }


}
