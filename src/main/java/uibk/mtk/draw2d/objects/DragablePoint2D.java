package uibk.mtk.draw2d.objects;

import java.awt.event.MouseEvent;

import uibk.mtk.lang.Dragable;

/**
 *  A mathematical point. This point is dragable by the user and to avoid
 *  missing the point or knowing the exact position of the point you can
 *  set a containing area that is larger then the visible point.
 */
public class DragablePoint2D extends MathPoint2D implements Dragable{
	
	boolean dragenabled = true;
	public boolean isDragEnabled(){return dragenabled;}
	
	/**
	 *  Creates a new DragablePoint2D with position (0/0). Note that the isdragenabled
	 *           flag is set to true.
	 */
	public DragablePoint2D() {
		
	}
	/**
	 *  Creates a new DragablePoint2D with position (x/y). Note that the isdragenabled
	 *           flag is set to true.
	 *
	 * @param  x  The x position
	 * @param  y  The y position
	 */
	public DragablePoint2D(double x,double y){
		super(x,y);
	}
	
	public void drag(MouseEvent ev){
		// While dragging is disabled the position stays unchanged.
		if(!dragenabled)return;
		x=scene2d.pixelToX(ev.getX());
		y=scene2d.pixelToY(ev.getY());
	}
	
	
	public void enabledrag(boolean enable){
		dragenabled=enable;
	}
	int containingradius=5;
	
	/**
	 * Sets the radius of the dragable area. This is an area around the point
	 * in which you can drag it. 
	 * @param r new dragable radius 
	 */
	public void setContainingRadius(int r){
		containingradius=r;
	}

	/**
	 * The hit radius is the larger of the drawn radius and the containing radius. With radius 1
	 * and containingradius 5, a press up to 5 pixels from the centre counts. Squared distances are
	 * compared, so no square root is taken, and a distance of exactly r still counts as a hit.
	 */
	public boolean dragcontains(int xm,int ym){
		int r=(radius<containingradius)?containingradius:radius;
		int xp=scene2d.xToPixel(x);
		int yp=scene2d.yToPixel(y);
		if ((xm-xp)*(xm-xp) + (ym-yp)*(ym-yp) > r*r)return false;
		return true;
	}
}
