/*
 * Holds only setCodigo, which ignores the value it receives.
 */
package br.com.evvaren.cantaroke;

public class Karaoke {

    public void setCodigo(int codigo) {

    }
}
