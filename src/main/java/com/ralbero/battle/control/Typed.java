package com.ralbero.battle.control;

/**
The drawers read their host's state through it.
**/
public interface Typed {public byte getState();}
