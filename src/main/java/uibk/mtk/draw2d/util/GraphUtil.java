package uibk.mtk.draw2d.util;

import java.util.Vector;

import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Punkt3D;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.functions.ParametricCurve2D;
import uibk.mtk.math.functions.ParametricCurve3D;
import uibk.mtk.util.IntervalIterator;

/**
 * Diese Klasse hat static Methoden um Graphen zu berechnen.
 *
 */
public final class  GraphUtil {
	private GraphUtil() {/*Do nothing*/}
	/**
	 * Erstellt ein Vector von Punkten aus einer ParametricCurve2D.
	 * @param curve2d die Kurve
	 * @param paramstart start param
	 * @param paramend ende param
	 * @param n anzahl punkte
	 * @return ein Vector von Punkte
	 * @throws Exception
	 */
	public static Vector compute(ParametricCurve2D curve2d,double paramstart,double paramend,int n) throws Exception{
		// Sampling stops at the first point that is not real, so the caller gets either every
		// point or an exception, never a partial list.
		Vector points=new Vector();
		IntervalIterator it=new IntervalIterator(paramstart,paramend,n);
		double t;
		while(it.hasNext()){
			t=it.nextdouble();
			Punkt2D p=curve2d.calcPoint(t);
			// Throwing here keeps NaN or infinite coordinates out of the returned Vector, so
			// bounds computed from it stay finite.
			if(!p.isReal())throw new Exception(Messages.getString("DivsionByZeroOverflow"));//$NON-NLS-1$
			points.add(p);
		}
		return points;
	}
	/**
	 * Erstellt ein Vector von Punkten aus einer ParametricCurve3D.
	 * @param curve3d die parametisierte Kuve
	 * @param paramstart param beginn
	 * @param paramend param ende
	 * @param n Anzahl punkte
	 * @return Vector mit Punkten
	 * @throws Exception
	 */
	public static Vector compute(ParametricCurve3D curve3d,double paramstart,double paramend,int n) throws Exception{
		Vector points=new Vector();
		IntervalIterator it=new IntervalIterator(paramstart,paramend,n);
		double t;
		while(it.hasNext()){
			t=it.nextdouble();
			Punkt3D p=curve3d.calcPoint(t);
			// Same rule as the 2D overload: a single non-real point aborts the whole computation.
			if(!p.isReal())throw new Exception(Messages.getString("1"));//$NON-NLS-1$
			points.add(p);
		}
		return points;
	}
	/**
	 * Computes an Vector of Points from an Function1D
	 * @param function Points will be (x,f(x))
	 * @param xstart
	 * @param xend
	 * @param n number of points to compute
	 * @return an Vector<Punkt2D>
	 * @throws Exception if an error occured while
	 * computing
	 */
	public static Vector compute(Function1D function,double xstart, double xend,int n) throws Exception {
		Vector points=new Vector();
		double t,y;
		IntervalIterator it=new IntervalIterator(xstart,xend,n);
		while(it.hasNext()){
			t=it.nextdouble();
			y=function.getValue(t);
			// Points are (t, f(t)); a NaN or infinite value ends the sampling with an exception
			// instead of being stored.
			if(Double.isNaN(y)||Double.isInfinite(y))throw new Exception(Messages.getString("2"));//$NON-NLS-1$
			points.add(new Punkt2D(t,y));
		}
		return points;
	}
}
