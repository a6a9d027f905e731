package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * A shape on a MathPanel2D that the user can move with the mouse.
 */
public interface Dragable {
	/** @return true if the shape may be dragged now */
	public boolean isDragEnabled();
	/** Moves the shape to the position of the mouse event. */
	public void drag(MouseEvent ev);
	/** @return true if a press at the pixel (x,y) picks this shape */
	public boolean dragcontains(int x, int y);
	/**
	 * MathPanel2D picks only shapes for which isDragEnabled is true at the moment of the press.
	 */
	public void enabledrag(boolean enable);
}
