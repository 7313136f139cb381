package com.ralbero.battle.control;

/**
Notice here we are using byte as kind.
**/
public interface Typed {public byte kind();}
