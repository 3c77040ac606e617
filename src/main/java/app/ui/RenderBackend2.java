package app.ui;

 public enum RenderBackend2 {

	OpenGL, ANGLE;

	public static RenderBackend2[] availableBackends() {
		// ANGLE is offered when capable and unrestricted, or whenever allBackends is set.
		if(Platform.angleCapable && !Platform.restricted) {
			return RenderBackend2.values();
		}
		if(Platform.allBackends) {
			return RenderBackend2.values();
		}
		return new RenderBackend2[]{ OpenGL };
	}

	RenderBackend2() {}

}
