package uibk.mtk.parser.realparser;

/**
 * A named variable of a parsed expression; the expressions built with it read its value.
 */
public class Variable {
	String name;
	/**
	 * Stays 0 until setValue is called.
	 */
	double value;

	public Variable(String name) {
		this.name = name;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
