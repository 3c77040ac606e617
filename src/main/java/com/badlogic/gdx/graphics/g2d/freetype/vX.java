package com.badlogic.gdx.graphics.g2d.freetype;

/**
 * A font made at one size (the project's own class in this package); FontHolder keeps one with
 * its size.
 */
public class vX {
}
