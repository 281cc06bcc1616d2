/*
 * Lists songs in a RecyclerView and narrows them by typed text. The constructor keeps the caller's
 * list as the displayed list and copies it into a second list that the filter searches.
 * publishResults then empties the displayed list and refills it with the matches, so the caller's
 * own list changes too. Clicks and long clicks on a row reach the OnNoteListner as that row's
 * adapter position.
 */
package br.com.evvaren.cantaroke;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AdapterRecy extends RecyclerView.Adapter<AdapterRecy.ViewHolder> implements Filterable {


    /**
     * This is the same list object the caller passed in, and publishResults rewrites it in place.
     */
    ArrayList<Musica> listaMusicas;
    /**
     * This is a snapshot taken at construction, and every search starts from it, so items added
     * later through insertItem are not among the candidates.
     */
    ArrayList<Musica> listaMusicasFiltro;
    private OnNoteListner mOnNoteListner;
    private Context mcontex;

    public AdapterRecy(ArrayList<Musica> listaMusicasRecebida, OnNoteListner onNoteListner) {
        listaMusicas = listaMusicasRecebida;
        listaMusicasFiltro = new ArrayList<>(listaMusicasRecebida);
        this.mOnNoteListner = onNoteListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemslayoutcard, parent, false);
        return new ViewHolder(view, mOnNoteListner);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (listaMusicas != null && listaMusicas.size() > 0) {
            String codigo = Integer.toString(listaMusicas.get(position).get_id());
            String pacote = listaMusicas.get(position).getPacote();
            String musica = listaMusicas.get(position).getMusica();
            String artista = listaMusicas.get(position).getArtista();
            String inicio = listaMusicas.get(position).getInicio();

            // Four-digit codes get one leading zero, so id 1234 shows as "01234". Other lengths,
            // such as 123 or 12345, are shown unchanged.
            if (codigo.length() == 4) {
                holder.txt_id.setText("0" + codigo);
            } else {
                holder.txt_id.setText(codigo);
            }

            holder.txtPacote.setText(pacote);
            holder.txtMusica.setText(musica);
            holder.txtArtista.setText(artista);
            holder.txtInicio.setText(inicio);


        }
    }

    public void updateList(Musica musica) {
        insertItem(musica);
    }

    /**
     * The item is appended at the end, so the announced position is the new size minus one: 10
     * items become 11 and position 10 is inserted.
     */
    public void insertItem(Musica musica) {
        listaMusicas.add(musica);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return listaMusicas.size();
    }

    //Filtro de acordo com a digitação do usuario
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Musica> filteredList = new ArrayList<>();

                // A null or empty constraint restores every song from the snapshot.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(listaMusicasFiltro);
                } else {
                    // The pattern is lowercased and trimmed, and each song's getPesquisa text is
                    // lowercased, so " Ana " matches any song whose search text contains "ana" in
                    // any case.
                    String filterPattern = constraint.toString().toLowerCase().trim();

                    for (Musica item : listaMusicasFiltro) {
                        if (item.getPesquisa().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the UI thread after performFiltering. notifyDataSetChanged
                // is used because the whole contents are replaced at once.
                listaMusicas.clear();
                listaMusicas.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }

    //Itens inseridos no recyclelView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView txt_id;
        public TextView txtPacote;
        public TextView txtMusica;
        public TextView txtArtista;
        public TextView txtInicio;
        OnNoteListner onNoteListner;

        public ViewHolder(final View itemView, OnNoteListner onNoteListner) {

            super(itemView);

            this.onNoteListner = onNoteListner;

            txt_id = itemView.findViewById(R.id.txtCodigo);//Usar esse metodo quando estiver em uma classe que extende Adapter e Holder

            txtPacote = itemView.findViewById(R.id.txtCartucho);
            txtMusica = itemView.findViewById(R.id.txtMusica);
            txtArtista = itemView.findViewById(R.id.txtArtista);

            txtInicio = itemView.findViewById(R.id.txtInicio);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row has left the
            // adapter before the click is handled, and that value is passed on as is.
            onNoteListner.onNoteClick(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            onNoteListner.onLongClick(getAdapterPosition());
            // Returning true consumes the long press, so a normal click is not also delivered for
            // it.
            return true;
        }
    }

    public interface OnNoteListner {
        void onNoteClick(int posicao);

        void onLongClick(int posicao);
    }


    public void updateItem(int position) {
        listaMusicas.get(position).incrementAge();
        notifyItemChanged(position);
    }

    //Remove um item do recyclerview
    private void removerItem(int position) {
        listaMusicas.remove(position);
        notifyItemRemoved(position);
        // After the removal, every row from position to the end shifts down by one, so the range
        // change makes those rows rebind with their new positions.
        notifyItemRangeChanged(position, listaMusicas.size());

    }
}
