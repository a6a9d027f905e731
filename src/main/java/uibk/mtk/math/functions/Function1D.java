package uibk.mtk.math.functions;

/**
 * A real function of one real variable.
 *
 */
public interface Function1D{
	/**
	 * Computes the function value at location x.
	 * @param x
	 * @return f(x)
	 */
	public double getValue(double x);
	/**
	 * Computes the Derivation of the function at x.
	 * @param x
	 * @return f'(x)
	 * @throws Exception
	 */
	public double   getDerivation(double x) throws Exception;
}
