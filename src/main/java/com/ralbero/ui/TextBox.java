package com.ralbero.ui;

import com.ralbero.e.render.SkinRegistry;
import com.ralbero.e.render.TextBoxPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.EditableText;
import com.ralbero.platform.Renderer;

/**
 * A text display area. Depending on its mode it resizes its height to the wrapped height of its
 * text. When clickable, pointer events on it are reported to the platform's input filter.
 *
 * @see Container
 */
public final class TextBox extends Container implements EditableText {


  /**
   * Fetched from SkinRegistry on the first paint and reused afterwards.
   */
  private TextBoxPainter renderer;
  /**
   * Wrapped text height from the last paint, used to resize the box to fit its content
   */
  int textHeight = 0;
  /**
   * Style index; not passed to the text box painter
   */
  private byte style = 3;

  /**
   * Sizing mode of the box (one of the SIZE_ constants)
   */
  private byte sizeMode = TextBox.SIZE_FIXED;
  /**
   * Packed 24-bit RGB text color, default is White (0xFFFFFF)
   */
  private int textColor = 0xFFFFFF;

  /**
   * If true, pointer events on this box are reported to the platform's input filter
   */
  boolean clickable = false;

  /**
   * ID reported with those events, default 0
   */
  int clickId = 0;
  /**
   * Set to null by release(), so the box must not be painted or given text after that.
   */
  private Cursor textBuffer = DefaultPlatform.getDefault().createCursor("");


  /**
   * Mode in which the height always follows the wrapped text height
   */
  public static byte SIZE_FIT = 0;
  /**
   * Mode in which the height grows to fit the wrapped text but never shrinks
   */
  public static byte SIZE_GROW = 1;
  /**
   * Mode in which the height is left unchanged
   */
  public static byte SIZE_FIXED = 2;
  private String textValue = "";


  /**
   * Constructs a new instance of <code>TextBox</code>
   */
  public TextBox()
  {
    super();
    super.setInteractive(true);
    super.setText("");
    // The adapter reports pointer movement with clickId, and only while clickable is true.
    super.setWidgetListener(new ItemEventAdapter(this));
  }

  /**
   * Releases renderer resources held by this control
   */
  @Override
  public final void release() {
    super.release();

    if (textBuffer != null) {
      textBuffer.release();
      textBuffer = null;

    }
  }

  /**
   * Paints the text body onto the screen, first resizing the box to the wrapped text height
   * where the sizing mode asks for it.
   *
   * @param painter The graphics context used for measuring and rendering text
   * @param absX    The absolute screen X coordinate of the text block
   * @param absY    The absolute screen Y coordinate of the text block.
   */
  @Override
  public final void paintContent(Renderer painter, int absX, int absY) {



    if (sizeMode == SIZE_FIT) {
      // Measured at the current width, so the width must be set before the first paint. The result
      // also feeds setText.
      textHeight = painter.getFont().measureWrapped(textBuffer.getText(), super.getWidth());
      super.setHeight(textHeight);
    } else if (sizeMode == SIZE_GROW) {
      // If current height is too small, let's resize height to accommodate text
      textHeight = painter.getFont().measureWrapped(textBuffer.getText(), super.getWidth());
      if (textHeight > super.getHeight()) {
        super.setHeight(textHeight);
      }
    }

    if (renderer == null) {
      renderer = SkinRegistry.getInstance().getTextBoxPainter();
    }


    super.isActive();
    // paintTextBox receives textColor unchanged, including -1 after clearColor().
    renderer.paintTextBox(painter, textColor, textBuffer, absX, absY, super.getWidth(),
            super.getHeight(), clickable);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final String getText() {

    return textBuffer.toString();
  }


  /**
   * Sets the text to display in the text box
   *
   * @param s Text to display inside the text area
   */


  public final void setText(String s) {
    // textHeight here is still the height measured at the last paint, which is for the previous
    // text. The new text is measured on the next paint.
    textBuffer.setText(s);
    // Assign the default font if none has been set yet
    if (getFont() == null) {
      setFont(DefaultPlatform.getDefault().getDefaultFont());
    }

    // Check if we need to extend height to fit text
    if (sizeMode == SIZE_FIXED) {
      return; // In this mode the height is never changed
    }

    if (sizeMode == SIZE_GROW) {
      if (textHeight > super.getHeight()) {
        super.setHeight(textHeight);
      }
    } else if (sizeMode == SIZE_FIT) {
      super.setHeight(textHeight);
    }

  }

  public final void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  /**
   * Clears the assigned text color (sets it to -1)
   */

  public final void clearColor() {
    textColor = -1;
  }

}
