package uibk.mtk.parser.realparser;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.ValidationResult;
import net.objecthunter.exp4j.operator.Operator;

/**
 * A real expression parsed from text in the given variables (e.g. "x^3+3*x^2-2"); parsing and
 * evaluation are done by exp4j.
 */
public class Expr {
	/**
	 * Division as in double arithmetic: x/0 is infinite or NaN, which the callers report, where
	 * exp4j's own division throws.
	 */
	private static final Operator DIVISION = new Operator("/", 2, true, Operator.PRECEDENCE_DIVISION) { //$NON-NLS-1$
		public double apply(double... args) {
			// Example: 1/0 gives Infinity and 0/0 gives NaN, instead of an exception.
			return args[0] / args[1];
		}
	};
	private String text;
	private Variable[] variables;
	private Expression expression;

	/**
	 * @throws IllegalArgumentException if text is not an expression in these variables
	 */
	public Expr(String text, Variable[] variables) {
		this.text = text;
		this.variables = variables;
		String[] names = new String[variables.length];
		for (int i = 0; i < names.length; i++)
			names[i] = variables[i].name;
		// Names that are not declared here make the build fail, and this DIVISION replaces the
		// built-in "/".
		expression = new ExpressionBuilder(text).variables(names).operator(DIVISION).build();
		// false checks the syntax without requiring values for the variables, which value() sets
		// later.
		ValidationResult result = expression.validate(false);
		if (!result.isValid())
			throw new IllegalArgumentException(String.join(", ", result.getErrors())); //$NON-NLS-1$
	}

	/**
	 * @return the value for the current values of the variables
	 */
	public double value() {
		// The current value of every variable is copied in before each evaluation, so setValue
		// takes effect at the next call.
		for (int i = 0; i < variables.length; i++)
			expression.setVariable(variables[i].name, variables[i].value);
		return expression.evaluate();
	}

	public String toString() {
		return text;
	}
}
