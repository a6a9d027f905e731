package uibk.mtk.math.functions;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * This class is not a Function1D or Function2D.
 *
 */
public class ParsedFunction extends Function{

	Variable[] variables;
	Expr[] functions;

	/**
	 * @param variables
	 * @param functions
	 */
	public ParsedFunction(Variable[] variables,Expr[] functions) {
		// n is the number of variables and m the number of expressions; the arrays are stored, not
		// copied.
		super(variables.length,functions.length);
		this.functions=functions;
		this.variables=variables;
	}

	/**
	 * @see uibk.mtk.math.functions.Function#getValue(double[])
	 * @param x a vector  with n elements
	 * @return An vector with m elements.
	 */
	public double[] getValue(double x[]) {
		//Err out of array bounds
		if(x==null||(x.length!=n)) throw new IllegalArgumentException(Messages.getString("ParsedFunction.0")); //$NON-NLS-1$
		for(int i=0;i<n;i++){
			// The expressions read the shared Variable objects, so the values must be set before
			// value() is called and stay set after the call.
			variables[i].setValue(x[i]);
		}
		double y[]=new double[m];
		//berechne Function
		for(int i=0;i<m;i++){
			y[i]=functions[i].value();
		}
		return y;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Null or empty functions give "". Otherwise the expressions are joined as "(f1,f2)", e.g.
		// two expressions give "(a,b)".
		if(functions==null||functions.length==0)return ""; //$NON-NLS-1$
		int n=functions.length;
       if(n==0) return functions[0].toString(); 
       String str="("; //$NON-NLS-1$
       for(int i=0;i<n;i++){
           str+=(functions[i].toString());
           if(i<n-1) str+=",";  //$NON-NLS-1$
           }
       str+=")"; //$NON-NLS-1$
       return str;
     }


}
