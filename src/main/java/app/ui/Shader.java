package app.ui;

/**
 * What a shader provider creates for one Renderable: the program that would draw it.
 */
public interface Shader {
}
