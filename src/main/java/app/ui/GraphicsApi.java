/*
 * Names the two graphics backends, OpenGL and ANGLE, and reports which of them the current
 * platform flags allow.
 */
package app.ui;

 public enum GraphicsApi {

	OpenGL, ANGLE;

	public static GraphicsApi[] availableBackends() {
		// ANGLE is offered when capable and unrestricted, or whenever allBackends is set.
		if(Platform.angleCapable && !Platform.restricted) {
			return GraphicsApi.values();
		}
		if(Platform.allBackends) {
			return GraphicsApi.values();
		}
		return new GraphicsApi[]{ OpenGL };
	}

	GraphicsApi() {}

}
