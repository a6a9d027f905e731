package uibk.mtk.math.integration;

import org.apache.commons.math3.analysis.integration.gauss.GaussIntegrator;
import org.apache.commons.math3.analysis.integration.gauss.GaussIntegratorFactory;

import uibk.mtk.math.functions.Function1D;

//--------------------------------------------------------------//
// CLASS GaussIntegration
//--------------------------------------------------------------//

/**
 * Composite Gauss-Legendre quadrature.
 */
public class GaussIntegration {

	/**
	 * Integrates f over [a,b] with the n point Gauss-Legendre rule on each of steps equal
	 * subintervals.
	 * @return the approximated integral
	 */
	public double quadrature(Function1D f, double a, double b, int n, int steps) {
		// nodes and weights for [-1,1]
		GaussIntegrator rule = new GaussIntegratorFactory().legendre(n);
		// steps must be positive; h is the width of each subinterval.
		double h = (b - a) / steps;
		double sum = 0;
		for (int k = 0; k < steps; k++) {
			// The midpoint of subinterval k. Each node in [-1,1] is scaled by h/2 around it.
			double mid = a + (k + 0.5) * h;
			for (int i = 0; i < rule.getNumberOfPoints(); i++)
				sum += rule.getWeight(i) * f.getValue(mid + rule.getPoint(i) * h / 2);
		}
		// Every subinterval has the same factor h/2, so it is applied once at the end. Example:
		// one node 0 with weight 2 gives the midpoint rule, sum * h.
		return sum * h / 2;
	}
}
