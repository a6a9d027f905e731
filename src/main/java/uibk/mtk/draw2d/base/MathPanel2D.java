/*
 * Keeps a list of Drawable2D objects whose order is the paint order, and on each paint renders the
 * visible ones into an off-screen image that is then copied onto the panel. A click goes to every
 * visible Clickable under the pointer. A press picks one Dragable for the drag that follows. After
 * a click or drag the panel repaints and tells its click or drag listeners, with the command
 * "click" or "drag". A message set by report, reportError or a failing drawable is written at the
 * bottom left, over the drawing, and one failing drawable does not stop the others.
 */
package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import uibk.mtk.lang.Clickable;
import uibk.mtk.lang.Dragable;
import uibk.mtk.lang.PrepaintComputable;

//--------------------------------------------------------------//
// CLASS MathPanel2D
//--------------------------------------------------------------//

/**
 * Paints its Drawable2D objects, in the order of the list, through a Scene2D, and hands mouse
 * clicks and drags to the Clickable and Dragable ones.
 */
public class MathPanel2D extends JPanel {

	// VARIABLES

	private Scene2D scene2d = new Scene2D(this);
	/**
	 * Paint order: index 0 is painted first and so lies behind everything; add and foreground
	 * append, background moves an object to index 0.
	 */
	private Vector drawables = new Vector();
	private Vector clicklisteners = new Vector();
	private Vector draglisteners = new Vector();
	private boolean listenforclicks = false;
	private boolean listenfordrag = false;
	/**
	 * The Dragable picked by the last press, or null; while it is null mouseDragged does nothing.
	 */
	private Dragable dragged = null;
	private String message = null;
	private Color messagecolor = Color.black;

	//////////////////////////////////////////////////////////////
	// FUNCTIONS
	//////////////////////////////////////////////////////////////

	public MathPanel2D() {
		setPreferredSize(new Dimension(500, 500));
		setBackground(Color.white);
		MouseAdapter mouse = new MouseAdapter() {
			public void mouseClicked(MouseEvent ev) {
				if (!listenforclicks)
					return;
				// Every visible Clickable whose area holds the point gets the click, not only the
				// topmost one.
				for (Iterator it = visible(Clickable.class).iterator(); it.hasNext();) {
					Clickable c = (Clickable) it.next();
					if (c.clickcontains(ev.getX(), ev.getY()))
						c.click(ev);
				}
				// Repaint and listeners run after every click while clicks are enabled, even when
				// no Clickable took it.
				changed(clicklisteners, "click"); //$NON-NLS-1$
			}

			public void mousePressed(MouseEvent ev) {
				// Cleared first so that a press that hits nothing, or comes while dragging is off,
				// cannot continue an earlier drag.
				dragged = null;
				if (!listenfordrag)
					return;
				Vector candidates = visible(Dragable.class);
				// the top one is painted last
				for (int i = candidates.size() - 1; i >= 0 && dragged == null; i--) {
					// Walking the list from its end, the first enabled hit ends the loop, so among
					// overlapping shapes the frontmost is dragged.
					Dragable d = (Dragable) candidates.elementAt(i);
					if (d.isDragEnabled() && d.dragcontains(ev.getX(), ev.getY()))
						dragged = d;
				}
			}

			public void mouseDragged(MouseEvent ev) {
				if (dragged == null)
					return;
				dragged.drag(ev);
				changed(draglisteners, "drag"); //$NON-NLS-1$
			}

			public void mouseReleased(MouseEvent ev) {
				dragged = null;
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public Scene2D getScene2d() {
		return scene2d;
	}

	/** Adds d on top of the others. */
	public void add(Drawable2D d) {
		drawables.add(d);
		// The drawable is given this panel and so reads its scene from getScene2d; before this its
		// scene2d is unset.
		d.setMathPanel2D(this);
	}

	/** Paints d first, behind all others. */
	public void background(Drawable2D d) {
		// Removing first keeps d in the list only once; an object not yet added is inserted
		// without setMathPanel2D being called.
		drawables.remove(d);
		drawables.add(0, d);
	}

	/** Paints d last, in front of all others. */
	public void foreground(Drawable2D d) {
		drawables.remove(d);
		drawables.add(d);
	}

	public void setListenForClicks(boolean listen) {
		listenforclicks = listen;
	}

	public void setListenForDragAndDrop(boolean listen) {
		listenfordrag = listen;
	}

	public void addClickListener(ActionListener l) {
		clicklisteners.add(l);
	}

	public void addDragListener(ActionListener l) {
		draglisteners.add(l);
	}

	/** Shows a line of text on the panel. */
	public void report(String text) {
		message = text;
		messagecolor = Color.black;
		repaint();
	}

	/** Shows the message of e on the panel, in red. */
	public void reportError(Exception e) {
		message = e.getMessage();
		messagecolor = Color.red;
		repaint();
	}

	/**
	 * Builds a new Vector of the visible objects of the given type, in paint order, so the
	 * callers' loops do not run over the live list.
	 */
	private Vector visible(Class type) {
		Vector v = new Vector();
		for (Iterator it = drawables.iterator(); it.hasNext();) {
			Drawable2D d = (Drawable2D) it.next();
			if (d.isVisible() && type.isInstance(d))
				v.add(d);
		}
		return v;
	}

	private void changed(Vector listeners, String command) {
		// repaint only queues a paint, so the listeners run before the new picture is drawn.
		repaint();
		ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		for (Iterator it = listeners.iterator(); it.hasNext();)
			((ActionListener) it.next()).actionPerformed(ev);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// At least 1 by 1, since BufferedImage rejects a zero width or height, which the panel has
		// before it is laid out.
		BufferedImage framebuffer = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = framebuffer.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillRect(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
		for (Iterator it = visible(Drawable2D.class).iterator(); it.hasNext();) {
			Drawable2D d = (Drawable2D) it.next();
			try {
				// Objects whose drawing depends on the view compute their data right before draw;
				// if that throws, this object's draw is skipped.
				if (d instanceof PrepaintComputable)
					((PrepaintComputable) d).prepaintcompute();
				d.draw(framebuffer, g2);
			} catch (Exception e) {
				// The error text replaces any earlier message and stays on later paints until
				// report or reportError sets another; the remaining drawables still paint.
				message = e.getMessage();
				messagecolor = Color.red;
			}
		}
		if (message != null) {
			g2.setColor(messagecolor);
			g2.drawString(message, 5, framebuffer.getHeight() - 5);
		}
		g2.dispose();
		g.drawImage(framebuffer, 0, 0, null);
	}
}
