package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

//--------------------------------------------------------------//
// CLASS Drawable2D
//--------------------------------------------------------------//

/**
 * Something a MathPanel2D draws in the coordinates of its Scene2D.
 */
public abstract class Drawable2D {

	protected MathPanel2D panel;
	protected Scene2D scene2d;
	/**
	 * New objects draw in black until setColor is called.
	 */
	protected Color color = Color.black;
	private boolean visible = true;

	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Sets the panel this object is drawn on and its scene; subclasses that hold other
	 * Drawable2D objects override this and call super.
	 */
	public void setMathPanel2D(MathPanel2D panel) {
		this.panel = panel;
		// Detaching also clears the scene, so an object has coordinates only while it belongs to a
		// panel.
		scene2d = (panel == null) ? null : panel.getScene2d();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * scene2d is set only by setMathPanel2D, so an object must be on a panel before it is drawn.
	 */
	public abstract void draw(BufferedImage framebuffer, Graphics2D g2);
}
