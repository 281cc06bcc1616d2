package br.com.evvaren.cantaroke;

/**
 * Declares no members, so it carries no state or behaviour.
 */
public class Tela_Sobre {}
