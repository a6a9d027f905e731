package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * A shape on a MathPanel2D that reacts to mouse clicks.
 */
public interface Clickable {
	/** @return true if a click at the pixel (x,y) goes to this shape */
	public boolean clickcontains(int x, int y);
	/**
	 * MathPanel2D calls this for every visible Clickable whose clickcontains was true, while
	 * clicks are on.
	 */
	public void click(MouseEvent ev);
}
