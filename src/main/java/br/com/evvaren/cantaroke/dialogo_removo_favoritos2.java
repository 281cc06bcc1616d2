/*
 * Declares an empty public class with no members.
 */
package br.com.evvaren.cantaroke;

public class dialogo_removo_favoritos2 {}
