/*
 * Tests ParsedFunction, a vector of expressions over x and y. It checks values, the text form, the
 * Jacobian, argument length checks and the directional derivative. ParsedFunction1D is tested for
 * value and derivative, including the failure at a point with no derivative.
 */
package uibk.mtk.math.functions;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

class ParsedFunctionTest {

	/**
	 * Every component is parsed against both x and y, so each takes a two-element argument even if
	 * it uses only x.
	 */
	static ParsedFunction parse(String... texts) {
		Variable[] xy = { new Variable("x"), new Variable("y") };
		Expr[] functions = new Expr[texts.length];
		for (int i = 0; i < texts.length; i++)
			functions[i] = new Expr(texts[i], xy);
		return new ParsedFunction(xy, functions);
	}

	@Test
	void evaluatesAndDifferentiatesInEveryVariable() throws Exception {
		ParsedFunction f = parse("x*y", "x+y^2");
		// At (1,2), x*y = 2 and x+y^2 = 1+4 = 5.
		assertArrayEquals(new double[] { 2, 5 }, f.getValue(new double[] { 1, 2 }), 1e-12);
		assertEquals("(x*y,x+y^2)", f.toString());
		double[] x = { 1, 2 };
		// Row i holds component i's partials: x*y gives (y,x) = (2,1), and x+y^2 gives (1,2y) =
		// (1,4).
		double[][] jacobian = f.getJacobian(x);
		assertArrayEquals(new double[] { 2, 1 }, jacobian[0], 1e-6);
		assertArrayEquals(new double[] { 1, 4 }, jacobian[1], 1e-6);
		// The argument array must come back unchanged.
		assertArrayEquals(new double[] { 1, 2 }, x);
		assertThrows(IllegalArgumentException.class, () -> f.getValue(new double[] { 1 }));
		assertThrows(IllegalArgumentException.class, () -> f.getJacobian(new double[] { 1 }));
	}

	@Test
	void directionalDerivativeOfLargeValues() throws Exception {
		ParsedFunction f = parse("1e8*x^2");
		// The derivative of 1e8*x^2 at x = 1 is 2e8; the tolerance of 1e2 is about 5e-7 of it.
		assertEquals(2e8, f.getJacobian(new double[] { 1, 1 })[0][0], 1e2);
		assertEquals(2e8, f.directionalDerivate(new double[] { 1, 1 }, new double[] { 1, 0 })[0], 1e2);
		// the direction is normalised: (3,4) is (0.6,0.8)
		ParsedFunction g = parse("x+y");
		// The gradient (1,1) dotted with (0.6,0.8) gives 1.4.
		assertEquals(1.4, g.directionalDerivate(new double[] { 0, 0 }, new double[] { 3, 4 })[0], 1e-6);
	}

	@Test
	void derivativeOfAFunctionOfOneVariable() throws Exception {
		Variable x = new Variable("x");
		ParsedFunction1D sin = new ParsedFunction1D(x, new Expr("sin(x)", new Variable[] { x }));
		assertEquals(Math.sin(0.5), sin.getValue(0.5), 1e-15);
		assertEquals(Math.cos(0.5), sin.getDerivation(0.5), 1e-8);

		ParsedFunction1D abs = new ParsedFunction1D(x, new Expr("abs(x)", new Variable[] { x }));
		// abs has a kink at 0, so the derivative there must fail with the resource text for key
		// "Function.3".
		DerivationException e = assertThrows(DerivationException.class, () -> abs.getDerivation(0));
		assertEquals(Messages.getString("Function.3"), e.getMessage());
		assertThrows(DerivationException.class,
			() -> abs.directionalDerivate(new double[] { 0 }, new double[] { 1 }));
	}
}
