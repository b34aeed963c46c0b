/*
 * Wrapping text area that breaks lines at word boundaries, with a fixed preferred size and 5 pixel
 * margins on every side. The first constructor takes explicit colors and keeps the default
 * opacity; the other two are transparent with black text, and the last one uses
 * AppConstants.defaultFont.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTextArea;

public final class WrappedTextArea extends JTextArea
  {
    /**
     * Each instance gets its own Insets, which every constructor passes to setMargin.
     */
    private Insets margin = new Insets(5, 5, 5, 5);

    public WrappedTextArea(String text, Font font, boolean editable, int width, int height, Color background, Color foreground)
      {
        setText(text);
        setFont(font);
        setWrapStyleWord(true);
        setLineWrap(true);
        setEditable(editable);
        setPreferredSize(new Dimension(width, height));
        setBackground(background);
        setForeground(foreground);
        setMargin(margin);
      }

    /**
     * Not opaque, so the parent's background shows through.
     */
    public WrappedTextArea(String text, Font font, boolean editable, int width, int height)
      {
        setText(text);
        setFont(font);
        setWrapStyleWord(true);
        setLineWrap(true);
        setOpaque(false);
        setEditable(editable);
        setPreferredSize(new Dimension(width, height));
        setForeground(Color.black);
        setMargin(margin);
      }

    public WrappedTextArea(String text, boolean editable, int width, int height)
      {
        setText(text);
        setFont(AppConstants.defaultFont);
        setWrapStyleWord(true);
        setLineWrap(true);
        setOpaque(false);
        setEditable(editable);
        setPreferredSize(new Dimension(width, height));
        setForeground(Color.black);
        setMargin(margin);
      }
  }
