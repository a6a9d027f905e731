package uibk.mtk.lang;

/**
 * A shape whose drawing depends on the view; MathPanel2D calls prepaintcompute before each
 * draw.
 */
public interface PrepaintComputable {
	/**
	 * If this throws, the shape is not drawn and the message is shown in red on the panel.
	 */
	public void prepaintcompute() throws Exception;
}
