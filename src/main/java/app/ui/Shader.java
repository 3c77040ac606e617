package app.ui;

/**
 * What a shader provider creates for one renderable's ParameterKey: the program that would draw it.
 */
public interface Shader {
}
