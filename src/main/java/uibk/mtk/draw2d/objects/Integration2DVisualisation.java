/*
 * Shows a function's graph over an interval together with the rectangles or trapezoids of a chosen
 * integration rule, and keeps that rule's numeric value in sum (and, for the upper-and-lower rule,
 * the lower value in sum2). Subdivision points are kept sorted in points; create() builds them
 * from interval and n, samples the graph, computes the sum and the shapes, so the function,
 * interval and panel must be set before it. computesum works in world coordinates through xleft,
 * xright and h, while computeshapes works in pixels through xl, xr and the xPix/yPix fields; each
 * dispatches on method to a matching add method. When intervals are enabled, left-drag moves a
 * point, a right click adds one and a middle click removes one, each change recomputing the sum.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.util.GraphUtil;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.lang.Clickable;
import uibk.mtk.lang.Dragable;
import uibk.mtk.lang.PrepaintComputable;
import uibk.mtk.math.Interval;
import uibk.mtk.math.RandomUtil;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.util.IntervalIterator;

public class Integration2DVisualisation extends Drawable2D implements PrepaintComputable,Dragable,Clickable{
	/**
	 * Shapes are filled and then outlined in edgecolor; negativecolor fills below-axis parts only
	 * when negative_samecolor is false; shapecolor becomes the object's own color in the
	 * constructor.
	 */
	private Color
	edgecolor = new Color(200,200,200,130),
	pointcolor =Color.darkGray,
	negativecolor =new Color(174,215,255),
	shapecolor = new Color(255,255,0,100);
	/**
	 * Fill for the band between the sampled infimum and supremum in the upper-and-lower rule.
	 */
	Color errorcolor = new Color(255,100,100,100);

	Function1D function;

	/**
	 * Gates clicks, drags and the drawing of subdivision and sample points; isDragEnabled reports
	 * it as well.
	 */
	boolean intervalsenabled;

	int pointradius =1;
	/**
	 * sum2 is written only by the upper-and-lower rule, which puts the upper sum in sum and the
	 * lower sum in sum2.
	 */
	double sum,sum2;
	/**
	 * Point found by the latest dragcontains call; drag forwards the mouse event to it, so
	 * dragcontains must have found a point first.
	 */
	Dragable dragged =null;

	
	//RULES
	public static final int 
	RULE_UPPERSUM =0,
	RULE_LOWERSUM =1,
	RULE_MIDPOINT =3,
	RULE_TRAPEZOID=4,
	RULE_UPPER_AND_LOWER =5,
	RULE_LEFT_POINT=6,
	RULE_RIGHT_POINT=7,
	RULE_RIEMANN=8;
	
	
	/**
	 * Defaults to RULE_RIEMANN, for which computesum has no case, so sum stays 0 and only shapes
	 * are produced.
	 */
	private int method = RULE_RIEMANN;

	/**
	 * Polygon carrying its own fill colour, so draw can fill each shape differently.
	 */
	class MyPolygon extends Polygon{
		Color fillcolor;
	}
	/**
	 * Subdivision point fixed at y = 0; left and right link its list neighbours (set by
	 * leftandright), and x_pix, y_pix cache the pixel position of x and of f(x) for computeshapes.
	 */
	class IntervalPoint extends DragablePoint2D{
		public int x_pix,y_pix;
		IntervalPoint left =null;
		IntervalPoint right=null;

	
		public IntervalPoint(double x) {
			super(x,0);
		}

		/**
		 * Ignores a move that would take an end point outside the interval or reach or pass a
		 * neighbour, so points stay strictly ascending; e.g. with neighbours at 0.2 and 0.4, a
		 * drag to 0.4 or 0.5 leaves x unchanged.
		 */
		public void drag(MouseEvent ev){
			double t = scene2d.pixelToX(ev.getX());
			if(left==null && t < interval.a) return;
			if(right==null && t > interval.b)return;
			if(left!=null && t <= left.x) return;
			if(right!=null && t >= right.x) return;
			x = t;
			
		}
		
		
		
	}
	/**
	 * MyPolygon objects rebuilt by computeshapes and filled in list order by draw.
	 */
	Vector shapes =new Vector();
	Interval interval =new Interval(0,1);
	Graph2D graph = new Graph2D();
	int numpointsgraph =400;
	/**
	 * IntervalPoint objects in ascending x; each consecutive pair bounds one subinterval.
	 */
	Vector points = new Vector();
	/**
	 * One random IntervalPoint per subinterval, used only by the Riemann rule.
	 */
	Vector samplepoints=new Vector();
	/**
	 * Subinterval count; read only by createIntervalPoints.
	 */
	int n=10;
	
	
	/**
	 * The add methods read the object's color, which is shapecolor from here on.
	 */
	public Integration2DVisualisation(){
		graph.setColor(Color.blue);
		setColor(shapecolor);
	}
	
	
	public boolean isDragEnabled(){return intervalsenabled;}
	boolean negative_samecolor=true;
	/**
	 * Relinks each point to its list neighbours after an insert or removal; the first gets no left
	 * and the last no right, which lets IntervalPoint.drag bound the ends by the interval instead.
	 * With one point both links end up null.
	 */
	private void leftandright(){
		int k=points.size();
		if(k==0)return;
		for(int i=0; i < k; i++){
			IntervalPoint p =(IntervalPoint)points.elementAt(i);
			if(i < k -1) p.right = (IntervalPoint)points.elementAt(i+1);
			if(i > 0) p.left =(IntervalPoint)points.elementAt(i-1);
		}
		IntervalPoint first =(IntervalPoint)points.elementAt(0);
		first.left = null;
		IntervalPoint p =(IntervalPoint)points.elementAt(k-1);
		p.right = null;
	}
	public void enableIntervals(boolean enable){
		intervalsenabled = enable;
	}

	/**
	 * Inserts a point at its sorted place; neighbour links are left to the later leftandright call
	 * in click. All comparisons are strict, so an x equal to an existing point, including the
	 * minimum or maximum, adds nothing; e.g. with points 0, 0.5, 1 a click at 0.5 changes nothing.
	 */
	private void addNewIntervallPoint(double x){
		if(points.size() == 0){
			points.add(0,createpoint(x));
			return;
		}
		if(points.size() == 1){
			IntervalPoint p = (IntervalPoint)(points.elementAt(0));
			if(x > p.getX()){
				points.add(1,createpoint(x));
			}else{
				points.add(0,createpoint(x));
			}
			return;
		}
		
		double min = ((IntervalPoint)points.elementAt(0)).getX();
		double max = ((IntervalPoint)points.elementAt(points.size()-1)).getX();
		
		if(x < min){
			points.add(0,createpoint(x));
			return;
		}
		if(x > max){
			points.add(points.size(),createpoint(x));
			return;
		}
		ListIterator it =points.listIterator();
		IntervalPoint last =null;
		// i is the index of p, so inserting at i places the new point between last and p;
		// returning at once keeps the iterator from being used after the list changed.
		for(int i=0; it.hasNext(); i++){
			IntervalPoint p =(IntervalPoint)it.next();
			if(last!=null && x > last.getX() && x < p.getX()){
				points.add(i,createpoint(x));
				return;
			}
			last=p;
		}
	}

	
	/**
	 * Accepts x inside the interval and a pixel y at most 10 less than the row of y = 0; in AWT
	 * coordinates smaller y is higher, so clicks more than 10 pixels above the axis are rejected
	 * while any distance below is accepted.
	 */
	public boolean clickcontains(int x,int y){
		double xx=scene2d.pixelToX(x);
		if(xx<interval.a || xx>interval.b)return false;
		if(scene2d.yToPixel(0)-y>10)return false;
		return true;
	}
	
	/**
	 * The middle button removes only the first point, in list order, whose drag area holds the
	 * click. Links, sum and display are refreshed even when nothing changed.
	 */
	public void click(MouseEvent ev){
		if(!intervalsenabled)return;
		double x= scene2d.pixelToX(ev.getX());
		if(onlyRightButton(ev)){
			addNewIntervallPoint(x);
		}
		if(onlyMiddleButton(ev)){
			for(ListIterator it =points.listIterator();it.hasNext();){
				IntervalPoint p =(IntervalPoint)it.next();
				if(p.dragcontains(ev.getX(),ev.getY())){
					it.remove();
					break;
				}
			}
		}
		leftandright();
		computesum();
		panel.repaint();
	}

	/**
	 * The whole modifier set must equal the mask, so a held Shift or Ctrl makes the test fail.
	 */
	private boolean onlyLeftButton(MouseEvent ev){
		if(ev.getModifiers() == InputEvent.BUTTON1_MASK)return true;
		return false;
	}
	private boolean onlyRightButton(MouseEvent ev){
		if(ev.getModifiers() == InputEvent.BUTTON3_MASK)return true;
		return false;
	}
	private boolean onlyMiddleButton(MouseEvent ev){
		if(ev.getModifiers() == InputEvent.BUTTON2_MASK)return true;
		return false;
	}

	public boolean intervalsEnabled(){return intervalsenabled;}


	/**
	 * Shapes are not rebuilt here; they follow on the next prepaintcompute.
	 */
	public void drag(MouseEvent ev){
		if(!intervalsenabled)return;
		if(onlyLeftButton(ev)){
			dragged.drag(ev);
			computesum();
		}
	}

	/**
	 * Stores the first point, in list order, whose drag area holds the pixel, for drag to move.
	 */
	public boolean dragcontains(int xm,int ym){
		for(Iterator it =points.iterator();it.hasNext();){
			DragablePoint2D mathpoint = (DragablePoint2D)it.next();
			if(mathpoint.dragcontains(xm,ym)){
				dragged=mathpoint;
				return true;
			}
		}
		return false;
	}

	/**
	 * Empty: dragging is switched by enableIntervals instead.
	 */
	public void enabledrag(boolean enable){
	}
	/**
	 * @param func sets the function which values are going to be visualized
	 */
	public void setFunction(Function1D func){
		function =func;
	}
	/**
	 * @param m one of the RULE_ constants
	 */
	public void setMethod(int m){
		if(method!=m){
			method=m;
			computesum();
		}
	}

	/**
	 * sets the interval in which the integral is performed
	 */
	public void setInterval(Interval inter){interval =(Interval)inter.clone();}

	/**
	 * set number of subdivisions
	 * @param size number of subdivisions
	 */
	public void setNumberSubDivisions(int size){
		// computesum runs on the existing points; the new n only takes effect when create rebuilds
		// them through createIntervalPoints.
		if(size!=n){
			computesum();
			n=size;
		}
	}

	private void createIntervalPoints(){
		points.clear();
		// Asks IntervalIterator for n+1 values so n subintervals lie between consecutive points.
		IntervalIterator it = new IntervalIterator(interval,n+1);
		while(it.hasNext()){
			IntervalPoint p =createpoint(it.nextdouble());
			points.add(p);
		}
		leftandright();
	}
	/**
	 * Needs panel to be set, since each point is attached to it.
	 */
	IntervalPoint createpoint(double x){
		IntervalPoint p = new IntervalPoint(x);
		p.setColor(pointcolor);
		p.setRadius(pointradius);
		p.setMathPanel2D(panel);
		return p;
	}

	public void setMathPanel2D(MathPanel2D panel){
		super.setMathPanel2D(panel);
		graph.setMathPanel2D(panel);
	}
	
	public void prepaintcompute()throws Exception{
		// Riemann sample points are redrawn at random on every prepaint. computeshapes takes one
		// of them per subinterval, so createSamplePoints has to run first and yield one entry per
		// gap between points.
		if(method==RULE_RIEMANN)createSamplePoints();
		computeshapes();
	}
	private double xsample;
	/**
	 * The first pass converts every point to pixels once, so shared end points are not converted
	 * twice; the second pass fills the shared fields for each consecutive pair and lets the rule's
	 * add method build polygons.
	 */
	private void computeshapes(){
		shapes.clear();
		Iterator it;
		IntervalPoint last=null;
		for(it=points.iterator(); it.hasNext();){
			IntervalPoint p =(IntervalPoint)it.next();
			p.x_pix = scene2d.xToPixel(p.x);
			p.y_pix =scene2d.yToPixel(function.getValue(p.x));
		}
		
		
		Iterator it2 = samplepoints.iterator();
		
		yPix0=scene2d.yToPixel(0);
		
		
		for(it=points.iterator(); it.hasNext();){
			IntervalPoint mathpoint = (IntervalPoint)it.next();
			if(last!=null){
				xl=last.getX();
				xr=mathpoint.getX();
				
				yPixFLeft=last.y_pix;
				xPixLeft=last.x_pix;
				yPixFRight=mathpoint.y_pix;
				xPixRight = mathpoint.x_pix;
				
				if(method == RULE_RIEMANN){
					// Relies on samplepoints holding one entry per gap of the current points, in
					// the same order.
					xsample=((IntervalPoint)(it2.next())).getX();
				}
				switch(method){
					case RULE_UPPERSUM : addUpperSumShape();break;
					case RULE_LOWERSUM : addLowerSumShape();break;
					case RULE_MIDPOINT : addMidPointShape();break;
					case RULE_TRAPEZOID: addTrapezoidShape();break;
					case RULE_UPPER_AND_LOWER: addUpperLowerShape();break;
					case RULE_LEFT_POINT : addLeftPointShape();break;
					case RULE_RIGHT_POINT : addRightPointShape();break;
					case RULE_RIEMANN: addRiemannShape();break;
					default: break;
				}
			}
			last=mathpoint;
		}
	}
	/**
	 * Later items paint over earlier ones: shapes, then the graph, then (with intervals enabled)
	 * subdivision points and, for the Riemann rule, sample points.
	 */
	public void draw(BufferedImage framebuffer,Graphics2D g2){
		Iterator it;
		//draw all shapes
		for(it=shapes.iterator(); it.hasNext();){
			MyPolygon shape = (MyPolygon)it.next();
			g2.setColor(shape.fillcolor);
			g2.fill(shape);
			g2.setColor(edgecolor);
			g2.draw(shape);
		}
		//and graph
		graph.draw(framebuffer,g2);
		if(intervalsenabled){
			for(it=points.iterator(); it.hasNext();){
				DragablePoint2D mathpoint =(DragablePoint2D)it.next();
				mathpoint.draw(framebuffer,g2);
			}
			if(method == RULE_RIEMANN)
				for(it=samplepoints.iterator(); it.hasNext();){
					DragablePoint2D mathpoint =(DragablePoint2D)it.next();
					mathpoint.draw(framebuffer,g2);
			}
		}
	}
	
	/**
	 * Each call draws a fresh random sample between every pair of consecutive points.
	 */
	private void createSamplePoints(){
		samplepoints.clear();
		Iterator it =points.iterator(); IntervalPoint last =null;
		while(it.hasNext()){
			IntervalPoint p =(IntervalPoint)it.next();
			if(last!=null){
				IntervalPoint s=new IntervalPoint(RandomUtil.rand(last.getX(), p.getX()));
				s.setMathPanel2D(panel);
				s.setColor(Color.blue);
				samplepoints.add(s);
			}
			last=p;
		}
	}
	
	/**
	 * points must exist before computesum and computeshapes, which iterate over them.
	 */
	public void create()throws Exception{
		createIntervalPoints();
		graph.setPoints(GraphUtil.compute(function,interval.a,interval.b,numpointsgraph));
		computesum();
		prepaintcompute();
	}
			
	public CoordinateRect2D getLimits(){
		return graph.getLimits();
	}
	public int getNumberSubDivisions(){return n;}
	public int getMethod(){return method;}
	
	
	/**
	 * World end points of the current subinterval, written by computesum before each add...Sum
	 * call.
	 */
	private double xleft;
	private double xright;
	 
	private double xl,xr;
	/**
	 * Pixel values written by computeshapes before each add...Shape call; yPix0 is the row of y =
	 * 0.
	 */
	private int yPix0,xPixLeft,xPixRight,yPixFLeft,yPixFRight;
	
	/**
	 * inf >= 0: p spans axis to inf, p2 inf to sup. inf < 0 and sup <= 0: p spans axis to sup, p2
	 * sup to inf. inf < 0 < sup (e.g. -1 and 2): p stays empty and p2 holds both rectangles, axis
	 * to sup and axis to inf, as one eight-vertex polygon. p2 is added first so p paints over it;
	 * negative_samecolor is not consulted.
	 */
	void addUpperLowerShape(){
		double inf = getInfimum(xl,xr);
		int pinf = scene2d.yToPixel(inf);
		double sup = getSupremum(xl,xr);
		int psup  = scene2d.yToPixel(sup);
		
		 MyPolygon p =new MyPolygon();
		 MyPolygon p2 =new MyPolygon();
		 if(inf>=0){
				p.addPoint(xPixLeft,yPix0);
				p.addPoint(xPixLeft,pinf);
				p.addPoint(xPixRight,pinf);
				p.addPoint(xPixRight,yPix0);
				
				p2.addPoint(xPixLeft,pinf);
				p2.addPoint(xPixLeft,psup);
				p2.addPoint(xPixRight,psup);
				p2.addPoint(xPixRight,pinf);
		 }
		 
		 if(inf<0&&sup<=0){
			 	p.addPoint(xPixLeft, yPix0);
			 	p.addPoint(xPixLeft, psup);
			 	p.addPoint(xPixRight, psup);
			 	p.addPoint(xPixRight, yPix0);
			 	
			 	p2.addPoint(xPixLeft, psup);
			 	p2.addPoint(xPixLeft, pinf);
			 	p2.addPoint(xPixRight, pinf);
				p2.addPoint(xPixRight,psup);
		 }if(inf<0&& sup>0){
			 	p2.addPoint(xPixLeft,yPix0);
			 	p2.addPoint(xPixLeft,psup);
			 	p2.addPoint(xPixRight,psup);
			 	p2.addPoint(xPixRight,yPix0);
			 	
			 	p2.addPoint(xPixLeft,yPix0);
			 	p2.addPoint(xPixLeft,pinf);
			 	p2.addPoint(xPixRight,pinf);
			 	p2.addPoint(xPixRight,yPix0);
			 	};
			 	
		 p.fillcolor =color;
		 p2.fillcolor=errorcolor;
		 shapes.add(p2);
		 shapes.add(p);
	}
	/**
	 * negativecolor is used only when sup < 0 and negative_samecolor is false.
	 */
	void addUpperSumShape(){
		double sup = getSupremum(xl,xr);
		int psup  = scene2d.yToPixel(sup);
		 MyPolygon p =new MyPolygon();
		 p.addPoint(xPixLeft,yPix0);
		 p.addPoint(xPixLeft,psup);
		 p.addPoint(xPixRight,psup);
		 p.addPoint(xPixRight,yPix0);
		 if(sup<0 && !negative_samecolor)
			 p.fillcolor = negativecolor;
		 else
			 p.fillcolor = color;
		 shapes.add(p);
	}
	/**
	 * yPixFLeft > yPix0 is the pixel form of the sign test that addUpperSumShape makes with sup <
	 * 0.
	 */
	void addLeftPointShape(){
		 MyPolygon p =new MyPolygon();
		 p.addPoint(xPixLeft,yPix0);
		 p.addPoint(xPixLeft,yPixFLeft);
		 p.addPoint(xPixRight,yPixFLeft);
		 p.addPoint(xPixRight,yPix0);
		 if(yPixFLeft>yPix0&&!negative_samecolor)
			 p.fillcolor = negativecolor;
		 else
			 p.fillcolor = color;
		 shapes.add(p);
	}
	void addRightPointShape(){
		 MyPolygon p =new MyPolygon();
		 p.addPoint(xPixLeft,yPix0);
		 p.addPoint(xPixLeft,yPixFRight);
		 p.addPoint(xPixRight,yPixFRight);
		 p.addPoint(xPixRight,yPix0);
		 if(yPixFRight>yPix0&&!negative_samecolor)
			 p.fillcolor = negativecolor;
		 else
			 p.fillcolor = color;
		 shapes.add(p);
	}
	void addLowerSumShape(){
		double inf = getInfimum(xl,xr);
		int pinf = scene2d.yToPixel(inf);
		 MyPolygon p =new MyPolygon();
		 p.addPoint(xPixLeft,yPix0);
		 p.addPoint(xPixLeft,pinf);
		 p.addPoint(xPixRight,pinf); 
		 p.addPoint(xPixRight,yPix0);
		 if(inf<0 && !negative_samecolor)
			 p.fillcolor = negativecolor;
		 else
			p.fillcolor = color;
		 shapes.add(p);
	}
	
	/**
	 * Height is f at xsample, which computeshapes takes from this subinterval's sample point.
	 */
	void addRiemannShape(){
	
		double fpos = function.getValue(xsample);
		System.out.println(xsample);
		int yPixFmid = scene2d.yToPixel(fpos);
		 MyPolygon p =new MyPolygon();
		 p.addPoint(xPixLeft,yPix0);
		 p.addPoint(xPixLeft,yPixFmid);
		 p.addPoint(xPixRight,yPixFmid);
		 p.addPoint(xPixRight,yPix0);
		 if(yPixFmid>yPix0&&!negative_samecolor)
			 p.fillcolor = negativecolor;
		 else
			 p.fillcolor = color;
		 shapes.add(p);
	}
	
	
	/**
	 * E.g. xl = 0.2, xr = 0.4 gives height f(0.3).
	 */
	void addMidPointShape(){
		double fmid =function.getValue((xl + xr)/2);
		int yPixFmid = scene2d.yToPixel(fmid);
		 MyPolygon p =new MyPolygon();
		 p.addPoint(xPixLeft,yPix0);
		 p.addPoint(xPixLeft,yPixFmid);
		 p.addPoint(xPixRight,yPixFmid);
		 p.addPoint(xPixRight,yPix0);
		 if(yPixFmid>yPix0&&!negative_samecolor)
			 p.fillcolor = negativecolor;
		 else
			 p.fillcolor = color;
		 shapes.add(p);
	}
	
	
	
	/**
	 * With one colour, a single quadrilateral under the chord. Otherwise each end's side is judged
	 * by comparing its pixel y with yPix0: both on one side gives one coloured quadrilateral,
	 * mixed sides split the chord where it crosses the axis into two triangles.
	 */
	void addTrapezoidShape(){
		if(negative_samecolor){
			MyPolygon p =new MyPolygon();
			p.addPoint(xPixLeft,yPix0);
			p.addPoint(xPixLeft,yPixFLeft);
			p.addPoint(xPixRight,yPixFRight);
			p.addPoint(xPixRight,yPix0);
			p.fillcolor = color;
			shapes.add(p);
			return;
		}
		
		if(yPixFLeft>yPix0 && yPixFRight>yPix0){
			MyPolygon p =new MyPolygon();
			p.addPoint(xPixLeft,yPix0);
			p.addPoint(xPixLeft,yPixFLeft);
			p.addPoint(xPixRight,yPixFRight);
			p.addPoint(xPixRight,yPix0);
			p.fillcolor = negativecolor;
			shapes.add(p);
			return;
		}
		if(yPixFLeft<=yPix0 && yPixFRight<=yPix0){
			MyPolygon p =new MyPolygon();
			p.addPoint(xPixLeft,yPix0);
			p.addPoint(xPixLeft,yPixFLeft);
			p.addPoint(xPixRight,yPixFRight);
			p.addPoint(xPixRight,yPix0);
			p.fillcolor = color;
			shapes.add(p);
			return;
		}
		
		// Solves the chord for y = yPix0 with integer division; the mixed-side case ensures
		// yPixFLeft != yPixFRight. Example: x 100 and 200, y 50 and 150, axis 100 gives -15000 /
		// -100 = 150.
		int xs=(xPixRight*yPixFLeft-xPixLeft*yPixFRight+yPix0*xPixLeft-yPix0*xPixRight)/(yPixFLeft-yPixFRight);
		MyPolygon p1 =new MyPolygon();
		p1.addPoint(xPixLeft,yPix0);
		p1.addPoint(xPixLeft,yPixFLeft);
		p1.addPoint(xs,yPix0);
		if(yPixFLeft>yPix0)
			p1.fillcolor = negativecolor;
		else
			p1.fillcolor = color;
		shapes.add(p1);
		MyPolygon p2 =new MyPolygon();
		p2.addPoint(xPixRight,yPix0);
		p2.addPoint(xPixRight,yPixFRight);
		p2.addPoint(xs,yPix0);
		if(yPixFRight>yPix0)
			p2.fillcolor = negativecolor;
		else
			p2.fillcolor = color;
		shapes.add(p2);
		
	}
	/**
	 * Estimates the maximum from about five samples per pixel the subinterval spans: (b-a)/xRange
	 * * width * 5, e.g. 0.1 of a range of 1 on a 500-pixel panel gives 250. Width counts as at
	 * least 10; below 2 samples f(a) is returned.
	 */
	private double getSupremum(double a,double b){
		double length=b-a;
		int width = Math.max(10,panel.getWidth());
		double part=length/scene2d.getXRange();
		int samples = (int)(part*width*5.0f);
		if(samples<2)return function.getValue(a);
		IntervalIterator it =new IntervalIterator(a,b,samples);
		double sup=Double.NEGATIVE_INFINITY,f;
		while(it.hasNext()){
			f =function.getValue(it.nextdouble());
			if(f>sup) sup=f;
		}
		return sup;
	}
	/**
	 * Same sampling as getSupremum, keeping the smallest value.
	 */
	private double getInfimum(double a,double b){
		double length=b-a;
		int width = Math.max(10,panel.getWidth());
		double part=length/scene2d.getXRange();
		int samples = (int)(part*width*5.0f);
		if(samples<2)return function.getValue(a);
		IntervalIterator it =new IntervalIterator(a,b,samples);
		double inf=Double.POSITIVE_INFINITY,f;
		while(it.hasNext()){
			f =function.getValue(it.nextdouble());
			if(f<inf) inf=f;
		}
		return inf;
	}
	public double getSum(){return sum;}
	public double getSum2(){return sum2;}
	//compute with points ...
	private void computesum(){
		//calculate sum
		sum = 0;
		sum2= 0;
		Iterator it;
		
		DragablePoint2D last=null;
		// For each consecutive pair, sets xleft, xright and h = |xright - xleft|, then lets the
		// rule add its term; RULE_RIEMANN matches no case and adds nothing.
		for(it=points.iterator();it.hasNext();){
			DragablePoint2D mathpoint = (DragablePoint2D)it.next();
			if(last!=null){
				xleft=last.getX();
				xright = mathpoint.getX();
				h = Math.abs(xleft-xright);
				switch(method){
					case RULE_UPPERSUM : addUpperSum();break;
					case RULE_LOWERSUM : addLowerSum();break;
					case RULE_MIDPOINT : addMidPointSum();break;
					case RULE_TRAPEZOID: addTrapezoidSum();break;
					case RULE_UPPER_AND_LOWER: addUpperLowerSum();break;
					case RULE_LEFT_POINT : addLeftPointSum();break;
					case RULE_RIGHT_POINT : addRightPointSum();break;
					default: break;
				}
			}
			last = mathpoint;
		}
	}
	private double h;
	void addUpperSum(){
		double sup = getSupremum(xleft,xright);
		sum+=h*sup;
	}
	
	void addLeftPointSum(){
		double fleft = function.getValue(xleft);
		sum+=fleft*h;
	}
	
	void addRightPointSum(){
		double fright = function.getValue(xright);
		sum+=fright*h;
	}
	void addLowerSum(){
		double inf = getInfimum(xleft,xright);
		sum+=h*inf;
	}
	void addMidPointSum(){
		double fmid =function.getValue((xleft + xright)/2);
		sum+=fmid*h;
	}
	/**
	 * The gap between sum and sum2 is what addUpperLowerShape draws in errorcolor.
	 */
	void addUpperLowerSum(){
		double sup = getSupremum(xleft,xright);
		sum+=h*sup;
		double inf = getInfimum(xleft,xright);
		sum2+=h*inf;
	}
	/**
	 * Example: f(0) = 1, f(0.5) = 2, h = 0.5 adds 0.5 * 3 / 2 = 0.75.
	 */
	void addTrapezoidSum(){
		double fright = function.getValue(xright);
		double fleft = function.getValue(xleft);
		sum+=h*(fleft+fright)/2;
	}
	public Function1D getFunction() {
		return function;
	}
	
	public Interval getInterval(){
		return (Interval)interval.clone();
	}
	/**
	 * true paints every shape in the object's colour; false uses negativecolor for below-axis
	 * parts, except in the upper-and-lower rule.
	 */
	public void enableSameColor(boolean b){
		negative_samecolor=b;
	}
	public boolean isEnabledSameColor(){
		return negative_samecolor;
	}
}
