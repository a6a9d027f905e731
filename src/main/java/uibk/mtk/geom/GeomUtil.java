package uibk.mtk.geom;

import java.util.Vector;

/**
 *
 */
public final class GeomUtil {
	private GeomUtil() {/*Do Nothing*/}
	public static final int INTERSECTION_EMPTY    =0;
	public static final int INTERSECTION_POINT  =1;
	public static final int INTESECTION_LINE=2;
	/**
	 * Intersects a line with the segment from p2 to p21.
	 * @param p1 a point on the first line
	 * @param v1 the dir vector of the first line
	 * @param p2 the first endpoint of the segment
	 * @param p21 the second endpoint of the segment
	 * @param s the intersection,if existent
	 * @return an int.
	 */
	public static int intersectLines(Punkt2D p1,Punkt2D v1,Punkt2D p2,Punkt2D p21,Punkt2D s){
		// A vertical direction gives an infinite slope (±Infinity) when v1.x is zero; the branches
		// below test for this case.
		double s1=v1.y/v1.x;
		double s2=(p21.y-p2.y)/(p21.x-p2.x);
		// Both lines vertical: they coincide when the x values match, otherwise they are parallel.
		if(Double.isInfinite(s1)&&Double.isInfinite(s2)){
			if(p1.x==p2.x)return INTESECTION_LINE;
			else return INTERSECTION_EMPTY;
		}
		if(Double.isInfinite(s1)&&!Double.isInfinite(s2)){
			double b2=p2.y-s2*p2.x;
			double x=p1.x;
			double y=s2*x+b2;
			// On a vertical line x is fixed to p1.x; both must lie within the segment's range.
			if(((y<=p2.y&&y>=p21.y)||(y>=p2.y&&y<=p21.y))&&
					((x<=p2.x&&x>=p21.x)||(x>=p2.x&&x<=p21.x))){
				s.x=x;
				s.y=y;
				return INTERSECTION_POINT;
			}else return INTERSECTION_EMPTY;
		}
		// The segment is vertical, so the intersection x is p2.x and only its y must lie between
		// the endpoints.
		if(!Double.isInfinite(s1)&&Double.isInfinite(s2)){
			double b1=p1.y-s1*p1.x;
			double x=p2.x;
			double y=s1*x+b1;
			if((y<=p2.y&&y>=p21.y)||(y>=p2.y&&y<=p21.y)){
				s.x=x;
				s.y=y;
				return INTERSECTION_POINT;
			}else return INTERSECTION_EMPTY;
		}
		if(!Double.isInfinite(s1)&&!Double.isInfinite(s2)){
			double b1=p1.y-s1*p1.x;
			double b2=p2.y-s2*p2.x;
			// Parallel lines share every point when the intercepts are equal; s is set to p2 as a
			// representative point.
			if(s1==s2){
				if(b1==b2){
					s.setLocation(p2);
					return INTESECTION_LINE;
				} else return INTERSECTION_EMPTY;
			}else{
				double x=(b2-b1)/(s1-s2);
				double y=s2*x+b2;
				// The point must lie within the segment's box in both x and y; the first line is
				// unbounded.
				if(((y<=p2.y&&y>=p21.y)||(y>=p2.y&&y<=p21.y))&&
						((x<=p2.x&&x>=p21.x)||(x>=p2.x&&x<=p21.x))){
					s.x=x;
					s.y=y;
					return INTERSECTION_POINT;
				}
				return INTERSECTION_EMPTY;
			}
		}
		return INTERSECTION_EMPTY;
	}

	/**
	 * Computes the smallest squared distance from a point to a line segment.
	 * @param x coordinate of point
	 * @param y coordinate of point
	 * @param p11 x coordinate of the first endpoint
	 * @param p12 y coordinate of the first endpoint
	 * @param p21 x coordinate of the second endpoint
	 * @param p22 y coordinate of the second endpoint
	 * @return squared distance
	 */
	public static double distPointLine(double x,double y,double p11,double p12,double p21,double p22){
		double ax=x;
		double ay=y;
		double dx=p21-p11;
		double dy=p22-p12;
		//Normalisieren
		double n=Math.sqrt(dx*dx+dy*dy);
		dx/=n;
		dy/=n;
		//Translation
		ax-=p11;
		ay-=p12;
		//Skalarmulti
		double s=ax*dx+ay*dy;
		dx*=s;
		dy*=s;
		//Retranslation
		dx+=p11;
		dy+=p12;
		boolean containsx=(dx>=p11&&dx<=p21)||(dx<=p11&&dx>=p21);
		boolean containsy=(dy>=p12&&dy<=p22)||(dy<=p12&&dy>=p22);
		// If the foot of the perpendicular falls outside the segment, the nearer endpoint gives
		// the distance instead.
		if(containsx&&containsy){
			dx-=x;
			dy-=y;
			return (dx*dx+dy*dy);
		}else{
			return Math.min((x-p11)*(x-p11)+(y-p12)*(y-p12),(x-p21)*(x-p21)+(y-p22)*(y-p22));
		}
	}

	/**
	 * Computes the limits from an Vector of points.
	 * @param points Vector of points(Punkt3D)
	 * @return dimension
	 */
	public static CoordinateBox3D getLimits3D(Vector points){
		double maximumx=Double.NEGATIVE_INFINITY;
		double maximumy=Double.NEGATIVE_INFINITY;
		double maximumz=Double.NEGATIVE_INFINITY;
		double minimumx=Double.POSITIVE_INFINITY;
		double minimumy=Double.POSITIVE_INFINITY;
		double minimumz=Double.POSITIVE_INFINITY;
		Punkt3D p;
		// Null entries are skipped. An empty Vector gives min=+Infinity and max=-Infinity on every
		// axis.
		for(int i=0;i<points.size();i++){
			p=(Punkt3D)points.elementAt(i);
			if(p!=null){
				if(p.x1>maximumx)maximumx=p.x1;
				if(p.x2>maximumy)maximumy=p.x2;
				if(p.x3>maximumz)maximumz=p.x3;
				if(p.x1<minimumx)minimumx=p.x1;
				if(p.x2<minimumy)minimumy=p.x2;
				if(p.x3<minimumz)minimumz=p.x3;
			}
		}
		return new CoordinateBox3D(minimumx,maximumx,minimumy,
				maximumy,minimumz,maximumz);
	}

	/**
	 * Computes the limits from an Vector of points.
	 * @param points Vector of points(Punkt2D)
	 * @return dimension
	 */
	public static CoordinateRect2D getLimits2D(Vector points){
		double maximumx=Double.NEGATIVE_INFINITY;
		double maximumy=Double.NEGATIVE_INFINITY;
		double minimumx=Double.POSITIVE_INFINITY;
		double minimumy=Double.POSITIVE_INFINITY;
		Punkt2D p;
		// Same as getLimits3D: nulls are skipped, and an empty input leaves the infinite starting
		// values.
		for(int i=0;i<points.size();i++){
			p=(Punkt2D)points.elementAt(i);
			if(p!=null){
				if(p.x>maximumx)maximumx=p.x;
				if(p.y>maximumy)maximumy=p.y;
				if(p.x<minimumx)minimumx=p.x;
				if(p.y<minimumy)minimumy=p.y;
			}
		}
		return new CoordinateRect2D(minimumx,maximumx,minimumy,maximumy);
	}
}
