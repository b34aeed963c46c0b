/*
 * Draws a keyboard key as a rounded face over a stack of shadow outlines, with the key's text
 * centered on the face by an off-screen label. setPressed shrinks the face's offset from the
 * shadow to 30 percent and recolours the face. setReleased restores the full offset, and both
 * methods repaint. Each key holds up to two key ids, a home-row key id, and a 0 or 1 shift flag
 * derived from that id. The reported width comes from setWidth rather than from the component's
 * bounds, and paint sizes everything from it.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class KeyButton
  extends JButton
{
	private Font labelFont = new Font("Arial", Font.BOLD, 13);
    /**
     * Set only by the first constructor. getHomeRowButton falls back to this key when it is null.
     */
    private KeyButton homeRowButton;
    private int keyId1;
    private int keyId2;
    int homeRowKeyId;
    /**
     * 1 when homeRowKeyId is 65 to 70 inclusive, else 0. It is computed once, in applyDefaults.
     */
    private int shiftKey;
    /**
     * Returned by the overridden getWidth and used by paint for every horizontal size. It stays 0
     * until setWidth is called.
     */
    private int width;
    private Color defaultFaceColor;
    private Color shadowColor = Color.LIGHT_GRAY;
    private Color faceColor;
    /**
     * Percentage of the full shadow offset that is kept while the key is pressed.
     */
    private int pressedScale = 30;
    /**
     * Shadow offsets as percentages of the key's height. Their sign decides how paint positions
     * the shadow outlines and the face.
     */
    private int shadowWidth = 10;
    private int shadowHeight = 20;
    /**
     * The offsets actually drawn. setPressed scales them down, and both setReleased methods
     * restore them.
     */
    private int currentShadowWidth = shadowWidth;
    private int currentShadowHeight = shadowHeight;
    /**
     * paint divides the height by this to get the corner arc, so it must not be 0.
     */
    private int depth = 3;
    /**
     * Never added to the component tree. paint sizes it by hand and paints it onto the face.
     */
    private JLabel labelView = new JLabel();

    public KeyButton(String text, KeyButton homeRowButton, int depth) {
      super(text);
      this.faceColor = Color.white;
      this.homeRowButton = homeRowButton;
      // homeRowButton must be non-null here. This key takes its home-row id, while its own keyId1
      // and keyId2 stay 0.
      this.homeRowKeyId = homeRowButton.getKeyId1();

      this.defaultFaceColor = Color.white;

      this.depth = depth;
      // Runs after homeRowKeyId is set, since the shift flag is derived from it.
      applyDefaults();
    }

    public KeyButton(String text, int keyId, Color defaultColor, int depth) {
      super(text);
      this.faceColor = Color.white;

      setKeyId1(keyId);
      setHomeRowKeyId(keyId);

      this.defaultFaceColor = defaultColor;
      setFaceColorPlain(defaultColor);
      this.depth = depth;
      applyDefaults();
    }

    public KeyButton(String text, int keyId1, int keyId2, Color defaultColor, int depth)
    {
      super(text);
      this.faceColor = Color.white;
      setKeyId1(keyId1);
      setKeyId2(keyId2);
      setHomeRowKeyId(keyId1);

      this.defaultFaceColor = defaultColor;
      setFaceColorPlain(defaultColor);
      this.depth = depth;
      applyDefaults();
    }

    private void applyDefaults()
    {
      // Example: an id of 66 gives shiftKey 1, while 64 or 71 give 0.
      if( (this.homeRowKeyId < 65) || (this.homeRowKeyId > 70)){
    	  this.shiftKey = 0;
      } else {
    	  this.shiftKey = 1;
      }
      setFont(labelFont);
      setOpaque(false);
      // Swing's own face is not filled. paint draws the whole key itself.
      setContentAreaFilled(false);
      setForeground( Color.black);
      setHorizontalAlignment(SwingConstants.LEFT);
      // The drawn text instead uses labelView, which is centered.
      setVerticalAlignment(SwingConstants.TOP);
      setDefaultCapable(false);
      setFocusPainted(false);
      this.labelView.setHorizontalAlignment(SwingConstants.CENTER);
      this.labelView.setOpaque(false);
    }

    @Override
    public final void paint(Graphics graphics)
    {
        Graphics2D graphics2D = (Graphics2D)graphics;
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
      // applyDefaults makes the button non-opaque, so this fill runs only if opacity is turned on
      // later.
      if (isOpaque()) {
    	  graphics2D.setColor(getBackground());
    	  graphics2D.fillRect(0, 0, getWidth(), getHeight());
      }

      graphics2D.setColor(this.shadowColor);

      // Example with height 40 and the default ratios 10 and 20. Released, offsetX is 4 and
      // offsetY is 8, equal to shadowX and shadowY. Pressed, the ratios scale to 3 and 6, so
      // offsetX is 1 and offsetY is 2.
      int offsetX = Math.abs(getHeight() * this.currentShadowWidth / 100);
      int offsetY = Math.abs(getHeight() * this.currentShadowHeight / 100);
      int shadowX = Math.abs(this.shadowWidth * getHeight() / 100);
      int shadowY = Math.abs(this.shadowHeight * getHeight() / 100);
      
      int arcSize = getHeight() / this.depth;
      // One outline is drawn per pixel of the larger offset. When both offsets round to 0, no
      // outline is drawn.
      int steps = Math.max(offsetX, offsetY);
      
      // draw the shadow outline once per pixel of offset
      for (int step = 0; step < steps; step++) {
               
        // For positive ratios, x and y count down from shadowX and shadowY. Released at height 40,
        // steps 0 to 7 give y from 8 down to 1 and x as 4, 4, 3, 3, 2, 2, 1, 1.
        int x = step * offsetX / steps;
        if (this.shadowWidth > 0)
          x = shadowX - x;
        int y = step * offsetY / steps;
        if (this.shadowHeight > 0)
          y = shadowY - y;
        
        graphics2D.drawRoundRect(x, y, getWidth() - shadowX - 1, getHeight() - shadowY - 1, arcSize, arcSize);
      }

      // Released at height 40, the face sits at 0,0. Pressed, it moves to 3,6, toward the shadow,
      // so the key appears to sink.
      int faceLeft = offsetX - 1;
      if (this.shadowWidth > 0)
        faceLeft = shadowX - offsetX;
      int faceTop = offsetY - 1;
      if (this.shadowHeight > 0)
        faceTop = shadowY - offsetY;
      
      // The face size does not change on press. Only its position moves.
      int faceWidth = getWidth() - shadowX;
      int faceHeight = getHeight() - shadowY;
      
      graphics2D.setColor(this.faceColor);
      graphics2D.fillRoundRect(faceLeft, faceTop, faceWidth, faceHeight, arcSize, arcSize);
      
      graphics2D.setColor(this.shadowColor);
      graphics2D.drawRoundRect(faceLeft, faceTop, faceWidth, faceHeight, arcSize, arcSize);

      // The translation makes 0,0 the face's corner for the label painting.
      graphics2D.translate(faceLeft, faceTop);
      Dimension dimension = new Dimension(faceWidth, faceHeight);
      this.labelView.setFont(getFont());
      this.labelView.setText(getText());
      // Both sizes are set because no layout manager sizes this label. Text and font are copied on
      // every paint, so changes show at the next repaint.
      this.labelView.setPreferredSize(dimension);
      this.labelView.setSize(dimension);

      this.labelView.paint(graphics2D);
    }

    /**
     * Changes neither the current offsets nor the display. The new ratios show after the next
     * setPressed or setReleased.
     */
    public final void setShadowRatio(int shadowWidth, int shadowHeight) {
      this.shadowWidth = shadowWidth;
      this.shadowHeight = shadowHeight;
    }

    public final Color getFaceColor() {
      return this.faceColor;
    }

    public final void setBackToDefaultColor() {
      this.faceColor = this.defaultFaceColor;
      repaint();
    }
    public final void setFaceColorPlain(Color color)
    {
      this.faceColor = color;
      repaint();
    }

    /**
     * Integer percentages, so the default ratios become 10 × 30 / 100 = 3 and 20 × 30 / 100 = 6.
     */
    public final void setPressed(Color color) {
      this.currentShadowWidth = (this.shadowWidth * this.pressedScale / 100);
      this.currentShadowHeight = (this.shadowHeight * this.pressedScale / 100);
      setFaceColorPlain(color);
      repaint();
    }

    public final void setReleased(Color color) {
      this.currentShadowWidth = this.shadowWidth;
      this.currentShadowHeight = this.shadowHeight;
      setFaceColorPlain(color);
      repaint();
    }

    /**
     * Same as setReleased(Color), using the key's default face colour.
     */
    public final void setReleased() {
      this.currentShadowWidth = this.shadowWidth;
      this.currentShadowHeight = this.shadowHeight;
      setFaceColorPlain(this.defaultFaceColor);
      repaint();
    }

    public final void setShadowColor(Color color) {
      this.shadowColor = color;
      repaint();
    }

    public final void setHomeRowKeyId(int keyId) {
      this.homeRowKeyId = keyId;
    }

    public final int getHomeRowKeyId() {
      return this.homeRowKeyId;
    }

    public final void setKeyId1(int keyId) {
      this.keyId1 = keyId;
    }

    public final void setKeyId2(int keyId) {
      this.keyId2 = keyId;
    }

    /**
     * Keys built without a home-row button act as their own home-row key.
     */
    public final KeyButton getHomeRowButton() {
      if (this.homeRowButton == null) {
        return this;
      }
      return this.homeRowButton;
    }

    public final int getKeyId1()
    {
      return this.keyId1;
    }

    public final int getKeyId2() {
      return this.keyId2;
    }

    public final int getShiftKey() {
      return this.shiftKey;
    }

    /**
     * Does not repaint. paint picks up the new width on the next repaint.
     */
    public final void setWidth(int width) {
      this.width = width;
    }

    public final void setHeight(int height) {
    }

    /**
     * Overrides the component's width with the stored value, so paint and any code calling
     * getWidth see it rather than the bounds set by layout.
     */
    @Override
    public final int getWidth() {
      return this.width;
    }


}
