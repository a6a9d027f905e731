package uibk.mtk.math.functions;

import uibk.mtk.geom.Punkt3D;

/**
 * A curve in space, t -> (x1(t),x2(t),x3(t)).
 */
public interface ParametricCurve3D {
	/**
	 * isReal on the returned point tells whether all three coordinates are finite.
	 */
	public Punkt3D calcPoint(double t);
}
