/*
 * Holds one character's details as they are filled in through setters: id, name, vocation code and
 * name, gender, race, title, level and score.
 */
package com.ralbero.b.a.character.ui;

/**
 * Each field keeps its Java default (0 or null) until its setter runs. getName can therefore
 * return null, and ServerSelectScreen passes it straight to a button's text.
 */
public final class CharacterInfo {
  private int id;

  private String name;

  private byte vocation;

  private byte gender;

  private byte race;

  private String title;

  private int level;

  private int score;

  private String vocationName;

  public final String getTitle() {
    return this.title;
  }

  public final void setGender(byte gender) {
    this.gender = gender;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final int getLevel() {
    return this.level;
  }

  public final void setRace(byte race) {
    this.race = race;
  }

  public final void setScore(int score) {
    this.score = score;
  }

  public final void setVocationName(String vocationName) {
    this.vocationName = vocationName;
  }

  public final String getVocationName() {
    return this.vocationName;
  }

  public final void setVocation(byte vocation) {
    this.vocation = vocation;
  }

  public final void setId(int id) {
    this.id = id;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final int getScore() {
    return this.score;
  }

  public final int getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }
}
