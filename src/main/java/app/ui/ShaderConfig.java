/*
 * Mutable shader settings. Both shader sources start null, and the cull face and depth function
 * default to -1.
 */
package app.ui;

public class ShaderConfig {
	public String vertexShader = null;
	public String fragmentShader = null;
	public int numDirectionalLights = 2;
	public int numPointLights = 5;
	public int numBones = 12;
	public boolean ignoreUnimplemented = true;
	public int defaultCullFace = -1;
	public int defaultDepthFunc = -1;

	public ShaderConfig() {
	}

	/**
	 * Sets only vertexShader and fragmentShader; every other field keeps the defaults above.
	 */
	public ShaderConfig(String vertexShader, String fragmentShader) {
		this.vertexShader = vertexShader;
		this.fragmentShader = fragmentShader;
	}
}
