package app.ui;

/**
 * What a handler source creates for one renderable's ParameterKey: the program that would draw it.
 */
public interface Shader {
}
