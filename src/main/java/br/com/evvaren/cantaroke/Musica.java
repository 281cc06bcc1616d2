/*
 * Holds one song record as eight public fields, an int _id and seven strings. Callers may read or
 * write them directly or through the getter and setter pairs, each of which touches only the field
 * of the same name. The no-argument constructor leaves every string null and _id at 0, while the
 * full constructor fills all eight.
 */
package br.com.evvaren.cantaroke;

public class Musica
{
    public int _id;
    public String pacote;
    public String musica;
    public String artista;
    public String inicio;
    public String pesquisa;
    public String filtrado;
    public String favorito;

    // Constructor vazio.
    public Musica()
    {

    }

    /**
     * Parameter id goes into _id and each other argument into the field of the same name, so
     * callers must pass them in the order pacote, musica, artista, inicio, pesquisa, filtrado,
     * favorito.
     */
    public Musica(int id, String pacote, String musica, String artista, String inicio, String pesquisa, String filtrado, String favorito) {
        this._id = id;
        this.pacote = pacote;
        this.musica = musica;
        this.artista = artista;
        this.inicio = inicio;
        this.pesquisa = pesquisa;
        this.filtrado = filtrado;
        this.favorito = favorito;
    }

    public String getFavorito() {
        return favorito;
    }

    public void setFavorito(String favorito) {
        this.favorito = favorito;
    }

    public String getFiltrado() {
        return filtrado;
    }

    public void setFiltrado(String filtrado) {
        this.filtrado = filtrado;
    }

    public void incrementAge(){

    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getPacote() {
        return pacote;
    }

    public void setPacote(String pacote) {
        this.pacote = pacote;
    }

    public String getMusica() {
        return musica;
    }

    public void setMusica(String musica) {
        this.musica = musica;
    }

    public String getArtista() {
        return artista;
    }

    public void setArtista(String artista) {
        this.artista = artista;
    }

    public String getInicio() {
        return inicio;
    }

    public void setInicio(String inicio) {
        this.inicio = inicio;
    }

    public String getPesquisa() {
        return pesquisa;
    }

    public void setPesquisa(String pesquisa) {
        this.pesquisa = pesquisa;
    }
}
