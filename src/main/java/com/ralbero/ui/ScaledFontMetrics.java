package com.ralbero.ui;

import com.ralbero.platform.Font;

import java.util.Hashtable;

/**
 * A {@link Font} wrapper that scales the wrapped font's measurements by
 * {@code 100 / RecordRegistry.getMaxSize()}. Instances are cached per wrapped font.
 */
public final class ScaledFontMetrics extends Font {


  /**
   * Global cache of wrappers, keyed by the wrapped font
   */
  private static Hashtable cache = new Hashtable();

  /**
   * The original {@link Font} being wrapped. All calls to this instance's accessors forward here.
   */
  private Font source;

  /**
   * Scales a value by {@code 100 / RecordRegistry.getMaxSize()}.
   *
   * @param value the value to scale
   * @return the scaled value
   */
  private static int toPercent(int value) {
    // Multiplies before dividing to keep precision: with maxSize 100, 37 gives 3700 / 100 = 37.
    // Values above about 21 million overflow int.
    return value * 100 / RecordRegistry.getMaxSize();
  }

  private ScaledFontMetrics(Font source) {
    // Only name, style and size reach the superclass; just the three overridden measurements read
    // from source.
    super(source.getName(), source.getStyle(), source.getSize());

    this.source = source;
  }

  /**
   * Wraps an existing {@link Font}, or returns the cached wrapper if this font was wrapped before.
   *
   * @param font the base font to wrap
   * @return the scaled metrics wrapper (may be a previously cached instance)
   */
  public static ScaledFontMetrics wrap(Font font) {

    // Keys use the font's equals and hashCode. Entries are never removed, and a null font makes
    // Hashtable throw NullPointerException.
    ScaledFontMetrics metrics = (ScaledFontMetrics) cache.get(font);

    if (metrics == null) {
      metrics = new ScaledFontMetrics(font);

      cache.put(font, metrics);
    }

    return metrics;
  }

  /**
   * Returns the scaled width of the given text.
   *
   * @param text string to measure
   * @return scaled text width
   */
  @Override
  public final int measureText(String text) {
    return toPercent(source.measureText(text));
  }


  /**
   * Returns the scaled height of the given text after wrapping to {@code maxWidth}.
   *
   * @param text      text to measure
   * @param maxWidth  maximum line width before wrapping
   * @return         scaled wrapped text height
   */
  @Override
  public final int measureWrapped(String text, int maxWidth) {
    return toPercent(source.measureWrapped(text, maxWidth));
  }

  /**
   * Returns the wrapped font's line height, scaled.
   *
   * @return scaled line height
   */
  @Override
  public final int getLineHeight() {
    return toPercent(source.getLineHeight());
  }

}
