package uibk.mtk.math.functions;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * A ParsedFunction with one variable and one function,
 * usable as a Function1D.
 *
 */
public class ParsedFunction1D extends ParsedFunction implements Function1D {

	/**
	 * @param var
	 * @param function
	 */
	public ParsedFunction1D(Variable var,Expr function) {
		super(new Variable[]{var},new Expr[]{function});
	}
	/**
	 * @see uibk.mtk.math.functions.Function1D#getValue(double)
	 */
	public double getValue(double x) {
		// The one-element array path also checks the length against n.
		return getValue(new double[]{x})[0];
	}

	/**
	 * @see uibk.mtk.math.functions.Function1D#getDerivation(double)
	 */
	public double getDerivation(double param) throws Exception {
		double[] var={param};
		// The derivative is the single entry of the 1x1 Jacobian; a DerivationException is thrown
		// out of this method as an Exception.
		double[][] jacob=this.getJacobian(var);
		return jacob[0][0];
	}
	
}
